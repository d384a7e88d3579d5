/*
 * Binds the group detail screen's widgets into a GroupDetailActivity and routes taps on seven
 * views to its handler methods. It uses Butter Knife lookups that throw when an id is missing from
 * the source view. The constructor fills the target's fields and keeps each clickable view in a
 * private field. unbind later uses those same fields to detach the listeners, so it has to follow
 * construction and can succeed only once.
 */
package net.duohuo.magappx.openimui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  /**
   * The target is held until unbind sets it to null; that null is how a repeated unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view so unbind can remove its listener later; the
   * field names are used as they stand.
   */
  private View view2131493135;

  private View view2131493138;

  private View view2131493147;

  private View view2131493137;

  private View view2131493142;

  private View view2131493144;

  private View view2131493143;

  @UiThread
  public GroupDetailActivity_ViewBinding(final T target, View source) {
    // Each lookup below searches source for an id and casts the result, throwing rather than
    // leaving a null field when the view is missing or has the wrong type. The message text names
    // the field or method, so the error points at the binding that failed.
    this.target = target;

    View view;
    target.groupAnnouncement = Utils.findRequiredViewAsType(source, R.id.group_announcement, "field 'groupAnnouncement'", TextView.class);
    target.groupMembers = Utils.findRequiredViewAsType(source, R.id.group_members, "field 'groupMembers'", TextView.class);
    target.groupNotifyTb = Utils.findRequiredViewAsType(source, R.id.group_notify_tb, "field 'groupNotifyTb'", ToggleButton.class);
    // The announcement layout is both a target field and a click source, so one lookup feeds the
    // cast, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.group_announcement_layout, "field 'groupAnnouncementLayout' and method 'click'");
    target.groupAnnouncementLayout = Utils.castView(view, R.id.group_announcement_layout, "field 'groupAnnouncementLayout'", LinearLayout.class);
    view2131493135 = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeated taps before calling doClick,
    // so a quick double tap does not reach the handler each time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler runs on the captured final target; once unbind has removed this listener, it
        // no longer fires.
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_member_layout, "field 'groupMemberLayout' and method 'onclick'");
    target.groupMemberLayout = Utils.castView(view, R.id.group_member_layout, "field 'groupMemberLayout'", RelativeLayout.class);
    view2131493138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    target.topChat = Utils.findRequiredViewAsType(source, R.id.group_top_chat, "field 'topChat'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.dissolution_group, "field 'dissolutionGroup' and method 'dissolutionGroupClick'");
    target.dissolutionGroup = Utils.castView(view, R.id.dissolution_group, "field 'dissolutionGroup'", TextView.class);
    view2131493147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissolutionGroupClick();
      }
    });
    target.applyText = Utils.findRequiredViewAsType(source, R.id.apply_text, "field 'applyText'", TextView.class);
    target.addGroupNumber = Utils.findRequiredViewAsType(source, R.id.add_group_number, "field 'addGroupNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_manage, "field 'groupManageView' and method 'groupManageClick'");
    target.groupManageView = Utils.castView(view, R.id.group_manage, "field 'groupManageView'", LinearLayout.class);
    view2131493137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupManageClick();
      }
    });
    // The QR code, dispose and report views are bound only for clicks and get no target field.
    // That is why unbind nulls ten target fields but detaches seven listeners.
    view = Utils.findRequiredView(source, R.id.group_qr_code, "method 'groupQRcodeClick'");
    view2131493142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupQRcodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_dispose, "method 'groupRisposeClick'");
    view2131493144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupRisposeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_report, "method 'groupReportClick'");
    view2131493143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupReportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupAnnouncement = null;
    target.groupMembers = null;
    target.groupNotifyTb = null;
    target.groupAnnouncementLayout = null;
    target.groupMemberLayout = null;
    target.topChat = null;
    target.dissolutionGroup = null;
    target.applyText = null;
    target.addGroupNumber = null;
    target.groupManageView = null;

    // Each listener is removed before its field is dropped, so the view no longer holds an
    // anonymous class that refers to the activity.
    view2131493135.setOnClickListener(null);
    view2131493135 = null;
    view2131493138.setOnClickListener(null);
    view2131493138 = null;
    view2131493147.setOnClickListener(null);
    view2131493147 = null;
    view2131493137.setOnClickListener(null);
    view2131493137 = null;
    view2131493142.setOnClickListener(null);
    view2131493142 = null;
    view2131493144.setOnClickListener(null);
    view2131493144 = null;
    view2131493143.setOnClickListener(null);
    view2131493143 = null;

    // Target is cleared last, after every view reference has been released.
    this.target = null;
  }
}
