/*
 * Binds InfoNotificationActivity's six toggles and two time labels from the inflated layout and
 * routes each view's clicks to the matching handler. The constructor looks up each required view
 * by id, checks its type and stores it on the target. It also keeps the view in a private field so
 * unbind can remove its listener. unbind clears the target's view fields, detaches every listener
 * and drops the target; a second call throws IllegalStateException.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class InfoNotificationActivity_ViewBinding<T extends InfoNotificationActivity> implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run, which is how a repeat call is
   * caught.
   */
  protected T target;

  /**
   * Each of these view fields keeps one clicked view so unbind can detach its listener later.
   */
  private View view2131493170;

  private View view2131493171;

  private View view2131493173;

  private View view2131493174;

  private View view2131493176;

  private View view2131493177;

  private View view2131493178;

  private View view2131493179;

  /**
   * Must run on the main thread, with source already holding the layout. A missing id makes
   * findRequiredView throw, and the quoted text is used in that error.
   */
  @UiThread
  public InfoNotificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id, and castView then fails if the view is not a
    // ToggleButton.
    view = Utils.findRequiredView(source, R.id.info_push, "field 'infoPushV' and method 'infoPushClick'");
    target.infoPushV = Utils.castView(view, R.id.info_push, "field 'infoPushV'", ToggleButton.class);
    view2131493170 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the main thread has
    // handled the previous one, so a fast double tap runs infoPushClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoPushClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_chat, "field 'privacyChatV' and method 'privacyChatClick'");
    target.privacyChatV = Utils.castView(view, R.id.privacy_chat, "field 'privacyChatV'", ToggleButton.class);
    view2131493171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.weather_notify, "field 'weatherNotify' and method 'weatherPushClick'");
    target.weatherNotify = Utils.castView(view, R.id.weather_notify, "field 'weatherNotify'", ToggleButton.class);
    view2131493173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weatherPushClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_notify, "field 'praiseNotify' and method 'systemNotifyClick'");
    target.praiseNotify = Utils.castView(view, R.id.praise_notify, "field 'praiseNotify'", ToggleButton.class);
    view2131493174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemNotifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_notify, "field 'commentNotify' and method 'commentPushClick'");
    target.commentNotify = Utils.castView(view, R.id.comment_notify, "field 'commentNotify'", ToggleButton.class);
    view2131493176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentPushClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_notify, "field 'noNotify' and method 'noNotifyClick'");
    target.noNotify = Utils.castView(view, R.id.no_notify, "field 'noNotify'", ToggleButton.class);
    view2131493177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNotifyClick();
      }
    });
    // The time labels are plain TextViews, but clicking them opens the pickers.
    view = Utils.findRequiredView(source, R.id.no_notify_time_start, "field 'noNotifyTimeStart' and method 'timeStartClick'");
    target.noNotifyTimeStart = Utils.castView(view, R.id.no_notify_time_start, "field 'noNotifyTimeStart'", TextView.class);
    view2131493178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_notify_time_end, "field 'noNotifyTimeEnd' and method 'timeEndClick'");
    target.noNotifyTimeEnd = Utils.castView(view, R.id.no_notify_time_end, "field 'noNotifyTimeEnd'", TextView.class);
    view2131493179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeEndClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields.
    target.infoPushV = null;
    target.privacyChatV = null;
    target.weatherNotify = null;
    target.praiseNotify = null;
    target.commentNotify = null;
    target.noNotify = null;
    target.noNotifyTimeStart = null;
    target.noNotifyTimeEnd = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes, which capture target.
    view2131493170.setOnClickListener(null);
    view2131493170 = null;
    view2131493171.setOnClickListener(null);
    view2131493171 = null;
    view2131493173.setOnClickListener(null);
    view2131493173 = null;
    view2131493174.setOnClickListener(null);
    view2131493174 = null;
    view2131493176.setOnClickListener(null);
    view2131493176 = null;
    view2131493177.setOnClickListener(null);
    view2131493177 = null;
    view2131493178.setOnClickListener(null);
    view2131493178 = null;
    view2131493179.setOnClickListener(null);
    view2131493179 = null;

    // Dropping target makes any later unbind throw.
    this.target = null;
  }
}
