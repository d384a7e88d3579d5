/*
 * Binds GroupInforUpdateActivity's avatar view and its two edit fields from the source view, and
 * attaches debouncing click listeners. The avatar calls picUploadClick and the submit view calls
 * submitClick. Because the avatar is both a bound field and a click target, it is found once and
 * then cast. unbind clears the fields and the listeners and may run only once.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class GroupInforUpdateActivity_ViewBinding<T extends GroupInforUpdateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the avatar's click listener.
   */
  private View groupHeadView;

  /**
   * Kept so that unbind can detach the submit listener.
   */
  private View submitView;

  @UiThread
  public GroupInforUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding. The message names both, so a
    // missing view points at each use.
    view = Utils.findRequiredView(source, R.id.group_head, "field 'groupHeadV' and method 'picUploadClick'");
    target.groupHeadV = Utils.castView(view, R.id.group_head, "field 'groupHeadV'", FrescoImageView.class);
    groupHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picUploadClick();
      }
    });
    target.groupNameV = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupNameV'", EditText.class);
    target.groupDesV = Utils.findRequiredViewAsType(source, R.id.group_des, "field 'groupDesV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupHeadV = null;
    target.groupNameV = null;
    target.groupDesV = null;

    groupHeadView.setOnClickListener(null);
    groupHeadView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
