/*
 * Shows one circle sort entry with its icon, name and description, and opens that forum's thread
 * list when the row is tapped.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleSortItem;

public class CircleSortView extends DataView<CircleSortItem>{

    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView iconV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.item_view)
    @ClickAlpha
    View itemV;

    public CircleSortView(Context context) {
        super(context);
        // Inflated with no parent, so the layout's root layout parameters are not resolved against
        // any container.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.circle_sort_item,null);
        setView(view);
    }

    @Override
    public void bindView(CircleSortItem item) {
        iconV.loadView(item.getIcon(),R.color.image_def);
        nameV.setText(item.getName());
        desV.setText(item.getDes());

    }

    @OnClick(R.id.item_view)
    public void onClick() {
        // Taps before any item is bound do nothing; otherwise the item's fid is appended to a
        // forumThreadList link under the app scheme, so fid 12 gives
        // <appcode>://forumThreadList?fid=12.
        if(getData() != null){
            UrlScheme.toUrl(context,UrlScheme.appcode + "://forumThreadList?fid=" + getData().getFid());
        }
    }
}
