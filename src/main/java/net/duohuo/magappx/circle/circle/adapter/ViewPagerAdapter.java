/*
 * Each page is the View at the same index in the supplied list. It is added to the pager's
 * container when instantiated and removed when destroyed, and the View itself serves as the page
 * key.
 */
package net.duohuo.magappx.circle.circle.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一组现成的View作为页面
 */
public class ViewPagerAdapter extends PagerAdapter {

    List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        // A View can have only one parent, and addView throws otherwise, so it is detached from
        // any earlier container first.
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            parent.removeView(v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the View itself, so identity comparison suffices.
        return view == object;
    }
}
