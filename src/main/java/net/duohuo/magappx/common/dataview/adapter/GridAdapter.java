/*
 * Feeds a list of icon items into grid cells that show a picture and a name and open the item's
 * link when tapped. getView inflates a cell only when no recycled cell is passed in. It keeps the
 * view holder under the R.id.icon tag key and writes the current link into the cell's plain tag.
 * The adapter is the single click listener for every cell; onClick reads that tag back and hands
 * it to UrlScheme.toUrl.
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
import net.duohuo.magappx.common.dataview.model.IconNavigatorItem;

/**
 * 九宫格图标导航的适配器
 */
public class GridAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<IconNavigatorItem.ItemsBean> items;

    public GridAdapter(Context context, List<IconNavigatorItem.ItemsBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public IconNavigatorItem.ItemsBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_icon, parent, false);
            holder = new ViewHolder();
            holder.iconV = (FrescoImageView) convertView.findViewById(R.id.icon);
            holder.nameV = (TextView) convertView.findViewById(R.id.name);
            // The holder uses a keyed tag so that it does not clash with the link kept in the
            // plain tag below.
            convertView.setTag(R.id.icon, holder);
            convertView.setOnClickListener(this);
            IUtil.touchAlpha(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.icon);
        }
        IconNavigatorItem.ItemsBean item = getItem(position);
        holder.iconV.loadView(item.getPic(), R.color.image_def);
        holder.nameV.setText(item.getName());
        // Reset on every bind, since a recycled cell still carries the link of the item it showed
        // before.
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
