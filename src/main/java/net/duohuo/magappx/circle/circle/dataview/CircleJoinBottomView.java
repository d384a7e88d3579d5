/*
 * Shows a single join or leave button for one circle and keeps its label, background and the
 * isjoined flag in step with the server. bindView seeds the state from JoinInfo.isJoined through
 * reset. A click first passes the login gate, then posts to the follow or unfollow endpoint
 * depending on isjoined, and asks for confirmation only when leaving. Each response, whether it
 * succeeded or not, is broadcast as a circle_join_change event carrying the circle id and the
 * resulting flag.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.JoinInfo;
import net.duohuo.magappx.main.login.UserApi;

public class CircleJoinBottomView extends DataView<JoinInfo>{

	@BindView(R.id.join)
	@ClickAlpha
	TextView joinV;
	/**
	 * Mirrors what the button currently shows; only reset writes it, and joinClick reads it to
	 * choose the endpoint and whether to confirm.
	 */
	private boolean isjoined;
	
	
	public CircleJoinBottomView(Context context, View v) {
		super(context, v);
		
	}
	
	public CircleJoinBottomView(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.include_join, null);
        setView(view);
	}

	@Override
	public void bindView(JoinInfo model) {
		this.reset(model.isJoined);
	}

	@OnClick(R.id.join)
	public void joinClick() {
		UserApi.afterLogin((Activity)context,new UserApi.LoginCallBack() {

			@Override
			public void onLogin() {
				String url = "https://app.circle-host.example/mag/circle/v1/show/circleAttention";
				if (isjoined) {
					url = "https://app.circle-host.example/mag/circle/v1/show/circleCancleAttention";
				}
				final Net net = Net.url(url);
				net.param("circle_id",getData().circle_id);
				// Leaving needs confirmation: the request is built up front but posted only when
				// the dialog returns BUTTON_POSITIVE, so any other button sends nothing.
				if(isjoined)
				{
					Ioc.get(IDialog.class).showDialog(context, "提示", "确定退出圈子？", new DialogCallBack() {
						@Override
						public void onClick(int what) {
							if(what == DialogInterface.BUTTON_POSITIVE)
							{
								net.post(new Task<Result>() {
									@Override
									public void onResult(Result result) {
										if(result.success())
										{
											reset(false);
										}
										// Fires even when the request failed; isjoined is then
										// unchanged, so listeners receive the state the button
										// still shows.
										Ioc.get(EventBus.class).fireEvent("circle_join_change",getData().circle_id + "",isjoined);
									}
								});
							}
						}
					});
				}else{
					net.post(new Task<Result>() {
						@Override
						public void onResult(Result result) {
							if(result.success())
							{
								reset(true);
							}
							Ioc.get(EventBus.class).fireEvent("circle_join_change",getData().circle_id + "",isjoined);
						}
					});
				}

			}
      });
	}
	
	public void reset(boolean join) {
		joinV.setText(join ? "退出圈子":"加入圈子");
		joinV.setBackgroundResource(join?  R.drawable.btn_round_disable_n : R.drawable.btn_round_link_n);
		isjoined = join;
	}
	
}
