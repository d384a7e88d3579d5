/*
 * Builds a full-screen popup offering two ways to reach a business from its BusinessHomeBean. The
 * phone option opens the dialer with its number, and the online option, once the user is logged
 * in, opens a consultation chat with its customer-service account. The constructor inflates the
 * menu, wires both options to onClick and then sets the window options. Any option click dismisses
 * the popup, as does a release on its root view that meets the check in setPopuWindow.
 */
package net.duohuo.magappx.circle.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.BusinessHomeBean;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.openimui.chat.ChatView;

public class ShopPopuView extends PopupWindow implements View.OnClickListener {

	private LinearLayout layoutPopu;// 创建的菜单view
	private View view;
	private Context context;
	BusinessHomeBean homeBean;
	private LinearLayout photoConsultationLayout;
	private LinearLayout onlineConsultationLayout;

	/**
	 * The context must be an Activity, since the online option casts it to one, and homeBean must
	 * be non-null when an option is clicked.
	 */
	public ShopPopuView(Context context, BusinessHomeBean businessHomeBean) {
		this.context = context;
		this.homeBean = businessHomeBean;
		LayoutInflater inflater;
		// 引入窗口配置文件
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.consultation_view, null);
		// 实例化布局
		setContentView(view);

		photoConsultationLayout = (LinearLayout) view.findViewById(R.id.phone_consultation);
		onlineConsultationLayout = (LinearLayout) view.findViewById(R.id.online_consultation);
		// 栽入界面区域
		layoutPopu = (LinearLayout) view.findViewById(R.id.layout_pop);

		// 按钮监听
		photoConsultationLayout.setOnClickListener(this);
		onlineConsultationLayout.setOnClickListener(this);
		setPopuWindow();
	}

	// PopuView参数设置
	private void setPopuWindow() {
		// Focusable and MATCH_PARENT in both directions, so the popup covers the screen and its
		// root view receives touches everywhere.
		this.setFocusable(true);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int layoutPopLeft = layoutPopu.getLeft();
				int layoutPopBottom = layoutPopu.getBottom();
				int touchY = (int) event.getY();
				int touchX = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Dismisses on release when x is left of the menu or y is anything but exactly
					// the menu's bottom edge; e.g. with bottom 600, a release at y 300 dismisses.
					// Returning true consumes every touch on the root view.
					if (touchX < layoutPopLeft || (touchY > layoutPopBottom || touchY < layoutPopBottom)) {
						dismiss();
					}
				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.phone_consultation:
			// 手机咨询
				Intent it = new Intent();// 创建意图对象
				it.setAction(Intent.ACTION_DIAL); // 设置动作：拨号
				// ACTION_DIAL only fills the number into the dialer; the user still places the
				// call.
				Uri data = Uri.parse("tel:" + homeBean.getPhone());// 设置数据
				it.setData(data); // 放入Intent
				context.startActivity(it);// 启动Activity做出响应
				break;
		case R.id.online_consultation:
			// 在线咨询
			UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
				@Override
				public void onLogin() {
					Intent intent = new Intent();
					intent.setClass(context, ChatView.class);
					// The chat id is the app_code string followed by the customer-service user id,
					// e.g. code "ab" and id 12 give "ab12".
					String cusid = context.getResources().getString(R.string.app_code) + homeBean.getCusUserId();
					String cusname = homeBean.getCusName();
					intent.putExtra("id", cusid);// 对方用户id
					intent.putExtra("name", cusname);
					intent.putExtra("type", "consultation");
					intent.putExtra("faceurl", homeBean.getFaceurl());
					intent.putExtra("msgtpl", homeBean.getCusMsgTpl());
					context.startActivity(intent);
				}
			});
			break;
		default:
			break;
		}
		// 消除popu
		dismiss();
	}
}
