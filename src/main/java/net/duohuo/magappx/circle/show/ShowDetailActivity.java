/*
 * Shows one circle post with its header sections and a paged comment list below them. initHead
 * fetches the post detail and parses it into model. That result feeds the header data views, the
 * comment bar's counts and endpoints, the share and collect objects, and the follow state. A
 * DataPageAdapter loads comments by content_id, and the comment choice view changes its sort and
 * poster params. The list's scroll position switches the navigator between a plain title and the
 * author's avatar and name. Event bus listeners registered in onCreate reload the header or the
 * comments, and onDestroy unregisters them.
 */
package net.duohuo.magappx.circle.show;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.circle.show.dataview.LookAllCommentDataView;
import net.duohuo.magappx.circle.show.dataview.ShowApplaudsDataView;
import net.duohuo.magappx.circle.show.dataview.ShowCommentChoiceDataView;
import net.duohuo.magappx.circle.show.dataview.ShowDetailAdvertisementDataView;
import net.duohuo.magappx.circle.show.dataview.ShowDetailHeadCircleDataView;
import net.duohuo.magappx.circle.show.dataview.ShowDetailHeadDataView;
import net.duohuo.magappx.circle.show.dataview.ShowDetailSecondEmptyDataView;
import net.duohuo.magappx.circle.show.dataview.ShowDetailShareDataView;
import net.duohuo.magappx.circle.show.dataview.ShowInterestedDataView;
import net.duohuo.magappx.circle.show.dataview.ShowRewardDataView;
import net.duohuo.magappx.circle.show.model.RewardInfo;
import net.duohuo.magappx.circle.show.model.ShowDetail;
import net.duohuo.magappx.circle.show.model.ShowDetailAdvertisementItem;
import net.duohuo.magappx.circle.show.model.ShowInterestedItem;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.comment.CommentApplaudView;
import net.duohuo.magappx.common.comp.comment.CommentInfo;
import net.duohuo.magappx.common.comp.share.Collect;
import net.duohuo.magappx.common.comp.share.ManageComp;
import net.duohuo.magappx.common.comp.share.ReportComp;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * Registered under the same scheme name that share.toChatUrl and the collect link point back to,
 * with the post id passed as id.
 */
