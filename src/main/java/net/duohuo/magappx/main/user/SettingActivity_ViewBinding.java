/*
 * Binds the settings screen's views and clicks: the constructor looks up each required view in the
 * source view, stores nine views on the target's fields, and attaches a debouncing click listener
 * to each of ten clickable views, keeping each of those in its own private field. unbind reverses
 * this by nulling the target's view fields, detaching every listener and dropping the target, so a
 * second call throws IllegalStateException.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps one clicked view so unbind can detach its listener, even for views
   * that have no field on the target.
   */
  private View view2131493271;

  private View view2131493006;

  private View view2131493276;

  private View view2131493270;

  private View view2131493269;

  private View view2131493274;

  private View view2131493273;

  private View view2131493266;

  private View view2131493267;

  private View view2131493268;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's type; the quoted text names the field in the
    // error raised when the view is missing or of the wrong type.
    target.cacheSizeV = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSizeV'", TextView.class);
    target.versionV = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionV'", TextView.class);
    View view;
    // A view with both a field and a handler is fetched once, stored on the target and in a
    // private field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCacheV' and method 'clearCacheClick'");
    target.clearCacheV = view;
    view2131493271 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
    // post has run, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers declared with a View parameter receive the clicked view; the others are called
        // with no arguments.
        target.clearCacheClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayoutV' and method 'avatarLayoutClick'");
    target.avatarLayoutV = view;
    view2131493006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logoutV' and method 'logoutClick'");
    target.logoutV = view;
    view2131493276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick();
      }
    });
    target.loginLayoutV = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayoutV'");
    view = Utils.findRequiredView(source, R.id.chat_record_item, "field 'chatRecordV' and method 'clearChatrecordClick'");
    target.chatRecordV = view;
    view2131493270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearChatrecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.browse_records, "field 'browseRecordsView' and method 'browseRecordsClick'");
    target.browseRecordsView = view;
    view2131493269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.browseRecordsClick();
      }
    });
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    // The about, cooperation, privacy, account security and notification rows have no target
    // field; they are only wired to their handlers.
    view = Utils.findRequiredView(source, R.id.about_layout, "method 'aboutLayoutClick'");
    view2131493274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cooperation_layout, "method 'cooperationLayoutClick'");
    view2131493273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cooperationLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_settinglayout, "method 'privacySettingLayoutClick'");
    view2131493266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacySettingLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_securitylayout, "method 'accountSecurityLayoutClick'");
    view2131493267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountSecurityLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_alertlayout, "method 'infoAlertLayoutClick'");
    view2131493268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoAlertLayoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets target to null at its end, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's fields releases the views from the activity; listeners are detached
    // separately through the stored views below.
    target.cacheSizeV = null;
    target.versionV = null;
    target.clearCacheV = null;
    target.avatarLayoutV = null;
    target.logoutV = null;
    target.loginLayoutV = null;
    target.chatRecordV = null;
    target.browseRecordsView = null;
    target.headV = null;

    view2131493271.setOnClickListener(null);
    view2131493271 = null;
    view2131493006.setOnClickListener(null);
    view2131493006 = null;
    view2131493276.setOnClickListener(null);
    view2131493276 = null;
    view2131493270.setOnClickListener(null);
    view2131493270 = null;
    view2131493269.setOnClickListener(null);
    view2131493269 = null;
    view2131493274.setOnClickListener(null);
    view2131493274 = null;
    view2131493273.setOnClickListener(null);
    view2131493273 = null;
    view2131493266.setOnClickListener(null);
    view2131493266 = null;
    view2131493267.setOnClickListener(null);
    view2131493267 = null;
    view2131493268.setOnClickListener(null);
    view2131493268 = null;

    this.target = null;
  }
}
