// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Binds the avatar, name and layout views of GroupListDataView and routes taps on the layout to
 * target.onclick(). unbind nulls the fields and detaches the listener.
 */
public class GroupListDataView_ViewBinding<T extends GroupListDataView> implements Unbinder {
  protected T target;

  /**
   * Holds the view that got the click listener so unbind can detach it.
   */
  private View view2131100366;

  @UiThread
  public GroupListDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused to hold each view that needs both a field and a listener.
    View view;
    target.groupAvatar = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'groupAvatar'", SimpleDraweeView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    // One lookup serves both the groupListLayout field and the onclick handler, so the view is
    // fetched untyped first and cast on the next line.
    view = Utils.findRequiredView(source, R.id.group_list_layout, "field 'groupListLayout' and method 'onclick'");
    // castView throws if the view is not a LinearLayout.
    target.groupListLayout = Utils.castView(view, R.id.group_list_layout, "field 'groupListLayout'", LinearLayout.class);
    view2131100366 = view;
    // DebouncingOnClickListener filters rapid repeat clicks; a tap calls target.onclick() with no
    // argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupAvatar = null;
    target.groupName = null;
    target.groupListLayout = null;

    // The listener is removed before the reference is dropped, so later taps no longer reach the
    // target.
    view2131100366.setOnClickListener(null);
    view2131100366 = null;

    this.target = null;
  }
}
