/*
 * Renders one row of a two-column waterfall list, in which each ForumDataItem carries flow items
 * shown side by side in two slots. The constructor inflates the layout and sizes both cover images
 * from the screen width. bindView fills each slot's avatar, certification badge, title, applaud
 * count and icon, picture count and cover. Clicks on an item, avatar or applaud box pass slot
 * index 0 or 1 to helpers. Those helpers record the visit and open the link, open the author's
 * home, or toggle the applaud on the server and update the item's state.
 */
package net.duohuo.magappx.circle.forum.dataview;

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
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class FroumDataView extends DataView<ForumDataItem> {

    View v = null;

    /**
     * In each BindViews array, index 0 holds the first slot's view and index 1 the second slot's.
     * This matches the flow item index used in bindView and in the click helpers.
     */
    @BindViews({R.id.head, R.id.head_two})
    FrescoImageView[] headVs;
    @BindViews({R.id.covermap, R.id.covermap_two})
    FrescoImageView[] picVs;
    @BindViews({R.id.des, R.id.des2})
    TextView[] des;
    @BindViews({R.id.user_name, R.id.user_name_two})
    TextView[] userNameVs;
    @BindViews({R.id.applauds_count, R.id.applauds_count_two})
    TextView[] applaudsCountVs;
    @BindViews({R.id.applaudicon, R.id.applaudicon_two})
    ImageView[] applaudiconVs;
    @BindViews({R.id.pic_number, R.id.pic_number_two})
    TextView[] picNumberVs;
    @BindViews({R.id.icon_play1, R.id.icon_play2})
    ImageView[] iconPlays;
    @BindViews({R.id.head_tag, R.id.head_tag_two})
    FrescoImageView[] headTag;

    /**
     * Container for the second slot, made INVISIBLE when a row has a single flow item.
     */
    @BindView(R.id.big_pic_list_two)
    View bigPicListTwoV;
    MagBaseActivity activity;

    ForumDataItem threadContent;


    /**
     * Filled by FroumDataView$$Proxy from Ioc.
     */
    @Inject
    UserPreference preference;
    Context contextV;
    private int width;

    public FroumDataView(Context context) {
        super(context);
        this.contextV = context;
        // The context must be a MagBaseActivity, or this cast throws ClassCastException.
        activity = (MagBaseActivity) context;
        v = LayoutInflater.from(context).inflate(R.layout.item_waterfall_style,null);
        setView(v);
        // Each column gets half of the screen width minus 15dp, and each cover keeps a 308:414
        // width-to-height ratio. For example, a 1080px screen at density 3 gives (1080 - 45) / 2 =
        // 517px wide and 517 * 414 / 308 = 694px high after integer division.
        width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 15)) / 2;
        for(FrescoImageView pic : picVs){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pic.getLayoutParams();
                params.width = width;
                params.height = width*414/308;
                pic.setWidthAndHeight(width,width*414/308);
            pic.setLayoutParams(params);
            pic.setControllerListener(new GifsControllerListener((FrescoImageView) pic, context));
        }

    }

    @Override
    public void bindView(ForumDataItem data) {
        // threadContent is assigned before the checks below, so it refers to the latest argument
        // even when that item is skipped.
        threadContent = data;

        if (data == null||data.getFlowItem() == null||data.getFlowItem().size() == 0) {
            return;
        }
        final List<ForumDataItem.FlowItemBean> array = data.getFlowItem();
        // Only two slots exist, so flow items beyond the second are not shown. With one item, the
        // second slot becomes INVISIBLE, which keeps its space in the layout.
        int size = array.size() > 2 ? 2 : array.size();

        if (array.size() == 1){//奇数布局
            bigPicListTwoV.setVisibility(View.INVISIBLE);
        }else {
            bigPicListTwoV.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < size; i++) {

            final ForumDataItem.FlowItemBean item = array.get(i);
            headVs[i].loadView(item.getUserHead(), R.drawable.default_avatar, true);
            userNameVs[i].setText(item.getUserName());

            // The certification badge appears only when the author has a non-empty cert picture
            // URL; otherwise it is GONE.
            if (TextUtils.isEmpty(item.getUser().getCertPicUrl())){
                headTag[i].setVisibility(View.GONE);
            }else{
                headTag[i].setVisibility(View.VISIBLE);
                headTag[i].loadView(item.getUser().getCertPicUrl(), R.color.image_def);
            }
            des[i].setText(item.getTitleSpannable());
            // A zero count shows a fixed label instead of the digit 0. The icon is the filled or
            // outline praise drawable, depending on isApplaud.
            if(item.getApplaudCount() == 0){
                applaudsCountVs[i].setText("赞");
            }else{
                applaudsCountVs[i].setText(""+item.getApplaudCount());
            }
            if (item.isApplaud()){
                applaudiconVs[i].setImageResource(R.drawable.btn_praise_w_f);
            }else {
                applaudiconVs[i].setImageResource(R.drawable.btn_praise_w_n);
            }


            // Exactly one picture hides the counter. Any other count shows the number followed by
            // a suffix.
            if(item.getPics().size() == 1){
                picNumberVs[i].setVisibility(View.GONE);
            }else{
                picNumberVs[i].setText(item.getPics().size()+"图");
            }
            // mSize clamps the picture count to at most 2. For one or more pictures, the cover
            // loads the first picture's thumbnail, and the play icon shows only if that picture
            // has a video URL. With no pictures, neither the cover nor the play icon is touched.
            int mSize= array.get(i).getPics().size() > 1 ? 2 : array.get(i).getPics().size();
            if(mSize > 1){
                picVs[i].loadView(array.get(i).getPics().get(0).getTburl(), R.color.image_def);
                iconPlays[i].setVisibility(TextUtils.isEmpty(array.get(i).getPics().get(0).getVideoUrl()) ? View.GONE : View.VISIBLE);
            }else if (mSize == 1 ){
                picVs[i].loadView(array.get(i).getPics().get(0).getTburl(), R.color.image_def);
                iconPlays[i].setVisibility(TextUtils.isEmpty(array.get(i).getPics().get(0).getVideoUrl()) ? View.GONE : View.VISIBLE);

            }
        }
    }

    /**
     * Records the slot's title and link with BrowseRecords. pos must be a valid index into the
     * bound flow items.
     */
    public void saveData(int pos){
        BrowseRecords.browseRecords(""+threadContent.getFlowItem().get(pos).getTitle(),threadContent.getFlowItem().get(pos).getLink());
    }

    @OnClick(R.id.item)
    public void itemClick(){
        itemToDetail(0);
    }

    @OnClick(R.id.item_two)
    public void itemTwoClick(){
        itemToDetail(1);
    }

    /**
     * The getData() check skips clicks on an unbound view. The visit is recorded before the item's
     * link is opened.
     */
    private void itemToDetail(int pos){
        if (getData()!= null) {
            saveData(pos);
            UrlScheme.toUrl(context,threadContent.getFlowItem().get(pos).getLink());
        }
    }

    @OnClick(R.id.head)
    public void headClick(){
        headToHome(0);
    }

    @OnClick(R.id.head_two)
    public void headTwoClick(){
        headToHome(1);
    }

    /**
     * Opens the home page of the author of the flow item at pos, again only when data is bound.
     */
    private void headToHome(int pos){
        if (getData()!= null) {
            UrlSchemeProxy.userHome(context).userId(threadContent.getFlowItem().get(pos).getUserId()).go();
        }
    }

    @OnClick(R.id.applaudbox)
    public void applaudboxClick(){
        // The applaud request is sent only from the afterLogin callback. isFastDoubleClick can
        // drop it there so that rapid repeat taps send no duplicate request.
        UserApi.afterLogin((Activity)contextV, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                if(OnClickUtil.isFastDoubleClick()){
                    return;
                }else{
                    addApplaud(0);
                }
            }
        });
    }

    @OnClick(R.id.applaudbox_two)
    public void applaudboxTwoClick(){
        UserApi.afterLogin((Activity)contextV, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                if(OnClickUtil.isFastDoubleClick()){
                    return;
                }else{
                    addApplaud(1);
                }
            }
        });
    }


    /**
     * The endpoint follows the current state: an applauded item gets the cancel call, otherwise
     * the add call, and the item's tid is sent as content_id. Only a successful result flips the
     * flag and moves the count by one. For example, an item that is not applauded and has 3
     * applauds becomes applauded with 4. A failed result leaves both values unchanged.
     */
    private void addApplaud(final int index){
        final Net request = Net.url(threadContent.getFlowItem().get(index).isApplaud()?
                "https://api.example/mag/circle/v1/Forum/contentCancelApplaud":
                "https://api.example/mag/circle/v1/Forum/contentAddApplaud");
        request.param("content_id", threadContent.getFlowItem().get(index).getTid());
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    threadContent.getFlowItem().get(index).setApplaud(!threadContent.getFlowItem().get(index).isApplaud()); //点赞状态
                    // The count is adjusted after the flag flip, so isApplaud here already reports
                    // the new state.
                    getData().getFlowItem().get(index).setApplaudCount(getData().getFlowItem().get(index).isApplaud() ?
                            getData().getFlowItem().get(index).getApplaudCount()+1 :
                            getData().getFlowItem().get(index).getApplaudCount()-1);
                    notifyChange();
                }
            }
        });
    }
}
