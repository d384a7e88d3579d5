/*
 * Shows the user's personal center: the profile header, coin and level figures, the draft count,
 * and entries that lead to other screens or web pages. onCreate sets the title and the merchant
 * rows, loads the profile, then subscribes to account events on the injected bus. Most of those
 * events reload the profile, while logout and password change close the screen. loadData either
 * fills visitor text or fetches the profile and hands it to bindView. Almost every entry first
 * runs checkLogin, which sends a signed-out user to login instead.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.DraftBean;
import net.duohuo.magappx.main.user.model.UserInfo;

@SchemeName("userInfo")
public class UserInfoActivity extends MagBaseActivity {

	@BindView(R.id.user_name)
	TextView nameV;
	@BindView(R.id.sex)
	SimpleDraweeView sexV;
	@BindView(R.id.level)
	SimpleDraweeView levelV;
	@BindView(R.id.head)
	FrescoImageView headV;
	@BindView(R.id.signature)
	TextView signatureV;

	@BindView(R.id.box1)
	View box1V;
	@BindView(R.id.topic_number)
	TextView topicNumberV;
	@BindView(R.id.coin_number)
	TextView coinNumberV;
	@BindView(R.id.detail_arrow)
	View detailArrowV;
	@BindView(R.id.coin_name)
	TextView coinNameV;

	@BindView(R.id.score)
	TextView scoreV;
	@Inject
	UserPreference preference;
	@BindView(R.id.shop_layout)
	@ClickAlpha
	View shopLayoutV;
	@BindView(R.id.sign_layout)
	@ClickAlpha
	View signLayoutV;
	@BindView(R.id.topic_layout)
	@ClickAlpha
	View topicLayoutV;
	@BindView(R.id.invite_layout)
	@ClickAlpha
	View inviteLayoutV;
	@BindView(R.id.level_name)
	TextView levelNameV;
	@BindView(R.id.level_layout)
	@ClickAlpha
	View levelLayoutV;
	@BindView(R.id.task_layout)
	@ClickAlpha
	View taskLayoutV;

	@BindView(R.id.medal)
	SimpleDraweeView medalV;

	@BindView(R.id.draftnum)
	TextView draftNumV;
	@BindView(R.id.draftlayout)
	View draftlayoutV;
	@BindView(R.id.settinglayout)
	@ClickAlpha
	View settingLayoutV;
	@Inject
	SiteConfig siteConfig;

	@Inject
	EventBus bus;
	@BindView(R.id.coin_layout)
	@ClickAlpha
	View coinLayoutV;
	@BindView(R.id.tagv)
	FrescoImageView tagV;

	@Inject
	DhDB db;
	@BindView(R.id.score_layout)
	@ClickAlpha
	View scoreLayoutV;

	@BindView(R.id.userlayout)
	@ClickAlpha
	View userLayoutV;
	@BindView(R.id.merchantListLine)
	View merchantListLineV;
	@BindView(R.id.merchantServiceLayout)
	View merchantServiceLayoutV;

	boolean isShowTiped = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		// The merchant rows are shown or hidden only here, from preference.isMerchant; later
		// profile reloads do not touch them.
		setDataNavi();
		loadData();
		setEventBus();
	}

	private void setEventBus() {
		// Each listener is registered under this class's simple name, the same key onDestroy uses
		// to unregister it, so the two must stay in step.
		bus.registerListener("change_sign", getClass().getSimpleName(), new OnEventListener() {

			@Override
			public boolean doInUI(Event event) {
				loadData();
				return super.doInUI(event);
			}
		});
		// Drops any stored loginOut events before this screen subscribes to that name.
		bus.clearEvents("loginOut");
		bus.registerListener("loginOut", getClass().getSimpleName(), new OnEventListener() {

			@Override
			public boolean doInUI(Event event) {
				// Logout and password change close the screen rather than reloading it.
				finish();
				return super.doInUI(event);
			}
		});
		bus.registerListener("changeUserHead", getClass().getSimpleName(), new OnEventListener() {

			@Override
			public boolean doInUI(Event event) {
				loadData();
				return super.doInUI(event);
			}
		});
		bus.registerListener("change_pwd", getClass().getSimpleName(), new OnEventListener() {

			@Override
			public boolean doInUI(Event event) {
				finish();
				return super.doInUI(event);
			}
		});

		// Account switch, account add and login success all reload, which also moves a visitor
		// view over to the signed-in view.
		bus.registerListener("switchAcccount", getClass().getSimpleName(), new OnEventListener() {

			@Override
			public boolean doInUI(Event event) {
				loadData();
				return super.doInUI(event);
			}
		});
		bus.registerListener("addAccount", getClass().getSimpleName(), new OnEventListener() {

			@Override
			public boolean doInUI(Event event) {
				loadData();
				return super.doInUI(event);
			}
		});
		bus.registerListener("loginSuccess", getClass().getSimpleName(), new OnEventListener() {

			@Override
			public boolean doInUI(Event event) {
				loadData();
				return super.doInUI(event);
			}
		});
	}

	private void setDataNavi() {

		setTitle("我的");
		getNavigator().setNaviBackTitle("首页");
		if (preference.isMerchant) {
			merchantServiceLayoutV.setVisibility(View.VISIBLE);
			merchantListLineV.setVisibility(View.VISIBLE);
		} else {
			merchantServiceLayoutV.setVisibility(View.GONE);
			merchantListLineV.setVisibility(View.GONE);
		}
	}

	/**
	 * When signed out, fills the visitor text without any request. When signed in, runs a cached
	 * GET and binds only if the result succeeds and parses to a non-null UserInfo. A failed
	 * request leaves the views as they were.
	 */
	private void loadData() {
		if (!UserApi.checkLogin()) {
			bindViewForVisitor();
		} else {
			Net net = Net.url("https://portal.example/mag/user/v1/user/myCenter");
			net.cache();
			net.get(new Task<Result>() {

				@Override
				public void onResult(Result result) {
					if (result.success()) {
						UserInfo userInfo = JSON.parseObject(result.getData().toJSONString(), UserInfo.class);
						if (userInfo != null) {
							bindView(userInfo);
						}
					}
				}

			});
		}
	}

	/**
	 * Opens the profile editor when the site config's isOpenMoreData is 1, and UserDetailActivity
	 * otherwise. Both start with code_start_userinfo, so onActivityResult reloads the profile
	 * after an OK return.
	 */
	@OnClick(2131493344)
	public void avatarLayoutClick(View view) {
		if (checkLogin()) {
			if (Ioc.get(SiteConfig.class).isOpenMoreData == 1) {
				UrlSchemeProxy.useredit(this).goForResult(IntentUtils.code_start_userinfo);

			} else {

				Intent it = new Intent();
				it.setClass(getActivity(), UserDetailActivity.class);
				startActivityForResult(it, IntentUtils.code_start_userinfo);
			}
		}
	}

	@OnClick(R.id.reply_layout)
	public void replyLayoutClick() {
		if (checkLogin()) {
			UrlSchemeProxy.userReply(this).go();
		}
	}

	/**
	 * Returns true when signed in. Otherwise it starts the login screen and returns false, so
	 * callers do nothing more on that tap.
	 */
	public boolean checkLogin() {
		if (UserApi.checkLogin()) {
			return true;
		}
		UrlSchemeProxy.login(this).go();

		return false;
	}

	@OnClick(R.id.settinglayout)
	public void settingLayoutClick(View v) {

		UrlSchemeProxy.setting(this).go();
	}

	/**
	 * Hides the stats box, which bindView shows again.
	 */
	private void bindViewForVisitor() {
		nameV.setText("点击登录");
		signatureV.setText("登录后查看更多");
		headV.loadView("", R.drawable.head_default);
		box1V.setVisibility(View.GONE);
	}

	/**
	 * Fills the header and stats from one profile. The medal and level icons load only when their
	 * URL is present; otherwise they keep what they showed before. A non-empty head URL is also
	 * saved to the preference and committed. The sex icon is always hidden here.
	 */
	public void bindView(UserInfo userInfo) {

		headV.loadView(userInfo.getHead(), R.drawable.default_avatar, true);
		if (TextUtils.isEmpty(userInfo.getCertPicUrl())) {
			tagV.setVisibility(View.GONE);
		} else {
			tagV.setVisibility(View.VISIBLE);
			tagV.loadView(userInfo.getCertPicUrl(), R.color.image_def);
		}
		if (!TextUtils.isEmpty(userInfo.getMedalPicUrl())) {
			FrescoResizeUtil.loadPic(medalV, userInfo.getMedalPicUrl());
		}

		if (!TextUtils.isEmpty(userInfo.getHead())) {
			preference.setHead(userInfo.getHead());
			preference.commit();
		}

		nameV.setText(userInfo.getName());
		boolean hasLeviv = !TextUtils.isEmpty(userInfo.getGroupIconSrc());
		if (hasLeviv) {
			FrescoResizeUtil.loadPic(levelV, userInfo.getGroupIconSrc());
		}
		sexV.setVisibility(View.GONE);
		box1V.setVisibility(View.VISIBLE);

		coinNameV.setText(userInfo.getCoinName());
		// The coin count shows the value of getScore.
		coinNumberV.setText(userInfo.getScore());
		levelNameV.setText(userInfo.getGroupName());
		String singature = userInfo.getSign();
		// A null or empty signature shows fixed placeholder text.
		if (TextUtils.isEmpty(singature)) {
			signatureV.setText("暂无签名");
		} else {
			signatureV.setText(singature);
		}

	}

	@OnClick(R.id.topic_layout)
	public void topicLayoutClick(View view) {
		if (checkLogin()) {
			// Opens the topic list filtered to the stored user id, with isMyTopic passed as the
			// string "true".
			UrlSchemeProxy.topiclist(this).userId(preference.getUserId()).isMyTopic("true").go();
		}
	}

	@OnClick(R.id.wallet)
	public void wallet(View view) {
		if (checkLogin()) {
			UrlScheme.toUrl(getActivity(), "/mag/user/v1/user/wallet");
		}
	}

	@OnClick({ R.id.coin_layout, R.id.score_layout })
	public void scoreLayoutClick(View view) {
		if (checkLogin()) {
			// The coin and score rows open the same page, with the stored user id appended as a
			// query parameter.
			UrlScheme.toUrl(this, "https://portal.example/mag/user/v1/user/scoreview?user_id=" + preference.getUserId());
		}
	}

	@OnClick(R.id.level_layout)
	public void levelLayoutClick() {
		if (checkLogin()) {

			UrlScheme.toUrl(this, "https://portal.example/mag/user/v1/user/level");
		}
	}

	@OnClick(R.id.sign_layout)
	public void signLayoutClick() {

		if (checkLogin()) {

			// Sign, task, shop and invite each open the site-configured URL when one is set. When
			// it is null or empty, they fall back to a built-in path.
			if (TextUtils.isEmpty(siteConfig.signin)) {

				UrlScheme.toUrl(this, "https://portal.example//mag/addon/v1/sign/signView");
			} else {

				UrlScheme.toUrl(this, siteConfig.signin);
			}
		}
	}

	@OnClick(R.id.task_layout)
	public void taskLayoutClick() {

		if (checkLogin()) {

			if (TextUtils.isEmpty(siteConfig.usertask)) {

				UrlScheme.toUrl(this, "https://portal.example//mag/user/v1/user/task");
			} else {

				UrlScheme.toUrl(this, siteConfig.usertask);
			}
		}
	}

	@OnClick(R.id.shop_layout)
	public void shopLayoutClick() {

		if (checkLogin()) {

			if (TextUtils.isEmpty(siteConfig.mall)) {

				UrlScheme.toUrl(this, "https://portal.example//mag/addon/v1/mall/home");
			} else {

				UrlScheme.toUrl(this, siteConfig.mall);
			}
		}
	}

	@OnClick(R.id.invite_layout)
	public void inviteLayoutClick() {

		if (checkLogin()) {

			if (TextUtils.isEmpty(siteConfig.invite)) {

				UrlScheme.toUrl(this, "https://portal.example//addons/invite/invite/inviteview");
			} else {

				UrlScheme.toUrl(this, siteConfig.invite);
			}
		}
	}

	@OnClick(R.id.merchantServiceLayout)
	public void merchantServiceLayoutClick() {

		if (checkLogin()) {

			UrlSchemeProxy.merchantHome(this).go();
		}
	}

	@OnClick(R.id.dynamic_layout)
	public void dynamicClick() {
		if (checkLogin()) {
			UrlSchemeProxy.userHome(this).userId(preference.getUserId()).go();
		}
	}

	@OnClick(R.id.collect_layout)
	public void collectClick() {
		if (checkLogin()) {
			UrlSchemeProxy.userCollect(this).userId(preference.getUserId()).go();
		}
	}

	@OnClick(R.id.mycardpackage_layout)
	public void toMycardPackage() {

		if (checkLogin()) {

			UrlSchemeProxy.cardwallet(getActivity()).go();
		}
	}

	@OnClick(R.id.draftlayout)
	public void toDraft() {

		if (checkLogin()) {
			UrlSchemeProxy.draftlist(getActivity()).go();
		}
	}

	/**
	 * Recounts drafts on every resume, so the badge reflects changes made while the screen was
	 * hidden. The count is the number of DraftBean rows whose userid equals the stored user id.
	 * For example, 3 matching rows show 3, and 0 rows hide the badge.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (UserApi.checkLogin()) {
			DhDB db = Ioc.get(DhDB.class);
			int size = db.queryList(DraftBean.class, "userid='" + preference.getUserId() + "'").size();

			draftNumV.setVisibility(size <= 0 ? View.GONE : View.VISIBLE);
			draftNumV.setText(size + "");
		} else {
			draftNumV.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every listener that setEventBus added, using the same names and key.
		if (bus != null) {
			bus.unregisterListener("change_sign", getClass().getSimpleName());
			bus.unregisterListener("loginOut", getClass().getSimpleName());
			bus.unregisterListener("changeUserHead", getClass().getSimpleName());
			bus.unregisterListener("change_pwd", getClass().getSimpleName());

			bus.unregisterListener("switchAcccount", getClass().getSimpleName());
			bus.unregisterListener("addAccount", getClass().getSimpleName());
			bus.unregisterListener("loginSuccess", getClass().getSimpleName());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Reloads only for the code that avatarLayoutClick starts with and an OK result; any other
		// result leaves the views unchanged.
		if (resultCode == RESULT_OK && requestCode == IntentUtils.code_start_userinfo) {
			loadData();
		}
	}
}
