/*
 * Shows a circle's content feed as a paged list topped by three headers: a circle header, a
 * container for business views and a row of nearby sellers. onCreate binds the views, then
 * initView sets the navigation icons, then initData builds the adapter, adds the headers and
 * starts three independent loads: the feed pages, the circle-home request and a location lookup
 * that feeds the nearby-store request. The circle field, set by the circle-home callback, is
 * shared by shareClick, onCard and detail, which show a toast until it arrives. onJoinChange
 * updates the header's joined state when a join-change event names this circle.
 */
package net.duohuo.magappx.circle.xinyuegou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.net.cache.CachePolicy;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.ShowInfoActivity;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.circle.xinyuegou.dataview.XygListHeadDataView;
import net.duohuo.magappx.circle.xinyuegou.model.XygCircle;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.util.LocationCmp;
import net.duohuo.magappx.common.view.MagListView;

/**
 * shareClick builds its toChatUrl from this same scheme name plus a circleId query, so the two
 * must change together.
 */
@SchemeName("xygBusinessCircle")
public class XinyuegouListAcitivity extends MagBaseActivity{

	/**
	 * Sent as circle_id to the feed, copied into the circle JSON, and passed to search, share and
	 * detail; onJoinChange compares event ids against it.
	 */
	@Extra(def="98")
	String circleId;
	
	@Extra(def="2")
	String fid;
	
	@BindView(R.id.listview)
	MagListView listview;
	
	@BindView(R.id.navi_action)
	ImageView select;
	
	@BindView(R.id.navi_action_second)
	ImageView shareV;
	
	@BindView(R.id.navi_action_third)
	ImageView details;
	
	@BindView(R.id.floatButton)
	ImageView floatButtonV;
	
	DataPageAdapter adapter;
	XygListHeadDataView headV;
	
	View sellerLayout;
	
