/*
 * Binds a BusinessMemberHeadDataView to its header layout by looking up ten required views and
 * storing them in the target's fields. There are no click handlers, so only target is kept here.
 * unbind nulls those ten fields and target, and a second call throws IllegalStateException.
 */
package net.duohuo.magappx.circle.business.dataview;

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

public class BusinessMemberHeadDataView_ViewBinding<T extends BusinessMemberHeadDataView> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an error naming its field if source lacks the id or the view has the
   * wrong class, so the layout must contain all ten views.
   */
  @UiThread
  public BusinessMemberHeadDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.topsV = Utils.findRequiredViewAsType(source, R.id.tops, "field 'topsV'", LinearLayout.class);
    // headV is bound from masterHead, not from head as in the member row binding.
    target.headV = Utils.findRequiredViewAsType(source, R.id.masterHead, "field 'headV'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameV'", TextView.class);
    target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", ImageView.class);
    target.withoutManagerV = Utils.findRequiredView(source, R.id.withoutManager, "field 'withoutManagerV'");
    target.withoutMasterV = Utils.findRequiredView(source, R.id.withoutMaster, "field 'withoutMasterV'");
    target.masterlayout = Utils.findRequiredView(source, R.id.masterlayout, "field 'masterlayout'");
    target.numberV = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberV'", TextView.class);
    target.memberManagerV = Utils.findRequiredView(source, R.id.memberManager, "field 'memberManagerV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topsV = null;
    target.headV = null;
    target.headTag = null;
    target.nameV = null;
    target.sexV = null;
    target.withoutManagerV = null;
    target.withoutMasterV = null;
    target.masterlayout = null;
    target.numberV = null;
    target.memberManagerV = null;

    this.target = null;
  }
}
