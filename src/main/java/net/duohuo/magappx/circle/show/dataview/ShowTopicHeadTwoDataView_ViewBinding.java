/*
 * Connects a ShowTopicHeadTwoDataView to its inflated layout. The constructor looks up each
 * annotated view by id, writes it into the target's fields and registers the click handler; unbind
 * reverses this. Every lookup is required, so a missing id or a wrong view type fails at bind time
 * with a message naming the field. Calling unbind a second time throws, because the first call
 * clears the target reference.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowTopicHeadTwoDataView_ViewBinding<T extends ShowTopicHeadTwoDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the animate-list view.
   */
  private View view2131494371;

  @UiThread
  public ShowTopicHeadTwoDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.initiatorV = Utils.findRequiredViewAsType(source, R.id.initiator, "field 'initiatorV'", FrescoImageView.class);
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.headBgV = Utils.findRequiredViewAsType(source, R.id.headBg, "field 'headBgV'", FrescoImageView.class);
    target.contentBoxV = Utils.findRequiredView(source, R.id.contentbox, "field 'contentBoxV'");
    target.watchCountV = Utils.findRequiredViewAsType(source, R.id.watchCount, "field 'watchCountV'", TextView.class);
    target.participantCountV = Utils.findRequiredViewAsType(source, R.id.participantCount, "field 'participantCountV'", TextView.class);
    target.dynamicCountV = Utils.findRequiredViewAsType(source, R.id.dynamicCount, "field 'dynamicCountV'", TextView.class);
    target.topicTitleV = Utils.findRequiredViewAsType(source, R.id.topicTitle, "field 'topicTitleV'", TextView.class);
    target.initiatorNameV = Utils.findRequiredViewAsType(source, R.id.initiatorName, "field 'initiatorNameV'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'webView'", WebView.class);
    target.animateBoxV = Utils.findRequiredView(source, R.id.animate_box, "field 'animateBoxV'");
    view2131494371 = Utils.findRequiredView(source, R.id.animateList, "method 'activeListClick'");
    // The debouncing listener drops clicks that arrive too soon after a handled one, then forwards
    // to activeListClick.
    view2131494371.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeListClick();
      }
    });
    // The four participant slots are collected from participant_one to participant_fourth, the
    // same index order bindView fills them in.
    target.participantVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.participant_one, "field 'participantVs'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.participant_second, "field 'participantVs'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.participant_third, "field 'participantVs'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, R.id.participant_fourth, "field 'participantVs'", FrescoImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.initiatorV = null;
    target.headV = null;
    target.headBgV = null;
    target.contentBoxV = null;
    target.watchCountV = null;
    target.participantCountV = null;
    target.dynamicCountV = null;
    target.topicTitleV = null;
    target.initiatorNameV = null;
    target.webView = null;
    target.animateBoxV = null;
    target.participantVs = null;

    // Removing the listener drops its reference to the target so the data view can be released.
    view2131494371.setOnClickListener(null);
    view2131494371 = null;

    this.target = null;
  }
}
