/*
 * Shows a user's home page, reached through the userHome scheme with a user id or a username.
 * onCreate builds the list, menu and headers, then asks for the device location; the location
 * callback starts loadHeadViewInfo, which fills the shared userInfo and share fields. The
 * more-menu, follow bar and chat button read those fields, so they do nothing useful until that
 * profile response arrives. The response chooses between two layouts: a merchant page that
 * replaces the list, or a personal page with a paged post list. For the personal page, the
 * canRefresh flag switches the adapter between real requests and an empty synthetic page.
 */
package net.duohuo.magappx.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.net.cache.CachePolicy;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.business.BusinessShareCardActivity;
import net.duohuo.magappx.circle.business.dataview.BusinessHomePageDataView;
import net.duohuo.magappx.circle.business.model.BusinessHomeBean;
import net.duohuo.magappx.circle.business.model.BusinessShopInfoBean;
import net.duohuo.magappx.circle.show.model.GpsItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.ManageComp;
import net.duohuo.magappx.common.comp.share.ReportComp;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.LocationCmp;
import net.duohuo.magappx.common.util.PositionUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.dataview.FriendDynamicDataView;
import net.duohuo.magappx.main.user.dataview.UserHomeHeadDataView;
import net.duohuo.magappx.main.user.dataview.UserHomeSecondEmptyDataView;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;
import net.duohuo.magappx.main.user.model.UserInfo;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.ChatView;

import org.json.JSONException;

/**
 * The activity is also the adapter's page-load callback, so every loaded page of posts passes
 * through onLoadSuccess.
 */
@SchemeName("userHome")
public class UserHomeActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {
	/**
	 * May be empty when only a username was passed; loadHeadViewInfo then fills it from the
	 * profile response.
	 */
	@Extra(def = "")
	String userId;
	/**
	 * When non-empty, the profile is requested by name instead of by id.
	 */
	@Extra(def = "")
	String username;
	
	UserPreference preference;
	
	@BindColor(R.color.grey_bg)
	int grey_bg;
	
	@BindView(R.id.listview)
	MagListView listView;
	UserHomeHeadDataView userHomeHeadDataView;
	UserHomeSecondEmptyDataView userHomeSecondEmptyDataView;
	
	@Inject
	EventBus bus;

	@BindView(R.id.attention_chat_layout)
	View attentionChatLayoutV;
	
	View rolelayoutV;
	TextView roleDesV;
	
	@BindView(R.id.attention_img)
	ImageView attentionImg;
	@BindView(R.id.attention_text)
	TextView attentionTextV;
	
	/**
	 * True when the googleMapKey string resource is non-empty; the Baidu location is then
	 * converted to WGS coordinates before it is sent.
	 */
	private boolean hasGoogleMapKey;
	/**
	 * Matched by id when one was passed, otherwise by name; it hides the follow/chat bar and
	 * switches the menu to its self style.
	 */
	private boolean isSelf;
	/**
	 * True when the relation status is -1; it decides whether a tap on the follow button follows
	 * or opens the unfollow sheet.
	 */
	private boolean isNoAttention;
	
	private DataPageAdapter adapter;
	
	private UserInfo userInfo;
	/**
	 * Set to false once the profile reports a privacy value other than 0; after that the adapter's
	 * refresh and next make no network request.
	 */
	boolean canRefresh = true; // 是否可以刷新用户动态
	
	/**
	 * Both stay 0 when the location is null; loadHeadViewInfo sends coordinates only when lng is
	 * non-zero.
	 */
	private double lng;
	private double lat;
	
	private String code; //聊天code
	
	private Activity mContext;
	
	/**
	 * Null until the profile loads; the more-menu shows a wait toast instead of opening while it
	 * is null.
	 */
	Share share;
	/**
	 * Holds the merchant block of the profile response, passed as a JSON string to the merchant
	 * share card; for other users it stays an empty object.
	 */
	JSONObject jsonObject = new JSONObject();
	
	IYWContactService contactService;
	
	boolean isBlocked;
	
