/*
 * Lets the user pick a mutual-follow contact to forward shared content to in chat, or open a group
 * list for the same share. The share arrives as JSON in the shareInfo extra and is parsed into a
 * Share. That Share is handed to the paged list adapter and, turned back into JSON, to
 * GroupListActivity. Between onResume and onStop the screen listens for the shareChat event and
 * finishes itself when it fires.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.net.Result;
import net.duohuo.core.util.ListUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ConcernedUsers;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.dataview.MutualConcernDataView;
import net.duohuo.magappx.openimui.group.GroupListActivity;

//转发到聊天
@SchemeName("mutualConcern")
public class MutualConcernActivity extends MagBaseActivity {
	@BindView(R.id.listview)
	MagListView listView;
	DataPageAdapter adapter;
	Share share;
	@BindView(R.id.toast)
	TextView toast;
	@Inject
	EventBus bus;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_list_activity);
		setTitle("选择联系人");
		// Done in onCreate, before onResume registers the shareChat listener that finishes this
		// screen.
		bus.clearEvents("shareChat");
		toast.setVisibility(View.GONE);
		String data = getIntent().getStringExtra("shareInfo");
		share = JSON.parseObject(data, Share.class);
		View view = View.inflate(getActivity(),R.layout.at_group_member_list_head, null);
		view.findViewById(R.id.search_item).setVisibility(View.GONE);
		// Each row is a ConcernedUsers shown through MutualConcernDataView, and the adapter also
		// keeps the parsed share under the shareInfo key.
		adapter = new DataPageAdapter(this,"https://app.example/mag/user/v1/UserNotify/searchIndex", ConcernedUsers.class, MutualConcernDataView.class);
		adapter.set("shareInfo", share);
		ImageView img = (ImageView) view.findViewById(net.duohuo.core.R.id.image);
		TextView text = (TextView) view.findViewById(net.duohuo.core.R.id.title);
		text.setText("选择群聊");
		((TextView)view.findViewById(R.id.groupmember)).setText("互相关注");
		(( ImageView)view.findViewById(R.id.toImage)).setVisibility(View.VISIBLE);
		img.setImageResource(R.drawable.icon_group);
		// The header's allmember area opens GroupListActivity and passes the share as JSON text in
		// shareInfo, the same extra this screen reads.
		view.findViewById(R.id.allmember).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), GroupListActivity.class);
				// Putting share into a JSONObject and reading it back with getJSONObject turns the
				// Share bean into a fastjson JSONObject, so toString gives its JSON text.
				JSONObject j = new JSONObject();
				j.put("share",share);
				JSONObject sj = j.getJSONObject("share");
				intent.putExtra("shareInfo", sj.toString());
				startActivity(intent);
			}
		});
		adapter.cache();
		adapter.param("step", 100);
		adapter.next();
		listView.addHeaderView(view);
		listView.setAdapter(adapter);
		// Turns each page's Result into rows: a failed request gives null. On page 1 the parsed
		// ConcernedUsers become the rows, or one placeholder row when none came back. Later pages
		// give an empty list.
		adapter.setDataBuilder(new DataPage.DataBuilder() {
			@Override
			public List buildList(Result r, int page) {
				List list;
				if (r.success() == false) {
					list = null;
				} else {
					list = new ArrayList();
					List<ConcernedUsers> fl = JSON.parseArray(r.getList().toJSONString(),ConcernedUsers.class);
					if(page==1){
						if (fl==null || fl.size() < 1){
							// An empty first page therefore shows exactly one row, flagged userTop
							// with id -1, in place of contacts.
							ConcernedUsers concernedUsers=new ConcernedUsers();
							concernedUsers.setUserTop(true);
							concernedUsers.setId(-1);//-1代表提示语
							fl = new ArrayList<ConcernedUsers>();
							fl.add(concernedUsers);
							ListUtil.addAll(list, fl);
						}else{
							list.addAll(fl);
						}
					}
				}
				return list;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is keyed by the class's simple name, so onStop removes exactly this one;
		// any shareChat event delivered to it closes the picker.
		bus.registerListener("shareChat", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event e) {
				finish();
				return super.doInUI(e);
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// After this, a shareChat event is no longer handled by this screen's listener while it is
		// hidden.
		bus.unregisterListener("shareChat", getClass().getSimpleName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
