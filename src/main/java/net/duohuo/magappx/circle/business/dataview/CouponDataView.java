/*
 * Shows one CouponItem as a card with its icon, name, description and remaining count, and opens
 * the item's link through UrlScheme.toUrl when the card is tapped.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.business.model.CouponItem;

public class CouponDataView extends DataView<CouponItem> {

	@BindView(R.id.youhui_pic)
	FrescoImageView picV;

	@BindView(R.id.youhui_title)
	TextView titleV;

	@BindView(R.id.youhui_content)
	TextView contentV;

	@BindView(R.id.surplus_number)
	TextView numberV;

	public CouponDataView(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.coupon_layout, null);
		setView(view);
	}

	@Override
	public void bindView(CouponItem obj) {
		picV.loadView(obj.getIcon(), R.color.image_def);
		titleV.setText(obj.getName());
		contentV.setText(obj.getDes());
		// The count is wrapped in the remaining-quantity text, so getNumber 5 yields "剩余5份".
		numberV.setText("剩余" + obj.getNumber() + "份");
	}

	@OnClick(R.id.coupon_layout)
	public void couponLayoutClick() {
		UrlScheme.toUrl(context, getData().getLink());
	}

}
