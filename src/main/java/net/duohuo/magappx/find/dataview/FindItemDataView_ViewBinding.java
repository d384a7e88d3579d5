/*
 * Connects the views of a find_item layout to the fields of a FindItemDataView and routes taps on
 * find_layout to findLayoutClick. unbind clears every reference it set and detaches the listener,
 * so it can run only once per binding.
 */
package net.duohuo.magappx.find.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class FindItemDataView_ViewBinding<T extends FindItemDataView> implements Unbinder {
  protected T target;

  private View findLayoutView;

  @UiThread
  public FindItemDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent or the view has the wrong type,
    // rather than leaving a field null.
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.clickCountV = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'clickCountV'", TextView.class);
    target.processV = Utils.findRequiredViewAsType(source, R.id.process, "field 'processV'", TextView.class);
    target.dateV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateV'", TextView.class);
    View view;
    // One lookup serves both the findLayoutV field and the click handler, and the view is kept so
    // that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.find_layout, "field 'findLayoutV' and method 'findLayoutClick'");
    target.findLayoutV = view;
    findLayoutView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the link
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findLayoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picV = null;
    target.nameV = null;
    target.clickCountV = null;
    target.processV = null;
    target.dateV = null;
    target.findLayoutV = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the old
    // target through its callback.
    findLayoutView.setOnClickListener(null);
    findLayoutView = null;

    this.target = null;
  }
}
