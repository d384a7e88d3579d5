/*
 * A bottom popup that lets the user choose wallet, WeChat Pay or Alipay for a PayInfo, then
 * submits the order. The constructor fills the labels, hides methods the pay way marks unavailable
 * and preselects the first remaining one. payTypeChange records a choice; toPay posts it with the
 * order fields and flips to the waiting child. On success, it dismisses and hands off to the
 * wallet callbacks or MagPayer; on failure, it flips back to the method list.
 */
package net.duohuo.magappx.common.pay;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * 支付方式选择窗口：钱包、微信、支付宝，选好后向站点下单并拉起对应支付
 */
public class PayPopWindow extends PopupWindow {

	public static final String PAY_WALLET = "wallet";
	public static final String PAY_WXPAY = "wxpay";
	public static final String PAY_ALIPAY = "alipay";

	@BindView(net.duohuo.core.R.id.title)
	TextView title;

	@BindView(R.id.box)
	LinearLayout box;

	@BindView(R.id.viewFlipper)
	ViewFlipper viewFlipper;

	private Activity activity;
	private PayInfo payInfo;
	private MagPayer.PayCallBack payCallBack;
	/**
	 * One of the PAY_ constants once chosen. It stays null if no method could be preselected.
	 */
	private String payType;

	public PayPopWindow(Activity activity, PayInfo payInfo) {
		// Width is the display width and height is MATCH_PARENT, so the window spans the whole
		// display.
		super(LayoutInflater.from(activity).inflate(R.layout.pay_pop_window, null), IUtil.getDisplayWidth(), WindowManager.LayoutParams.MATCH_PARENT);
		this.activity = activity;
		// A null PayInfo becomes an empty one, so the getters below never dereference null; the
		// amount then shows as 0.00.
		this.payInfo = payInfo == null ? new PayInfo() : payInfo;
		ButterKnife.bind(this, getContentView());
		setFocusable(true);
		// A background drawable lets a focusable PopupWindow close on outside touches and the back
		// key on older Android versions.
		setBackgroundDrawable(new BitmapDrawable());

		// The 0.00 pattern always gives two decimals, so 12.5 shows as ¥12.50 in both the amount
		// and the confirm button.
		String money = new DecimalFormat("0.00").format(this.payInfo.getMoney());
		title.setText(TextUtils.isEmpty(this.payInfo.getTitle()) ? "支付" : this.payInfo.getTitle());
		TextView moneyV = (TextView) getContentView().findViewById(R.id.money);
		moneyV.setText("¥" + money);
		TextView desV = (TextView) getContentView().findViewById(R.id.des);
		desV.setText(this.payInfo.getDes());
		desV.setVisibility(TextUtils.isEmpty(this.payInfo.getDes()) ? View.GONE : View.VISIBLE);

		PayInfo.PayWayBean payWay = this.payInfo.getPayWay();
		TextView walletV = (TextView) getContentView().findViewById(R.id.mag_wallet);
		TextView wxpayV = (TextView) getContentView().findViewById(R.id.wxpay);
		TextView alipayV = (TextView) getContentView().findViewById(R.id.alipay);
		walletV.setText(payWay != null && !TextUtils.isEmpty(payWay.getBalance()) ? "钱包支付（余额 ¥" + payWay.getBalance() + "）" : "钱包支付");
		wxpayV.setText("微信支付");
		alipayV.setText("支付宝支付");
		((TextView) getContentView().findViewById(R.id.to_pay)).setText("确认支付 ¥" + money);
		// A missing pay way means every method is offered; otherwise, only flags equal to 1 are
		// shown.
		boolean hasWallet = payWay == null || payWay.getWallet() == 1;
		boolean hasWxpay = payWay == null || payWay.getWxpay() == 1;
		boolean hasAlipay = payWay == null || payWay.getAlipay() == 1;
		walletV.setVisibility(hasWallet ? View.VISIBLE : View.GONE);
		wxpayV.setVisibility(hasWxpay ? View.VISIBLE : View.GONE);
		alipayV.setVisibility(hasAlipay ? View.VISIBLE : View.GONE);
		// Preselects in the order wallet, WeChat, Alipay. If none is available, payType stays null
		// and toPay asks the user to choose.
		if (hasWallet) {
			payTypeChange(walletV);
		} else if (hasWxpay) {
			payTypeChange(wxpayV);
		} else if (hasAlipay) {
			payTypeChange(alipayV);
		}
		// Child 0 is the method list; child 1 is shown while the request is in flight.
		viewFlipper.setDisplayedChild(0);
	}

	public void setPayCallBack(MagPayer.PayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	public void show(Activity ac) {
		if (ac != null && !ac.isFinishing()) {
			showAtLocation(ac.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 选择支付方式
	 */
	public void payTypeChange(View view) {
		int id = view.getId();
		if (id == R.id.mag_wallet) {
			payType = PAY_WALLET;
		} else if (id == R.id.wxpay) {
			payType = PAY_WXPAY;
		} else if (id == R.id.alipay) {
			payType = PAY_ALIPAY;
		}
		// Marks as selected only the child whose id matches, clearing the rest. A view with an
		// unrecognised id leaves payType unchanged.
		for (int i = 0; i < box.getChildCount(); i++) {
			View child = box.getChildAt(i);
			child.setSelected(child.getId() == id);
		}
	}

	public void toPay() {
		// Covers the case where no method was available to preselect.
		if (TextUtils.isEmpty(payType)) {
			Ioc.get(IDialog.class).showToastShort(activity, "请选择支付方式");
			return;
		}
		viewFlipper.setDisplayedChild(1);
		Net net = Net.url("https://app.example/mag/pay/v1/Pay/pay");
		net.param("pay_type", payType);
		net.param("order_num", payInfo.getOrderNum());
		net.param("union_order_num", payInfo.getUnionOrderNum());
		net.param("notify_url", payInfo.getNotifyUrl());
		net.param("type", payInfo.getType());
		// Sent as the float from PayInfo, not the two-decimal display string.
		net.param("money", payInfo.getMoney());
		net.showProgress(false);
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (!result.success()) {
					viewFlipper.setDisplayedChild(0);
					if (payCallBack != null) {
						// -1 is the code passed for any unsuccessful server result, together with
						// the server message.
						payCallBack.onFail(-1, result.msg());
					}
					return;
				}
				// The popup is dismissed before the handoff in every success branch.
				dismiss();
				// Without a registered callback, a default MagPayer.PayCallBack is created, so the
				// pay calls always receive one.
				MagPayer.PayCallBack callBack = payCallBack != null ? payCallBack : new MagPayer.PayCallBack();
				if (PAY_WALLET.equals(payType)) {
					// Wallet payment fires both callbacks here, right after the server call. The
					// other methods pass the callback to MagPayer instead.
					callBack.onWalletSuccess();
					callBack.onSuccess();
				} else if (PAY_WXPAY.equals(payType)) {
					MagPayer.wxpay(activity, result.getData(), callBack);
				} else {
					// Alipay receives only the paydata string from the result data, while WeChat
					// Pay gets the whole data object.
					MagPayer.alipay(activity, result.getData().getString("paydata"), callBack);
				}
			}

			@Override
			public void onError() {
				super.onError();
				// On a request error, the method list is shown again; payCallBack is not called on
				// this path.
				viewFlipper.setDisplayedChild(0);
			}
		});
	}
}
