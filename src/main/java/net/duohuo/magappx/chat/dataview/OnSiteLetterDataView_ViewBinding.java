// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Looks up nine views in a site letter row by id and assigns them to the matching fields of an
 * OnSiteLetterDataView. unbind later releases them.
 */
public class OnSiteLetterDataView_ViewBinding<T extends OnSiteLetterDataView> implements Unbinder {
  protected T target;

  @UiThread
  public OnSiteLetterDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.reAvatar = Utils.findRequiredViewAsType(source, R.id.re_avatar, "field 'reAvatar'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.msgState = Utils.findRequiredViewAsType(source, R.id.msg_state, "field 'msgState'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.picUnread = Utils.findRequiredViewAsType(source, R.id.pic_unread, "field 'picUnread'", LinearLayout.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.reParent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 'reParent'", RelativeLayout.class);
  }

  /**
   * Clears every view field and then target, so the target no longer holds the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reAvatar = null;
    target.ivAvatar = null;
    target.msgState = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.picUnread = null;
    target.tvUnread = null;
    target.reParent = null;

    this.target = null;
  }
}
