/*
 * Renders one ShowMember as a swipeable list row. The constructor inflates the row layout and
 * hands it to a UserNameDataView. bindView fills the avatar, certification tag and name, and it
 * chooses which swipe-menu buttons to show from the member's flags. Tapping the row opens the
 * member's home page. The delete and admin buttons first pass through UserApi.afterLogin, then
 * post circle and user ids to a business endpoint; when the result arrives they close the swipe
 * menu and fire a businessManagerChange event.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.view.SwipeMenuLayout;
import net.duohuo.magappx.main.login.UserApi;

public class BusinessMemberDataView extends DataView<ShowMember> {

	@BindView(R.id.head)
	FrescoImageView headV;
	@BindView(R.id.head_tag)
	FrescoImageView headTag;
	@BindView(R.id.user_name)
	TextView nameV;
	@BindView(R.id.swipe_menu_layout)
	SwipeMenuLayout swipeMenuLayoutV;
	@BindView(R.id.setAdmin)
	TextView setAdminV;
	@BindView(R.id.item_member)
	@ClickAlpha
	View itemV;
	@BindView(R.id.btnDelete)
	View btnDeleteV;

	@BindView(R.id.sex)
	ImageView sexV;
	/**
	 * Fills the name area of the same inflated row from the ShowMember passed to bindView.
	 */
	UserNameDataView nameDataView;
	
	public BusinessMemberDataView(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.business_member_item, null);
		nameDataView = new UserNameDataView(context,view);
		setView(view);
	}

	@Override
	public void bindView(ShowMember obj) {
		headV.loadView(obj.getHead(), R.color.grey_bg,true);
		// A null or empty cert URL hides the tag; otherwise the tag is shown and loaded with
		// image_def as its placeholder.
		if(TextUtils.isEmpty(obj.getCertPicUrl())){
			headTag.setVisibility(View.GONE);
		}else{
			headTag.setVisibility(View.VISIBLE);
			headTag.loadView(obj.getCertPicUrl(), R.color.image_def);
		}
		nameDataView.setData(obj);
		// The label offers the opposite of the current state: removal text when isManager is true,
		// grant text otherwise. setAdminClick picks its endpoint by the same flag.
		setAdminV.setText(obj.isManager() ? "取消管理员" : "设置管理员");
		// isEditAdmin takes precedence and shows both buttons even if isEditDelete is false.
		// isEditDelete alone shows only delete, and when neither flag is set both buttons are
		// hidden.
		if(obj.isEditAdmin()) {
			setSwipeOpen(true,true);
		}else if(obj.isEditDelete()){
			setSwipeOpen(false,true);
		}else{
			setSwipeOpen(false,false);
		}
	}
	
	public void setSwipeOpen(boolean admin,boolean delete){
		setAdminV.setVisibility(admin ? View.VISIBLE : View.GONE);
		btnDeleteV.setVisibility(delete ? View.VISIBLE : View.GONE);
	}
	
	@OnClick(R.id.item_member)
	public void memberClick(View view){
		// Reads the bound member's user id, so bindView must have run before a tap.
		IUtil.touchAlpha(view);
		UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
	}
	
	@OnClick(R.id.btnDelete)
	public void deleteClick(){
		// The request is built inside onLogin, so it is sent only once the login callback fires.
		// Casting context to Activity requires the row to be built from an Activity context.
		UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				Net net = Net.url(API.Business.delBusinessFans);
				net.param("circle_id", getData().getCircleId());
				net.param("user_id", getData().getUserId());
				// The callback closes the menu and fires the event without reading result.
				net.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						swipeMenuLayoutV.quickClose();
						Ioc.get(EventBus.class).fireEvent("businessManagerChange");
					}
				});
			}
		});
		
	}
	
	@OnClick(R.id.setAdmin)
	public void setAdminClick(){
		UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				// isManager is read at login time: true posts to delManager and false posts to
				// addManager. The value sent as manager_id comes from getMasterId.
				Net net = Net.url(getData().isManager() ? API.Business.delManager : API.Business.addManager);
				net.param("circle_id", getData().getCircleId());
				net.param("manager_id", getData().getMasterId());
				net.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						swipeMenuLayoutV.quickClose();
						Ioc.get(EventBus.class).fireEvent("businessManagerChange");
					}
				});
			}
		});
	}
	
}
