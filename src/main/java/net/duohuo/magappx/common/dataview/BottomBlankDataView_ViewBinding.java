/*
 * Assigns the optional blank and line views of a BottomBlankDataView by id and clears them on
 * unbind. Plain findViewById is used, so a layout without either id leaves that field null instead
 * of failing the binding.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import net.duohuo.magapp.R;

public class BottomBlankDataView_ViewBinding<T extends BottomBlankDataView> implements Unbinder {
  protected T target;

  @UiThread
  public BottomBlankDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.blankV = source.findViewById(R.id.blank);
    target.lineV = source.findViewById(R.id.line);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.blankV = null;
    target.lineV = null;

    this.target = null;
  }
}
