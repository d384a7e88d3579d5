/*
 * Wires CreateGroupActivity's views to its fields and handlers through Butter Knife. The
 * constructor looks up each required view in source, assigns the typed ones to the target's
 * fields, and attaches click listeners and text watchers that call back into the target. It keeps
 * its own references to every view that got a listener, and to both watchers, so that unbind can
 * detach exactly those listeners later. The constructor runs once on the UI thread before unbind.
 * unbind clears the target's fields, removes the listeners and then nulls target, so a second call
 * throws.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CreateGroupActivity_ViewBinding<T extends CreateGroupActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  private View pickPicView;

  /**
   * Kept so unbind can remove this same watcher instance from the group-name field, because
   * removeTextChangedListener needs the identical object that was added.
   */
  private TextWatcher  etGroupNameTextWatcher;

  private View etGroupNameView;

  private TextWatcher  etIntroduceTextWatcher;

  private View etIntroduceView;

  private View joinView;

  @UiThread
  public CreateGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source instead of returning null, so the
    // lines that follow use view without a null check.
    view = Utils.findRequiredView(source, R.id.pic_upload_pick_pic, "field 'pickV' and method 'picUploadClick'");
    target.pickV = Utils.castView(view, R.id.pic_upload_pick_pic, "field 'pickV'", ImageView.class);
    pickPicView = view;
    // The click goes to picUploadClick with no arguments, so the handler does not receive the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picUploadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_group_name, "field 'etGroupNameV' and method 'etGroupNameTextChange'");
    target.etGroupNameV = Utils.castView(view, R.id.et_group_name, "field 'etGroupNameV'", EditText.class);
    etGroupNameView = view;
    etGroupNameTextWatcher = new TextWatcher() {
      // Only onTextChanged forwards anything: the current text p0 goes to etGroupNameTextChange.
      // The before and after callbacks are empty.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.etGroupNameTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(etGroupNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_introduce, "field 'etIntroduceV' and method 'etGroupIntroduceTextChange'");
    target.etIntroduceV = Utils.castView(view, R.id.et_introduce, "field 'etIntroduceV'", EditText.class);
    etIntroduceView = view;
    etIntroduceTextWatcher = new TextWatcher() {
      // Same pattern as the name field: each change passes the whole current introduction text to
      // etGroupIntroduceTextChange.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.etGroupIntroduceTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(etIntroduceTextWatcher);
    // These three views are only assigned to fields and get no listener, so unbind just nulls
    // them.
    target.tvGroupNameNumberV = Utils.findRequiredViewAsType(source, R.id.tv_group_name_number, "field 'tvGroupNameNumberV'", TextView.class);
    target.tvGroupIntroduceNumberV = Utils.findRequiredViewAsType(source, R.id.tv_introduce_number, "field 'tvGroupIntroduceNumberV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    // The join button has no field on the target. Only its click is bound, and it is routed to
    // sendClick.
    view = Utils.findRequiredView(source, R.id.join, "method 'sendClick'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because this.target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickV = null;
    target.etGroupNameV = null;
    target.etIntroduceV = null;
    target.tvGroupNameNumberV = null;
    target.tvGroupIntroduceNumberV = null;
    target.tipsV = null;
    // The listeners are detached from the views held here, not only nulled on the target, so the
    // views stop calling back into the activity.
    pickPicView.setOnClickListener(null);
    pickPicView = null;
    ((TextView)etGroupNameView).removeTextChangedListener(etGroupNameTextWatcher);
    etGroupNameTextWatcher = null;
    etGroupNameView = null;
    ((TextView)etIntroduceView).removeTextChangedListener(etIntroduceTextWatcher);
    etIntroduceTextWatcher = null;
    etIntroduceView = null;
    joinView.setOnClickListener(null);
    joinView = null;

    this.target = null;
  }
}
