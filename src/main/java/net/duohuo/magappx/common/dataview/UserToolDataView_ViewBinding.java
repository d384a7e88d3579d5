/*
 * Wires a UserToolDataView to its inflated layout. The constructor looks up three required child
 * views by id, stores them in the target's fields and routes clicks on the more button to the
 * target's moreClick; unbind nulls those fields and detaches the listener. The title id comes from
 * the core library's R while the grid and button ids come from the app's R, so the layout must
 * carry ids from both resource sets.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.magappx.common.view.FixedGridLayout;

public class UserToolDataView_ViewBinding<T extends UserToolDataView> implements Unbinder {
  protected T target;

  private View view2131493642;

  @UiThread
  public UserToolDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userToolGrid = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.grid, "field 'userToolGrid'", FixedGridLayout.class);
    View view;
    // Fetched as a plain View first so the same instance can be cast for the field and also kept
    // for detaching its listener in unbind.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.more, "field 'moreV' and method 'moreClick'");
    target.moreV = Utils.castView(view, net.duohuo.magapp.R.id.more, "field 'moreV'", ImageView.class);
    view2131493642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.userToolGrid = null;
    target.moreV = null;

    view2131493642.setOnClickListener(null);
    view2131493642 = null;

    this.target = null;
  }
}
