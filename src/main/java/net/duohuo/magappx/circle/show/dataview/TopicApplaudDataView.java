/*
 * Shows one row of a two-column waterfall list, where each TopicApplaudItem supplies up to two
 * flow items drawn into the first and second cells of item_waterfall_style. The constructor
 * inflates the layout, and setView must bind the annotated fields, since the next loop reads picVs
 * right away; it then sizes both covers to half the usable screen width. bindView fills each cell
 * from its flow item. Tap handlers map the first cell's controls to index 0 and the second's to
 * index 1. They then send an applaud toggle after login and update that cell in place, or open the
 * item's detail or its author's home page.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.TopicApplaudItem;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;

public class TopicApplaudDataView extends DataView<TopicApplaudItem> {

    /**
     * Pixel width of one cell's cover, computed once per instance.
     */
    private final int width;

    /**
     * Container of the second cell; bindView hides it when a row has a single flow item.
     */
    @BindView(R.id.big_pic_list_two)
    View bigPicListTwoV;

    /**
     * Each array holds the first cell's view at index 0 and the second cell's at index 1, matching
     * the flow item index used by bindView and the tap handlers.
     */
    @BindViews({R.id.covermap, R.id.covermap_two})
    FrescoImageView[] picVs;

    @BindViews({R.id.pic_number, R.id.pic_number_two})
    TextView[] picNumberVs;

    @BindViews({R.id.head, R.id.head_two})
    FrescoImageView[] headVs;

    @BindViews({R.id.user_name, R.id.user_name_two})
    TextView[] userNameVs;

    @BindViews({R.id.applaudicon, R.id.applaudicon_two})
    ImageView[] applaudiconVs;

    @BindViews({R.id.applauds_count, R.id.applauds_count_two})
    TextView[] applaudsCountVs;

    @BindViews({R.id.head_tag, R.id.head_tag_two})
    FrescoImageView[] headTag;

    @BindViews({R.id.icon_play1, R.id.icon_play2})
    ImageView[] iconPlays;

    @BindViews({R.id.des, R.id.des2})
    TextView[] des;

    public TopicApplaudDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_waterfall_style, null);
        setView(view);
        // Half of the display width left after 15dp of spacing. For example, on a 1080px display
        // where dip2px returns 45, the width is (1080-45)/2 = 517px by integer division.
        width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 15)) / 2;
        //item实际宽度尺寸
        for (FrescoImageView picV : picVs) {
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) picV.getLayoutParams();
            mLayoutParams.width = width;
            // Keeps a 308:414 width-to-height ratio; for a 517px width this is 517*414/308 = 694px
            // after integer division.
            mLayoutParams.height = width * 414 / 308;
            picV.setWidthAndHeight(width, mLayoutParams.height);
            picV.setLayoutParams(mLayoutParams);
            picV.setControllerListener(new GifsControllerListener(picV, context));
        }
    }

    /**
     * Returns without touching any view when there is nothing to show, so the views keep their
     * previous content.
     */
    @Override
    public void bindView(TopicApplaudItem data) {
        if (data == null || data.getFlowItem() == null || data.getFlowItem().size() == 0) {
            return;
        }

        List<TopicApplaudItem.FlowItemBean> array = data.getFlowItem();
        // INVISIBLE rather than GONE keeps the second cell's space in the layout while hiding it.
        if (array.size() == 1) {
            bigPicListTwoV.setVisibility(View.INVISIBLE);
        } else {
            bigPicListTwoV.setVisibility(View.VISIBLE);
        }

        // At most two items are drawn and any beyond that are ignored: sizes 1, 2 and 5 give len
        // 1, 2 and 2.
        int len = array.size() > 2 ? 2 : array.size();
        for (int i = 0; i < len; i++) {
            TopicApplaudItem.FlowItemBean bean = array.get(i);

            // A null item leaves that cell's views as they were.
            if (bean == null) {
                continue;
            }
            // Only the first picture's thumbnail becomes the cover; with no pictures the cover is
            // not reloaded.
            if (bean.getPicsArr() != null && bean.getPicsArr().size() > 0) {
                picVs[i].loadView(bean.getPicsArr().get(0).getTburl(), R.color.image_def);
            }

            if (TextUtils.isEmpty(bean.getVideoUrl())) {
                iconPlays[i].setVisibility(View.GONE);
            } else {
                iconPlays[i].setVisibility(View.VISIBLE);
            }

            int picCount = bean.getPicsCount();
            // The count badge appears only for two or more pictures; for example, 3 pictures show
            // "3图".
            if (picCount > 1) {//多张
                picNumberVs[i].setVisibility(View.VISIBLE);
                picNumberVs[i].setText(picCount + "图");
            } else {
                picNumberVs[i].setVisibility(View.GONE);
            }

            headVs[i].loadView(bean.getUser().getHead(), R.drawable.default_avatar, true);

            if (TextUtils.isEmpty(bean.getUser().getCertPicUrl())) {
                headTag[i].setVisibility(View.GONE);
            } else {
                headTag[i].setVisibility(View.VISIBLE);
                headTag[i].loadView(bean.getUser().getCertPicUrl(), R.color.image_def);
            }
            des[i].setText(TextFaceUtil.chatParseFaceLink(bean.getContent()));
            userNameVs[i].setText(bean.getUser().getName());

            // The icon is filled when isIsApplaud is true, and a zero count shows the word 赞
            // instead of "0". applaudForNet reuses the same rule after a toggle.
            applaudiconVs[i].setImageResource(bean.isIsApplaud() ? R.drawable.btn_praise_w_f : R.drawable.btn_praise_w_n);
            applaudsCountVs[i].setText(bean.getApplaudCount() == 0 ? "赞" : bean.getApplaudCount() + "");

        }

    }

    @OnClick(R.id.applaudbox)
    public void applaudboxClick() {
        applaudForNet(0);
    }

    @OnClick(R.id.applaudbox_two)
    public void applaudboxTwoClick() {
        applaudForNet(1);
    }

    /**
     * index is 0 or 1 from the two applaud handlers and selects both the flow item and that cell's
     * views. The applaud state is captured once and decides both which endpoint is called and
     * which way the count moves.
     */
    public void applaudForNet(final int index) {
        if (getData() == null || getData().getFlowItem() == null || getData().getFlowItem().size() == 0) {
            return;
        }
        final List<TopicApplaudItem.FlowItemBean> array = getData().getFlowItem();
        final TopicApplaudItem.FlowItemBean bean = array.get(index);
        final boolean isApplaudOne = bean.isIsApplaud();
        // context must be an Activity, or the cast throws ClassCastException; the request is only
        // built inside onLogin.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // An item already applauded calls the cancel endpoint, any other item calls the
                // add endpoint, and content_id carries the item id.
                String url = isApplaudOne ? "https://app.example/mag/circle/v1/show/contentCancelApplaud"
                        : "https://app.example/mag/circle/v1/show/contentAddApplaud";
                Net request = Net.url(url);
                request.param("content_id", bean.getId());
                request.showProgress(false);
                request.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // Updates the bean and redraws only this cell's icon and count, without
                        // rebinding. For example, applauded with 5 becomes not applauded with 4,
                        // and not applauded with 0 becomes applauded with 1.
                        bean.setApplaudCount(bean.getApplaudCount() + (isApplaudOne ? -1 : 1));
                        bean.setIsApplaud(!isApplaudOne);
                        applaudiconVs[index].setImageResource(bean.isIsApplaud() ? R.drawable.btn_praise_w_f : R.drawable.btn_praise_w_n);
                        applaudsCountVs[index].setText(bean.getApplaudCount() == 0 ? "赞" : bean.getApplaudCount() + "");
                    }
                });
            }
        });
    }

    @OnClick(R.id.big_pic_list)
    public void itemClick() {
        itemToDetail(0);
    }

    @OnClick(R.id.big_pic_list_two)
    public void itemTwoClick() {
        itemToDetail(1);
    }

    /**
     * Reads getData() at tap time, so it opens whichever item is bound then; the flow item's id is
     * passed to UrlSchemeProxy.showView.
     */
    private void itemToDetail(int index) {
        if (getData() == null) {
            return;
        }
        UrlSchemeProxy.showView(context)
                .id(getData().getFlowItem().get(index).getId())
                .go();
    }

    /**
     * A cell's avatar and name both route to the same handler.
     */
    @OnClick({R.id.head, R.id.user_name})
    public void headClick() {
        headToHome(0);
    }

    @OnClick({R.id.head_two, R.id.user_name_two})
    public void headTwoClick() {
        headToHome(1);
    }

    /**
     * Opens the home page of the user attached to the flow item at index, again reading the data
     * bound at tap time.
     */
    private void headToHome(int index) {
        if (getData() == null) {
            return;
        }
        UrlSchemeProxy.userHome(context)
                .userId(getData().getFlowItem().get(index).getUser().getId())
                .go();
    }
}
