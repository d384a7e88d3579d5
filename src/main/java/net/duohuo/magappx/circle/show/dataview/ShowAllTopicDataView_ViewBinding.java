/*
 * Wires ShowAllTopicDataView's text views, label image, picture layout and the four three-slot
 * view arrays from the inflated layout. It also routes clicks on item_view through a debouncing
 * listener to onClick. unbind nulls every field and array, removes the listener and clears the
 * target, and a second call throws.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowAllTopicDataView_ViewBinding<T extends ShowAllTopicDataView> implements Unbinder {
  protected T target;

  private View viewItem;

  @UiThread
  public ShowAllTopicDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong view class.
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.infoV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.info, "field 'infoV'", TextView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", LinearLayout.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", SimpleDraweeView.class);
    // item_view has no field in the target, so viewItem is its only reference and is kept so
    // unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.item_view, "method 'onClick'");
    viewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Utils.arrayOf keeps the listed order, which fixes the slot index used by bindView and
    // setWidth: icon_topic1 becomes index 0.
    target.iconTopics = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.icon_topic1, "field 'iconTopics'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_topic2, "field 'iconTopics'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_topic3, "field 'iconTopics'", FrescoImageView.class));
    target.picLayoutSinglePlays = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play1, "field 'picLayoutSinglePlays'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play2, "field 'picLayoutSinglePlays'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play3, "field 'picLayoutSinglePlays'", ImageView.class));
    target.tags = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tags'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tags'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tags'", TextView.class));
    target.layouts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layouts'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameV = null;
    target.infoV = null;
    target.picLayout = null;
    target.level = null;
    // The arrays are dropped as a whole rather than element by element.
    target.iconTopics = null;
    target.picLayoutSinglePlays = null;
    target.tags = null;
    target.layouts = null;

    // Removing the listener releases the view's reference to the target.
    viewItem.setOnClickListener(null);
    viewItem = null;

    this.target = null;
  }
}
