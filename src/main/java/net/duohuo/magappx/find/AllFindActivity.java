/*
 * Shows the full activity list on the screen opened by the activitylist scheme. A paging adapter
 * is pointed at the all-activities endpoint with the find_item layout, its cache is enabled and
 * the first page is requested, and the adapter is then handed to an auto-loading list.
 */
package net.duohuo.magappx.find;

import android.os.Bundle;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("activitylist")
public class AllFindActivity extends MagBaseActivity {

	@BindView(R.id.listview)
	MagListView listView;

    DataPageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		setTitle("全部活动");
		adapter = new DataPageAdapter(getActivity(), "https://api.example/mag/activity/v1/activity/activityListAll", "find_item");
		adapter.cache();
		adapter.next();
		listView.setBackgroundResource(R.color.white);
		listView.setAutoLoad();
		listView.setAdapter(adapter);
	}
}
