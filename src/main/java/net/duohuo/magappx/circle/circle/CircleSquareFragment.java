/*
 * Builds a standalone list view, not a platform Fragment, that loads the circle content feed as
 * FriendDynamicBean items shown through FriendDynamicDataView. The caller takes the inflated view
 * from getView() and places it, for example as a pager page.
 */
package net.duohuo.magappx.circle.circle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.dataview.FriendDynamicDataView;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

public class CircleSquareFragment {

	Activity activity;
	View view;
	
	@BindView(R.id.listview)
	MagListView listview;
	
	public CircleSquareFragment(Activity activity) {
		this.activity = activity;
		view = LayoutInflater.from(activity).inflate(R.layout.include_listview, null);
		// Binding has to happen before init(), because init() uses listview and would get null
		// otherwise.
		ButterKnife.bind(this, view);
		ProxyTool.inject(this);
		init();
	}


	public View getView() {
		return view;
	}

	
	@SuppressWarnings("unchecked")
	public void init(){
		// The bean class and view class are passed instead of a layout name, so each feed item is
		// parsed into FriendDynamicBean and drawn by FriendDynamicDataView. Unlike the single-page
		// lists in this package, later pages can still be loaded.
		DataPageAdapter adapter = new DataPageAdapter(activity, "https://app.site.example/mag/circle/v1/circle/pageAllContent", FriendDynamicBean.class, FriendDynamicDataView.class);	
		adapter.cache();
		listview.setAdapter(adapter);
		adapter.next();
	}

}
