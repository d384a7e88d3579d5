/*
 * Looks up each view bound in ShowIndexListHeadDataView by id in the inflated header and assigns
 * the fields. It attaches debounced click listeners that call topicMoreClick and toHot.
 * Utils.findRequiredView throws when an id is missing, so the layout must contain every id listed
 * here. unbind nulls the fields and detaches both listeners, and it can run only once.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowIndexListHeadDataView_ViewBinding<T extends ShowIndexListHeadDataView> implements Unbinder {
  protected T target;

  /**
   * Keeps the topic_more view so unbind can remove its listener.
   */
  private View view2131494094;

  /**
   * Keeps the to_hot view for the same reason; the target has no field for to_hot, so this is the
   * only reference to it.
   */
  private View view2131494336;

  @UiThread
  public ShowIndexListHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topicTopLineV = Utils.findRequiredView(source, R.id.topic_top_line, "field 'topicTopLineV'");
    view = Utils.findRequiredView(source, R.id.topic_more, "field 'topicMoreV' and method 'topicMoreClick'");
    target.topicMoreV = view;
    view2131494094 = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topicMoreClick(p0);
      }
    });
    target.topicBox = Utils.findRequiredViewAsType(source, R.id.topic_box, "field 'topicBox'", LinearLayout.class);
    target.recommentsLine = Utils.findRequiredViewAsType(source, R.id.recomments, "field 'recommentsLine'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.to_hot, "method 'toHot'");
    view2131494336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHot();
      }
    });
    // The array order topic1, topic2, topic3 sets the index that bindView pairs with
    // topics.get(i); the image array below follows the same order.
    target.topicsV = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.topic1, "field 'topicsV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.topic2, "field 'topicsV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.topic3, "field 'topicsV'", TextView.class));
    target.topicsImgV = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.topic1_img, "field 'topicsImgV'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.topic2_img, "field 'topicsImgV'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.topic3_img, "field 'topicsImgV'", FrescoImageView.class));
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicTopLineV = null;
    target.topicMoreV = null;
    target.topicBox = null;
    target.recommentsLine = null;
    target.layout = null;
    target.viewLine = null;
    target.topicsV = null;
    target.topicsImgV = null;

    // Clearing the listeners stops the views from keeping the target alive through the anonymous
    // listeners that capture it.
    view2131494094.setOnClickListener(null);
    view2131494094 = null;
    view2131494336.setOnClickListener(null);
    view2131494336 = null;

    this.target = null;
  }
}
