/*
 * Renders the header of a business circle list: the circle's cover, icon, name, description and
 * join button, an optional grid of navigation icons, either one merchant card or a scrolling
 * merchant strip, and a stack of coupon rows. bindView fills these from a BusinessListHeadItem and
 * toggles each section's visibility by whether its data is present, handing the icon grid and
 * merchant strip to the two child data views built in the constructor. Coupon rows are kept in
 * typeDataViews and reused across binds. Click handlers read the last bound item back through
 * getData(), and the join button posts a join or leave request after login and then updates the
 * item in place.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.BusinessListHeadItem;
import net.duohuo.magappx.circle.business.model.CouponItem;
import net.duohuo.magappx.common.dataview.model.IconNavigatorScrollItem;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.main.login.UserApi;

public class BusinessListHeadDataView extends DataView<BusinessListHeadItem> {

    @BindView(R.id.cover_img)
    FrescoImageView coverImgV;

    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.join)
    TextView joinV;

    @BindView(R.id.merchantHead)
    FrescoImageView merchantHeadV;

    @BindView(R.id.merchantTitle)
    TextView merchantTitleV;

    @BindView(R.id.merchant_des)
    TextView merchantDesV;

    @BindView(R.id.des)
    TextView desV;

    @BindView(R.id.merchant_phone)
    TextView merchantPhoneV;

    @BindView(R.id.cardpic)
    FrescoImageView cardPicV;

    @BindView(R.id.merchant_address)
    TextView merchantAddressV;

    @BindView(R.id.merchant_name)
    TextView merchantNameV;

    @BindView(R.id.merchant_group_icon)
    FrescoImageView merchantGroupIconV;

    @BindView(R.id.head_tag)
    FrescoImageView headTagV;

    @BindView(R.id.bussiness_layout)
    View bussinessLayoutV;

    @BindView(R.id.pic_scroll_item)
    View picScrollItemV;

    @BindView(R.id.couponBox)
    LinearLayout couponBoxV;

    @BindView(R.id.merchant_title_layout)
    View merchantTitleLayoutV;

    @BindView(R.id.coupon_title_layout)
    View couponTitleLayoutV;

    @BindView(R.id.merchant_line)
    View merchantLineV;

    @BindView(R.id.coupon_line)
    View couponLineV;

    /**
     * Colors for the join button's text: grey_light when joined, white when not.
     */
    @BindColor(R.color.grey_light)
    int grey_light;

    @BindColor(R.color.white)
    int white;

    /**
     * Child views built once in the constructor on sub-views of the inflated layout and reused for
     * every bind.
     */
    GridIconDataView gridIconDataView;

    MerchantRecommendDataView merchantRecommendDataView;

    /**
     * Coupon rows in the order they were added to couponBoxV; after bindCoupon, index i shows
     * coupon i.
     */
    private List<CouponDataView> typeDataViews = new ArrayList<>();

    public BusinessListHeadDataView(Context context) {
        super(context);
        final View view = View.inflate(context, R.layout.business_list_head_view, null);
        setView(view);
        gridIconDataView = new GridIconDataView(context, view.findViewById(R.id.icon_box));
        // The merchant strip is given the same pic_scroll_item view that picScrollItemV is bound
        // to, so hiding that field hides the strip.
        merchantRecommendDataView = new MerchantRecommendDataView(context, view.findViewById(R.id.pic_scroll_item));
    }

    @Override
    public void bindView(BusinessListHeadItem data) {
        // A null item leaves every view as the previous bind left it.
        if (data == null) return;


        coverImgV.loadView(data.getCoverPic(), R.color.grey_bg);
        headV.loadView(data.getIcon(), R.color.grey_bg);

        setJoin(data);

        merchantTitleV.setText(data.getName());

        FrescoResizeUtil.loadPic(headTagV, data.getGroupIcon());

        desV.setText(data.getSimpleDes());
        // An empty or null description collapses the line with GONE so it takes no space.
        desV.setVisibility(TextUtils.isEmpty(data.getSimpleDes()) ? View.GONE : View.VISIBLE);

        // The icon grid is shown only when the naviicons block exists and its display flag equals
        // 1; its line and item values are copied into an IconNavigatorScrollItem, which is what
        // the grid view is given.
        if (data.getNaviicons() != null && data.getNaviicons().getDisplay() == 1) {
            IconNavigatorScrollItem iconNavigatorItem = new IconNavigatorScrollItem();
            BusinessListHeadItem.NaviiconsBean naviiconsBean = data.getNaviicons();
            iconNavigatorItem.setLineItemCount(naviiconsBean.getLineItemCount());
            iconNavigatorItem.setLine(naviiconsBean.getLine());
            iconNavigatorItem.setItems(naviiconsBean.getItems());
            gridIconDataView.setData(iconNavigatorItem);
        } else {
            gridIconDataView.getRootView().setVisibility(View.GONE);
        }


        // The business count picks the layout: none hides the whole merchant section, exactly one
        // shows the single card with its title bar hidden, and two or more show the title bar and
        // the scrolling strip instead.
        if (data.getBusiness() == null || data.getBusiness().size() == 0) {
            bussinessLayoutV.setVisibility(View.GONE);
            merchantTitleLayoutV.setVisibility(View.GONE);
            couponBoxV.setVisibility(View.GONE);
            merchantLineV.setVisibility(View.GONE);
        } else {
            merchantLineV.setVisibility(View.VISIBLE);
            if (data.getBusiness().size() == 1) {
                bussinessLayoutV.setVisibility(View.VISIBLE);
                picScrollItemV.setVisibility(View.GONE);
                merchantTitleLayoutV.setVisibility(View.GONE);

                BusinessListHeadItem.BusinessBean businessBean = data.getBusiness().get(0);
                bussinessLayoutV.setVisibility(View.VISIBLE);
                cardPicV.loadView(businessBean.card_pic, R.color.image_def);
                merchantNameV.setText(businessBean.getName());
                FrescoResizeUtil.loadPic(merchantGroupIconV, businessBean.group_icon);
                merchantDesV.setText(businessBean.des);
                merchantPhoneV.setText(businessBean.phone);
                merchantHeadV.loadView(businessBean.getHead(), R.color.image_def);
                // Distance is prefixed only when present: distance "1.2km" and address "Park Rd"
                // give "1.2km | Park Rd", while an empty distance gives just "Park Rd".
                merchantAddressV.setText(TextUtils.isEmpty(businessBean.distance) ? businessBean.shop_address : businessBean.distance + " | " + businessBean.shop_address);
            } else {
                bussinessLayoutV.setVisibility(View.GONE);
                picScrollItemV.setVisibility(View.VISIBLE);
                merchantTitleLayoutV.setVisibility(View.VISIBLE);
                merchantRecommendDataView.setData(data.getBusiness());
            }
        }

        // Coupon rows are rebuilt only when there is at least one coupon; with none, just the
        // title bar and divider are hidden.
        if (data.getCouponItems() == null || data.getCouponItems().size() == 0) {
            couponTitleLayoutV.setVisibility(View.GONE);
            couponLineV.setVisibility(View.GONE);
        } else {
            couponTitleLayoutV.setVisibility(View.VISIBLE);
            couponLineV.setVisibility(View.VISIBLE);
            bindCoupon(data.getCouponItems());
        }

    }

    /**
     * Text, background and text color all follow isjoined, so this is called again after a
     * successful toggle to redraw the button.
     */
    private void setJoin(BusinessListHeadItem data) {
        joinV.setText(data.isjoined() ? "已加入" : "加入");
        joinV.setBackgroundResource(data.isjoined() ? R.drawable.btn_round_grey_border : R.drawable.bg_round_link);
        joinV.setTextColor(data.isjoined() ? grey_light : white);
    }

    /**
     * Resizes the row list to match couponItems, reusing existing rows by position so no view is
     * inflated again on a later bind.
     */
    private void bindCoupon(List<CouponItem> couponItems) {
        for (int i = 0; i < couponItems.size(); i++) {
            CouponItem type = couponItems.get(i);
            CouponDataView dataView;
            if (typeDataViews.size() > i) {
                dataView = typeDataViews.get(i);
            } else {
                // A new row is appended to both typeDataViews and couponBoxV, keeping the two in
                // the same order.
                dataView = new CouponDataView(context);
                typeDataViews.add(dataView);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                couponBoxV.addView(dataView.getRootView(), lp);
            }
            dataView.setData(type);
        }
        // Extra rows are dropped from the end backwards: with 5 rows and 2 coupons, i runs 4, 3,
        // 2, and each dropped row is reset and its view removed, so indices 0 and 1 stay valid.
        for (int i = typeDataViews.size() - 1; i > couponItems.size() - 1; i--) {
            CouponDataView typeDataView = typeDataViews.get(i);
            typeDataViews.remove(typeDataView);
            typeDataView.reset();
            couponBoxV.removeView(typeDataView.getRootView());
        }
    }

    @OnClick(R.id.allCoupon)
    public void allCouponClick() {
        // circleId comes from the last bound item, so these handlers expect bindView to have run
        // with non-null data.
        UrlSchemeProxy.allCoupon(context).circleId(getData().circleId).go();
    }

    @OnClick(R.id.allMerchant)
    public void allMerchantClick() {
        UrlSchemeProxy.allBusiness(context).circleId(getData().circleId).go();
    }

    @OnClick(R.id.bussiness_layout)
    public void bussinessLayoutClick() {
        // Opens the profile of the first business; bindView makes this card visible only when the
        // list has exactly one entry.
        UrlSchemeProxy.userHome(context).userId(getData().getBusiness().get(0).getUserId()).go();
    }

    @OnClick(R.id.join)
    public void addClick() {
        // context must be an Activity or the cast throws; the request runs only once the user is
        // logged in.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // The endpoint is chosen from the joined state before it is flipped: a joined
                // circle gets the cancel request, any other gets the join one.
                Net request = Net.url(getData().isjoined()
                        ? "https://app.magapp.example/mag/circle/v1/show/circleCancleAttention"
                        : "https://app.magapp.example/mag/circle/v1/show/circleAttention");
                request.param("circle_id", getData().getCircleId());
                request.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // On success the circle_join_change event is fired on the shared EventBus,
                        // then the local flag is inverted and the button redrawn; on failure the
                        // button keeps its old state.
                        if (result.success()) {
                            Ioc.get(EventBus.class).fireEvent("circle_join_change");
                            getData().setIsjoined(!getData().isjoined());
                            setJoin(getData());
                        }
                    }
                });
            }
        });
    }
}
