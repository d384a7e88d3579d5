/*
 * Shows all coupons under a fixed welcome header, optionally filtered by circle and by user, in
 * one auto-loading list.
 */
package net.duohuo.magappx.circle.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.dataview.CouponDataView;
import net.duohuo.magappx.circle.business.model.CouponItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("allCoupon")
public class AllCouponActivity extends MagBaseActivity{
    @BindView(R.id.listview)
    MagListView listView;
    @BindColor(R.color.grey_bg)
    int grey_bg;
    @BindColor(R.color.white)
    int white;
    @Extra(def = "")
    String userId;
    @Extra(def = "")
    String circleId;
    private DataPageAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        listView.setBackgroundColor(grey_bg);
        View headerV = LayoutInflater.from(this).inflate(R.layout.data_view_panel_title, null);
        TextView subtitleV = (TextView) headerV.findViewById(net.duohuo.core.R.id.title);
        subtitleV.setBackgroundColor(white);
        subtitleV.setText("欢迎大家领取卡券");
        listView.addHeaderView(headerV);
        setTitle("所有优惠");

        adapter = new DataPageAdapter(this, API.Business.businessAllCoupon, CouponItem.class, CouponDataView.class);
        // Each filter is sent only when non-empty (null counts as empty), so with neither filter
        // the full coupon list is requested.
        if(!TextUtils.isEmpty(circleId)){
            adapter.param("circle_id", circleId);
        }
        if(!TextUtils.isEmpty(userId)){
            adapter.param("user_id", userId);
        }
        // The first page is requested before singlePage and before the adapter is attached to the
        // list.
        adapter.next();
        adapter.singlePage();
        listView.setAutoLoad();
        listView.setAdapter(adapter);

    }
}
