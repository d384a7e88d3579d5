/*
 * Shows a user's profile header: background and avatar images, a certification tag, the signature,
 * counts, level and medal icons, and a merchant card for business type "2". bindView fills the
 * bound views from a UserInfo, and the click handlers read that object back through getData() to
 * open circle, topic, follow or fan lists, the merchant home page, an avatar viewer, or a
 * camera/gallery picker. A picker request is started on a PicView, and the hosting screen must
 * pass the result back through onHeadBgActivityResult or onHeadActivityResult. On the avatar path
 * a "changeUserHead" event is fired once the upload reports success.
 */
package net.duohuo.magappx.main.user.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.MerchantUserBean;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.user.model.UserInfo;
import net.duohuo.magappx.main.user.view.PicView;

public class UserHomeHeadDataView extends DataView<UserInfo>{

	@BindView(R.id.headBg) @ClickAlpha PicView picBgV;

	@BindView(R.id.topic_number) @ClickAlpha TextView topicNumberV;

	@BindView(R.id.head) @ClickAlpha PicView headV;
	@BindView(R.id.head_tag)
	PicView headTag;
	@BindView(R.id.circle_number) @ClickAlpha TextView circleNumberV;
	@BindView(R.id.level) SimpleDraweeView levelV;
	@BindView(R.id.medal) SimpleDraweeView medalV;
	@BindView(R.id.name) TextView nameV;
	@BindView(R.id.signature) TextView signatureV;
	@BindView(R.id.fansCount) TextView fansCountV;
	@BindView(R.id.merchantHead) FrescoImageView merchantHeadV;
	@BindView(R.id.attentionCount) TextView attenttionCountV;
	@BindView(R.id.box1) View box1V;

	@BindView(R.id.bussiness_layout)
	View bussinessLayoutV;
	@BindView(R.id.cardpic) FrescoImageView cardPicV;
	@BindView(R.id.merchant_group_icon) FrescoImageView merchantGroupIconV;
	@BindView(R.id.merchant_name) TextView merchantNameV;
	@BindView(R.id.merchant_des) TextView merchantDesV;
	@BindView(R.id.merchant_phone) TextView merchantPhoneV;
	@BindView(R.id.merchant_address) TextView merchantAddressV;


	/**
	 * Inflates the header layout without a parent, so the root's XML layout params are not
	 * applied, and hands the view to DataView through setView.
	 */
	public UserHomeHeadDataView(Context context) {
		super(context);
		View rootV = LayoutInflater.from(context).inflate(R.layout.user_home_head_item, null);
		setView(rootV);
	}