@SchemeName("showView")
public class ShowDetailActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {
	@Inject
	EventBus bus;
	@Inject
	UserPreference preference;
	/**
	 * Post id, sent as content_id by the detail request, the comment list, new comments and
	 * applauds, and also used for reporting and management.
	 */
	@Extra
	String id;
	/**
	 * Any non-empty value makes onCreate jump the list to position 5 after 300 ms; the empty
	 * default means no jump.
	 */
	@Extra(def="")
	String jumpToComment;
	/**
	 * When set, it is sent with the first comment page; onLoadSuccess clears it and the adapter
	 * param after the first successful page, so later refreshes are unfiltered.
	 */
	@Extra
	String comment_id;
	@BindColor(R.color.white)
	int white;
	@BindColor(R.color.navigator_bg)
	int navigatorBg;
	@BindColor(R.color.link)
	int link;
	ShowDetailShareDataView showDetailShareDataView;
	ShowDetailAdvertisementDataView showDetailAdvertisementDataView;
	ShowInterestedDataView showInterestedDataView;
	ShowDetailHeadCircleDataView showDetailHeadCircleDataView;
	ShowDetailHeadDataView headDataView;
	ShowApplaudsDataView applaudsDataView;
	LookAllCommentDataView lookAllCommentDataView;
	ShowCommentChoiceDataView commentChoiceDataView;
	ShowRewardDataView showRewardDataView;
	ShowDetailSecondEmptyDataView showDetailSecondEmptyDataView;
	/**
	 * Stays null until initHead gets its first successful response; click handlers and setWidthBg
	 * check it before use.
	 */
	ShowDetail model;
	/**
	 * Local follow state: seeded from model, flipped by attentionToNet before the request returns,
	 * and also set by the head view's follow listener.
	 */
	private boolean isFans;
	@BindView(R.id.attention)
	TextView textAttention;
	@BindView(R.id.listview)
	MagListView listview;
	@BindView(R.id.icon_navi_back)
	ImageView iconNaviBack;
	@BindView(R.id.icons)
	FrescoImageView icons;
	@BindView(R.id.head_tag)
	FrescoImageView headTag;
	@BindView(R.id.navi_title)
	TextView naviTitle;
	@BindView(R.id.navi_back_text)
	TextView textBack;
	@BindView(R.id.manage)
	View manageV;
	/**
	 * One object shared by the adapter (under "commenttag") and commentApplaudView; counts are
	 * changed here and then pushed with notifyChange.
	 */
	CommentInfo commentInfo = new CommentInfo();
	/**
	 * The raw "show" object from the detail response; it is non-null whenever share has been
	 * built.
	 */
	JSONObject showJson;
	CommentApplaudView commentApplaudView;
	/**
	 * Compared with the string "true" to decide whether the more menu offers circle management.
	 */
	private String isCircleManage;
	JSONArray rewardJson;
	/**
	 * Built only inside a successful initHead; while it is null the more menu shows a loading
	 * toast instead.
	 */
	Share share;
	Collect collect;
	DataPageAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_detail_activity);
		setTitle("详情");
		// The comment bar view must exist before setCallBackComment, which attaches the comment,
		// applaud and share listeners to it.
		commentApplaudView = new CommentApplaudView(this, findViewById(R.id.comment_bar));
		setCallBackComment();
		// Both listeners are keyed by the simple class name, and onDestroy uses the same keys to
		// unregister them; this one reloads the header.
		bus.registerListener("common_web_destory", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				initHead();
				return super.doInUI(event);
			}
		});
		bus.registerListener("clickAll", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				// A "clickAll" event reloads the comment list from its first page.
				adapter.refresh();
				return super.doInUI(event);
			}
		});
		getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null == share) {
					showToast("数据加载中，请稍后再试...");
					return;
				}
				
				SharePopWindow window = new SharePopWindow(getActivity());
				window.setCallBack(new SharePopWindow.CallBack() {
					@Override
					public void onShareSuccess(String share_media) {
						
					}
					@Override
					public void onRefresh() {
						// Refresh from the menu reloads the header data and re-runs the list's
						// pull-to-refresh.
						initHead();
						listview.autoRefresh();
					}
					@Override
					public void onReport() {
						// Reports target the post author's id together with this post id.
						if (showJson != null) {
							ReportComp comp = new ReportComp(getActivity(), showJson.getJSONObject("user").getString("id"));
							comp.reportWshare(id);
						}
						
					}
					@Override
					public void onCard() {
						
					}
				});
				window.setShare(share);
				window.hideShareCard();
				if (collect != null) {
					window.setCollect(collect);
				}
				// Delete is offered only on the viewer's own post, where the author id in showJson
				// equals the logged-in user id.
				if (showJson.getJSONObject("user").getInteger("id") == Ioc.get(UserPreference.class).getUserId()) {
					window.addDelete(new SharePopWindow.DeleteCallBack() {
						@Override
						public void onDelte() {
							Ioc.get(IDialog.class).showDialog(ShowDetailActivity.this, "提示", "确定删除？", new DialogCallBack() {
								@Override
								public void onClick(int what) {
									// -1 is the confirming choice, the same value attionV checks
									// before unfollowing.
									if(what == -1){
										Net net = Net.url("https://app.example/mag/circle/v1/Show/showDel");
								    	net.param("id", showJson.getString("id"));
								    	net.get(new Task<Result>(){
											@Override
											public void onResult(Result result) {
												if (result.success()) {
													// Only a successful delete closes the screen; a
													// failure leaves it open with no message.
													showToast("删除成功");
													finish();
												}
											}
								     	});
									}
								}
							}).show();
						}
					});
				}
				window.hideCopyLink();
				window.setCollectCallBack(new SharePopWindow.CollectCallBack() {
					@Override
					public void onCollect() {
						// Collecting and uncollecting fire the same "collect" event.
						Ioc.get(EventBus.class).fireEvent("collect");
					}
					@Override
					public void onUnColect() {
						Ioc.get(EventBus.class).fireEvent("collect");
					}
				});
				// Management shows for global managers (preference.isManage) or for circle
				// managers flagged by the detail response.
				if (preference.isManage || "true".equals(isCircleManage)) {
					window.setManageCallBack(new SharePopWindow.ManageCallBack() {
						@Override
						public void onManage() {
							ManageComp.manageShow(getActivity(), id);
						}
					});
				}
				window.show(getActivity());
			}
		});
		listview.setBackgroundResource(R.color.white);
		headDataView = new ShowDetailHeadDataView(getActivity());
		showDetailSecondEmptyDataView = new ShowDetailSecondEmptyDataView(ShowDetailActivity.this);
		showRewardDataView = new ShowRewardDataView(this);
		applaudsDataView = new ShowApplaudsDataView(this);
		showDetailShareDataView = new ShowDetailShareDataView(getActivity());
		showDetailAdvertisementDataView = new ShowDetailAdvertisementDataView(getActivity());
		showInterestedDataView = new ShowInterestedDataView(getActivity());
		showDetailHeadCircleDataView = new ShowDetailHeadCircleDataView(getActivity());
		lookAllCommentDataView=new LookAllCommentDataView(this);
		commentChoiceDataView=new ShowCommentChoiceDataView(this);
		commentChoiceDataView.setData(2);
		commentChoiceDataView.setCommentChoiceCallback(new ShowCommentChoiceDataView.CommentChoiceCallback() {
			@Override
			public void isPoster(boolean isPoster) {
				// Each choice sets one adapter param and reloads. Params persist across refreshes,
				// so choosing hot and then an order overwrites sort, while poster keeps its last
				// value.
				adapter.param("poster", isPoster);
				adapter.refresh();
			}

			@Override
			public void isHot(boolean isHot) {
				adapter.param("sort", "hot");
				adapter.refresh();
			}

			@Override
			public void order(boolean isPositive) {
				adapter.param("sort", isPositive?"asc":"desc");
				adapter.refresh();
			}
		});
		// Header order fixes list positions: 0 head, 1 reward, 2 applauds, 3 share, 4 ads, 5
		// divider, 6 interested, 7 circle, 8 divider, 9 comment choice, 10 empty view. Removing
		// the reward header in initHead shifts every later index down by one, so 9 becomes the
		// empty view.
		listview.addHeaderView(headDataView.getRootView());
		listview.addHeaderView(showRewardDataView.getRootView());
		listview.addHeaderView(applaudsDataView.getRootView());
		listview.addHeaderView(showDetailShareDataView.getRootView());
		listview.addHeaderView(showDetailAdvertisementDataView.getRootView());
		//绘制一条分割线
		listview.addHeaderView(LayoutInflater.from(this).inflate(R.layout.view_line, null));
		listview.addHeaderView(showInterestedDataView.getRootView());
		listview.addHeaderView(showDetailHeadCircleDataView.getRootView());
		//绘制一条分割线
		listview.addHeaderView(LayoutInflater.from(this).inflate(R.layout.view_line, null));
		listview.addHeaderView(commentChoiceDataView.getRootView());
		listview.addHeaderView(showDetailSecondEmptyDataView.getRootView());
		listview.addFooterView(lookAllCommentDataView.getRootView());
		//实现跳转到评论列表
		if(!TextUtils.isEmpty(jumpToComment)){
			// Position 5 counts headers in the order added above: the divider after the ads, or
			// the interested view once the reward header is removed.
			listview.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					listview.setSelection(5);
				}
			}, 300);
		}
		// The detail request starts before the adapter exists; its callback arrives
		// asynchronously.
		initHead();
		// Comment rows come from the response under the "comment" item key.
		adapter = new DataPageAdapter(getActivity(),"https://app.example/mag/circle/v1/Show/showCommentv2","comment");
		adapter.set("commenttag", commentInfo);
		adapter.param("content_id", id);
		if(!TextUtils.isEmpty(comment_id)){
			adapter.param("comment_id", comment_id);
		}
		adapter.addOnLoadSuccessCallBack(this);
		// Loads page 1, and onLoadSuccess then handles the comment_id and empty-list logic.
		adapter.next();
		listview.setAdapter(adapter);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Item 0 at the top means the big head is visible, so the bar stays plain. At item
				// 1, distance is how far that child has scrolled above the top. With a 600 px head
				// and 10 dp = 30 px, the bar switches at 630 px.
				if (firstVisibleItem == 1) {
					View c = view.getChildAt(0);
					if (c != null) {
						int distance = -c.getTop();
						if (distance >= headDataView.getViewHeight() + IUtil.dip2px(getActivity(), 10)) {
							setWidthBg();
						} else {
							setTranBg();
						}
					}
				} else if (firstVisibleItem > 1) {
					setWidthBg();
				} else {
					setTranBg();
			}
			}
		});
		
	}

	/**
	 * Restores the plain bar: "详情" title at 18sp and the back text. The avatar, cert tag and
	 * follow button are hidden.
	 */
	private void setTranBg() {
		naviTitle.setVisibility(View.VISIBLE);
		setTitle("详情");
		naviTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textBack.setText("返回");
		icons.setVisibility(View.GONE);
		headTag.setVisibility(View.GONE);
		textAttention.setVisibility(View.GONE);
	}

	/**
	 * Shows the author's avatar, the cert tag (only when a cert image exists) and the name at
	 * 14sp. The follow button is hidden on the viewer's own post. Before model loads, only the
	 * empty avatar view is made visible.
	 */
	private void setWidthBg() {
		icons.setVisibility(View.VISIBLE);
		if (model != null) {
			icons.setCircle(getResources().getColor(R.color.navigator_bg));
			icons.asCircle();
			icons.loadView(model.getUser().getHead(), R.color.image_def,true);
			if (TextUtils.isEmpty(model.getUser().getCertPicUrl())) {
				headTag.setVisibility(View.GONE);
			} else {
				headTag.setVisibility(View.VISIBLE);
				headTag.loadView(model.getUser().getCertPicUrl(), R.color.image_def);
			}
			setTitle(model.getUser().getName());
			naviTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			int id = Ioc.get(UserPreference.class).getUserId();
			User user = model.getUser();
			if (null!=user) {
				textAttention.setVisibility(id == user.getId() ? View.GONE : View.VISIBLE);
			} 
		}
	}

	/**
	 * Chooses the follow button style by navigator theme: a navigator_bg string of "FFFFFF" means
	 * a white bar. Otherwise the style depends on whether navigator_action is opaque white.
	 */
	public void openState(boolean isFans) {
		textAttention.setText(isFans ? "已关注" : "关注");
		if("FFFFFF".equals(getResources().getString(R.string.navigator_bg))){
			textAttention.setTextColor(isFans ? getResources().getColor(R.color.black_n) : white);
			textAttention.setBackgroundResource(isFans ? R.drawable.bg_round_link_frame_n : R.drawable.bg_round_link_frame_l);
		}else{
			if(getResources().getColor(R.color.navigator_action)==0xFFFFFFFF){
				textAttention.setTextColor(isFans ? white : white);
				textAttention.setBackgroundResource(R.drawable.bg_round_link_frame);
			}else{
				textAttention.setTextColor(isFans ? getResources().getColor(R.color.navigator_action) : getResources().getColor(R.color.navigator_action));
				textAttention.setBackgroundResource(R.drawable.bg_round_link_frame_extra);
			}
		}
	}

	/**
	 * Does nothing until model is loaded. Logged-out users are sent to login. Following is
	 * immediate, while unfollowing needs a confirmed dialog.
	 */
	@OnClick(R.id.attention)
	public void attionV(View view) {
		if (model != null) {
			if (UserApi.checkLogin()) {
				if (!isFans) {
					attentionToNet("https://app.example/mag/user/v1/UserRelation/fansAdd", false);
				} else {
					Ioc.get(IDialog.class).showDialog(getActivity(),"提示", "是否取消关注好友?", new DialogCallBack() {
						@Override
						public void onClick(int what) {
							if(what == -1){
								attentionToNet("https://app.example/mag/user/v1/UserRelation/removeRelation", true);
							}
						}
					});
				}
			
			} else {
				UrlSchemeProxy.login(getActivity()).go();;
			}
		}
	}
	
	/**
	 * Flips isFans and updates both follow buttons right after sending the request, without
	 * waiting for it. A failed result flips it back. Example: false becomes true and shows "已关注";
	 * on failure it returns to false and "关注".
	 */
	public void attentionToNet(String path,boolean isRemove) {
		isFans = (!isFans);
		Net net = Net.url(path);
		// isRemove is passed as remove_his; it is true only on the unfollow path.
		net.param("remove_his", isRemove);
		net.param("user_id", model.getUser().getId());
		net.get(new Task<Result>(){
			@Override
			public void onResult(Result result) {
				if (!result.success()) {
					isFans = !isFans;
					openState(isFans);
					headDataView.openState(isFans);
				}
			}
		});
		openState(isFans);
		headDataView.openState(isFans);
	}
	
	/**
	 * Fetches the post detail with caching enabled. The response supplies show, reward, circle,
	 * interest, ads and is_open_share, and each is pushed into its header view.
	 */
	private void initHead() {
		Net net = Net.url("https://app.example/mag/circle/v1/Show/showViewv2");
		net.cache();
		net.param("content_id", id);
		net.post(new Task<Result>() {

			@Override
			public void onResult(Result result) {
				if (result.success()) {
					showJson = result.json().getJSONObject("show");
					rewardJson = result.json().getJSONArray("reward");
					// With no show object, everything is left as it was, including model, share
					// and collect.
					if (showJson == null) {
						return;
					}
					// is_open_share sits outside "show", so it is copied in before parsing and
					// ShowDetail then receives it.
					showJson.put("is_open_share", result.json().getBoolean("is_open_share"));
					
					String plain = showJson.toJSONString();
					model = JSON.parseObject(plain, ShowDetail.class);
					// Must follow the model assignment, because setDataComment reads the applaud
					// and comment counts from model.
					setDataComment();
					isCircleManage = model.getCircleManage();
					isFans = model.isFans();
					openState(model.isFans());
					
					showRewardDataView.set("reason", model.getReason());
					showRewardDataView.set("reward_types", showJson.getJSONArray("reward_types"));
					
					// The reward header stays only when the status is 1; removing it shifts the
					// fixed list positions used for scrolling.
					if(model.getReward_open_status()!=1){
						listview.removeHeaderView(showRewardDataView.getRootView());
					}
					
					CircleItem circle =JSON.parseObject(result.json().getJSONObject("circle").toJSONString(), CircleItem.class);
					model.setCircle(circle);
					commentInfo.isApplaud = model.isApplaud();
					// The bar text reads "已有N条回复"; for example, 12 comments gives "已有12条回复".
					commentInfo.commentText = "已有" + model.getCommentCount() + "条回复";
					commentInfo.notifyChange();
					
					// A circle style of "pintu" switches the head view's type before setData
					// renders it.
					if (result.json().getJSONObject("circle").getString("style_type").equals("pintu")) {
						headDataView.type("pintu");
					}
					
					headDataView.setData(model);
					headDataView.setShowHeadListener(new ShowDetailHeadDataView.ShowHeadListener() {
						@Override
						public void attentionClick(boolean flag) {
							isFans = flag;
							openState(isFans);
						}
					});
					
					showDetailShareDataView.setData(model);
					applaudsDataView.setData(model);
					if (result.json().getJSONArray("interest")!=null) {
						List<ShowInterestedItem> showInterestedItem = JSON.parseArray(result.json().getJSONArray("interest").toJSONString(), ShowInterestedItem.class);
						showInterestedDataView.setData(showInterestedItem);
					}
					showDetailHeadCircleDataView.setData(circle);
					if (result.json().getJSONArray("ads")!=null) {
						List<ShowDetailAdvertisementItem> showDetailAdvertisementItems = JSON.parseArray(result.json().getJSONArray("ads").toJSONString(), ShowDetailAdvertisementItem.class);
						showDetailAdvertisementDataView.setData(showDetailAdvertisementItems);
					}
					
					if (null!=model.getUser()) {
						// Stores the author's user id in the cache under "ISHOUSE".
						CacheUtils.putInt(ShowDetailActivity.this, "ISHOUSE", model.getUser().getId());
					}
					
					// This share is built from the post's sharedata and links back to this screen
					// through the app scheme.
					share = JSON.parseObject(showJson.getJSONObject("sharedata").toJSONString(), Share.class);
					share.platforms = "ALL";
					share.shareType = share.shareChat;
					share.typeText = "";
					share.toChatUrl = UrlScheme.appcode + "://showView?id=" + id;
					
					collect = new Collect();
					collect.setPic(share.pic);
					collect.setUserId(showJson.getJSONObject("user").getString("id"));
					collect.setTitle(share.title);
					collect.setPic(share.pic);
					// The collect key combines "show_" with the post id.
					collect.setKey("show_" + id);
					collect.setCatName(result.json().getJSONObject("circle").getString("name"));
					collect.setLink(UrlScheme.appcode + "://showView?id=" + id);

					// Parsed last, after share and collect are ready.
					List<RewardInfo> rewardInfo = JSON.parseArray(rewardJson.toJSONString(), RewardInfo.class);
					showRewardDataView.setData(rewardInfo);
				}
			}
		});
	}
	

	/**
	 * A successful comment reloads the list and adds one to the local count without re-fetching
	 * the detail. A successful applaud re-fetches the whole header.
	 */
	private void setCallBackComment() {
		initShare();
		commentApplaudView.setCommentCallBack(new CommentActivity.CommentCallBack() {
			@Override
			public void onCommentSuccess(String content, String pics) {
				adapter.refresh();
				commentInfo.setCommentCount(commentInfo.getCommentCount()+1);
				commentApplaudView.notifyChange();
			}
		});
		commentApplaudView.setApplaudCallback(new CommentApplaudView.ApplaudCallBck() {
			@Override
			public void onApplaudCallBck(Boolean isSucess) {
				if (isSucess) {
					initHead();
				}
			}
		});
	}
	
	/**
	 * Points the comment bar at the post's comment and applaud endpoints keyed by content_id. It
	 * seeds the counts from model and runs again on each successful initHead.
	 */
	private void setDataComment() {
		commentInfo.setCommentUrl("https://app.example/mag/circle/v1/show/contentAddComment");
		commentInfo.addCommentExtra("content_id", id);
		
		commentInfo.setApplaudAddUrl("https://app.example/mag/circle/v1/show/contentAddApplaud");
		commentInfo.setApplaudCancelUrl("https://app.example/mag/circle/v1/show/contentCancelApplaud");
		commentInfo.setApplaudKey("content_id");
		commentInfo.setApplaudValue(id);
		
		commentInfo.setShareUrl("http://baidu.com");
		
		commentInfo.setApplaudCount(model.getApplaudCount());
		commentInfo.setCommentCount(model.getCommentCount());
		
		commentInfo.setCommentApplaudAddUrl("https://app.example/mag/circle/v1/show/applaudComment");
		commentInfo.setCommentApplaudCancelUrl("https://app.example/mag/circle/v1/show/cancelApplaudComment");
		commentApplaudView.setData(commentInfo);
	}

	@OnClick(R.id.navi_action_comment)
	public void commentLocation(){
		// With no comments, the composer opens instead of scrolling.
		if(commentInfo.getCommentCount()==0){
			commentClick();
		}else{
			//列表中只有头尾视图时直接滚到底部
			int headerCount=listview.getHeaderViewsCount();
			int footerCount=listview.getFooterViewsCount();
			// getCount includes headers and footers, so equality means no comment rows are loaded.
			if((headerCount+footerCount)==listview.getCount()){
				listview.setSelection(listview.getBottom());
			}else{
				// Position 9 is the comment choice header while all headers are present.
				listview.setSelection(9);
			}
		}
	}
	
	@OnClick(R.id.navi_action_comment2)
	public void commentClick() {
		if (UserApi.afterLogin(this, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				Intent it = new Intent(getActivity(), CommentPopWindow.class);
				it.putExtra("picupload", "open");
				// The composer reports back through this static field, so it is set before the
				// activity starts.
				CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
					@Override
					public void onCommentSuccess(String content, String pics,String atUserIds) {
						
						UserPreference preference = Ioc.get(UserPreference.class);
						Net net = Net.url("https://app.example/mag/circle/v1/show/contentAddComment");
						net.param("content", content);
						net.param("content_id",id);
						net.param("pics",pics);
						if(!TextUtils.isEmpty(atUserIds)){
							net.param("users",atUserIds);
						}
						net.post(new Task<Result>() {
							@Override
							public void onResult(Result result) {
								if (result.success()) {
									// After a post succeeds, the cached draft text and @-user list
									// are reset, then the list and count update.
									CacheUtils.putString(getActivity(), CacheUtils.commentKey, "");
									CacheUtils.putString(getActivity(), CacheUtils.commentAtUsers, new JSONArray().toJSONString());
									adapter.refresh();
									commentInfo.setCommentCount(commentInfo.getCommentCount() + 1);
									commentApplaudView.notifyChange();
								}
							}
						});
					}
				};
				getActivity().startActivity(it);
				overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			}
		})) {
		}
	}

	@OnClick({ R.id.head_tag, R.id.icons })
	public void onClick() {
		// Opens the author's home only while the bar shows the author, meaning the title is no
		// longer "详情".
		if (!"详情".equals(naviTitle.getText()) && model != null) {
			UrlSchemeProxy.userHome(getActivity()).userId(model.getUser().getId()).go();
		}
	}

	/**
	 * Builds a fresh share for the comment bar from model's sharedata on each click, separate from
	 * the more menu's share field.
	 */
	public void initShare() {
		commentApplaudView.setShareListen(new CommentApplaudView.shareListenClick() {
			@Override
			public void shareClick() {
				if (null!=model&&null!=model.getSharedata()) {
					Share share = new Share();
					share.platforms = "ALL";
					share.type = 0;
					share.pic = model.getSharedata().getPicurl();
					share.title = model.getSharedata().getTitle();
					share.description = model.getSharedata().getDes();
					share.url = model.getSharedata().getLinkurl();
					share.shareType = share.shareChat;
					share.typeText = "";
					share.toChatUrl = UrlScheme.appcode + "://showView?id=" + id;
					SharePopWindow window = new SharePopWindow(getActivity(), true);
					window.setShare(share);
					window.hideShareCard();
					window.show(getActivity());
				}else {
					showToast("数据加载中，请稍后再试...");
				}
			}
		});
	}

	@Override
	public void onLoadSuccess(Task task, int page) {
		if(task==null||task.getResult()==null)
			return;
		// The adapter's "isDelete" flag marks a comment removal. The count drops by one but never
		// below zero (3 becomes 2, 0 stays 0), and the flag is cleared so it counts once.
		String isDelete = (String) adapter.get("isDelete");
		if(isDelete!=null){
			commentInfo.setCommentCount((commentInfo.getCommentCount()<1)?0:commentInfo.getCommentCount()-1);
			commentApplaudView.notifyChange();
			adapter.set("isDelete", null);
		}
		if(page==1&&task.getResult().success()){
			// Clearing comment_id here means later pages and refreshes are not filtered to the
			// linked comment.
			adapter.param("comment_id", null);
			JSONArray arrays=task.getResult().getList();
			if(arrays==null||arrays.size()<=0){
				showDetailSecondEmptyDataView.setData("yes");
				lookAllCommentDataView.setData(false);
			}else{
				showDetailSecondEmptyDataView.setData(null);
				// A non-empty comment_id exists only on the first successful page, so the look-all
				// footer and the scroll to bottom happen once.
				if(!TextUtils.isEmpty(comment_id)){
					comment_id =null;
					lookAllCommentDataView.setData(true);
					if(isFirst){
						listview.post(new Runnable() {
							@Override
							public void run() {
								listview.smoothScrollToPosition(listview.getBottom());
								isFirst =false;
							}
						});
					}
				}else{
					lookAllCommentDataView.setData(false);
				}
			}
		}
	}
	/**
	 * Stops the bottom scroll from repeating.
	 */
	boolean isFirst=true;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bus!=null){
			bus.unregisterListener("common_web_destory", getClass().getSimpleName());
			bus.unregisterListener("clickAll", getClass().getSimpleName());
		}
		if(showDetailAdvertisementDataView!=null){
			showDetailAdvertisementDataView.release();
		}
		
	}
	
}
