/*
 * Adapter for one page of a paged icon grid. It shows showItemCount cells taken from the shared
 * full list, starting at index curIndex * pageSize. Cells are built and recycled as in the plain
 * grid adapter: the holder sits under the R.id.icon tag key and the item's link sits in the plain
 * tag. onClick passes that link to UrlScheme.toUrl.
 */
package net.duohuo.magappx.common.dataview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.IconNavigatorScrollItem;

/**
 * 分页图标导航中一页的适配器
 */
public class GridScrollAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<IconNavigatorScrollItem.ItemsBean> datas;
    /**
     * 第几页
     */
    private final int curIndex;
    /**
     * 本页显示的条数
     */
    private final int showItemCount;
    /**
     * 每页最多的条数
     */
    private final int pageSize;

    public GridScrollAdapter(Context context, List<IconNavigatorScrollItem.ItemsBean> datas, int curIndex, int showItemCount, int pageSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
        this.curIndex = curIndex;
        this.showItemCount = showItemCount;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // The count comes from the caller, not from the list. It must not exceed the number of
        // items left from this page's start, or getItem reads past the end of the list.
        return showItemCount;
    }

    @Override
    public IconNavigatorScrollItem.ItemsBean getItem(int position) {
        // Maps the in-page position to the full list: with pageSize 8 on page curIndex 2, position
        // 3 reads index 3 + 2 × 8 = 19.
        return datas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Ids use the same absolute index, so cells on different pages never share an id.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_icon, parent, false);
            holder = new ViewHolder();
            holder.iconV = (FrescoImageView) convertView.findViewById(R.id.icon);
            holder.nameV = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(R.id.icon, holder);
            convertView.setOnClickListener(this);
            IUtil.touchAlpha(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.icon);
        }
        IconNavigatorScrollItem.ItemsBean item = getItem(position);
        holder.iconV.loadView(item.getPic(), R.color.image_def);
        holder.nameV.setText(item.getName());
        // Reset on each bind because a recycled cell keeps the previous item's link.
        convertView.setTag(item.getLink());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        UrlScheme.toUrl(context, (String) v.getTag());
    }

    static class ViewHolder {
        FrescoImageView iconV;
        TextView nameV;
    }
}
