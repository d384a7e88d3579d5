/*
 * Connects BCInfoDataView's annotated fields to views inside the inflated row and sends taps on
 * the box to infoItemClick; unbind undoes both. The constructor must receive the row's root view.
 * unbind may run only once: a second call throws IllegalStateException because target is already
 * null.
 */
package net.duohuo.magappx.info.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class BCInfoDataView_ViewBinding<T extends BCInfoDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the box view.
   */
  private View view2131493220;

  @UiThread
  public BCInfoDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tagV = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagV'", FrescoImageView.class);
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    target.fromV = Utils.findRequiredViewAsType(source, R.id.from, "field 'fromV'", TextView.class);
    target.clickV = Utils.findRequiredViewAsType(source, R.id.click, "field 'clickV'", TextView.class);
    // The box is looked up once and used both for the boxV field and as the click source.
    view = Utils.findRequiredView(source, R.id.box, "field 'boxV' and method 'infoItemClick'");
    target.boxV = Utils.castView(view, R.id.box, "field 'boxV'", LinearLayout.class);
    view2131493220 = view;
    // The debouncing listener drops rapid repeat taps before it calls infoItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoItemClick(p0);
      }
    });
    target.picBoxV = Utils.findRequiredView(source, R.id.bancheng_pic_box, "field 'picBoxV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagV = null;
    target.titleV = null;
    target.fromV = null;
    target.clickV = null;
    target.boxV = null;
    target.picBoxV = null;

    // Clearing the listener drops the anonymous listener's reference to target.
    view2131493220.setOnClickListener(null);
    view2131493220 = null;

    this.target = null;
  }
}
