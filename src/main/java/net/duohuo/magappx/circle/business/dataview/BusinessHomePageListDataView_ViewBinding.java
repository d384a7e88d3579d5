/*
 * Wires a BusinessHomePageListDataView to its layout. The constructor looks up each required child
 * of the source view, stores it in the target's fields, and attaches click listeners that forward
 * taps to the target's handler methods. The views that carry listeners are also kept in private
 * fields so that unbind can detach those listeners later. unbind reverses the constructor: it
 * clears the fields it set on the target, removes each listener and then drops the target, so it
 * can succeed only once per binding.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.FlowLayout;

/**
 * The type parameter lets a subclass of the data view reuse this binding; target is the only link
 * back to the view object and is null once unbind has run.
 */
public class BusinessHomePageListDataView_ViewBinding<T extends BusinessHomePageListDataView> implements Unbinder {
  protected T target;

  /**
   * Each of these eight fields holds one view that got a click listener in the constructor; unbind
   * needs them to call setOnClickListener(null) after the target's own fields are cleared.
   */
  private View view2131493443;

  private View view2131493477;

  private View view2131493458;

  private View view2131493480;

  private View view2131493452;

  private View view2131493473;

  private View view2131493481;

  private View view2131493475;

  @UiThread
  public BusinessHomePageListDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method in that error; castView then checks the type. The view is also kept
    // here so its listener can be removed on unbind.
    target.picV = Utils.castView(view = Utils.findRequiredView(source, R.id.pic, "field 'picV' and method 'clickPic'"), R.id.pic, "field 'picV'", FrescoImageView.class);
    view2131493443 = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat taps on debounced views until
    // the current one has been handled, so a double tap calls clickPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPic();
      }
    });
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.leavPic = Utils.findRequiredViewAsType(source, R.id.leav, "field 'leavPic'", FrescoImageView.class);
    target.likePic = Utils.findRequiredViewAsType(source, R.id.like_pic, "field 'likePic'", ImageView.class);
    target.clickCount = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'clickCount'", TextView.class);
    target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
    target.youhuiView = Utils.findRequiredViewAsType(source, R.id.youhui_layout, "field 'youhuiView'", LinearLayout.class);
    target.youhuiCardView = Utils.findRequiredViewAsType(source, R.id.youhui_card, "field 'youhuiCardView'", LinearLayout.class);
    target.pivView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'pivView'", LinearLayout.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTextView'", TextView.class);
    // This id comes from the core library's resource class rather than the app's, so the layout
    // must use that id for the title TextView.
    target.titleText = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleText'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", TextView.class);
    target.shopCount = Utils.findRequiredViewAsType(source, R.id.shop_count, "field 'shopCount'", TextView.class);
    target.topicFlowLayoutV = Utils.findRequiredViewAsType(source, R.id.topic_flow_layout, "field 'topicFlowLayoutV'", FlowLayout.class);
    // These two are bound as plain View with no cast, so any view type in the layout is accepted.
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.paddingView = Utils.findRequiredView(source, R.id.padding_view, "field 'paddingView'");
    // This view is both stored in businessShopV and given a listener; it and the order view below
    // both route to orderClick.
    view = Utils.findRequiredView(source, R.id.business_shop, "field 'businessShopV' and method 'orderClick'");
    target.businessShopV = view;
    view2131493458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick();
      }
    });
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", FrescoImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.scoreV = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreV'", TextView.class);
    target.startingPrice = Utils.findRequiredViewAsType(source, R.id.starting_price, "field 'startingPrice'", TextView.class);
    target.distributionPrice = Utils.findRequiredViewAsType(source, R.id.distribution_price, "field 'distributionPrice'", TextView.class);
    target.discountView = Utils.findRequiredView(source, R.id.discount, "field 'discountView'");
    target.shopView = Utils.findRequiredViewAsType(source, R.id.shop_view, "field 'shopView'", ViewGroup.class);
    // Bound only for its click handler: no target field holds it, so only the private field keeps
    // it for unbind.
    view = Utils.findRequiredView(source, R.id.order, "method 'orderClick'");
    view2131493473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick();
      }
    });
    // The remaining click-only views follow the same pattern: each is looked up, remembered for
    // unbind, and forwards to one target method.
    view = Utils.findRequiredView(source, R.id.like_view, "method 'lickClick'");
    view2131493452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lickClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.youhui_text, "method 'YouhuiClick'");
    view2131493475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.YouhuiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_layout, "method 'photoClick'");
    view2131493477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'callClick'");
    view2131493480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'addressClick'");
    view2131493481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressClick();
      }
    });
    // The five score images are collected in order, so index 0 is score_img1 and index 4 is
    // score_img5.
    target.scoreImgs = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.score_img1, "field 'scoreImgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.score_img2, "field 'scoreImgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.score_img3, "field 'scoreImgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.score_img4, "field 'scoreImgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.score_img5, "field 'scoreImgs'", ImageView.class));
    // labels holds the coupon, promotion and pay text views at indices 0, 1 and 2.
    target.labels = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.coupon, "field 'labels'", TextView.class), Utils.findRequiredViewAsType(source, R.id.promotion, "field 'labels'", TextView.class), Utils.findRequiredViewAsType(source, R.id.pay, "field 'labels'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the null check reject a second call with
    // IllegalStateException before anything is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields stops it from holding the view hierarchy after unbind.
    target.picV = null;
    target.storeName = null;
    target.leavPic = null;
    target.likePic = null;
    target.clickCount = null;
    target.shopTime = null;
    target.youhuiView = null;
    target.youhuiCardView = null;
    target.pivView = null;
    target.phoneTextView = null;
    target.titleText = null;
    target.contentV = null;
    target.shopCount = null;
    target.topicFlowLayoutV = null;
    target.bgView = null;
    target.paddingView = null;
    target.businessShopV = null;
    target.shopImg = null;
    target.shopName = null;
    target.scoreV = null;
    target.startingPrice = null;
    target.distributionPrice = null;
    target.discountView = null;
    target.shopView = null;
    target.scoreImgs = null;
    target.labels = null;

    // The anonymous listeners capture target, so they are removed from each stored view; otherwise
    // the target would stay reachable through the view tree.
    view2131493443.setOnClickListener(null);
    view2131493443 = null;
    view2131493458.setOnClickListener(null);
    view2131493458 = null;
    view2131493473.setOnClickListener(null);
    view2131493473 = null;
    view2131493452.setOnClickListener(null);
    view2131493452 = null;
    view2131493475.setOnClickListener(null);
    view2131493475 = null;
    view2131493477.setOnClickListener(null);
    view2131493477 = null;
    view2131493480.setOnClickListener(null);
    view2131493480 = null;
    view2131493481.setOnClickListener(null);
    view2131493481 = null;

    // Nulling target last marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
