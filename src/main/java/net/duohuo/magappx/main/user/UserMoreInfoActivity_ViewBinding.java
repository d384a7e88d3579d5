// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Ties four view fields of a UserMoreInfoActivity to views found in a source view. The constructor
 * fills them, unbind clears them, and each instance can be unbound only once.
 */
public class UserMoreInfoActivity_ViewBinding<T extends UserMoreInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserMoreInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If source has no view with this id, or the view is not of the given
    // class, the helper throws and quotes the field name.
    target.naviBack = Utils.findRequiredViewAsType(source, R.id.navi_back, "field 'naviBack'", LinearLayout.class);
    target.naviTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitle'", TextView.class);
    target.naviActionText = Utils.findRequiredViewAsType(source, R.id.navi_action_text, "field 'naviActionText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.naviBack = null;
    target.naviTitle = null;
    target.naviActionText = null;
    target.listView = null;

    this.target = null;
  }
}
