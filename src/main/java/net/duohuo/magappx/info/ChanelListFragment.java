/*
 * Shows one channel's paged list from the channel infoListByCatId endpoint. When a "_page"
 * argument is given, it also shows a floating ad that slides aside while the list scrolls.
 * onCreateView inflates and binds the view once, then init builds the headers and a
 * DataPageAdapter whose DataBuilder reshapes each response before parsing it. A successful load
 * with key 1 refills the top header layout and the title. switchIn and switchOut share four flags
 * so that only one slide runs at a time and the ad ends in the state that matches the latest
 * scroll state.
 */
package net.duohuo.magappx.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.dataview.TopBlankDataView;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.info.model.WeiBoInfoItem;
import net.duohuo.magappx.main.indextab.TabFragment;

@FragmentSchemeName("channelList")
public class ChanelListFragment extends TabFragment implements DataPage.OnLoadSuccessCallBack  {

	/***以下为标准模版代码，请不要改变任意名称  ****/
	View view;
	@BindView(R.id.listview)
	MagListView listview;
	DataPageAdapter adapter;

	public boolean showNavi = false;//是否显示导航按钮
	AppPreference appPreference;//本地存储
	BeanAdapter headAdapter;

	LinearLayout topLayout;
	TopBlankDataView topBlankDataView;


