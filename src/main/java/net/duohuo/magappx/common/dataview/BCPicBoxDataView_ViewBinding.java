/*
 * Looks up the image views of a BCPicBoxDataView by id and assigns them to its fields, and clears
 * those fields again on unbind. The two-image and three-image views are grouped into arrays in id
 * order. Every lookup is required, so a layout missing any of the six ids, or holding another view
 * type there, fails at construction with a message naming the field.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class BCPicBoxDataView_ViewBinding<T extends BCPicBoxDataView> implements Unbinder {
  protected T target;

  @UiThread
  public BCPicBoxDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.frescoImageView1 = Utils.findRequiredViewAsType(source, R.id.one_pic, "field 'frescoImageView1'", FrescoImageView.class);
    target.frescoImageView3s = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.three_pic_1, "field 'frescoImageView3s'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.three_pic_2, "field 'frescoImageView3s'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.three_pic_3, "field 'frescoImageView3s'", FrescoImageView.class));
    target.frescoImageView2s = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.two_pic_1, "field 'frescoImageView2s'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.two_pic_2, "field 'frescoImageView2s'", FrescoImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once per binding; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frescoImageView1 = null;
    target.frescoImageView3s = null;
    target.frescoImageView2s = null;

    this.target = null;
  }
}
