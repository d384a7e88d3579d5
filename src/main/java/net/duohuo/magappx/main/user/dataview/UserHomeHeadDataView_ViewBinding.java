/*
 * Binds UserHomeHeadDataView's fields to views found by id in a source view and wires its click
 * handlers, then clears all of it in unbind. The constructor looks up each required view, casts it
 * to the field's type, and keeps every clicked view in a private field so unbind can detach its
 * listener. Each listener is a DebouncingOnClickListener that calls the target's handler, passing
 * the clicked view to handlers that take one. unbind may run once; a second call throws.
 */
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.view.PicView;

/**
 * Generic over subclasses of UserHomeHeadDataView, so the same binding serves them.
 */
public class UserHomeHeadDataView_ViewBinding<T extends UserHomeHeadDataView> implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These views keep the clicked views for listener removal; by the constructor they are head,
   * headBg, circle_layout, topic_layout, attention_layout and fans_layout, with bussiness_layout
   * held in viewBussinessLayout.
   */
  private View view2131494362;

  private View view2131493007;

  private View view2131494363;

  private View view2131494366;

  private View view2131493320;

  private View view2131494368;

  /**
   * Must run on the main thread because it touches views.
   */
  @UiThread
  public UserHomeHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming the field and method
    // given in the description string.
    view = Utils.findRequiredView(source, R.id.head, "field 'headV' and method 'headClick'");
    // castView checks the type and reports the field name when the view is not a PicView.
    target.headV = Utils.castView(view, R.id.head, "field 'headV'", PicView.class);
    view2131493007 = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a double
    // tap calls headClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    // head_tag has no click handler, so it is found and cast in one step and not kept for unbind.
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", PicView.class);
    view = Utils.findRequiredView(source, R.id.headBg, "field 'picBgV' and method 'headBgClick'");
    target.picBgV = Utils.castView(view, R.id.headBg, "field 'picBgV'", PicView.class);
    view2131494362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // headBgClick takes the clicked view, so p0 is passed through; headClick takes none.
        target.headBgClick(p0);
      }
    });
    target.circleNumberV = Utils.findRequiredViewAsType(source, R.id.circle_number, "field 'circleNumberV'", TextView.class);
    target.topicNumberV = Utils.findRequiredViewAsType(source, R.id.topic_number, "field 'topicNumberV'", TextView.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
    target.medalV = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medalV'", SimpleDraweeView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.signatureV = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureV'", TextView.class);
    target.fansCountV = Utils.findRequiredViewAsType(source, R.id.fansCount, "field 'fansCountV'", TextView.class);
    target.merchantHeadV = Utils.findRequiredViewAsType(source, R.id.merchantHead, "field 'merchantHeadV'", FrescoImageView.class);
    target.attenttionCountV = Utils.findRequiredViewAsType(source, R.id.attentionCount, "field 'attenttionCountV'", TextView.class);
    // box1 and bussiness_layout are plain View fields, so no cast is needed.
    target.box1V = Utils.findRequiredView(source, R.id.box1, "field 'box1V'");
    target.bussinessLayoutV = Utils.findRequiredView(source, R.id.bussiness_layout, "field 'bussinessLayoutV'");
    target.cardPicV = Utils.findRequiredViewAsType(source, R.id.cardpic, "field 'cardPicV'", FrescoImageView.class);
    target.merchantGroupIconV = Utils.findRequiredViewAsType(source, R.id.merchant_group_icon, "field 'merchantGroupIconV'", FrescoImageView.class);
    target.merchantNameV = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantNameV'", TextView.class);
    target.merchantDesV = Utils.findRequiredViewAsType(source, R.id.merchant_des, "field 'merchantDesV'", TextView.class);
    target.merchantPhoneV = Utils.findRequiredViewAsType(source, R.id.merchant_phone, "field 'merchantPhoneV'", TextView.class);
    target.merchantAddressV = Utils.findRequiredViewAsType(source, R.id.merchant_address, "field 'merchantAddressV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circle_layout, "method 'circleLayoutClick'");
    view2131494363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circleLayoutClick(p0);
      }
    });
    // bussiness_layout is looked up again as a click target; it is the same view object already
    // stored in bussinessLayoutV.
    view = Utils.findRequiredView(source, R.id.bussiness_layout, "method 'bussinessLayoutClick'");
    viewBussinessLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bussinessLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "method 'topicLayoutClick'");
    view2131493320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topicLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_layout, "method 'attentLayoutClick'");
    view2131494368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attentLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_layout, "method 'fansLayoutClick'");
    view2131494366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansLayoutClick();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the target no longer holds the views.
    target.headV = null;
    target.headTag = null;
    target.picBgV = null;
    target.circleNumberV = null;
    target.topicNumberV = null;
    target.levelV = null;
    target.medalV = null;
    target.nameV = null;
    target.signatureV = null;
    target.fansCountV = null;
    target.merchantHeadV = null;
    target.attenttionCountV = null;
    target.box1V = null;
    target.bussinessLayoutV = null;
    target.cardPicV = null;
    target.merchantGroupIconV = null;
    target.merchantNameV = null;
    target.merchantDesV = null;
    target.merchantPhoneV = null;
    target.merchantAddressV = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // target.
    view2131493007.setOnClickListener(null);
    view2131493007 = null;
    view2131494362.setOnClickListener(null);
    view2131494362 = null;
    view2131494363.setOnClickListener(null);
    view2131494363 = null;
    viewBussinessLayout.setOnClickListener(null);
    viewBussinessLayout = null;
    view2131493320.setOnClickListener(null);
    view2131493320 = null;
    view2131494368.setOnClickListener(null);
    view2131494368 = null;
    view2131494366.setOnClickListener(null);
    view2131494366 = null;

    // Cleared last; this is what makes a second unbind throw.
    this.target = null;
  }

  /**
   * Holds bussiness_layout for listener removal; it sits at the end of the class but is set in the
   * constructor like the others.
   */
  private View viewBussinessLayout;
}