	/**
	 * Set while the slide-in runs. Together with isSwitchOuting it makes switchIn and switchOut
	 * ignore any call made during an animation.
	 */
	boolean isSwitchining = false;
	boolean isSwitchOuting = false;
	/**
	 * True when the ad rests at its shown position. It starts true because the ad is laid out
	 * visible.
	 */
	boolean isSwitchShow = true;
	/**
	 * Last scroll state seen by the listener. The animation end callbacks read it to catch up on
	 * calls they ignored.
	 */
	boolean isScrolling = false;
	FrescoImageView floatAdV;
	ConfigService configService = Ioc.get(ConfigService.class);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in a field, so a recreated view hierarchy reuses it, and init,
		// the ad load and the listener setup run once per fragment instance.
		if(view == null){
			String _page = getArguments().getString("_page");
			// A non-empty "_page" picks the layout that carries the floating ad view; otherwise
			// floatAdV stays null and no ad or scroll listener is set up.
			if(TextUtils.isEmpty(_page)) {
				view = inflater.inflate(R.layout.include_listview, null);
			}else {
				view = inflater.inflate(R.layout.info_with_ad_list, null);
				floatAdV = (FrescoImageView)view.findViewById(R.id.float_ad);
			}
			view.setBackgroundResource(R.color.white);
			ButterKnife.bind(this, view);
			ProxyTool.inject(this);//绑定fragment
			init();
			if(!TextUtils.isEmpty(_page)) {
				loadAd();
				listview.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						// switchIn or switchOut is called before isScrolling changes, and a call
						// made while an animation runs does nothing, so the end callbacks use
						// isScrolling to reach the right final state.
						if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
							switchIn();
							isScrolling = false;
						}else{
							switchOut();
							isScrolling = true;
						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

					}
				});
			}
		}

		return view;
	}
	/**
	 * Slides the ad back in. The animated value runs from minus 50dp in pixels to 0, and the
	 * translation is minus three times that value: with 50dp equal to 100 px, the ad moves from
	 * 300 px right of its place back to 0 over 300 ms.
	 */
	public void switchIn(){
		if(!isSwitchShow && !isSwitchOuting && !isSwitchining){
			isSwitchining = true;
		       ValueAnimator animator = ValueAnimator.
	            ofFloat(-IUtil.dip2px(getActivity(),50), 0);
	        animator.setTarget(floatAdV);
	        animator.setDuration(300).start();
	        animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					isSwitchShow = true;
					isSwitchining = false;
					// If scrolling began during this slide, the switchOut call it made was
					// ignored, so the ad is hidden again now.
					if(isScrolling){
						switchOut();
					}
				}
			});
	        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
	            @Override
	            public void onAnimationUpdate(ValueAnimator animation) {
					ViewHelper.setTranslationX(floatAdV,-((Float)animation.getAnimatedValue()) * 3);
	            }
	        });
		}
	}
	/**
	 * Mirror of switchIn: the translation goes from 0 to three times 50dp in pixels, pushing the
	 * ad right. It runs only when the ad is shown and no slide is running.
	 */
	public  void switchOut(){
		if(isSwitchShow && !isSwitchOuting && !isSwitchining){
			isSwitchOuting = true;
			ValueAnimator animator = ValueAnimator.
			ofFloat(0, -IUtil.dip2px(getActivity(),50));
			animator.setTarget(floatAdV);
			animator.setDuration(300).start();
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					isSwitchShow = false;
					isSwitchOuting = false;
					// If scrolling stopped during this slide, the ad is brought back.
					if(!isScrolling){
						switchIn();
					}
				}
			});
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					ViewHelper.setTranslationX(floatAdV,-((Float)animation.getAnimatedValue()) * 3);
				}
			});
		}
	}
	public void loadAd(){
		// Only the first ad and its first picture are used. An ad without pictures throws inside
		// the try and leaves the float view as it was. A click opens the ad link through
		// UrlScheme.
		configService.loadAd("index_floating", new Task<List<PicAd>>() {

			@Override
			public void onResult(List<PicAd> result) {
				if(result != null && result.size() > 0){
					try {
						final PicAd ad = result.get(0);
						Pic pic = ad.getPics().get(0);
						if(floatAdV!=null) {
							floatAdV.loadView(pic.getUrl(), R.color.transparent);
							floatAdV.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									UrlScheme.toUrl(getActivity(), ad.getLink());
								}
							});
						}
					}catch (Exception e){

					}

				}
			}
		});
	}

	/**
	 * 页面的初始化方法
	 */
	public void init() {
		// Vertical container for the operate_config views, which onLoadSuccess rebuilds.
		topLayout = new LinearLayout(getActivity());
		topLayout.setOrientation(LinearLayout.VERTICAL);
		// Header views are added before setAdapter, which older ListView versions require.
		listview.addHeaderView(topLayout);
		listview.addHeaderView(
				LayoutInflater.from(getActivity()).inflate(R.layout.dataview_wrap_layout_q, null));
		adapter = new DataPageAdapter(getActivity(), "https://app.example/mag/info/v1/channel/infoListByCatId"
				, "info_item");
		adapter.param("channel_id", getArguments().getString("channel_id"));
		// uniqid, and the "position" argument sent as "tab", go into the request only when uniqid
		// is non-empty.
		String uniqid =getArguments().getString("uniqid");
		if(!TextUtils.isEmpty(uniqid)) {
			adapter.param("uniqid", getArguments().getString("uniqid"));
			adapter.param("tab", getArguments().getString("position"));
		}
		adapter.addOnLoadSuccessCallBack(this);

		adapter.cache();
		adapter.setDataBuilder(new DataPage.DataBuilder() {
			@Override
			public List buildList(Result result, int page) {
				List list = null;
				// Returns null when the request failed; a missing "list" is treated as empty.
				if(result.success()){
					JSONArray jsonArray =result.json().getJSONArray("list");
					String type = result.json().getString("style");
					if(jsonArray == null){
						jsonArray = new JSONArray();
					}
					// Card style: items are paired two per row as show_waterfally entries.
					if("kapian".equals(type)){//卡片
						JSONArray arrays = new JSONArray();
						try {
							// If the last loaded row holds a single item, the first new item is
							// parsed into that row and removed here, so rows stay full across
							// pages. Any exception skips this merge, and grouping goes on.
							if(adapter.getValues().size() > 0&&((TypeBean)adapter.getTItem(adapter.getCount()-1)).getData() instanceof ShowItem){
								if(((ShowItem)((TypeBean)adapter.getTItem(adapter.getCount()-1)).getData()).getWetherFallyItems().size()==1){
									((ShowItem)((TypeBean)adapter.getTItem(adapter.getCount()-1)).getData()).getWetherFallyItems().add( JSON.parseObject(jsonArray.getJSONObject(0).toJSONString(),ShowItem.WetherFallyItem.class));
									jsonArray.remove(0);
								}

							}
						}catch (Exception e){

						}
						// startPosition equals the size, so the extra term in the loop bound is
						// zero and the loop runs while i is below the size. Example: 5 new items
						// and a last row holding one: the first item fills it, and the remaining 4
						// form 2 rows; with 3 left, the rows are [0,1] and [2].
						int startPosition = jsonArray.size();

						for(int i =0;i<jsonArray.size()+(jsonArray.size()-startPosition)%2;i=i+2){
							JSONObject jo = new JSONObject();
							JSONArray ziArray = new JSONArray();
							arrays.add(jo);
							jo.put("show_item",ziArray);
							jo.put("_type","show_waterfally");
							ziArray.add(jsonArray.getJSONObject(i));
							if((i+1)<jsonArray.size()){
								ziArray.add(jsonArray.getJSONObject(i+1));
							}
						}
						jsonArray = arrays;
					}else{
						// The wrap layout is chosen only from the first page's style and is kept
						// for later pages.
						if(page==1) {
							if("weibo".equals(type) || "pintu".equals(type)) {
								adapter.setWrapLayout(R.layout.dataview_wrap_layout_q, R.id.container);
							}else {
								adapter.setWrapLayout(0,0);
							}
						}
						// Each item gets a _type from style_type, or from style for weibo; an item
						// that matches none keeps whatever _type it already had.
						for(int i = 0;i<jsonArray.size();i++){
							JSONObject showItemJo =  jsonArray.getJSONObject(i);
							if("pintu".equals(showItemJo.getString("style_type"))){//普通拼图
								showItemJo.put("_type","pintu");
							}else if("normal".equals(showItemJo.getString("style_type"))) {//普通文章
								showItemJo.put("_type","show_item");
							}else if("weibo".equals(showItemJo.getString("style"))){
								showItemJo.put("_type","weibo_from_circle_forum");
							}
						}

					}
					list = TypeBean.parseList(jsonArray.toJSONString(), WeiBoInfoItem.class);
				}
				return list;
			}
		});
		listview.setAdapter(adapter);

		listview.setAutoLoad();

		// Requests the first page.
		adapter.next();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onLoadSuccess(Task task, int key) {
		// Only a successful result with key 1 refreshes the header and the title.
		if (task != null && task.getResult() != null) {
			if (task.getResult().success() && key == 1) {
				JSONObject contentJson = task.getResult().json();
				if (contentJson != null) {
					 JSONArray topArray= contentJson.getJSONArray("operate_config");
					topLayout.removeAllViews();
					DataViewUtil.addView(topLayout,topArray);
					// The title is set only when the host activity is a MagBaseActivity; a failed
					// cast is caught and ignored.
					if (contentJson.containsKey("cat_name")) {
						try {
							((MagBaseActivity)getActivity()).setTitle(contentJson.getString("cat_name"));
						}catch (Exception e){

						}
					}
				}
			}
		}
	}

}
