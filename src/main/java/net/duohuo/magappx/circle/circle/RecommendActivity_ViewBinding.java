/*
 * Wires RecommendActivity's listview and join views. Clicks on join are routed to joinClick
 * through a DebouncingOnClickListener, which suppresses repeat clicks in quick succession. view0
 * keeps the join view so that unbind can detach its listener after nulling the target fields.
 * unbind works once and throws on a second call.
 */
package net.duohuo.magappx.circle.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class RecommendActivity_ViewBinding<T extends RecommendActivity> implements Unbinder {
  protected T target;

  private View view0;

  @UiThread
  public RecommendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // One lookup serves both the joinV field and the click handler.
    view = Utils.findRequiredView(source, R.id.join, "field 'joinV' and method 'joinClick'");
    target.joinV = view;
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.joinV = null;

    // Removing the listener drops the view's reference to the target.
    view0.setOnClickListener(null);
    view0 = null;

    this.target = null;
  }
}
