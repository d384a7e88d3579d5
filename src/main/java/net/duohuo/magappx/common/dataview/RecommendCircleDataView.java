/*
 * Fills a recommended-circles box with a top blank, a title-and-more header, an optional bottom
 * blank and one row view per circle. Each row shows a rounded icon, a name and a short
 * description. Row views are inflated once and kept in views, so later binds reuse them by index
 * and only inflate rows beyond those already made. Clicking a row opens the link stored in its
 * tag.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.RecommendCircleItem;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;

public class RecommendCircleDataView extends DataView<RecommendCircleItem> implements View.OnClickListener {

    @BindView(R.id.circle_box)
    LinearLayout circleBoxV;

    private TopBlankDataView topBlankDataView;
    private TitleMoreDataView titleMoreDataView;
    private BottomBlankDataView bottomBlankDataView;

    private int radius;
    private List mDatas = new ArrayList();
    /**
     * Row views cached across binds; index i is always reused for the i-th circle.
     */
    private List<View> views = new ArrayList<>();


    public RecommendCircleDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.box_recommend_circle,null);
        setView(v);
        topBlankDataView = new TopBlankDataView(context,v.findViewById(R.id.top_blank));
        titleMoreDataView = new TitleMoreDataView(context,v.findViewById(R.id.title_more_box));
        bottomBlankDataView = new BottomBlankDataView(context,v.findViewById(R.id.bottom_blank));
        // Icon corner radius: 5dp converted to pixels once.
        radius = IUtil.dip2px(context,5);
    }

    @Override
    public void bindView(RecommendCircleItem item) {
        topBlankDataView.setData(item.getTop_blank());
        // The bottom blank is set to "2" only when the list adapter exists and has no wrap layout
        // id; otherwise it is left untouched.
        if(getAdapter()!=null && getAdapter().getWrapLayoutId() == 0){
            bottomBlankDataView.setData("2");
        }
        titleMoreDataView.setData(new TitleMoreItem(item.getTitle(),item.getMore_link(),item.isMoreShow(),item.isTitle_show(),false));

        // Rows are removed before the empty check, so an item with no circles shows only the
        // header and blanks.
        circleBoxV.removeAllViews();
        if(item.getItems() == null || item.getItems().isEmpty()){
            return;
        }
        for(int i = 0;i<item.getItems().size();i++){
            View v;
            if(i<views.size()){
                v = views.get(i);
            }else{
                v = LayoutInflater.from(context).inflate(R.layout.item_recommend_circle,null);
                views.add(v);
            }

            FrescoImageView iconV = (FrescoImageView) v.findViewById(R.id.icon);
            iconV.asCircle(radius);
            RecommendCircleItem.ItemsBean itemsBean = item.getItems().get(i);
            iconV.loadView(itemsBean.getIcon_url(),R.color.image_def);

            v.setOnClickListener(this);
            // The link becomes the tag that onClick reads back as a String.
            v.setTag(item.getItems().get(i).getLink());

            TextView nameV = (TextView) v.findViewById(R.id.name);
            nameV.setText(itemsBean.getName());
            TextView desV = (TextView) v.findViewById(R.id.des);
            desV.setText(itemsBean.getSimple_des());
            circleBoxV.addView(v);
        }

        for(int i = item.getItems().size();i<circleBoxV.getChildCount();i++){
            circleBoxV.getChildAt(i).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        UrlScheme.toUrl(context, (String) v.getTag());
    }
}
