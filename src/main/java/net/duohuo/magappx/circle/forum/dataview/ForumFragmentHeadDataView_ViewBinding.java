/*
 * Binds the five view fields of a ForumFragmentHeadDataView to views under source by id, and each
 * lookup fails if its view is missing or of the wrong type. unbind() clears all five fields and
 * the target, so it can run only once.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class ForumFragmentHeadDataView_ViewBinding<T extends ForumFragmentHeadDataView> implements Unbinder {
  protected T target;

  @UiThread
  public ForumFragmentHeadDataView_ViewBinding(T target, View source) {
    this.target = target;

    // The icon id comes from the core module's R, imported above; the other four ids use the app's
    // own R by full name.
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    target.headV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.head, "field 'headV'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.head_layout, "field 'headLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.nameV = null;
    target.desV = null;
    target.headV = null;
    target.headLayout = null;

    this.target = null;
  }
}
