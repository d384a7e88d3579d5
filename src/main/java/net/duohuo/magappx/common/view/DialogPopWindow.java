/*
 * A popup dialog anchored to the bottom of an activity that shows a message from a JSON object in
 * one of two modes. In the plain mode only the confirm button shows, and it just dismisses. In the
 * link mode both buttons show, and confirm opens the button's link through UrlScheme. setData
 * picks the mode from "error_type" and records it in type, which confirmClick reads later.
 * ButterKnife binds the views and click handlers in the constructor.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

public class DialogPopWindow extends PopupWindow{

	private Activity mActivity;
	@BindView(R.id.confirm)
	TextView confirmV;
	@BindView(R.id.cancel)
	TextView cancelV;
	@BindView(R.id.content)
	TextView contentV;
	@BindView(net.duohuo.core.R.id.title)
	TextView titleV;
	/**
	 * 0 means the plain message mode and 1 means the link mode; only setData assigns it.
	 */
	private int type;


	public DialogPopWindow(Activity activity) {
		// The popup is as wide as the display and fills the window height.
		super(LayoutInflater.from(activity).inflate(R.layout.pop_dialog_layout, null), IUtil.getDisplayWidth(), WindowManager.LayoutParams.MATCH_PARENT);
		mActivity=activity;
		ButterKnife.bind(this, getContentView());
		setFocusable(true);
		// A non-null background together with focusable lets the back key and outside touches
		// dismiss the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}


	@OnClick(R.id.cancel)
	public void cacelClick(){
		dismiss();
	}

	public void show() {
		// Showing is skipped for a finishing activity, whose window can no longer host the popup.
		if(mActivity!=null&& !mActivity.isFinishing())
			showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}


	@OnClick(R.id.confirm)
	public void confirmClick(View v){
		if (mActivity != null) {
			if(type==0){
				dismiss();
			}else{
				// The link comes from the tag setPositiveNegative stored on the confirm button; an
				// empty link leaves the popup open.
				String link = (String) v.getTag();
				if(!TextUtils.isEmpty(link)) {
					UrlScheme.toUrl(mActivity,link);
					dismiss();
				}
			}
		}
	}

	public void setData(JSONObject jo) {

		// Only the exact value "normal" selects the plain mode; any other or missing value takes
		// the link mode, which reads the "confirm_btn" object.
		if("normal".equals(jo.getString("error_type"))) {
			setPositive(jo.getString("msg"));
			type=0;
		}else{
			setPositiveNegative(jo.getString("msg"),jo.getJSONObject("confirm_btn"));
			type=1;
		}

	}

	private void setPositiveNegative(String msg,JSONObject confirmBtn) {
      setPositiveNegative(msg,confirmBtn.getString("name"),confirmBtn.getString("link"));
	}
	/**
	 * Hides cancel and sets only the message, so the confirm button keeps its current text.
	 */
	public void setPositive(String msg) {
		cancelV.setVisibility(View.GONE);
		contentV.setText(msg);
	}
	private void setPositiveNegative(String msg, String positiveBtnStr, String link) {
		cancelV.setVisibility(View.VISIBLE);
		contentV.setText(msg);
		confirmV.setText(positiveBtnStr);
		confirmV.setTag(link);
	}
}
