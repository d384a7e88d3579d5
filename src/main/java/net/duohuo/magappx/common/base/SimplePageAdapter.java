/*
 * A ViewPager adapter whose pages come from a PageViewBuild callback. Each page view is built once
 * on first demand and kept in tabs, so a page that is destroyed is only removed from the container
 * and later reused as is.
 */
package net.duohuo.magappx.common.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class SimplePageAdapter extends PagerAdapter{
	
	PageViewBuild  pageViewBuild;
	
	Context mContext;
	View[] tabs;
	public SimplePageAdapter(Context  context,  PageViewBuild pageViewBuild){
		// The cache is sized from the count at construction, so positions must stay below that
		// count.
		tabs  = new View[pageViewBuild.getCount()];
		mContext = context;
		this.pageViewBuild = pageViewBuild;
	}
	
	public  interface  PageViewBuild{
		View createViewAt(int position);
		int getCount();
	}
	@Override
	public int getCount() {
		return pageViewBuild.getCount();
	}
	
	@Override
	public View instantiateItem(ViewGroup container, int position) {
		View v ;
		if(tabs[position]!=null){
			v = (View) tabs[position];
		}else{
			v = pageViewBuild.createViewAt(position);
			tabs[position] = v;
		}
		container.addView(v);
		return v;
	}
	
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so identity is enough here.
		return view == object ;
	}

}
