/*
 * Shows a list entry as a pager of pages under a secondary tab bar, using the circle_info_list
 * layout. Binding ignores the item's data: it attaches whatever adapter the view holds to the
 * pager, colours the tabs and ties the tab bar to the pager.
 */
package net.duohuo.magappx.circle.circle;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.CircleListItem;
import net.duohuo.magappx.common.dataview.model.Tab;
import net.duohuo.magappx.common.view.SecTabView;

public class InfoCircleListView extends DataView<CircleListItem>{
	@BindView(R.id.tabs)
	SecTabView tabsBox;
	@BindView(R.id.page)
	ViewPager pageView;
	@BindColor(R.color.grey_bg)
	int grey_bg;
	/**
	 * These lists start empty, and nothing here adds to them.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	List<Tab> tabs = new ArrayList<Tab>();
	FragmentStatePagerAdapter adapter;
	String tabstring = "";
	public InfoCircleListView(Context context) {
		super(context);
		View view =  LayoutInflater.from(context).inflate(R.layout.circle_info_list, null);
		setView(view);

	}
	@Override
	public void bindView(CircleListItem circleListItem) {
		// The adapter field may be null here; the null check below covers only the refresh, not
		// this attach.
		pageView.setAdapter(adapter);
		tabsBox.setBackgroundColor(grey_bg);
		tabsBox.bindPage(pageView);
		// Refreshes the pages on each bind, so an adapter that is reused picks up changes to its
		// pages.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
