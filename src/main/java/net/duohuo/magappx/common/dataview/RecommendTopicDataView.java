/*
 * Shows a recommendation block of topic cards in a horizontal list, each card showing "#name#"
 * over a cover image with rounded corners. The block also has a header and top and bottom spacers.
 * Its setup and binding mirror the party list: the constructor wires the helper data views and a
 * horizontal layout manager. bindView fills the header, then builds the card adapter once or swaps
 * its data. An empty item list clears any cards already shown. A card tap looks up the link
 * through getData() when the tap happens.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.RecommendTopicItem;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;
import net.duohuo.magappx.common.recyclerbase.MultiItemTypeAdapter;
import net.duohuo.magappx.common.recyclerbase.RecyclerCommonAdapter;
import net.duohuo.magappx.common.recyclerbase.RecyclerViewHolder;

public class RecommendTopicDataView extends DataView<RecommendTopicItem> {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private TopBlankDataView topBlankDataView;
    private TitleMoreDataView titleMoreDataView;
    private BottomBlankDataView bottomBlankDataView;
    /**
     * 140dp in pixels; each cover is requested at width by width / 2.
     */
    private int width;
    /**
     * 5dp corner radius in pixels, passed to every cover load.
     */
    private int radius;
    private RecyclerCommonAdapter recyclerCommonAdapter;


    public RecommendTopicDataView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.common_recyclerview, null);
        setView(root);
        topBlankDataView = new TopBlankDataView(context, root.findViewById(R.id.top_blank));
        titleMoreDataView = new TitleMoreDataView(context, root.findViewById(R.id.title_more_box));
        bottomBlankDataView = new BottomBlankDataView(context, root.findViewById(R.id.bottom_blank));
        radius = IUtil.dip2px(context, 5);
        width = IUtil.dip2px(context, 140);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerview.setLayoutManager(layoutManager);
    }

    @Override
    public void bindView(final RecommendTopicItem item) {
        topBlankDataView.setData(item.getTop_blank());
        // The bottom spacer is set only when a hosting adapter exists and its wrap layout id is 0.
        if (getAdapter() != null && getAdapter().getWrapLayoutId() == 0) {
            bottomBlankDataView.setData("2");
        }
        titleMoreDataView.setData(
                new TitleMoreItem(item.getTitle(), item.getMore_link(), item.isMoreShow(), item.isTitle_show(), false)
        );

        // Header and spacers are still updated for an empty item. An existing adapter gets a fresh
        // empty list so old cards disappear. With no adapter yet there is nothing to clear.
        if (item.getItems() == null || item.getItems().isEmpty()) {
            if (recyclerCommonAdapter != null) {
                recyclerCommonAdapter.setmDatas(new ArrayList<RecommendTopicItem.ItemsBean>());
                recyclerCommonAdapter.notifyDataSetChanged();
            }
            return;
        }

        // The adapter is built on the first bind that has items; later binds reuse it through
        // setmDatas.
        if(recyclerCommonAdapter == null) {
            recyclerCommonAdapter = new RecyclerCommonAdapter<RecommendTopicItem.ItemsBean>(context, R.layout.item_recommend_topic, item.getItems()) {

                @Override
                protected void convert(final RecyclerViewHolder holder, final RecommendTopicItem.ItemsBean itemsBean, final int position) {

                    // Wraps the name in hash signs, so "Travel" becomes "#Travel#"; a null name is
                    // appended as the text "null".
                    StringBuilder per = new StringBuilder();
                    per.append("#").append(itemsBean.getName()).append("#");
                    holder.setText(R.id.topic, per.toString());
                    // Rounded corners use radius; the size request is width by width / 2.
                    holder.loadView(R.id.img_topic,itemsBean.getCover_pic_url(),R.color.image_def, radius, width,width/2);

                }
            };

            mRecyclerview.setAdapter(recyclerCommonAdapter);
        } else {
            recyclerCommonAdapter.setmDatas(item.getItems());
            recyclerCommonAdapter.notifyDataSetChanged();
        }


        // The listener is replaced on every bind; its position must be a valid index into
        // getData().getItems().
        recyclerCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The link is looked up when the tap happens rather than taken from the item
                // captured at bind time.
                UrlScheme.toUrl(context, getData().getItems().get(position).getLink());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
