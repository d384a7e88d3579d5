/*
 * Shows a horizontal list of hot posts, each with the author's name, a rounded first picture, a
 * play mark when a video url exists, a GIF mark and a like button. The RecyclerCommonAdapter is
 * created on the first bind that has items and is given new data on later binds. The item click
 * listener is reset on every bind so that it reads the latest item. The like button's tag carries
 * the row position, which zanClick uses after login to mark that row liked, redraw it and send the
 * like to the server.
 */
package net.duohuo.magappx.common.dataview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.RecommendHotBaskItem;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;
import net.duohuo.magappx.common.recyclerbase.MultiItemTypeAdapter;
import net.duohuo.magappx.common.recyclerbase.RecyclerCommonAdapter;
import net.duohuo.magappx.common.recyclerbase.RecyclerViewHolder;
import net.duohuo.magappx.main.login.UserApi;

public class RecommendHotBaskDataView extends DataView<RecommendHotBaskItem> {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private int radius;
    private int width;
    private RecyclerCommonAdapter recyclerCommonAdapter;
    private TopBlankDataView topBlankDataView;
    private TitleMoreDataView titleMoreDataView;
    private BottomBlankDataView bottomBlankDataView;

    public RecommendHotBaskDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.common_recyclerview,null);
        setView(v);
        topBlankDataView = new TopBlankDataView(context, v.findViewById(R.id.top_blank));
        titleMoreDataView = new TitleMoreDataView(context, v.findViewById(R.id.title_more_box));
        bottomBlankDataView = new BottomBlankDataView(context, v.findViewById(R.id.bottom_blank));
        radius = IUtil.dip2px(context,5);
        // Requested load size for each picture: 80dp square, in pixels.
        width = IUtil.dip2px(context,80);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void bindView(final RecommendHotBaskItem item) {
        topBlankDataView.setData(item.getTop_blank());
        // The bottom blank is set to "2" only when the list adapter exists and has no wrap layout
        // id.
        if(getAdapter()!=null && getAdapter().getWrapLayoutId() == 0){
            bottomBlankDataView.setData("2");
        }
        titleMoreDataView.setData(new TitleMoreItem(item.getTitle(),item.getMore_link(),item.isMoreShow(),item.isTitle_show(),false));

        // An empty list returns after the header is set, leaving the adapter and its previous rows
        // unchanged.
        if(item.getItems() == null || item.getItems().isEmpty()){
            return;
        }
        if(recyclerCommonAdapter == null){
            recyclerCommonAdapter = new RecyclerCommonAdapter<RecommendHotBaskItem.ItemsBean>(context,R.layout.item_recommend_hot_bask,item.getItems()) {
                @Override
                protected void convert(RecyclerViewHolder holder, RecommendHotBaskItem.ItemsBean bean, int position) {
                    holder.setText(R.id.name,bean.getUser().getName());
                    boolean isHasVideoUrl = !TextUtils.isEmpty(bean.getVideo_url()) ? true : false;
                    holder.setVisible(R.id.icon_play, isHasVideoUrl);
                    holder.setOnClickListener(R.id.zan,zanClick);
                    // The position is stored on the button so zanClick knows which row was tapped.
                    holder.setTag(R.id.zan,position);
                    holder.setImageResource(R.id.zan,bean.isIs_applaud()?R.drawable.recommend_zan_f:R.drawable.recommend_zan_n);
                    // Only the first picture is shown, through its thumbnail url; an empty url
                    // leaves the picture and the GIF mark as the holder last set them.
                    String picUrl = bean.getPics_arr().get(0).getTburl();
                    if(!TextUtils.isEmpty(picUrl)){
                        holder.loadView(R.id.pic,picUrl,R.color.image_def,radius,width,width);
                        // The GIF mark shows when the url contains ".gif" in any letter case, e.g.
                        // "A.GIF".
                        holder.setVisible(R.id.tag,picUrl.toLowerCase().contains(".gif")?true:false);
                    }
                }
            };
            mRecyclerview.setAdapter(recyclerCommonAdapter);
        }else{
            recyclerCommonAdapter.setmDatas(item.getItems());
            recyclerCommonAdapter.notifyDataSetChanged();
        }
        // Set on each bind so a click reads this bind's item list. The browse record gets one of
        // two labels, depending on whether the video url is empty.
        recyclerCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BrowseRecords.browseRecords(TextUtils.isEmpty(item.getItems().get(position).getVideo_url()) ? "[图片]" : "[视频]",item.getItems().get(position).getLink());
                UrlScheme.toUrl(context , item.getItems().get(position).getLink());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    View.OnClickListener zanClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The like runs only once the user is logged in; this cast requires the context to be
            // an Activity.
            UserApi.afterLogin(((Activity) context), new UserApi.LoginCallBack() {
                @Override
                public void onLogin() {
                    int position = (int) v.getTag();
                    // The item comes from getData(), the data of the current bind, at the tapped
                    // position.
                    RecommendHotBaskItem.ItemsBean itemsBean = getData().getItems().get(position);
                    // Only an item not yet liked is changed. Its flag is set and its row redrawn
                    // at once, before the request is sent, and the request's result is ignored.
                    if(recyclerCommonAdapter!=null && !itemsBean.isIs_applaud()){
                        itemsBean.setIs_applaud(!itemsBean.isIs_applaud());
                        recyclerCommonAdapter.notifyItemChanged(position);
                        Net net;
                        if(!itemsBean.isIs_applaud()){
                            net = Net.url("https://api.portal.example/mag/circle/v1/show/contentCancelApplaud");
                        }else{
                            net = Net.url("https://api.portal.example/mag/circle/v1/show/contentAddApplaud");
                        }
                        net.param("content_id", itemsBean.getId());
                        net.showProgress(false);
                        net.post(new Task<Result>() {
                            @Override
                            public void onResult(Result dataBean) {

                            }
                        });
                    }
                }
            });
        }
    };
}
