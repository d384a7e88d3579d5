/*
 * Fills PicGridTwoDataView's two view arrays from a source view and clears them on unbind. Each
 * array is built in id order, pic1 to pic4 and play1 to play4, so index i of picVs and of plays
 * belongs to the same cell, which bindView relies on. No listeners are set here. unbind only nulls
 * both arrays and throws IllegalStateException on a second call.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class PicGridTwoDataView_ViewBinding<T extends PicGridTwoDataView> implements Unbinder {
  protected T target;

  @UiThread
  public PicGridTwoDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.picVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.pic1, "field 'picVs'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic2, "field 'picVs'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic3, "field 'picVs'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic4, "field 'picVs'", FrescoImageView.class));
    target.plays = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.play1, "field 'plays'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.play2, "field 'plays'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.play3, "field 'plays'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.play4, "field 'plays'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picVs = null;
    target.plays = null;

    this.target = null;
  }
}
