/*
 * Fills every annotated field of ShowCircleFriendDataView from the inflated layout. Each lookup
 * throws if an id is missing or its view has the wrong type. The item root also gets a click
 * listener that calls toUserHome. The four-view groups are built as arrays in id order, so index i
 * of every array is the same slot. unbind nulls all fields, detaches the one listener it
 * installed, and may run only once.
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

public class ShowCircleFriendDataView_ViewBinding<T extends ShowCircleFriendDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the item click listener.
   */
  private View itemView;

  @UiThread
  public ShowCircleFriendDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each single view is looked up and cast in one step.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", SimpleDraweeView.class);
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btnFocus'", TextView.class);
    target.btnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btnChat'", TextView.class);
    View view;
    // The item root is looked up once and serves both as a field and as a click source, so the
    // message names both.
    view = Utils.findRequiredView(source, R.id.item_view, "field 'itemView' and method 'toUserHome'");
    target.itemView = Utils.castView(view, R.id.item_view, "field 'itemView'", LinearLayout.class);
    itemView = view;
    // Rapid repeat taps are dropped, so toUserHome is not fired twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserHome();
      }
    });
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", LinearLayout.class);
    target.circleFriends = Utils.findRequiredViewAsType(source, R.id.circle_friends, "field 'circleFriends'", ImageView.class);
    // The ids are listed 1 to 4, so icon_friend1 becomes index 0. bindView and setWidth rely on
    // the same order across iconFriends, picLayoutSinglePlays, tags and layouts.
    target.iconFriends = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.icon_friend1, "field 'iconFriends'", FrescoImageView.class)
        , Utils.findRequiredViewAsType(source, R.id.icon_friend2, "field 'iconFriends'", FrescoImageView.class)
        , Utils.findRequiredViewAsType(source, R.id.icon_friend3, "field 'iconFriends'", FrescoImageView.class)
        , Utils.findRequiredViewAsType(source, R.id.icon_friend4, "field 'iconFriends'", FrescoImageView.class));
    // Play icons in the same slot order as the thumbnails, so the play icon for pics.get(i)
    // overlays iconFriends[i].
    target.picLayoutSinglePlays = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play1, "field 'picLayoutSinglePlays'", ImageView.class)
        , Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play2, "field 'picLayoutSinglePlays'", ImageView.class)
        , Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play3, "field 'picLayoutSinglePlays'", ImageView.class)
        , Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play4, "field 'picLayoutSinglePlays'", ImageView.class));
    // Tags in slot order; each image's controller listener shows the tag at its own index.
    target.tags = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tags'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tags'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tags'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.tag4, "field 'tags'", TextView.class));
    // Containers in slot order; setWidth resizes layouts[i] together with iconFriends[i].
    target.layouts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layouts'", RelativeLayout.class)
        , Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layouts'", RelativeLayout.class)
        , Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layouts'", RelativeLayout.class)
        , Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layouts'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the card's hold on the views. After this, bindView or setWidth
    // would fail on a null field.
    target.ivAvatar = null;
    target.headTag = null;
    target.name = null;
    target.content = null;
    target.level = null;
    target.btnFocus = null;
    target.btnChat = null;
    target.itemView = null;
    target.picLayout = null;
    target.circleFriends = null;
    target.iconFriends = null;
    target.picLayoutSinglePlays = null;
    target.tags = null;
    target.layouts = null;

    // Only the item root got a listener here, so it is the only one removed.
    itemView.setOnClickListener(null);
    itemView = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
