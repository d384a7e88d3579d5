/*
 * Connects ShowListHeadDataView's fields and click handlers to the views inside a source view.
 * Each field is looked up by id; iconV is the only optional one and may stay null, and every other
 * missing view throws. add, open, topic_more, show_box and to_hot get DebouncingOnClickListeners
 * that call addClick, onClick, topicMoreClick, showBoxClick and toHot on the target, and these
 * views are kept so unbind can remove the listeners. unbind nulls all fields, detaches the five
 * listeners and clears the target.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class ShowListHeadDataView_ViewBinding<T extends ShowListHeadDataView> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are stored so that unbind can detach their listeners; the field names
   * are used as they stand.
   */
  private View view2131492908;

  private View view2131494251;

  private View view2131494094;

  private View view2131493055;

  private View view2131494336;

  @UiThread
  public ShowListHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null instead of throwing when the id is absent, so iconV can
    // be null after binding.
    target.iconV = Utils.findOptionalViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.infoV = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoV'", TextView.class);
    View view;
    // A single lookup serves both the addV field and the addClick listener; castView checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.add, "field 'addV' and method 'addClick'");
    target.addV = Utils.castView(view, R.id.add, "field 'addV'", ImageView.class);
    view2131492908 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap sends a single join request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick(p0);
      }
    });
    target.createTimeV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.create_time, "field 'createTimeV'", TextView.class);
    // The open button calls the general onClick, which toggles and saves the expand state.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.open, "field 'openV' and method 'onClick'");
    target.openV = Utils.castView(view, net.duohuo.magapp.R.id.open, "field 'openV'", ImageView.class);
    view2131494251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.picV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic, "field 'picV'", FrescoImageView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    target.topicTopLineV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.topic_top_line, "field 'topicTopLineV'");
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.topic_more, "field 'topicMoreV' and method 'topicMoreClick'");
    target.topicMoreV = view;
    view2131494094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topicMoreClick(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.show_box, "field 'showBoxV' and method 'showBoxClick'");
    target.showBoxV = view;
    view2131493055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBoxClick(p0);
      }
    });
    target.topicBox = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic_box, "field 'topicBox'", LinearLayout.class);
    target.recommentsLine = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.recomments, "field 'recommentsLine'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.layout, "field 'layout'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, net.duohuo.magapp.R.id.view_line, "field 'viewLine'");
    // to_hot has no field, only a click method; the view is kept so that its listener can still be
    // removed.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.to_hot, "method 'toHot'");
    view2131494336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHot();
      }
    });
    // The array order fixes the slot indices that bindView fills from the topic list.
    target.topicsV = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic1, "field 'topicsV'", TextView.class), 
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic2, "field 'topicsV'", TextView.class), 
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic3, "field 'topicsV'", TextView.class));
    target.topicsImgV = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic1_img, "field 'topicsImgV'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic2_img, "field 'topicsImgV'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic3_img, "field 'topicsImgV'", FrescoImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.infoV = null;
    target.addV = null;
    target.createTimeV = null;
    target.openV = null;
    target.picV = null;
    target.desV = null;
    target.topicTopLineV = null;
    target.topicMoreV = null;
    target.showBoxV = null;
    target.topicBox = null;
    target.recommentsLine = null;
    target.layout = null;
    target.viewLine = null;
    target.topicsV = null;
    target.topicsImgV = null;

    // Removing the listeners means the clickable views no longer call into a target that has been
    // released.
    view2131492908.setOnClickListener(null);
    view2131492908 = null;
    view2131494251.setOnClickListener(null);
    view2131494251 = null;
    view2131494094.setOnClickListener(null);
    view2131494094 = null;
    view2131493055.setOnClickListener(null);
    view2131493055 = null;
    view2131494336.setOnClickListener(null);
    view2131494336 = null;

    this.target = null;
  }
}
