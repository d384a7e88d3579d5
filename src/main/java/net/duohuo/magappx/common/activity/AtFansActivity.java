/*
 * Screen for choosing a followed user to @-mention. A DataPageAdapter loads the current user's
 * follows page by page, and this activity acts as its list builder. On the first page, when no
 * search is active, buildList puts a "recently @" section read from the local cache before the
 * followed users, followed by an "all followed" title. The search field in the header appears on
 * tap. On Enter it sets or clears the "name" parameter and refreshes. hasInput is shared between
 * that key listener and buildList.
 */
package net.duohuo.magappx.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Result;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.ListUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.AtFansHeadView;
import net.duohuo.magappx.common.dataview.AtFansShowDataView;
import net.duohuo.magappx.common.dataview.model.AtFansData;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("atFans")
public class AtFansActivity extends MagBaseActivity implements DataPage.DataBuilder {
	
	/**
	 * Each key is registered as a view on the adapter and also inserted as a list item by
	 * buildList; both uses must keep the same string.
	 */
	private static final String ALLATTITLE = "allAtTitle";
	private static final String LASTLYATTITLE = "lastlyAtTitle";
	@BindView(R.id.fans_listView)
	MagListView listView;
	/**
	 * Filled from the intent by AtFansActivity$$Proxy.
	 */
	@Extra(name="user_id")String user_id;

	@BindView(R.id.list_empty_text)
	TextView emptyTextV;
	@BindView(R.id.empty_box)
	View emptyBoxV;
	@BindView(R.id.list_empty_image)
	ImageView emptyImageV;

	private DataPageAdapter adapter;
	@BindView(R.id.friend_search)
	View headView;
	private AtFansHeadView atFansHeadView;
	/**
	 * True while a non-empty search is applied. It suppresses the recent and all-followed
	 * sections.
	 */
	private boolean hasInput = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_at_fans);
		initView();
	}

	private void initView() {
		getNavigator().setTitle("@用户").setNaviBackTitle("取消").setIconNaviBackVisible(View.INVISIBLE);
		// Adapter rows are AtFansData items shown by AtFansShowDataView.
		adapter = new DataPageAdapter(this,
				"https://app.portal.example/mag/user/v1/UserNotify/MyFollowsList",
				AtFansData.class, AtFansShowDataView.class);
		View v = LayoutInflater.from(this).inflate(R.layout.data_view_atfans_title, null);
		((TextView) v.findViewById(net.duohuo.core.R.id.title)).setText("全部已关注");
		adapter.setView(ALLATTITLE,v);
		View lastlyTitle = LayoutInflater.from(this).inflate(R.layout.data_view_atfans_title, null);
		((TextView) lastlyTitle.findViewById(net.duohuo.core.R.id.title)).setText("最近常@");
		adapter.setView(LASTLYATTITLE,lastlyTitle);
		// Wires the search header before the first page is requested.
		setLastlyAddUser();
		adapter.param("user_id",user_id);
		// The builder is set before next() so that the first page already goes through buildList.
		adapter.setDataBuilder(this);
		// Starts loading the first page.
		adapter.next();
		listView.setAdapter(adapter);
		emptyImageV.setImageResource(R.drawable.defaultpage_user_guanzhu);
		emptyTextV.setText("只能@已关注的人，目前没有关注任何人");
		listView.setEmptyView(emptyBoxV);
	}

	private void setLastlyAddUser() {
		// The search controls are looked up through the header's root view, not the header itself.
		final View iconV = headView.getRootView().findViewById(net.duohuo.core.R.id.icon);
		final View searchV = headView.getRootView().findViewById(R.id.search);
		final EditText serarEditV = (EditText) headView.getRootView().findViewById(R.id.friend_search_edit);
		serarEditV.setFocusable(true);
		serarEditV.setFocusableInTouchMode(true);
		serarEditV.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				if(keyCode == KeyEvent.KEYCODE_ENTER){
					String name = serarEditV.getText().toString();
					if (!TextUtils.isEmpty(name)){
						hasInput = true;
						adapter.param("name",name.trim());
						// A new search refreshes with hasInput already true, so buildList leaves
						// out the recent section for the results.
						adapter.refresh();
						emptyTextV.setText("只能@已关注的人!");
					}else{
						hasInput = false;
						emptyTextV.setText("只能@已关注的人，目前没有关注任何人");
						// Setting the parameter to null clears the name filter, and the refresh
						// returns to the full follows list.
						adapter.param("name",(String)null);
						adapter.refresh();
					}
					IUtil.hideSoftInput(serarEditV);
				}
				// Returning false lets the EditText still handle the key itself.
				return false;
			}
		});
		headView.getRootView().findViewById(R.id.friend_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iconV.setVisibility(View.GONE);
				searchV.setVisibility(View.GONE);
				serarEditV.setVisibility(View.VISIBLE);
				// The keyboard is requested 500 ms after the field becomes visible.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						IUtil.showSoftInput(serarEditV);
					}
				}, 500);
			}
		});
		setLastlyAt();
	}

	// Returns the locally cached recently @-mentioned users, or null if there are none.
	public List<AtFansData> setLastlyAt() {
		String userStr = CacheUtils.getString(this, CacheUtils.addAtUsers);
		if (!TextUtils.isEmpty(userStr)) {
			// Parse failures are swallowed and treated the same as an empty cache.
			try {
				List<AtFansData> list = JSON.parseArray(userStr, AtFansData.class);
				boolean hasAtUsers = list != null && list.size() > 0 ? true : false;
				if (hasAtUsers) {
					return list;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	@Override
	public List buildList(Result result, int page) {
		List<Object> list = new ArrayList<>();
		// result.getList() must be non-null here.
		String str = result.getList().toJSONString();
		List<TypeBean<AtFansData>> dataList = TypeBean.parseList(str, AtFansData.class);
		// Example: page 1 with 10 follows, 2 cached recent users and no search gives
		// [LASTLYATTITLE, r1, r2, ALLATTITLE, f1…f10], 14 items. Later pages, empty results or an
		// active search give only the parsed follows.
		if (page == 1 && result.success() &&  dataList!= null && dataList.size() > 0 && !hasInput){
				List<AtFansData> lastlyAtUser = setLastlyAt();
				// Without a cache, only the all-followed title is placed before the follows.
				if (lastlyAtUser != null) {
					list.add(LASTLYATTITLE);
					list.addAll(lastlyAtUser);
				}
			list.add(ALLATTITLE);
		}
		ListUtil.addAll(list, dataList);
		return list;
	}
}
