package net.duohuo.magappx.circle.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

/**
 * Wires CircleFragmentTree's views into its fields and sends clicks on navi_action to
 * onNavActionClick. unbind undoes both.
 */
public class CircleFragmentTree_ViewBinding<T extends CircleFragmentTree> implements Unbinder {
  protected T target;

  private View view2131493164;

  @UiThread
  public CircleFragmentTree_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.naviBack = Utils.findRequiredView(source, R.id.navi_back, "field 'naviBack'");
    target.naviBackText = Utils.findRequiredViewAsType(source, R.id.navi_back_text, "field 'naviBackText'", TextView.class);
    target.naviTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitle'", TextView.class);
    // The action view is kept in a field so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'naviActionV' and method 'onNavActionClick'");
    target.naviActionV = Utils.castView(view, R.id.navi_action, "field 'naviActionV'", ImageView.class);
    view2131493164 = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier click is still being
    // handled, so a burst of taps calls onNavActionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavActionClick(p0);
      }
    });
    target.listLeft = Utils.findRequiredViewAsType(source, R.id.listleft, "field 'listLeft'", ListView.class);
    target.listRight = Utils.findRequiredViewAsType(source, R.id.listright, "field 'listRight'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.naviBack = null;
    target.naviBackText = null;
    target.naviTitle = null;
    target.naviActionV = null;
    target.listLeft = null;
    target.listRight = null;

    // The listener's closure holds target, so it must be detached to stop the view keeping the
    // fragment reachable.
    view2131493164.setOnClickListener(null);
    view2131493164 = null;

    this.target = null;
  }
}
