// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.clockin.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Binds four views of FinishListDataView, the avatar container and image, the content text and the
 * parent layout, into its fields; unbind sets all four back to null.
 */
public class FinishListDataView_ViewBinding<T extends FinishListDataView> implements Unbinder {
  protected T target;

  @UiThread
  public FinishListDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or wrongly typed view throws, leaving the
    // later fields unassigned.
    target.reAvatar = Utils.findRequiredViewAsType(source, R.id.re_avatar, "field 'reAvatar'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.reParent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 'reParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind per binding; a repeat throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reAvatar = null;
    target.ivAvatar = null;
    target.tvContent = null;
    target.reParent = null;

    this.target = null;
  }
}