	LinearLayout topLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinyuegou_list);
		listview.setBackgroundResource(R.color.white);
		// Must be set before initData, which inflates the seller block and each seller cell with
		// it.
		inflater = LayoutInflater.from(getActivity());
		
		floatButtonV.setVisibility(View.GONE);
		initView();
		initData();
	}
	
	/**
	 * 初始化视图信息
	 */
	public void initView(){
		select.setVisibility(View.VISIBLE);
		// The share and details buttons stay hidden while circleId is empty; the search button is
		// always shown, but its click does nothing in that case.
		shareV.setVisibility(TextUtils.isEmpty(circleId)?View.GONE:View.VISIBLE);
		details.setVisibility(TextUtils.isEmpty(circleId)?View.GONE:View.VISIBLE);
		
		select.setImageResource(R.drawable.navi_icon_search_f);
		shareV.setImageResource(R.drawable.navi_icon_share);
		details.setImageResource(R.drawable.navi_icon_detail);
	}

	LayoutInflater inflater;
	
	public void initData(){
		adapter = new DataPageAdapter(getActivity(), "https://app.sitehost.example/mag/circle/v1/Show/contentNewv2",
				"show_item") {
			
			@Override
			public void refresh() {
				super.refresh();
			}
		};
		// The circle_id parameter is attached before the first refresh, so every page of the feed
		// is for this circle.
		adapter.param("circle_id", circleId);
		
		adapter.setDataBuilder(new DataPage.DataBuilder() {
			@Override
			public List buildList(Result result, int page) {
				if (result.success()) {
					JSONArray jsonArray = result.json().getJSONArray("list");
					if (jsonArray.size() > 0) {
						if (page == 1) {
							JSONObject showItemJo = jsonArray.getJSONObject(0);
							if(showItemJo.getString("style_type") != null && 
									showItemJo.getString("style_type").equals("pintu")) {
								showItemJo.put("_type", "pintu");
								adapter.setWrapLayout(R.layout.dataview_wrap_layout, R.id.container);
							} else {
								adapter.setWrapLayout(0, 0);
							}
						}
						
						// Tags each "pintu" item with _type; for a page of styles [pintu, text]
						// only the first item gets _type "pintu".
						for (int i = 0; i < jsonArray.size(); i++) {
							JSONObject showItemJo = jsonArray.getJSONObject(i);
							if(showItemJo.getString("style_type") != null && 
									showItemJo.getString("style_type").equals("pintu")) {
								
							    showItemJo.put("_type", "pintu");
							} 
						}
                        // The array is serialised again so TypeBean.parseList sees the _type keys
                        // added above.
                        String array = jsonArray.toJSONString();
						return TypeBean.parseList(array, ShowItem.class);
					}
				}
				return null;
			}

		});
		
		// Headers appear in the order they are added: circle header, then the business container,
		// then the seller block, all above the feed rows.
		headV = new XygListHeadDataView(this);
		listview.addHeaderView(headV.getRootView());
		
		topLayout = new LinearLayout(getActivity());
		topLayout.setOrientation(LinearLayout.VERTICAL);
		listview.addHeaderView(topLayout);
		
		sellerLayout = inflater.inflate(R.layout.head_xinyuegou_shop_layout, null);
		listview.addHeaderView(sellerLayout);
		
		listview.setAdapter(adapter);
		adapter.refresh();
		
		// No circle id is sent here; the response data gets "id" set to circleId before parsing,
		// so the XygCircle carries this page's id. Setting circle is what enables share, card and
		// detail.
		Net net = Net.url(API.XinYueGou.xygCircleHome);
		net.get(new Task<Result>() {
			
			@Override
			public void onResult(Result result) {
				JSONObject jsonObject = result.getData();
				jsonObject.put("id", circleId);
				circle = JSON.parseObject(jsonObject.toJSONString(), XygCircle.class);
				headV.setData(circle);
			}
		});
		
		Ioc.get(LocationCmp.class).getLocation(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation bdLocation) {
				// Without a location fix neither the business container nor the seller row is
				// filled.
				if(bdLocation != null){
					final double lat = bdLocation.getLatitude();
					double lng = bdLocation.getLongitude();
					
					Net cnet = Net.url(API.XinYueGou.xygNearByStore);
					// Because a cached result and a network result can both reach onResult, each
					// run clears the business container and the recommendation row before adding,
					// so views do not pile up.
					cnet.cache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET);
					cnet.param("xygkey", Ioc.get(SiteConfig.class).xyg_app_key);
					cnet.param("lat", ""+lat);
					cnet.param("lng", ""+lng);
					
					cnet.post(new Task<Result>() {
						@Override
						public void onResult(Result result) {
							final JSONObject jsonObject = result.getData();
							topLayout.removeAllViews();
							DataViewUtil.addView(topLayout, jsonObject.getJSONArray("business"));
							
							final JSONArray seller = jsonObject.getJSONArray("seller");
							((LinearLayout) sellerLayout.findViewById(R.id.recomments)).removeAllViews();
							// With no sellers the row stays empty and the "all" button gets no
							// listener from this call.
							if(seller != null && seller.size() > 0){
								//所有店铺按钮的点击事件
								sellerLayout.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// all_seller_link is read from the captured response at
										// click time.
										UrlScheme.toUrl(getActivity(), jsonObject.getString("all_seller_link"));
									}
								});
								
								for(int i = 0; i < seller.size(); i++){
									View sellerCell = inflater.inflate(R.layout.head_xinyuegou_shop_item, null);
									JSONObject jo = seller.getJSONObject(i);
									LinearLayout recommentLayout = sellerLayout.findViewById(R.id.recomments);
									recommentLayout.addView(sellerCell);
									
									FrescoImageView picV = sellerCell.findViewById(R.id.pic);
									// A 5 dp corner radius, converted to pixels for the current
									// screen density.
									picV.asCircle(IUtil.dip2px(getActivity(), 5));
									picV.loadView(jo.getString("head"), R.color.image_def);
									
									TextView nameV = sellerCell.findViewById(R.id.name);
									nameV.setText(jo.getString("name"));
									
									// The seller's JSON is stored as the tag so the shared
									// cellClickListener can read its "link".
									sellerCell.setTag(jo);
									sellerCell.setOnClickListener(cellClickListener);
								}
							}
						}
					});
				}
			}
		});
	}
	
	/**
	 * One listener for every seller cell; it casts the tag back to JSONObject, so any cell it is
	 * attached to needs a JSONObject tag.
	 */
	View.OnClickListener cellClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			JSONObject jo = (JSONObject) v.getTag();
			UrlScheme.toUrl(getActivity(), jo.getString("link"));
		}
	};
	
	@OnClick(R.id.navi_action)
	public void onNavActionClick(View view) {
		if (TextUtils.isEmpty(circleId)) {
			
		} else {
			SiteConfig config = Ioc.get(SiteConfig.class);
			// Opens search scoped to this circle, using the site's configured seekUrl.
			UrlSchemeProxy.search(getActivity()).circleId(circleId).url(config.seekUrl).go();
		}
	}
	
	/**
	 * Null until the circle-home request returns.
	 */
	XygCircle circle;
	
	@OnClick(R.id.navi_action_second)
	public void shareClick() {
		// Shares only once the circle and its share info are loaded.
		if(circle != null && circle.getShareInfo() != null){
			Share share = new Share();
			share.platforms = "ALL";
			share.pic = circle.getShareInfo().getSharePic();
			share.title = circle.getShareInfo().getTitle();
			share.description = circle.getShareInfo().getDes();
			share.url = circle.getShareInfo().getShareUrl();
			share.shareType = share.shareChatCard;
			share.typeText = share.circle;
			share.toChatUrl = UrlScheme.appcode+"://xygBusinessCircle?circleId=" + circleId;
			
			SharePopWindow window = new SharePopWindow(this);
			window.setShare(share);
			window.setTopicStyle();
			window.setCallBack(new SharePopWindow.CallBack() {
				@Override
				public void onShareSuccess(String share_media) {
				}
				@Override
				public void onRefresh() {
					
				}
				@Override
				public void onReport() {
					
				}
				@Override
				public void onCard() {
					Share cardShare = circle.getCardShare();
					if(null != cardShare){
						// Null cover and description are replaced with empty strings before being
						// handed to the share-card screen.
						if(null == cardShare.coverPicUrl){
							cardShare.coverPicUrl = "";
						}
						if(null == cardShare.description){
							cardShare.description = "";
						}
						UrlSchemeProxy.shareCard(getActivity())
						.linkUrl(cardShare.url)
						.topicHeadBgUrl(cardShare.coverPicUrl)
						.topicHeadUrl(cardShare.pic)
						.topicTitle(cardShare.title)
						.des(cardShare.description)
						.go();
					}
				}
			});
			window.show(this);
		}else{
			showToast("数据加载中，请稍后再试...");
		}
	}
	
	@OnClick(R.id.navi_action_third)
	public void detail() {
		// circle data may not have loaded yet
		if (circle == null || circle.getCardShare() == null) {
			showToast("数据加载中，请稍后再试...");
			return;
		}
		Share cardShare = circle.getCardShare();
		Intent intent = new Intent();
		intent.setClass(getActivity(), ShowInfoActivity.class);
		// Wrapping the Share in a fastjson JSONObject and reading it back with getJSONObject gives
		// its JSON form, whose string becomes the shareCardData extra.
		JSONObject object = new JSONObject();
		object.put("shareCard", cardShare);

		if (cardShare != null) {
			intent.putExtra("shareCardData", object.getJSONObject("shareCard").toString());
		}
		intent.putExtra("circle_id", circleId);
		intent.putExtra("type_share", "3");
		startActivity(intent);
	}
	

	
	@OnEvent(name = "circle_join_change")
	public boolean onJoinChange(Event event){
		Object objs[] = event.getParams();
		if (objs!=null&&objs.length==2) {
			String id = (String) objs[0];
			boolean join = (boolean) objs[1];
			if (circleId.equals(id)) {
				headV.getData().setJoined(join);
				headV.notifyChange();
			}
		}
		return true;
	}

}
