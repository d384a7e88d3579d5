/*
 * Binds GroupManageAcitivity's toggle view and attaches debouncing click listeners to three views.
 * The toggle calls applyToggleClick, the update view calls updateGroupInforClick and the manage
 * view calls setManagerClick, each receiving the clicked view. The views are held in fields so
 * that unbind can detach their listeners. unbind clears everything and throws
 * IllegalStateException if called again.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class GroupManageAcitivity_ViewBinding<T extends GroupManageAcitivity> implements Unbinder {
  protected T target;

  private View applyToggleView;

  private View updateView;

  private View manageView;

  @UiThread
  public GroupManageAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the applyToggleV field and its click binding.
    view = Utils.findRequiredView(source, R.id.apply_toggle, "field 'applyToggleV' and method 'applyToggleClick'");
    target.applyToggleV = Utils.castView(view, R.id.apply_toggle, "field 'applyToggleV'", ToggleButton.class);
    applyToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyToggleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'updateGroupInforClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateGroupInforClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage, "method 'setManagerClick'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setManagerClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applyToggleV = null;

    // All three listeners are detached so the views no longer reach the activity.
    applyToggleView.setOnClickListener(null);
    applyToggleView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    manageView.setOnClickListener(null);
    manageView = null;

    this.target = null;
  }
}
