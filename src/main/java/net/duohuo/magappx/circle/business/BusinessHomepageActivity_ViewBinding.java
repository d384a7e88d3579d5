// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.common.view.FlowLayout;

/**
 * Binds twenty view fields of a BusinessHomepageActivity and sets click listeners on nine views.
 * Some clicked views also fill a field, while others get only a listener. Five of the listeners
 * share onClick with the view passed in, and the other four call clickPic, lickClick, YouhuiClick
 * or onClick.
 */
public class BusinessHomepageActivity_ViewBinding<T extends BusinessHomepageActivity> implements Unbinder {
  protected T target;

  /**
   * Nine views are stored, one per click listener, so unbind can remove each listener again.
   */
  private View view2131100106;

  private View view2131099742;

  private View view2131099685;

  private View view2131099723;

  private View view2131100640;

  private View view2131100639;

  private View view2131100120;

  private View view2131100119;

  private View view2131100107;

  @UiThread
  public BusinessHomepageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws during binding if the layout lacks the id or holds a different view
    // type. A layout edit that breaks a field therefore fails here, not later.
    target.layoutV = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layoutV'", ViewGroup.class);
    target.leavPic = Utils.findRequiredViewAsType(source, R.id.leav, "field 'leavPic'", FrescoImageView.class);
    target.clickCount = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'clickCount'", TextView.class);
    target.likePic = Utils.findRequiredViewAsType(source, R.id.like_pic, "field 'likePic'", ImageView.class);
    target.attentionImg = Utils.findRequiredViewAsType(source, R.id.attention_img, "field 'attentionImg'", ImageView.class);
    target.attentionTextV = Utils.findRequiredViewAsType(source, R.id.attention_text, "field 'attentionTextV'", TextView.class);
    target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
    target.pivView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'pivView'", LinearLayout.class);
    target.topicFlowLayoutV = Utils.findRequiredViewAsType(source, R.id.topic_flow_layout, "field 'topicFlowLayoutV'", FlowLayout.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTextView'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", TextView.class);
    target.shopCount = Utils.findRequiredViewAsType(source, R.id.shop_count, "field 'shopCount'", TextView.class);
    // shop_circle is found without a cast and stored as a plain View. Its clicks go to the shared
    // onClick with the view passed in.
    view = Utils.findRequiredView(source, R.id.shop_circle, "field 'shopCircle' and method 'onClick'");
    target.shopCircle = view;
    view2131100106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two coupon layouts are typed as LinearLayout, so the layout must use that class or a
    // subclass for the cast to pass.
    target.youhuiCardView = Utils.findRequiredViewAsType(source, R.id.youhui_card, "field 'youhuiCardView'", LinearLayout.class);
    target.youhuiView = Utils.findRequiredViewAsType(source, R.id.youhui_layout, "field 'youhuiView'", LinearLayout.class);
    target.bottomWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'bottomWebView'", WebView.class);
    // bottomView is untyped as well; findRequiredView only checks that the id is present.
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    // The picture fills picV and, unlike most targets, calls clickPic with no argument.
    view = Utils.findRequiredView(source, R.id.pic, "field 'picV' and method 'clickPic'");
    target.picV = Utils.castView(view, R.id.pic, "field 'picV'", FrescoImageView.class);
    view2131099742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPic();
      }
    });
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    // like_layout and youhui_all get only a listener and no field; lickClick and YouhuiClick take
    // no view.
    view = Utils.findRequiredView(source, R.id.like_layout, "method 'lickClick'");
    view2131099685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lickClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.youhui_all, "method 'YouhuiClick'");
    view2131099723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.YouhuiClick();
      }
    });
    // guanzhu_layout, consultation, photo_layout, phone_layout and address_layout have no fields.
    // Together with shop_circle, they share onClick, which must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.guanzhu_layout, "method 'onClick'");
    view2131100640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consultation, "method 'onClick'");
    view2131100639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_layout, "method 'onClick'");
    view2131100120 = view;
    // As with the other targets, the debouncing listener ignores repeat taps until the main thread
    // re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onClick'");
    view2131100119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onClick'");
    view2131100107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty fields are nulled so the activity stops referencing views from this layout.
    target.layoutV = null;
    target.leavPic = null;
    target.clickCount = null;
    target.likePic = null;
    target.attentionImg = null;
    target.attentionTextV = null;
    target.shopTime = null;
    target.pivView = null;
    target.topicFlowLayoutV = null;
    target.phoneTextView = null;
    target.titleText = null;
    target.contentV = null;
    target.shopCount = null;
    target.shopCircle = null;
    target.youhuiCardView = null;
    target.youhuiView = null;
    target.bottomWebView = null;
    target.bottomView = null;
    target.picV = null;
    target.storeName = null;

    // Each of the nine listeners held the activity through its handler; removing them breaks that
    // link from the views.
    view2131100106.setOnClickListener(null);
    view2131100106 = null;
    view2131099742.setOnClickListener(null);
    view2131099742 = null;
    view2131099685.setOnClickListener(null);
    view2131099685 = null;
    view2131099723.setOnClickListener(null);
    view2131099723 = null;
    view2131100640.setOnClickListener(null);
    view2131100640 = null;
    view2131100639.setOnClickListener(null);
    view2131100639 = null;
    view2131100120.setOnClickListener(null);
    view2131100120 = null;
    view2131100119.setOnClickListener(null);
    view2131100119 = null;
    view2131100107.setOnClickListener(null);
    view2131100107 = null;

    // Dropping the target last is what makes a repeat unbind fail the check above.
    this.target = null;
  }
}
