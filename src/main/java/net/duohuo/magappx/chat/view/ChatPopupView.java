/*
 * Full-screen popup menu on the chat screen with four entries: contacts, QR scan, group hall and
 * quick group creation. The constructor inflates the layout, wires each entry to onClick and
 * configures the window. A touch listener on the backdrop dismisses the popup on release. Each
 * entry starts its action and then dismisses the popup. Group creation first queries the server
 * and opens the creation screen only on a successful result.
 */
package net.duohuo.magappx.chat.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zxing.activity.CaptureActivity;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.main.login.UserApi;

public class ChatPopupView extends PopupWindow implements View.OnClickListener{
	private Context context;
	private LinearLayout searchLayout;
	private LinearLayout scanLayout;
	private LinearLayout helpLayout;
	private LinearLayout setgroupLayout;
	private LinearLayout layoutPopu;
	private View view;

	public ChatPopupView(Context context){
		this.context=context;
		LayoutInflater infalInflater =LayoutInflater.from(context);
		view=infalInflater.inflate(R.layout.chat_popview, null);
		setContentView(view);
		searchLayout=(LinearLayout) view.findViewById(R.id.addresslist_layout);
		scanLayout=(LinearLayout) view.findViewById(R.id.short_scan_layout);
		helpLayout=(LinearLayout) view.findViewById(R.id.short_help_layout);
		setgroupLayout=(LinearLayout) view.findViewById(R.id.setgroup_layout);
		layoutPopu=(LinearLayout) view.findViewById(R.id.layout_pop);
		searchLayout.setOnClickListener(this);
		scanLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		setgroupLayout.setOnClickListener(this);
		setPopuWindow();
	}

	/**
	 * Focusable and match-parent in both directions, so the popup covers the screen and the
	 * backdrop sees taps around the menu.
	 */
	private void setPopuWindow() {
		this.setFocusable(true);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				// Returning true consumes every backdrop touch. Dismissal happens only on
				// ACTION_UP, judged against the menu's left edge and its bottom.
				int x1 = layoutPopu.getLeft();
				int x2 = layoutPopu.getBottom();
				int showTop = (int) event.getY();
				int mx = (int) event.getX();
				if(event.getAction() == MotionEvent.ACTION_UP){
					if(mx < x1 || showTop > x2 || showTop < x2){
						dismiss();
					}
				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		SiteConfig config = Ioc.get(SiteConfig.class);
		switch (v.getId()) {
		case R.id.addresslist_layout://通讯录
			// The contacts screen opens only once login completes, while the popup is dismissed
			// right away.
			UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
				@Override
				public void onLogin() {
					UrlSchemeProxy.contactIndex(context).go();
				}
			});
			dismiss();
			break;
		case R.id.short_scan_layout://扫一扫（加好友，进群）
			Intent it=new Intent(context, CaptureActivity.class);
			// The scanner gets "deal" as the string "true", not a boolean.
			it.putExtra("deal","true");
			context.startActivity(it);

			dismiss();
			break;
		case R.id.short_help_layout://群组大厅
					UrlSchemeProxy.chatRoom(this.context).go();
			dismiss();
			break;
		case R.id.setgroup_layout://快速建群
					//先判断
					Net net = Net.url(API.Chat.checkCreateGroup);
					// The check runs asynchronously with no progress indicator. The popup is
					// already dismissed when the reply arrives, and a failed reply shows nothing.
					net.showProgress(false);
					net.get(new Task<Result>() {
						@Override
						public void onResult(Result obj) {
							if(obj.success()){
								// The server's createMax and groupsCount are passed to the
								// creation screen as strings.
								UrlSchemeProxy.createGroup(context).createMax(obj.getData().getString("createMax")).groupsCount(obj.getData().getString("groupsCount")).go();
							}
						}
					});
			dismiss();
			break;
		}
	}
	/**
	 * Shows a prompt with cancel and complete buttons whose callback does nothing.
	 */
	public void completeInfo() {
		IocContainer.getShare().get(IDialog.class).showDialog(context, "提示", "请先完善个人资料后创建群组", "取消", "去完善", new DialogCallBack() {
			@Override
			public void onClick(int which) {
			}
		});
	}
	public void showTipLimit() {
    	IocContainer.getShare().get(IDialog.class).showDialog(context, "提示", "你所在的用户组不能创建群组", "", "确定", new DialogCallBack() {
			@Override
			public void onClick(int which) {
			}
		});
	}

	/**
	 * Shows or hides the quick group creation entry.
	 */
	public void setSetupLayoutVisible(boolean isOpen) {
		setgroupLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
	}
}