	@Override
	public void bindView(UserInfo user_info) {
		// A null user leaves every view as it was.
		if(user_info!=null){
			// Privacy 0 shows the count box and the signature; any other value, e.g. 1, hides
			// both.
			box1V.setVisibility(user_info.getPrivacy()==0 ? View.VISIBLE : View.GONE);
			signatureV.setVisibility(user_info.getPrivacy()==0 ? View.VISIBLE : View.GONE);

			// Sizes the background box to the full display width and 200dp tall before the image
			// is loaded into it.
			picBgV.setWidthAndHeight(IUtil.getDisplayWidth(), IUtil.dip2px(Ioc.getApplicationContext(), 200));
			//给背景
			picBgV.loadView(user_info.getHeadpic(), R.color.image_def);
			///给签名
			String singature = user_info.getSign();

			headV.loadView(user_info.getHead(), R.drawable.default_avatar, true);

//			顶部优质用户认证标签
			if(TextUtils.isEmpty(user_info.getCertPicUrl())){
				headTag.setVisibility(View.GONE);
				signatureV.setText(TextUtils.isEmpty(singature) ? "签名：暂无签名" : "签名："+singature);
			}else{
				headTag.setVisibility(View.VISIBLE);
				headTag.loadView(user_info.getCertPicUrl(), R.color.image_def);
				signatureV.setText(TextUtils.isEmpty(singature) ? "暂无签名" : singature);
			}

			circleNumberV.setText(user_info.getCircleNumber());
			topicNumberV.setText(user_info.getShowTopicNumber());
			// Prefixing with an empty string turns each count into text for setText.
			fansCountV.setText(""+user_info.getFansCount());
			attenttionCountV.setText(""+user_info.getFollowCount());

			String strLevel = user_info.getGroupIconSrc();
			// The level icon is hidden for an empty URL and loaded otherwise.
			levelV.setVisibility(TextUtils.isEmpty(strLevel) ? View.GONE : View.VISIBLE);
			if(!TextUtils.isEmpty(strLevel))FrescoResizeUtil.loadPic(levelV,strLevel);

			if(!TextUtils.isEmpty(user_info.getMedalPicUrl()))FrescoResizeUtil.loadPic(medalV,user_info.getMedalPicUrl());

			nameV.setText(user_info.getName());

			// Only business type "2" parses merchant_card into a MerchantUserBean, and the card is
			// filled and shown only when it carries a merchant user id; any other type hides the
			// card.
			if("2".equals(user_info.getBusinessType())){
				MerchantUserBean merchantUserBean = JSON.parseObject(user_info.merchant_card.toString(), MerchantUserBean.class);
				if(!TextUtils.isEmpty(merchantUserBean.getMerchantUserId())){
					bussinessLayoutV.setVisibility(View.VISIBLE);
					cardPicV.loadView(merchantUserBean.getCardPic(),R.color.image_def);
					merchantNameV.setText(merchantUserBean.getMerchantName());
					FrescoResizeUtil.loadPic(merchantGroupIconV,merchantUserBean.getGroupIcon());
					merchantDesV.setText(merchantUserBean.getDes());
					merchantPhoneV.setText(merchantUserBean.getPhone());
					merchantHeadV.loadView(merchantUserBean.getMerchantHead(),R.color.image_def);
					merchantAddressV.setText(merchantUserBean.getShopAddress());
				}
			}else{
				bussinessLayoutV.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Logged-in users go to the shown user's full circle list and others go to login; nothing
	 * happens before data is bound.
	 */
	@OnClick(R.id.circle_layout)
	public void circleLayoutClick(View v){
		UserInfo user_info = getData();
		if(user_info!=null){
			if(UserApi.checkLogin()) {
				UrlSchemeProxy.showAllCircle(context).user_id(user_info.getUserId()).go();
			}else{
				UrlSchemeProxy.login(context).go();
			}
		}
	}

	/**
	 * Parses merchant_card again at click time and opens the merchant's user home only when
	 * getOpenBusinessHomePage() returns 1.
	 */
	@OnClick(R.id.bussiness_layout)
	public void bussinessLayoutClick(){
		MerchantUserBean merchantUserBean = JSON.parseObject(getData().merchant_card,MerchantUserBean.class);
		if(merchantUserBean != null && merchantUserBean.getOpenBusinessHomePage()==1)
			UrlSchemeProxy.userHome(context).userId(merchantUserBean.getMerchantUserId()).go();
	}

	/**
	 * Opens the shown user's topic list with isMyTopic "true", or login when signed out.
	 */
	@OnClick(R.id.topic_layout)
	public void topicLayoutClick(View v){
		UserInfo user_info = getData();
		if(user_info!=null){
			if(UserApi.checkLogin()) {
				UrlSchemeProxy.topiclist(context).userId(user_info.getUserId()).isMyTopic("true").go();
			}else{
				UrlSchemeProxy.login(context).go();
			}
		}
	}

	/**
	 * Opens the follow list with action "follow" for the shown user, or login when signed out.
	 */
	@OnClick(R.id.attention_layout)
	public void attentLayoutClick(){
		if(UserApi.checkLogin()) {
			UrlSchemeProxy.followlist(context).action_name("follow").user_id(getData().getUserId()).fans_count(getData().getFansCount()).go();
		}else{
			UrlSchemeProxy.login(context).go();
		}
	}

	/**
	 * Opens the fan list with action "fans" for the shown user, or login when signed out.
	 */
	@OnClick(R.id.fans_layout)
	public void fansLayoutClick(){
		if(UserApi.checkLogin()) {
			UrlSchemeProxy.fanslist(context).action_name("fans").user_id(getData().getUserId()).fans_count(getData().getFollowCount()).go();
		}else{
			UrlSchemeProxy.login(context).go();
		}
	}

	/**
	 * Only the profile owner can change the background: position 0 takes a photo and 1 picks from
	 * the album, using IntentUtils request codes that must come back through
	 * onHeadBgActivityResult. The sheet is shown on context cast to Activity, so this view needs
	 * an Activity context.
	 */
	@OnClick(R.id.headBg)
	public void headBgClick(View v) {
		final UserInfo user_info = getData();
		if(user_info!=null&&user_info.isSelf()){
			ActionSheet sheet = new ActionSheet(context);
			sheet.setItems(new String[]{"拍照", "手机相册中选择"});
			sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
				@Override
				public void onAction(Integer position) {
					switch (position){
						case 0: //相机
							picBgV.getPicfromCamera(IntentUtils.code_bg_came);
							break;
						case 1://图库
							picBgV.getPicFromPhoto(IntentUtils.code_bg_pick);
							break;
					}
				}
			});
			sheet.show((Activity)context);
		}
	}

	/**
	 * The owner gets the same camera/album sheet for the avatar with request codes 4097 and 4098;
	 * anyone else sees the avatar in PhotoPagerActivity as a one-item list at index 0 with isHead
	 * set.
	 */
	@OnClick(R.id.head)
	public void headClick() {
		final UserInfo user_info = getData();
		if(user_info!=null){
			if(user_info.isSelf()){
				ActionSheet sheet = new ActionSheet(context);
				sheet.setItems(new String[]{"拍照", "手机相册中选择"});
				sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
					@Override
					public void onAction(Integer position) {
						switch (position){
							case 0: //相机
								headV.getPicfromCamera(4097);
								break;
							case 1://图库
								headV.getPicFromPhoto(4098);
								break;
						}
					}
				});
				sheet.show((Activity)context);
			}else{
				String[] pics = new String[1];
				pics[0] = user_info.getHead();
				Intent it = new Intent(context, PhotoPagerActivity.class);
				it.putExtra("pics", pics);
				it.putExtra("index", 0);
				it.putExtra("isHead", true);
				context.startActivity(it);
				// The zoom transition is applied only when context is an Activity, since
				// overridePendingTransition belongs to Activity.
				if(context instanceof Activity){
					((Activity)context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
				}
			}
		}
	}

	/**
	 * Forwards a background picker result to picBgV.
	 */
	public void onHeadBgActivityResult(int requestCode, Intent data) {
		picBgV.onActivityResult(requestCode, data);
	}

	/**
	 * Forwards an avatar picker result to headV, then sets the upload-success callback that fires
	 * "changeUserHead" on the EventBus from Ioc.
	 */
	public void onHeadActivityResult(int requestCode, Intent data) {
		headV.onActivityResult(requestCode, data);
		headV.setUploadSuccess(new PicView.UploadSuccess() {
			@Override
			public void onPicSuccess() {
				//头像上传成功，发出更换头像事件
				Ioc.get(EventBus.class).fireEvent("changeUserHead");
			}
		});
	}
}
