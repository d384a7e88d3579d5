/*
 * Shows up to two video posts side by side in one waterfall-style card. The constructor inflates
 * the layout and sizes both cover images. bindView fills slot 0 and slot 1 from the item's flow
 * list. Each bound view array is indexed by the same position as that list, and the head and
 * applaud click handlers reuse that index to read getData(). An applaud tap first passes a login
 * check. It then posts to the add or cancel endpoint, and when the result arrives it flips the
 * bean's state and count and redraws only that slot.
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

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.ShowCircleVideoItem;
import net.duohuo.magappx.circle.show.model.ShowCircleVideoItem.ShowCircleVideoBean;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowCircleVideoDataView extends DataView<ShowCircleVideoItem> {
    /**
     * Filled by ShowCircleVideoDataView$$Proxy.inject through Ioc.
     */
    @Inject UserPreference preference;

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

    @BindViews({R.id.des, R.id.des2})
    TextView[] des;

    @BindViews({R.id.head_tag, R.id.head_tag_two})
    FrescoImageView[] headTag;

    @BindViews({R.id.icon_play1, R.id.icon_play2})
    ImageView[] iconPlays;

    /**
     * Container of the right-hand slot. bindView makes it INVISIBLE, not GONE, when there is one
     * bean, so the card keeps its two-column width.
     */
    @BindView(R.id.big_pic_list_two)
    View bigPicListTwoV;

    MagBaseActivity activity;

    ShowCircleVideoItem showCircleVideoItem;

    /**
     * Pixel width of each cover image, computed once in the constructor.
     */
    private int width;
    View v = null;
    Context contextV;

    public ShowCircleVideoDataView(Context context) {
        super(context);
        this.contextV = context;
        // The context must be a MagBaseActivity; any other Context makes this cast throw
        // ClassCastException.
        activity = (MagBaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_waterfall_style, null);
        v = view;
        setView(view);
        // Two columns share the screen width minus a 15dp margin. For example, a 1080px display at
        // density 3 gives xRay = 45 and width = (1080 - 45) / 2 = 517.
        int xRay =  IUtil.dip2px(context,15);
        width = (IUtil.getDisplayWidth()-xRay)/2;

        for(FrescoImageView picV:picVs){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picV.getLayoutParams();
            params.width = width;
            // Keeps a 308:414 width-to-height ratio with integer division. With width 517 this
            // gives 517 * 414 / 308 = 694 (214038 / 308, truncated).
            params.height=width * 414 / 308;
            picV.setWidthAndHeight(width,width * 414 / 308);
            picV.setLayoutParams(params);
            // Each cover gets its own GifsControllerListener, built with that image view.
            picV.setControllerListener(new GifsControllerListener(picV, context));
        }
    }

    @Override
    public void bindView(final ShowCircleVideoItem item) {
        showCircleVideoItem = item;
        // With no item or an empty flow list, nothing is reset, so the views keep whatever they
        // showed before.
        if(item == null||item.getFlowItem()==null||item.getFlowItem().size()==0){
            return ;
        }
        List<ShowCircleVideoBean> array = item.getFlowItem();
        // Only two slots exist, so beans after the second are not shown.
        int size = array.size()>2? 2 : array.size();
        // One bean leaves the right slot invisible. Two or more make it visible again, which
        // matters when a recycled view was hidden earlier.
        if(array.size()==1){
            bigPicListTwoV.setVisibility(View.INVISIBLE);
        }else{
            bigPicListTwoV.setVisibility(View.VISIBLE);
        }
        for(int i=0;i<size;i++){
            iconPlays[i].setVisibility(View.VISIBLE);
            final ShowCircleVideoBean bean = array.get(i);
            // Every bean must carry a user, because getUser() is dereferenced here and below
            // without a null check.
            headVs[i].loadView(bean.getUser().getHead(),R.drawable.default_avatar, true);
            if (TextUtils.isEmpty(bean.getUser().getCertPicUrl())) {
                headTag[i].setVisibility(View.GONE);
            } else {
                headTag[i].setVisibility(View.VISIBLE);
                headTag[i].loadView(bean.getUser().getCertPicUrl(), R.color.image_def);
            }
            userNameVs[i].setText(bean.getUser().getName());
            des[i].setText(TextFaceUtil.chatParseFaceLink(bean.getContent()));
            // A zero count shows the fixed label instead of "0". applaudForNet applies the same
            // rule after a toggle.
            if(bean.getApplaudCount()==0){
                applaudsCountVs[i].setText("赞");
            } else {
                applaudsCountVs[i].setText(bean.getApplaudCount()+"");
            }

            if(bean.isApplaud()){
                applaudiconVs[i].setImageResource(R.drawable.btn_praise_w_f);
            } else {
                applaudiconVs[i].setImageResource(R.drawable.btn_praise_w_n);
            }
            // The picture counter is hidden only when there is exactly one picture. Otherwise it
            // shows the count plus a suffix; for example, 3 pictures give "3图", and an empty list
            // gives "0图".
            if(bean.getPicsArrs().size()==1){
                picNumberVs[i].setVisibility(View.GONE);
            } else {
                picNumberVs[i].setVisibility(View.VISIBLE);
                picNumberVs[i].setText(bean.getPicsArrs().size()+"图");
            }
            // With no pictures the cover is not loaded, so it keeps the image from an earlier
            // bind.
            if(bean.getPicsArrs().size()>0){
                picVs[i].loadView(bean.getPicsArrs().get(0).getUrl(),R.color.image_def);
            }
            // Captures the loop index for the click listener. The click reads the id from
            // getData() at click time, not from the captured bean.
            final int finalI = i;
            picVs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = bean.getContent();
                    // A post with empty content is recorded under a fixed fallback title.
                    if(TextUtils.isEmpty(title)){
                        title = "视频";
                    }
                    // Saves a browse record before navigating. For id 42 the record URL is
                    // UrlScheme.appcode + "://showView?id=42".
                    BrowseRecords.browseRecords(title, UrlScheme.appcode + "://showView?id=" + getData().getFlowItem().get(finalI).getId());
                    UrlSchemeProxy.showView(context).id(getData().getFlowItem().get(finalI).getId()).go();
                }
            });
        }
    }

    @OnClick(R.id.headView)
    public void headClick() {
        headToHome(0);
    }

    @OnClick(R.id.headView_two)
    public void headTwoClick() {
        headToHome(1);
    }

    /**
     * Opens the home page of the slot's poster; i is 0 for the left head and 1 for the right head.
     */
    private void headToHome(int i){
        if(getData()!=null){
            UrlSchemeProxy.userHome(context).userId(getData().getFlowItem().get(i).getUser().getId()).go();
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
     * Toggles the applaud for the post in slot index (0 or 1). Nothing happens when there is no
     * data or the flow list is empty.
     */
    public void applaudForNet(final int index){
        if(getData()==null || getData().getFlowItem()==null||getData().getFlowItem().size()==0){
            return ;
        }
        final List<ShowCircleVideoBean> array = getData().getFlowItem();
        final ShowCircleVideoBean bean = array.get(index);
        // The state is read before the login step, so the chosen endpoint and the later toggle
        // both follow the state seen at tap time.
        final boolean isApplaudOne = bean.isApplaud();
        UserApi.afterLogin(((Activity) context), new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // An applauded post calls the cancel endpoint; any other post calls the add
                // endpoint.
                Net n = Net.url(isApplaudOne?"https://server.example/mag/circle/v1/show/contentCancelApplaud":"https://server.example/mag/circle/v1/show/contentAddApplaud");
                n.param("content_id", bean.getId());
                // No progress indicator is shown while the request runs.
                n.showProgress(false);
                n.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // The count moves by -1 when cancelling and +1 when adding. For example,
                        // an applauded post with 5 becomes 4 and not applauded.
                        bean.setApplaudCount(bean.getApplaudCount()+(isApplaudOne?-1:1));
                        bean.setApplaud(!isApplaudOne);//取反
                        applaudiconVs[index].setImageResource(bean.isApplaud() ? R.drawable.btn_praise_w_f : R.drawable.btn_praise_w_n);
                        // Redraws only this slot's icon and count, using the same zero-label rule
                        // as bindView.
                        applaudsCountVs[index].setText(bean.getApplaudCount() == 0 ? "赞" : bean.getApplaudCount() + "");
                    }
                });
            }
        });
    }

}
