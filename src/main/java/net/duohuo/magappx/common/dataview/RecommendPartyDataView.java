/*
 * Shows a recommendation block with a header, top and bottom spacers, and a horizontal scrolling
 * list of party cards. The constructor inflates the shared recyclerview layout, attaches a helper
 * data view to each of the three header and spacer sub-views, fixes the card image width and gives
 * the list a horizontal layout manager. bindView fills the header and spacers first. It then
 * builds the card adapter on the first bind that has items, and on later binds swaps that
 * adapter's data. Tapping a card opens the link of the item at that position through UrlScheme.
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
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.RecommendPartyItem;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;
import net.duohuo.magappx.common.recyclerbase.MultiItemTypeAdapter;
import net.duohuo.magappx.common.recyclerbase.RecyclerCommonAdapter;
import net.duohuo.magappx.common.recyclerbase.RecyclerViewHolder;

public class RecommendPartyDataView extends DataView<RecommendPartyItem> {

    private List mDatas = new ArrayList();

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private TopBlankDataView topBlankDataView;
    private TitleMoreDataView titleMoreDataView;
    private BottomBlankDataView bottomBlankDataView;
    /**
     * Card image width in pixels from 220dp; each cover is requested at width by width / 2, so a
     * dip2px result of 440 asks for a 440 by 220 image.
     */
    private int width;
    /**
     * Created lazily on the first bind with items and reused afterwards, so the RecyclerView keeps
     * one adapter for the life of this view.
     */
    private RecyclerCommonAdapter recyclerCommonAdapter;


    public RecommendPartyDataView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.common_recyclerview, null);
        setView(root);
        topBlankDataView = new TopBlankDataView(context, root.findViewById(R.id.top_blank));
        titleMoreDataView = new TitleMoreDataView(context, root.findViewById(R.id.title_more_box));
        bottomBlankDataView = new BottomBlankDataView(context, root.findViewById(R.id.bottom_blank));
        width = IUtil.dip2px(context, 220);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerview.setLayoutManager(layoutManager);
    }

    @Override
    public void bindView(final RecommendPartyItem item) {
        topBlankDataView.setData(item.getTop_blank());
        // The bottom spacer is set only when a hosting adapter exists and its wrap layout id is 0;
        // otherwise it keeps whatever it had.
        if (getAdapter() != null && getAdapter().getWrapLayoutId() == 0) {
            bottomBlankDataView.setData("2");
        }
        titleMoreDataView.setData(
                new TitleMoreItem(item.getTitle(), item.getMore_link(), item.isMoreShow(), item.isTitle_show(), false)
        );

        // With no items the method returns after the header is set, and an existing adapter is
        // left unchanged, so a previously shown list keeps its old cards.
        if (item.getItems() == null || item.getItems().isEmpty()) {
            return;
        }

        if(recyclerCommonAdapter == null) {
            // The first bind passes this item's list straight to the adapter; every later bind
            // takes the else branch and replaces the data instead.
            recyclerCommonAdapter = new RecyclerCommonAdapter<RecommendPartyItem.ItemsBean>(context, R.layout.item_recommend_party, item.getItems()) {

                @Override
                protected void convert(final RecyclerViewHolder holder, final RecommendPartyItem.ItemsBean itemsBean, final int position) {
                    holder.setText(net.duohuo.core.R.id.time, itemsBean.getCreate_time_cp());
                    holder.setText(R.id.des, itemsBean.getTitle());
                    // Corner radius 0 and a 2:1 request size built from width.
                    holder.loadView(R.id.img_party, itemsBean.getCover_pic_url(), R.color.image_def, 0, width, width / 2);
                }
            };

            mRecyclerview.setAdapter(recyclerCommonAdapter);
        } else {
            recyclerCommonAdapter.setmDatas(item.getItems());
            recyclerCommonAdapter.notifyDataSetChanged();
        }


        // The listener is replaced on every bind so that it captures the current item; position
        // indexes item.getItems(), which is the same list the adapter was just given.
        recyclerCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                UrlScheme.toUrl(context, item.getItems().get(position).getLink());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


}
