/*
 * A pager adapter that builds one FrescoImageView per PicItem, loading the item's first picture or
 * a placeholder colour, and opens the item's link through UrlScheme when tapped. When the pager
 * reports a new primary page, it copies that item's title into the title TextView found under the
 * given root view. In multi-screen mode, each page takes less than the full width.
 */
package net.duohuo.magappx.common.pagetools;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.PicItem;

/**
 * 轮播图的页:每页一张广告图,点击打开其链接;翻页时把标题写到轮播框的标题上
 */
public class UltraPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private final List<PicItem> list;
    private final TextView titleV;
    /**
     * 一屏显示多页(露出相邻页的边)
     */
    private final boolean isMultiScr;
    /**
     * The last page whose title was written. Starting at -1 ensures the first setPrimaryItem
     * always writes.
     */
    private int primary = -1;

    public UltraPagerAdapter(List<PicItem> list, View rootView, boolean isMultiScr) {
        this.list = list;
        // A null root leaves titleV null, and setPrimaryItem then skips all title updates.
        this.titleV = rootView == null ? null : (TextView) rootView.findViewById(net.duohuo.core.R.id.title);
        this.isMultiScr = isMultiScr;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem is never reached with it.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PicItem item = list.get(position);
        FrescoImageView picV = new FrescoImageView(container.getContext());
        // Items with no pictures still get a page, showing only the image_def colour.
        if (item.getPicArr() != null && item.getPicArr().size() > 0) {
            picV.loadView(item.getPicArr().get(0).getUrl(), R.color.image_def);
        } else {
            picV.loadView(null, R.color.image_def);
        }
        // The item rides on the view's tag, so the single shared onClick knows which page was
        // tapped.
        picV.setTag(item);
        picV.setOnClickListener(this);
        container.addView(picV, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return picV;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // setPrimaryItem runs repeatedly while scrolling. Comparing with primary avoids rewriting
        // the same title, and the bound check stops a position past the list from reaching
        // list.get.
        if (position != primary && titleV != null && position < getCount()) {
            primary = position;
            titleV.setText(list.get(position).getTitle());
        }
    }

    @Override
    public float getPageWidth(int position) {
        // At 0.9, about a tenth of the neighbouring page shows at the edge in multi-screen mode.
        return isMultiScr ? 0.9f : 1f;
    }

    @Override
    public void onClick(View v) {
        // The tag set in instantiateItem supplies the item whose link is opened.
        PicItem item = (PicItem) v.getTag();
        UrlScheme.toUrl(v.getContext(), item.getLink());
    }
}