	/**
	 * Passed unchanged to BusinessHomePageDataView when the profile turns out to be a merchant.
	 */
	@Extra
	String openBusinessHome; //打开商家主页
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_user_home);
		rolelayoutV = LayoutInflater.from(getActivity()).inflate(R.layout.userhome_role_foot_view, null);
		roleDesV = (TextView) rolelayoutV.findViewById(R.id.roleDes);
		mContext = this;
		// A non-null userId counts even when it is empty, but username must be non-empty. When
		// neither condition holds, onCreate returns before the menu, list, adapter and event
		// listener are set up.
		boolean data_empty = true;
		if (userId != null) {
			data_empty = false;
		}
		if (!TextUtils.isEmpty(username)) {
			data_empty = false;
		}
		if (data_empty) {
			// 没有用户id和用户名时不加载
			return;
		}

		preference = Ioc.get(UserPreference.class);
		
		if (!TextUtils.isEmpty(userId)) {
			// The stored user id is concatenated with an empty string so that it compares as text
			// with the extra.
			isSelf = userId.equals(preference.getUserId() + "");
		} else if (!TextUtils.isEmpty(username)) {
			isSelf = username.equals(preference.getName());
		}

		// The more button stays hidden until loadHeadViewInfo shows it, which happens only for
		// non-merchant profiles.
		getNavigator().hideAction();
		getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserApi.afterLogin(UserHomeActivity.this, new UserApi.LoginCallBack() {
					@Override
					public void onLogin() {
						if (share == null) {
							showToast("数据加载中，请稍后再试...");
							return;
						}
						SharePopWindow sharePopWindow = new SharePopWindow(getActivity()); 
						sharePopWindow.setCallBack(new SharePopWindow.CallBack() {
							
							@Override
							public void onShareSuccess(String share_media) {
							}
							
							@Override
							public void onRefresh() {
							}
							
							@Override
							public void onReport() {
								ReportComp reportComp = new ReportComp(mContext, userId);
								reportComp.reportUser(userId);
							}

							@Override
							public void onCard() {
								if (userInfo!=null) {
									// Business type "1" opens the merchant card built from the
									// merchant JSON. Any other type gets the generic user card,
									// and the signature is added as its description only when one
									// exists.
									if ("1".equals(userInfo.getBusinessType())) {
										Intent it = new Intent();
										it.setClass(getActivity(), BusinessShareCardActivity.class);
										it.putExtra("merchant", jsonObject.toJSONString());
										it.putExtra("linkUrl", share.url);
										startActivity(it);
									}else{
										if (TextUtils.isEmpty(userInfo.getSign())) {
											UrlSchemeProxy.shareCard(getActivity()).userTag("1").linkUrl(share.url)
													.topicHeadBgUrl(userInfo.getHeadpic()).topicHeadUrl(userInfo.getHead())
													.topicTitle(userInfo.getName()).groupIconSrc(userInfo.getGroupIconSrc()).userId(userId)
													.certPicUrl(userInfo.getCertPicUrl()).medalPicUrl(userInfo.getMedalPicUrl()).go();
										}else{
											UrlSchemeProxy.shareCard(getActivity()).userTag("1").linkUrl(share.url)
													.topicHeadBgUrl(userInfo.getHeadpic()).topicHeadUrl(userInfo.getHead())
													.topicTitle(userInfo.getName()).des(userInfo.getSign()).groupIconSrc(userInfo.getGroupIconSrc())
													.userId(userId).certPicUrl(userInfo.getCertPicUrl()).medalPicUrl(userInfo.getMedalPicUrl()).go();
										}
									}
								}
							}
						});
						sharePopWindow.setShare(share);
						sharePopWindow.setUserHomeOtherUserStyle();
						sharePopWindow.setAddBlackCallBack(new SharePopWindow.AddBlackCallBack() {
							@Override
							public void onAdd() {
								showHint();
							}
						});

                        // The manage entry is wired only for managers; other users get no manage
                        // callback.
                        if (preference.isManage) {
                            sharePopWindow.setManageCallBack(new SharePopWindow.ManageCallBack() {
                                @Override
                                public void onManage() {
                                    ManageComp.manageUser(getActivity(), userId);
                                }
                            });
                        }
						if (isSelf) {
							sharePopWindow.setUserHomeSelfStyle();
						}
						sharePopWindow.show(getActivity());
					}
				});
			}
		});

		// For another user, and only when the IM core exists, the contact profile is requested
		// with the app_code-prefixed id. Chat and blacklisting use the same id format.
		if (!isSelf && AlichatHelper.getInstance().getImCore() != null) {
			List<String> idList = new ArrayList<>();
			idList.add(getString(R.string.app_code) + userId);
			// 查询联系人信息
			AlichatHelper.getInstance().getImCore().getContactService().fetchUserProfiles(idList, new IWxCallback() {
				@Override
				public void onSuccess(Object... objects) {
				}

				@Override
				public void onError(int i, String s) {

				}

				@Override
				public void onProgress(int i) {
				}
			});
		}
		// toCheckChatNet checks only when userId is non-empty; a name-only visit checks again
		// after the profile supplies the id.
		if (UserApi.checkLogin() || !isSelf) {
			toCheckChatNet(!TextUtils.isEmpty(userId));
		}

		String googleMapKey = getResources().getString(R.string.googleMapKey);
		hasGoogleMapKey = !TextUtils.isEmpty(googleMapKey);
		// The profile request waits for this callback. With a null location it is sent without
		// coordinates; otherwise the Baidu coordinates are sent, converted first when a map key
		// exists.
		Ioc.get(LocationCmp.class).getLocation(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					loadHeadViewInfo();
				} else {
					lng = location.getLongitude();
					lat = location.getLatitude();
					if (hasGoogleMapKey) {
						GpsItem gpsItem = PositionUtil.convertLatLongFromBD(hasGoogleMapKey, lat, lng);
						lat = gpsItem.getWgLat();
						lng = gpsItem.getWgLon();
					}
					loadHeadViewInfo();
				}
			}
		});
		listView.setBackgroundColor(grey_bg);
		userHomeHeadDataView = new UserHomeHeadDataView(this);
		userHomeSecondEmptyDataView = new UserHomeSecondEmptyDataView(this);
		
		// Two headers come before the rows: the user head block, then a placeholder shown when
		// posts are private or the first page is empty. The footer carries the role note.
		listView.addHeaderView(userHomeHeadDataView.getRootView());
		listView.addHeaderView(userHomeSecondEmptyDataView.getRootView());
		listView.addFooterView(rolelayoutV);
		
		// Pages the user's posts. While canRefresh is false, both refresh and next skip the
		// request and hand the list view a synthetic successful result as page 1.
		adapter = new DataPageAdapter(this, "https://app.portal.example/mag/user/v1/User/userActivityPage", FriendDynamicBean.class,
				FriendDynamicDataView.class) {
			@Override
			public void refresh() {
				if (canRefresh) {
					super.refresh();
				} else {
					// 用户设置了不允许别人查看自己的动态
					Task task = new Task() {
						@Override
						public void onResult(Object result) {
						}
					};
					Result result = new Result("{'success':true,'code':100}");
					task.setResult(result);
					listView.onLoadSuccess(task, 1);
				}

			}

			@Override
			public void next() {
				if (canRefresh) {
					super.next();
				} else {
					// 用户设置了不允许别人查看自己的动态
					Task task = new Task() {
						@Override
						public void onResult(Object result) {
						}
					};
					Result result = new Result("{'success':true,'code':100}");
					task.setResult(result);
					listView.onLoadSuccess(task, 1);
				}
			}
		};
		// Every page this adapter loads is reported to onLoadSuccess below.
		adapter.addOnLoadSuccessCallBack(this);
		
		adapter.param("type", 1);// 动态
		// user_id is added here only when non-null; a name-only visit gets it in loadHeadViewInfo
		// once the profile returns the id.
		if (userId != null) {
			adapter.param("user_id", userId);
		}
		adapter.hideProgress();
		adapter.cache(CachePolicy.POLICY_NOCACHE);
		listView.setAutoLoad();
		
		listView.setAdapter(adapter);
		listView.hideTopBottom();
		// A changeUserHead event refreshes the post list. The listener is keyed by the class's
		// simple name, and onDestroy unregisters it with the same key.
		bus.registerListener("changeUserHead", this.getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				if (adapter != null) {
					adapter.refresh();
				}
				return super.doInUI(event);
			}
		});
	}

	/**
	 * Confirmation before blacklisting; what == -1 is handled as the confirm button. Without an IM
	 * core, only the server blacklist is updated. With one, the server call runs only after the IM
	 * blacklist add succeeds, but the toast shows as soon as the IM request is sent.
	 */
	private void showHint() {
		Ioc.get(IDialog.class).showDialog(getActivity(), "提示",
				"拉黑用户后，ta将不能和你聊天、不能评论你的主题、不能访问你的主页", "取消", "继续拉黑", new DialogCallBack() {
					@Override
					public void onClick(int what) {
						if (what == -1) {
							// 设置黑名单，以后该用户不能再给你发消息
							if (AlichatHelper.getInstance().getImCore() == null) {
								addBlack();
								return;
							}
							IYWContactService contactService = AlichatHelper.getInstance().getImCore()
									.getContactService();
                            IYWContactService.enableBlackList();
							String id = getResources().getString(R.string.app_code) + userId;
							String appKey = getResources().getString(R.string.im_appkey);
							contactService.addBlackContact(id, appKey, new IWxCallback() {
								@Override
								public void onSuccess(Object... objects) {
									addBlack();
								}

								@Override
								public void onError(int i, String s) {

								}

								@Override
								public void onProgress(int i) {

								}
							});
							showToast("用户已加入黑名单");
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bus != null) {
			// Uses the same event name and key as the registration in onCreate.
			bus.unregisterListener("changeUserHead", this.getClass().getSimpleName());
		}
	}

	// 向服务器添加黑名单
	private void addBlack() {
		// Posts black_id to the server and shows the server's message, whatever the outcome.
		Net net = Net.url(API.User.addUserToBlack);
		net.param("black_id", userId);
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				showToast(result.msg());
			}
		});
	}

	private void loadHeadViewInfo() {
		Net net = Net.url("https://app.portal.example/mag/user/v1/user/userHome");
		// Requests the profile by name when a username was passed, otherwise by id.
		if (TextUtils.isEmpty(username)) {
			net.param("user_id", userId);
		} else {
			net.param("name", username);
		}
		// A longitude of exactly 0 is treated as no location, so neither coordinate is sent.
		if (lng != 0) {
			net.param("lng", lng);
			net.param("lat", lat);
		}
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					userInfo = JSON.parseObject(result.getData().toJSONString(), UserInfo.class);
					share = JSON
							.parseObject(result.getData().getJSONObject("sharedata").toJSONString(),
									Share.class);
					// The share data from the response is overridden so that the card and chat
					// link point at this user's home scheme URL.
					share.platforms = "ALL";
					share.coverPicUrl = userInfo.getGroupIconSrc();
					share.title = userInfo.getName()+"的个人主页";
					share.description = TextUtils.isEmpty(userInfo.getSign())?"这是我的秘密空间，进来看看？":userInfo.getSign();
					share.shareType = share.shareChatCard;
					share.typeText = share.personalCard;
					share.toChatUrl = UrlScheme.appcode+"://userHome?userId="+userId;
					// For merchant profiles, the share fields are overwritten from the merchant
					// block, and a merchant page is added to user_home_layout. The list and the
					// follow/chat bar are hidden.
					if (result.getData().getString("business_type").equals("1")) {
						//商家
						jsonObject = result.getData().getJSONObject("merchant");
						share.url = jsonObject.getString("link");
						share.title = jsonObject.getString("title");
						share.description =jsonObject.getString("des");
						share.pic = jsonObject.getString("head");
						BusinessHomeBean model = JSON.parseObject(result.getData().getJSONObject("merchant")
								.toJSONString(), BusinessHomeBean.class);
						BusinessShopInfoBean shopInfoModel = null;
						// The shop info is parsed only when present and non-empty; otherwise null
						// is passed to the merchant view.
						if (result.getData().getJSONObject("xyg_shop_info")!=null &&
								result.getData().getJSONObject("xyg_shop_info").size() > 0){
							shopInfoModel = JSON.parseObject(result.getData().getJSONObject("xyg_shop_info")
									.toJSONString(), BusinessShopInfoBean.class);
						}
						boolean isPublic = userInfo.getPrivacy() == 0;
						BusinessHomePageDataView businessHomePageDataView = new BusinessHomePageDataView(getActivity(),openBusinessHome, shopInfoModel,userId, isPublic, userInfo.getPrivacyDes());
						businessHomePageDataView.setData(model);
						businessHomePageDataView.addToView((ViewGroup)findViewById(R.id.user_home_layout));
						setTitle("商家主页");
						listView.setVisibility(View.GONE);
						findViewById(R.id.attention_chat_layout).setVisibility(View.GONE);
					}else{
						getNavigator().showAction();
						attentionChatLayoutV.setVisibility(isSelf ? View.GONE : View.VISIBLE);
						setTitle(isSelf ? "我的主页" : "TA的主页");
					if (userInfo != null) {
						// A name-only visit takes its id from the profile, adds it to the adapter
						// and runs the chat check that onCreate skipped.
						if(TextUtils.isEmpty(userId)){
							userId = userInfo.getUserId();
							if(adapter != null){
								adapter.param("user_id", userId);
								toCheckChatNet(true);
							}
						}else{
							userInfo.setUserId(userId);//置入userId
						}
						userInfo.setSelf(isSelf);
						userHomeHeadDataView.setData(userInfo);
						// Privacy 0 loads posts through adapter.next(). Any other value disables
						// the adapter's requests, shows the placeholder with userInfo and clears
						// the list.
						if (userInfo.getPrivacy() == 0) {
							// 用户未设置私密
							userHomeSecondEmptyDataView.setData(null);
							// 刷新列表
							if (adapter != null) {
								adapter.next();
							}
						} else {
							canRefresh = false;
							userHomeSecondEmptyDataView.setData(userInfo);
							// 清空列表
							if (adapter != null) {
								adapter.clear();
							}
						}
						bindView();
						//浏览记录
						BrowseRecords.browseRecords(userInfo.getName()+" 的主页", UrlScheme.appcode+
								"://userHome?userId="+userInfo.getUserId());
					}
					}
				}
			}
		});
	}

	/**
	 * On page 1, a non-empty list hides the placeholder, while an empty one shows it with userInfo
	 * and returns early. On any page that passes, an empty list shows the role description in the
	 * footer when viewing another user whose role type is not 0. Example: page 2 empty, not self,
	 * role type 3 → the note is shown. Any other case hides the note.
	 */
	@Override
	public void onLoadSuccess(Task task, int currentPage) {
		if (task.getResult()!=null && task.getResult().success()) {
			List list = task.getResult().getList();
			if (currentPage == 1){
				//验证私密
				if (list != null && list.size() > 0){
					userHomeSecondEmptyDataView.setData(null);
				}else {
					userHomeSecondEmptyDataView.setData(userInfo);
					return;
				}
			}
			//显示角色说明
			if(list != null && list.size() == 0 && !isSelf && userInfo.getRoleType() != 0){
				roleDesV.setVisibility(View.VISIBLE);
				roleDesV.setText(userInfo.getRoleDes());
			}else{
				roleDesV.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * Relation status -1 means not followed; any other value shows the followed text and icon.
	 */
	private void bindView() {
		if (userInfo != null) {
			attentionChatLayoutV.setVisibility(isSelf ? View.GONE : View.VISIBLE);
			isNoAttention = -1 == userInfo.getRelationStatus();
			if (!isSelf) {
				attentionTextV.setText(isNoAttention ? "关注" : "已关注");
				attentionImg.setImageResource(
						isNoAttention ? R.drawable.toolbar_icon_follow_n : R.drawable.toolbar_icon_followed_n);
			}
		}
	}

	/**
	 * 消息私信
	 */
	@OnClick(R.id.attention_chat_layout)
	public void chatLayoutClick(View v) {
		// Ignored until the profile loads. A logged-in user chats directly when isChat is set and
		// applies otherwise; a user who is not logged in is sent to login.
		if (userInfo != null) {
			if (UserApi.checkLogin()) {
				if (userInfo.isChat()) {
					startChat();
				}  else {
					applyChat();
				}

			} else {
				UrlSchemeProxy.login(this).go();
			}
		}
	}

	/**
	 * 发起聊天
	 */
	public void startChat() {
		// The chat peer id uses the same app_code prefix as the IM contact lookups.
		Intent it = new Intent(this, ChatView.class);
		it.putExtra("id", getResources().getString(R.string.app_code) + userId);
		it.putExtra("name", userInfo.getName());
		startActivity(it);
	}

	/**
	 * 申请聊天
	 */
	public void applyChat() {
		// With chat code "1", the cancel text is empty and any button only closes the dialog.
		// Otherwise, confirming opens an editor that sends apply_message, with user_id as extra
		// JSON, to applyFriend.
		String cancelBtnText = "1".equals(userInfo.getChatCode()) ? "" : "取消";
		Ioc.get(IDialog.class).showDialog(getActivity(), "提示", userInfo.getChatMsg(), cancelBtnText, "确定",
				new DialogCallBack() {
					@Override
					public void onClick(int what) {
						if ("1".equals(userInfo.getChatCode())) {
							return;
						}
						if (what == -1) {
							org.json.JSONObject params = new org.json.JSONObject();
							try {
								params.put("user_id", userId);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							UrlSchemeProxy.simple_edit(UserHomeActivity.this).contentKey("apply_message").title("申请聊天")
									.url("https://app.portal.example/mag/user/v1/UserRelation/applyFriend").commonJsonStr(params.toString()).go();
						}
					}
				});
	}

	/**
	 * 关注用户
	 */
	@OnClick(R.id.attention_layout)
	public void attentionClick(View v) {
		if (userInfo != null) {
			UserApi.afterLogin(this, new UserApi.LoginCallBack() {
				@Override
				public void onLogin() {
					// A user who is not followed is followed at once. A followed user gets a
					// sheet: index 1 sends remove_his 0, index 2 sends remove_his 1, and other
					// indexes do nothing.
					if (isNoAttention) {
						attentionToNet("https://app.portal.example/mag/user/v1/UserRelation/fansAdd", false, -1);
					} else {
						ActionSheet actionSheet = new ActionSheet(mContext);
						View topView = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item, null);
						TextView desText = (TextView) topView.findViewById(R.id.name);
						desText.setTextColor(getResources().getColor(R.color.grey_light));
						String des = "确定要取消关注吗";
						desText.setText(des);
						actionSheet.addItemView(topView);
						actionSheet.setItems(new String[]{"取消关注", "取消关注并将我从对方关注列表中删除"});
						actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
							@Override
							public void onAction(Integer t) {
								if (1 == t) {
									attentionToNet("https://app.portal.example/mag/user/v1/UserRelation/removeRelation", true, 0);
								} else if (2 == t) {
									attentionToNet("https://app.portal.example/mag/user/v1/UserRelation/removeRelation", true, 1);
								}
							}
						});
						actionSheet.show(mContext);
					}
				}
			});
		}
	}

	/**
	 * remove_his is sent only for removal. On success, the relation becomes -1 after a removal or
	 * 1 after a follow, and a removal also revokes chat. The chat check then reruns and the bar is
	 * redrawn.
	 */
	public void attentionToNet(String url, boolean isRemoveType, int removeType) {
		Net net = Net.url(url);
		if (isRemoveType) {
			net.param("remove_his", removeType);
		}
		net.param("user_id", userId);
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					toCheckChatNet(true);
					userInfo.setRelationStatus(isRemoveType ? -1 : 1);
					if (isRemoveType) {
						userInfo.setChat(false);
					}
					bindView();
				}
			}
		});
	}

	private void toCheckChatNet(boolean hasUserId) {
		// The same guard as in onCreate; on success, the response's code field is stored in code.
		if (UserApi.checkLogin() || !isSelf) {
			if (hasUserId) {
				Net net = Net.url("https://app.portal.example/mag/user/v1/User/checkChat");
				net.param("user_id", userId);
				net.get(new Task<Result>() { // 查看是否可以聊天
					@Override
					public void onResult(Result result) {
						if (result.success()) {
							code = (String) result.get("code");
						}
					}
				});
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are passed on. Background pick and camera codes go to the
		// head-background handler, and every other request code goes to the avatar handler.
		if(Activity.RESULT_OK == resultCode){
			if(requestCode == IntentUtils.code_bg_pick || requestCode == IntentUtils.code_bg_came){
				userHomeHeadDataView.onHeadBgActivityResult(requestCode, data);
			}else{
				userHomeHeadDataView.onHeadActivityResult(requestCode, data);
			}
		}
	}
}
