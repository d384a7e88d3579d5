/*
 * Renders one circle row of the right-hand list as either a section header or a circle item, and
 * handles taps on it. The isChoose flag in the shared catObj switches pick mode: in that mode a
 * row tap returns the circle's ids and name to the calling activity and the join icons stay
 * hidden; otherwise a tap opens the row's link. The add and exit icons share addClick, which asks
 * for login, confirms leaving and then passes to isAdd.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleListRightItem;
import net.duohuo.magappx.main.login.UserApi;

public class CircleListRightDataView extends DataView<CircleListRightItem>{

	@BindView(R.id.title)
	TextView title;
	@BindView(net.duohuo.magapp.R.id.item_view)
	View itemView;
	@BindView(R.id.icon)
	FrescoImageView head;
	@BindView(net.duohuo.magapp.R.id.name)
	TextView name;
	@BindView(net.duohuo.magapp.R.id.des)
	TextView des;
	@BindView(net.duohuo.magapp.R.id.list_line)
	View listLine;
	@BindView(net.duohuo.magapp.R.id.msg_dot)
	View msgDot;
	@BindView(R.id.add)
	ImageView addView;
	@BindView(net.duohuo.magapp.R.id.exit)
	ImageView exitView;
	@BindView(net.duohuo.magapp.R.id.default_view)
	View defaultView;
	@BindView(net.duohuo.magapp.R.id.default_text)
	TextView defaultText;

	public CircleListRightDataView(Context context) {
		super(context);
		View view = View.inflate(context, net.duohuo.magapp.R.layout.listview_right_item, null);
		setView(view);
	}

	@Override
	public void bindView(CircleListRightItem data) {

		//注：defaultView用来默认显示我的圈子
		defaultView.setVisibility(View.GONE);
		// The default placeholder can appear only in the catid "-1" group and only for items
		// flagged isDefault; every other row leaves it hidden by the line above.
		if(data.getCatid().equals("-1")){
			defaultView.setVisibility(data.isDefault() ?  View.VISIBLE : View.GONE );
		}
		// An item with a title acts as a section header, so the title shows and the circle body
		// and divider hide; without a title the reverse holds.
		if(TextUtils.isEmpty(data.getTitle())){
			title.setVisibility(View.GONE);
			itemView.setVisibility(View.VISIBLE);
			listLine.setVisibility(View.VISIBLE);
		}else{
			title.setVisibility(View.VISIBLE);
			itemView.setVisibility(View.GONE);
			listLine.setVisibility(View.GONE);
			title.setText(data.getTitle());
		}
		msgDot.setVisibility(View.GONE);
		head.loadView(data.getIconUrl(),net.duohuo.magapp.R.color.image_def);
		name.setText(data.getName());
		des.setText(data.getDes());

		Boolean isChoose = ((JSONObject) get("catObj")).getBoolean("isChoose");
		// Join controls appear only outside pick mode, and there exactly one of add and exit is
		// visible, chosen by joined.
		if(!isChoose){
			addView.setVisibility(data.joined ?  View.GONE : View.VISIBLE );
			exitView.setVisibility(data.joined ? View.VISIBLE : View.GONE);
		} else {
			addView.setVisibility(View.GONE );
			exitView.setVisibility( View.GONE);
		}
	}

	@OnClick(net.duohuo.magapp.R.id.item_view)
	public void itemViewClick(){
		Boolean isChoose = ((JSONObject) get("catObj")).getBoolean("isChoose");
		if(isChoose){
			// The link is parsed into a Bundle, and its circleId and fid values, defaulting to
			// empty strings, go back with RESULT_OK before the activity finishes.
			Bundle bundle = UrlScheme.getParamMap(getData().getLink());
			Intent it = new Intent();// 创建Intent对象
			it.putExtra("circleId", bundle.getString("circleId","")); // 将要返回值添加到Intent中
			it.putExtra("fid", bundle.getString("fid",""));
			it.putExtra("title", getData().getName());
			((Activity)this.getContext()).setResult(Activity.RESULT_OK, it); //返回主界面
			((Activity)this.getContext()).finish();
		}else if (!TextUtils.isEmpty(getData().getLink())) {
			UrlScheme.toUrl(getContext(), getData().getLink());
		}
	}
	
	@OnClick({R.id.add,net.duohuo.magapp.R.id.exit})
	public void addClick(){
		UserApi.afterLogin((Activity)getContext(),new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				// Leaving asks for confirmation and proceeds only on BUTTON_POSITIVE; joining goes
				// straight to isAdd.
				if(getData().joined){
					IocContainer.getShare().get(IDialog.class)
							.showDialog(getContext(),"", "确定要退出？", "取消", "确定", new DialogCallBack() {
								@Override
								public void onClick(int id) {
									if(id == DialogInterface.BUTTON_POSITIVE){
										isAdd();
									}
								}
							});
				} else {
					isAdd();
				}

			}
		});
	}
	
	
	/**
	 * Sends the follow or unfollow request chosen from the current joined flag, then flips joined
	 * and refreshes the row at once, without waiting for the reply.
	 */
	public void isAdd(){
		String url = "https://app.circle-host.example/mag/circle/v1/show/circleAttention";
		if (getData().joined) {
			url = "https://app.circle-host.example/mag/circle/v1/show/circleCancleAttention";
		}
		Net net = Net.url(url);
		net.param("circle_id",getData().getId());
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				// Fires circle_tree_change whatever the result, so listeners can refresh the
				// circle lists.
				Ioc.get(EventBus.class).fireEvent("circle_tree_change");
			}
		});
		// The flip comes after the URL is chosen, because the endpoint must follow the state
		// before the toggle.
		getData().joined = !getData().joined;
		notifyChange();
	}

	
}
