/*
 * Shows one single page of circles in a list, opened through the "grouplist" scheme. The endpoint
 * depends on the type extra: "hot" and "new" have endpoints of their own, and any other value,
 * including null, requests the list for the group given by cateId.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("grouplist")
public class CircleSortActivity extends MagBaseActivity{
	@BindView(R.id.listview)
	MagListView listView;
	@Extra
	String title,type,cateId;
	DataPageAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_sort);
		setTitle(title);
		setDataList();
	}
	
	private void setDataList() {
		listView.setBackgroundResource(R.color.white);
		// The comparisons are written as constant.equals(type), so a null type causes no exception
		// and falls through to the group list.
		if("hot".equals(type)){
			adapter = new DataPageAdapter(getActivity(),"https://app.site.example/mag/circle/v1/circle/circleHotList", "circle_item");
		}else if("new".equals(type)){
			adapter = new DataPageAdapter(getActivity(),"https://app.site.example/mag/circle/v1/circle/circleNewList", "circle_item");
		}else {
			adapter = new DataPageAdapter(getActivity(),"https://app.site.example/mag/circle/v1/circle/circleList", "circle_item");
			// Only the group list is filtered, using cateId as group_id. A null cateId is still
			// passed to the adapter as a parameter.
			adapter.param("group_id", cateId);
		}
		// Single page with cache, and next() loads that page. The list's load-more and top/bottom
		// views are hidden to match, since no further pages are requested.
		adapter.singlePage();	
		adapter.cache();
		adapter.next();
		listView.setAdapter(adapter);
		listView.hideMoreView();
		listView.hideTopBottom();
	}

}
