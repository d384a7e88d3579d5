/*
 * Looks up ten views of a SystemNotifyDataView by id, casts each to its field type and stores it
 * on the target. unbind sets all ten back to null and drops the target. No listeners are attached,
 * so unbind has nothing to detach.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

@SuppressWarnings("ALL")
public class SystemNotifyDataView_ViewBinding<T extends SystemNotifyDataView> implements Unbinder {
  protected T target;

  @UiThread
  public SystemNotifyDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: an id missing from source, or a view of another class, throws at
    // once. The layout must therefore contain all ten ids.
    target.noticeAvatar = Utils.findRequiredViewAsType(source, R.id.notice_avatar, "field 'noticeAvatar'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.systeminfoTitle = Utils.findRequiredViewAsType(source, R.id.systeminfo_title, "field 'systeminfoTitle'", TextView.class);
    target.systeminfoType = Utils.findRequiredViewAsType(source, R.id.systeminfo_type, "field 'systeminfoType'", TextView.class);
    target.systeminfoTime = Utils.findRequiredViewAsType(source, R.id.systeminfo_time, "field 'systeminfoTime'", TextView.class);
    target.tvSysteminfoInstru = Utils.findRequiredViewAsType(source, R.id.tv_systeminfo_instru, "field 'tvSysteminfoInstru'", TextView.class);
    // Binding this view as FrescoImageView gives the data view its loadView, setWidthAndHeight and
    // setControllerListener methods without a cast.
    target.systeminfoImg = Utils.findRequiredViewAsType(source, R.id.systeminfo_img, "field 'systeminfoImg'", FrescoImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.picLayoutSinglePlay = Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play, "field 'picLayoutSinglePlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeAvatar = null;
    target.headTag = null;
    target.systeminfoTitle = null;
    target.systeminfoType = null;
    target.systeminfoTime = null;
    target.tvSysteminfoInstru = null;
    target.systeminfoImg = null;
    target.layout = null;
    target.tag = null;
    target.picLayoutSinglePlay = null;

    this.target = null;
  }
}
