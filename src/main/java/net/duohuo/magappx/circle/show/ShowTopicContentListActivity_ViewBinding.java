/*
 * Looks up the list view, floating button and tab container in a source view and stores them in
 * the activity's fields. Clicks on the button are debounced and routed to floatButtonClick. unbind
 * clears those fields and the click listener. A second call throws IllegalStateException because
 * target is already null.
 */
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class ShowTopicContentListActivity_ViewBinding<T extends ShowTopicContentListActivity> implements Unbinder {
  protected T target;

  private View floatButtonView;

  @UiThread
  public ShowTopicContentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButtonV' and method 'floatButtonClick'");
    target.floatButtonV = Utils.castView(view, R.id.floatButton, "field 'floatButtonV'", ImageView.class);
    // Kept here so unbind can detach the click listener after the target's own field has been
    // nulled.
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatButtonClick();
      }
    });
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.floatButtonV = null;
    target.tabsLayout = null;

    floatButtonView.setOnClickListener(null);
    floatButtonView = null;

    this.target = null;
  }
}
