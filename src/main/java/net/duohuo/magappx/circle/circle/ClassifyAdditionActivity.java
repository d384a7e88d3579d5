/*
 * Lists the circle groups on one single page, opened through the "groupCateIndex" scheme. A search
 * box sits at the top of the list, and tapping it opens the circle search screen through
 * UrlSchemeProxy.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("groupCateIndex")
public class ClassifyAdditionActivity extends MagBaseActivity implements View.OnClickListener{
	@BindView(R.id.listview)
	MagListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classify_addition);
		setTitle("添加");
		setDataList();
		
	}
	
	/**
	 * The page is loaded with next() before the adapter is attached; the header is added before
	 * setAdapter, so it sits above the items.
	 */
	private void setDataList() {
		listView.setBackgroundResource(R.color.white);
		DataPageAdapter adapter = new DataPageAdapter(getActivity(), "https://app.site.example/mag/circle/v1/circle/circleGroup",
				"circle_classify");
		adapter.singlePage();
		adapter.cache();
		adapter.next();
		// Only the search child reacts to taps and gets the touch alpha effect; the rest of the
		// header box does nothing when tapped.
		View searchBox = View.inflate(getActivity(), R.layout.classify_top_search, null);
		View search = searchBox.findViewById(R.id.search);
		search.setOnClickListener(this);
		IUtil.touchAlpha(search);
		listView.addHeaderView(searchBox);
		listView.setAdapter(adapter);
		listView.hideMoreView();
		listView.hideTopBottom();
	}

	@Override
	public void onClick(View v) {
		UrlSchemeProxy.circleSearch(this).go();
	}

}
