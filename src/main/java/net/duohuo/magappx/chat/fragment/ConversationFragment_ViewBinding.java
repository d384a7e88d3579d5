// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.chat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.chat.view.ListSlideView;

/**
 * Binds the fragment's ListSlideView and sends clicks on the group chat view to the fragment's
 * onNavActionClick; the clicked view is passed on.
 */
public class ConversationFragment_ViewBinding<T extends ConversationFragment> implements Unbinder {
  protected T target;

  /**
   * The view is kept only so unbind can detach its listener; the fragment has no field for it.
   */
  private View view2131099670;

  @UiThread
  public ConversationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListSlideView.class);
    view = Utils.findRequiredView(source, R.id.group_chat, "method 'onNavActionClick'");
    view2131099670 = view;
    // The debouncing listener ignores repeat taps until it is re-enabled on the main thread, so a
    // quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavActionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    // Removing the listener drops the view's link back to the fragment.
    view2131099670.setOnClickListener(null);
    view2131099670 = null;

    this.target = null;
  }
}
