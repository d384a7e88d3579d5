/*
 * Butter Knife binding for AtFansActivity. It looks up the five annotated views in the source,
 * casting where the field has a narrower type, and assigns them to the activity. unbind nulls them
 * and throws if called a second time.
 */
package net.duohuo.magappx.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class AtFansActivity_ViewBinding<T extends AtFansActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AtFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is missing, so activity_at_fans must
    // contain all five ids.
    target.listView = Utils.findRequiredViewAsType(source, R.id.fans_listView, "field 'listView'", MagListView.class);
    target.emptyTextV = Utils.findRequiredViewAsType(source, R.id.list_empty_text, "field 'emptyTextV'", TextView.class);
    target.emptyBoxV = Utils.findRequiredView(source, R.id.empty_box, "field 'emptyBoxV'");
    target.emptyImageV = Utils.findRequiredViewAsType(source, R.id.list_empty_image, "field 'emptyImageV'", ImageView.class);
    // headView is the friend_search view. The activity reaches the icon, search label and edit
    // field through its root view.
    target.headView = Utils.findRequiredView(source, R.id.friend_search, "field 'headView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.emptyTextV = null;
    target.emptyBoxV = null;
    target.emptyImageV = null;
    target.headView = null;

    this.target = null;
  }
}
