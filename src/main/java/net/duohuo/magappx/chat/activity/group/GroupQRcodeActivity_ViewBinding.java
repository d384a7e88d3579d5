// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

/**
 * Binds six view fields of GroupQRcodeActivity from source by id and nulls all six on unbind.
 */
public class GroupQRcodeActivity_ViewBinding<T extends GroupQRcodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupQRcodeActivity_ViewBinding(T target, View source) {
    // Held so unbind can clear the same fields; it is nulled last, which turns any later unbind
    // into an exception.
    this.target = target;

    // Each lookup throws if its id is missing under source or if the view is not of the stated
    // class, so the layout must contain all six ids.
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    // layout is taken as a plain View, so no type check applies to it.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.textToast = Utils.findRequiredViewAsType(source, R.id.text_toast, "field 'textToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check stops a second unbind; the fields below are cleared in the same order they
    // were bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headV = null;
    target.groupName = null;
    target.des = null;
    target.pic = null;
    target.layout = null;
    target.textToast = null;

    this.target = null;
  }
}
