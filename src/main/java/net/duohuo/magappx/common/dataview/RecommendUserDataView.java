/*
 * Shows a horizontally scrolling row of recommended users, with a title bar and top and bottom
 * spacers, where each card has a follow button. The constructor inflates the shared recycler
 * layout and sets up the three helper views. bindView fills those views from a RecommendUserItem
 * and builds the adapter on the first non-empty bind; later binds only swap in the new list. A tap
 * on a follow button needs a login first, then either opens the user's home page or calls the
 * follow endpoint and marks that bean as followed so its card is drawn again.
 */
package net.duohuo.magappx.common.dataview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.RecommendUserItem;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;
import net.duohuo.magappx.common.recyclerbase.MultiItemTypeAdapter;
import net.duohuo.magappx.common.recyclerbase.RecyclerCommonAdapter;
import net.duohuo.magappx.common.recyclerbase.RecyclerViewHolder;
import net.duohuo.magappx.main.login.UserApi;

public class RecommendUserDataView extends DataView<RecommendUserItem> {

    /**
     * Used right after setView in the constructor to get the horizontal layout manager, and later
     * to host the adapter.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private TopBlankDataView topBlankDataView;
    private TitleMoreDataView titleMoreDataView;
    private BottomBlankDataView bottomBlankDataView;
    /**
     * Stays null until the first bind with a non-empty user list and is reused after that, which
     * is why the click listener checks it before doing anything.
     */
    private RecyclerCommonAdapter recyclerCommonAdapter;
    @BindColor(R.color.grey_light)
    int grey_light;

    /**
     * Every card's follow button shares this one listener, so the card index comes from the
     * button's tag, which convert sets. The tag and the button text are read only after the login
     * callback fires. A button that already reads "已关注" opens that user's home page instead of
     * sending another follow request.
     */
    private View.OnClickListener attentionClick = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            if (recyclerCommonAdapter != null) {
                UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        int position = (int) v.getTag();
                        TextView attentionTextV = (TextView) v;
                        if (getData().getItems() != null && getData().getItems().get(position) != null) {
                            final RecommendUserItem.ItemsBean itemsBean = getData().getItems().get(position);
                            //关注、已关注
                            if ("已关注".equals(attentionTextV.getText())) {
                                UrlSchemeProxy.userHome(context).userId(itemsBean.getUser_id() + "").go();
                            } else {
                                Net fansAddNet = Net.url("https://api.example/mag/user/v1/UserRelation/fansAdd");
                                fansAddNet.param("user_id", getData().getItems().get(position).getUser_id());
                                fansAddNet.get(new Task<Result>() {
                                    @Override
                                    public void onResult(Result result) {
                                        // On success only the bean's areFans flag changes.
                                        // notifyItemChanged then rebinds that one position, and
                                        // convert redraws the button as "已关注" with the grey style.
                                        if (result.success()) {
                                            getData().getItems().get(position).areFans = true;
                                            recyclerCommonAdapter.notifyItemChanged(position);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    };

    public RecommendUserDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.common_recyclerview, null);

        setView(view);

        topBlankDataView = new TopBlankDataView(context, view.findViewById(R.id.top_blank));
        titleMoreDataView = new TitleMoreDataView(context, view.findViewById(R.id.title_more_box));
        bottomBlankDataView = new BottomBlankDataView(context, view.findViewById(R.id.bottom_blank));

        // Horizontal orientation puts the user cards side by side in one scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void bindView(final RecommendUserItem item) {
        topBlankDataView.setData(item.getTop_blank());
        // The bottom spacer is set to "2" only when an owning adapter exists and reports a wrap
        // layout id of 0. Otherwise the spacer keeps whatever it showed before.
        if (getAdapter() != null && getAdapter().getWrapLayoutId() == 0) {
            bottomBlankDataView.setData("2");
        }
        titleMoreDataView.setData(new TitleMoreItem(item.getTitle(), item.getMore_link(), item.isMoreShow(), item.isTitle_show(), false));
        // A null or empty user list leaves the adapter and its item listener untouched, so a list
        // bound earlier stays on screen.
        if (item.getItems() != null && !item.getItems().isEmpty()) {
            if (recyclerCommonAdapter == null) {
                // The adapter starts out holding this item's list. Later binds pass their list
                // through setmDatas and refresh every card.
                recyclerCommonAdapter = new RecyclerCommonAdapter<RecommendUserItem.ItemsBean>(context, R.layout.item_recommend_user, item.getItems()) {
                    @Override
                    protected void convert(RecyclerViewHolder holder, RecommendUserItem.ItemsBean bean, int position) {
                        holder.setText(R.id.username, bean.getUser_name());
                        holder.loadView(R.id.head, bean.getUser_head(), R.drawable.default_avatar, true);

                        // The visibility is set in both branches because holders are recycled, and
                        // a badge shown on one card would otherwise stay on a card without a
                        // certification picture.
                        if (TextUtils.isEmpty(bean.getCertPicUrl())) {
                            holder.getView(R.id.head_tag).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.head_tag).setVisibility(View.VISIBLE);
                            holder.loadView(R.id.head_tag, bean.getCertPicUrl(), R.color.image_def);
                        }

                        // An empty signature falls back to the fixed text "暂无签名".
                        holder.setText(R.id.sign, TextUtils.isEmpty(bean.getSign()) ? "暂无签名" : bean.getSign());
                        // The label, text colour and background all follow areFans, which the
                        // follow callback sets. The label text is also what the click listener
                        // compares against "已关注".
                        holder.setText(R.id.attention, bean.areFans ? "已关注" : "关注");

                        holder.setTextColor(R.id.attention, bean.areFans ? grey_light : Color.WHITE);
                        holder.setBackgroundRes(R.id.attention, bean.areFans ? R.drawable.btn_rectangle_grey_border : R.drawable.btn_rectangle_link);
                        holder.setOnClickListener(R.id.attention, attentionClick);
                        // The adapter position is stored on the button so the shared listener can
                        // find the matching bean in getData().
                        holder.setTag(R.id.attention, position);
                    }
                };
                mRecyclerview.setAdapter(recyclerCommonAdapter);
            } else {
                recyclerCommonAdapter.setmDatas(item.getItems());
                recyclerCommonAdapter.notifyDataSetChanged();
            }

            // The listener is reattached on every non-empty bind and captures that bind's item, so
            // a card tap looks up the user in the most recently bound list.
            recyclerCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    UrlSchemeProxy.userHome(context).userId(item.getItems().get(position).getUser_id()).go();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Sends a follow request for bean's user unless attentionTextV already reads "已关注". The
     * remove_his parameter, carrying mark, is added only when isRemove is true. On success the
     * text view itself is switched to "已关注" with a grey background and the whole adapter is
     * refreshed. The bean's areFans flag is not changed here.
     */
    public void attentionToNet(final String url, final TextView attentionTextV, final RecommendUserItem.ItemsBean bean, boolean isRemove, int mark) {
        if (!"已关注".equals(attentionTextV.getText())) {
            Net attentionNet = Net.url(url);
            if (isRemove) {
                attentionNet.param("remove_his", mark);
            }
            attentionNet.param("user_id", bean.getUser_id());
            attentionNet.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        attentionTextV.setText("已关注");
                        attentionTextV.setBackgroundResource(R.drawable.btn_rectangle_grey);
                        recyclerCommonAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
