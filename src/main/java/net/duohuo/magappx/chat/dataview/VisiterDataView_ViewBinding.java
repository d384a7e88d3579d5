/*
 * Looks up the six image and text views of a VisiterDataView plus its itemlayout row, and routes
 * taps on that row to toUserHome. The row view is also kept in a field of this object, so unbind
 * can remove the listener after nulling the target's seven fields. A second unbind throws.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

@SuppressWarnings("ALL")
public class VisiterDataView_ViewBinding<T extends VisiterDataView> implements Unbinder {
  protected T target;

  private View itemlayoutView;

  @UiThread
  public VisiterDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", FrescoImageView.class);
    target.medalV = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medalV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.signV = Utils.findRequiredViewAsType(source, R.id.sign, "field 'signV'", TextView.class);
    View view;
    // itemlayout is declared as a plain View, so no cast is needed. The message names both the
    // field and the method, because a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.itemlayout, "field 'itemlayout' and method 'toUserHome'");
    target.itemlayout = view;
    itemlayoutView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step has run, so a
    // quick double tap opens the user home once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headV = null;
    target.headTag = null;
    target.levelV = null;
    target.medalV = null;
    target.nameV = null;
    target.signV = null;
    target.itemlayout = null;

    itemlayoutView.setOnClickListener(null);
    itemlayoutView = null;

    this.target = null;
  }
}
