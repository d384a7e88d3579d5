/*
 * Renders one `ShowItem` as a feed row: author avatar, name and level badge, time, linkified text,
 * up to three pictures or video thumbnails, comment count and applaud state. `bindView` fills
 * every view from the item and stores each picture's index in its view tag, adding 4 when that
 * picture is a video. `picClick` reads the tag back and opens either the photo pager or the video
 * player. `applaudClick` posts to the add or cancel endpoint, chosen by the item's current applaud
 * flag, and on success flips that flag and the count on the same item. The remaining click
 * handlers open the detail page, the author's home page, or a share window built from the item's
 * first share entry.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.YWChannel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

public class ShowItenWeiBoDataView extends DataView<ShowItem> {

    @Inject
    UserPreference preference;

    /**
     * The constructor's context, kept under its own name.
     */
    Context contextV;
    @BindView(R.id.head) FrescoImageView headV;
    @BindView(R.id.user_name) TextView userNameV;
    @BindView(R.id.sex) SimpleDraweeView sexV;
    @BindView(net.duohuo.core.R.id.time) TextView timeV;
    @BindView(net.duohuo.core.R.id.title) TextView titleV;

    @BindView(R.id.pic_box)LinearLayout layoutPicBoxV;
    @BindView(R.id.pic_layout_single_pic)FrescoImageView bigPicV;
    @BindView(R.id.pic_layout_picboxs)LinearLayout picBoxV;
    @BindView(R.id.video_play)ImageView imageViewV;

    @BindView(R.id.pic_layout_single_play_1) ImageView imageView1V;
    @BindView(R.id.pic_layout_single_play_2) ImageView imageView2V;
    @BindView(R.id.pic_layout_single_play_3) ImageView imageView3V;
    @BindView(R.id.pic1) FrescoImageView pic1V;
    @BindView(R.id.pic2) FrescoImageView pic2V;
    @BindView(R.id.pic3) FrescoImageView pic3V;
    @BindView(R.id.click_number) TextView clickNumberV;//评论数
    @BindView(R.id.share) LinearLayout shareV;
    @BindView(R.id.comment) LinearLayout comment;
    @BindView(R.id.thumbs_up)  LinearLayout thumbsUp;//赞按钮
    @BindView(R.id.applaudicon) ImageView zanV;
    @BindView(R.id.pic_zan) TextView numnberZan;

    /**
     * Assigned in `bindView` and read by `shareClick`, so sharing does nothing until an item has
     * been bound.
     */
    List<ShowItem.ShareInfo> shareInfos;
    SharePopWindow window;

    /**
     * Slot i in `picVs` shows picture i and pairs with the play icon at the same slot in
     * `videoPlay`; both arrays always have three slots.
     */
    FrescoImageView[] picVs;
    ImageView[] videoPlay;

    /**
     * The same object as the context, cast in the constructor; it is the anchor that `shareClick`
     * gives to the share window.
     */
    MagBaseActivity activity;
    Share share;

    /**
     * Side length in pixels of each grid cell, computed once in `setPic`; `height` always equals
     * `width`, so the cells are square.
     */
    int width;
    int height;

    public ShowItenWeiBoDataView(final Context context) {
        super(context);
        contextV = context;
        // The constructor throws `ClassCastException` unless the context is a `MagBaseActivity`.
        activity = (MagBaseActivity)context;
        View view = LayoutInflater.from(context).inflate(R.layout.weibo_style_show, null);
        setView(view);
        // `setPic` sizes `pic1V` to `pic3V`, so it needs those fields to be filled when it runs.
        setPic();
        // The arrays capture the current view references, so they must be built once the fields
        // are set, and they do not follow any later reassignment of the fields.
        picVs=new FrescoImageView[]{pic1V,pic2V,pic3V};
        videoPlay=new ImageView[]{imageView1V,imageView2V,imageView3V};
    }


    /**
     * The 30 dp inset is subtracted from the display width and the rest split three ways. For
     * example, a 1080 px display at 3x density loses 90 px, leaving 990 / 3 = 330 px per cell.
     * Each image, including the single large picture, also gets its own `GifsControllerListener`.
     */
    public void setPic(){
        width = (IUtil.getDisplayWidth()- IUtil.dip2px(context,30))/3;
        height = width;
        layoutPic(pic1V,width,height);
        layoutPic(pic2V,width,height);
        layoutPic(pic3V,width,height);

        bigPicV.setControllerListener(new GifsControllerListener(bigPicV,context));
        pic1V.setControllerListener(new GifsControllerListener(pic1V,context));
        pic2V.setControllerListener(new GifsControllerListener(pic2V,context));
        pic3V.setControllerListener(new GifsControllerListener(pic3V,context));
    }

    /**
     * Reads the view's existing `LayoutParams`, so the view must already carry params from its
     * layout. The size is set both on those params and through `setWidthAndHeight`.
     */
    public  void  layoutPic(FrescoImageView imageView , int width , int height){
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setWidthAndHeight(width,height);
        imageView.setLayoutParams(params);
    }
    @Override
    public void bindView(final ShowItem data) {
        // Kept for `shareClick`, which runs later on a tap.
        shareInfos = data.getSharedata();
        headV.loadView(API.fixUrl(data.getUser().getHead()), R.drawable.default_avatar, true);
        userNameV.setText(data.getUser().getName());
        FrescoResizeUtil.loadPic(sexV, API.fixUrl(data.getUser().getLevel()));//等级

        timeV.setText(data.getCreateTimeStr());
        // With `LinkMovementMethod` set, spans in the text can react to touches. The touch
        // listener on the next line handles taps on links itself and lets every other touch pass
        // through.
        titleV.setMovementMethod(LinkMovementMethod.getInstance());
        titleV.setOnTouchListener(new LinkMovementMethodOverride());
        titleV.setText(data.getContentSpannable());

        // Visibility follows the raw content, not the spannable, so an item with empty content
        // hides the text view entirely.
        titleV.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);

        final List<Pic> pics = data.getPics();
        // All three cells and play icons are reset on every bind so nothing from a previous item
        // stays visible. `INVISIBLE` keeps a cell's space: with two pictures, cell 2 still takes
        // its third of the row.
        for(int j = 0;j < 3;j ++){
            picVs[j].setVisibility(View.INVISIBLE);
            videoPlay[j].setVisibility(View.GONE);
        }


        // With no pictures, both the outer box and the grid are hidden.
        if(pics == null || pics.size() == 0){
            layoutPicBoxV.setVisibility(View.GONE);
            picBoxV.setVisibility(View.GONE);
        }else{
            layoutPicBoxV.setVisibility(View.VISIBLE);
            picBoxV.setVisibility(View.VISIBLE);
            // At most three pictures are shown. With five pictures, only indexes 0 to 2 get a
            // cell.
            int size = 3;
            if(pics.size()<=3){
                size = pics.size();
            }
            // the tag holds the picture index, shifted by 4 for video items (see picClick)
            for(int i = 0;i < size;i++){
                // One picture uses the large single view instead of the grid, and the loop runs
                // exactly once.
                if(pics.size()==1){
                    bigPicV.setVisibility(View.VISIBLE);
                    // The single-picture case takes its video flag from the item's own video URL,
                    // not from the picture's.
                    if(TextUtils.isEmpty(data.getVideoUrl())){
                        imageViewV.setVisibility(View.GONE);
                        bigPicV.setTag(0);
                    }else{
                        imageViewV.setVisibility(View.VISIBLE);
                        bigPicV.setTag(4);
                    }
                    bigPicV.loadView(pics.get(i).getUrl(),R.color.image_def);
                    picBoxV.setVisibility(View.GONE);
                }else{
                    bigPicV.setVisibility(View.GONE);
                    imageViewV.setVisibility(View.GONE);

                    picBoxV.setVisibility(View.VISIBLE);
                    picVs[i].setVisibility(View.VISIBLE);

                    picVs[i].loadView(pics.get(i).getUrl(),R.color.image_def);

                    // A grid cell takes its video flag from that picture's own video URL. For
                    // example, picture 2 with a video gets tag 6 and shows its play icon.
                    if(TextUtils.isEmpty(pics.get(i).getVideoUrl())){
                        videoPlay[i].setVisibility(View.GONE);
                        picVs[i].setTag(i);
                    }else{
                        videoPlay[i].setVisibility(View.VISIBLE);
                        picVs[i].setTag(i+4);
                    }

                }

            }
        }


        // A label is shown instead of the number 0.
        if(data.getCommentList().size()==0){
            clickNumberV.setText("评论");
        }else{
            clickNumberV.setText(""+data.getCommentList().size());
        }


        // The icon and the count colour both follow the current applaud flag; the count text is
        // set separately below.
        if(data.isApplaud()){
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_f);
            numnberZan.setTextColor(YWChannel.getResources().getColor(R.color.link));
        }else{
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_n);
            numnberZan.setTextColor(YWChannel.getResources().getColor(R.color.grey_light));
        }
        if(data.getApplaudCount()==0){
            numnberZan.setText("赞");
        }else{
            numnberZan.setText("" + data.getApplaudCount());
        }

    }

    @OnClick(R.id.thumbs_up)
    public void applaudClick(){
        // The request is built inside the callback given to `UserApi.afterLogin`, so the item is
        // read at the moment that callback runs.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // The flag picks the endpoint: cancel if the item is already applauded, add if
                // not.
                final boolean isPraise = getData().isApplaud();


                Net net = Net.url(isPraise ? "https://app.example/mag/circle/v1/show/contentCancelApplaud"
                        : "https://app.example/mag/circle/v1/show/contentAddApplaud");
                net.param("content_id", getData().getId());
                // The request runs without a progress indicator.
                net.showProgress(false);
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result rs) {
                        // On failure the flag, count and icon are left exactly as they were.
                        if (!rs.success()) {
                            return;
                        }
                        // The flag is read again at response time. For example, with the item
                        // applauded and a count of 5, a successful cancel sets the count to 4,
                        // clears the flag and shows the unfilled icon.
                        boolean praise = getData().isApplaud();
                        getData().setApplaudCount(getData().getApplaudCount() + (praise ? -1 : 1));
                        if (praise) {
                            getData().cancelMyApplaud();
                            zanV.setImageResource(R.drawable.list_weibo_icon_zan_n);
                            getData().setApplaud(false);
                        } else {
                            getData().addMyApplaud();
                            zanV.setImageResource(R.drawable.list_weibo_icon_zan_f);
                            getData().setApplaud(true);
                        }
                        // The count text is not set here, only the icon; `notifyChange` is called
                        // after the item has been updated.
                        notifyChange();
                    }
                });
            }
        });
    }

    /**
     * The comment button and the top area both lead to the same detail page.
     */
    @OnClick({R.id.comment,net.duohuo.core.R.id.top})
    public void itemClick() {
        if(getData()!=null){
            String title = getData().getContent();
            // With empty content, the browse-record title becomes a picture or video label. The
            // choice depends on whether the item's video URL is empty, and the title stays empty
            // when there are no pictures.
            if(TextUtils.isEmpty(title)){
                title = "";
                if(((ShowItem)getData()).getPics()!=null && ((ShowItem)getData()).getPics().size()>0){
                    boolean isVideo = TextUtils.isEmpty(getData().getVideoUrl());
                    if(isVideo){
                        title = "[图片]";
                    }else{
                        title = "[视频]";
                    }
                }
            }
            // The browse record is written before navigation, with the same `showView` scheme link
            // that the detail page is opened for.
            BrowseRecords.browseRecords(title,  UrlScheme.appcode+"://showView?id="+getData().getId());
            UrlSchemeProxy.showView(context).id(getData().getId()).go();
        }
    }

    @OnClick(R.id.head)
    public void headClick(){
        if(getData()!=null){
            UrlSchemeProxy.userHome(context).userId(getData().getUser().getId()).go();
        }
    }

    @OnClick({R.id.pic_layout_single_pic,R.id.pic1,R.id.pic2,R.id.pic3})
    public void picClick(View v){
        List<Pic> pics = ((ShowItem)getData()).getPics();
        // The tag was set in `bindView`. A value of 4 or more marks a video at index tag − 4: tag
        // 6 plays the video of picture 2.
        int index = (int)v.getTag();
        if(index>=4){
            Intent it = new Intent(context, VideoPicActivity.class);
            int picIndex = index - 4;
            // For a single picture the video URL comes from the item, matching how `bindView`
            // chose tag 4 in that case.
            it.putExtra("url",pics.size()==1 ? getData().getVideoUrl() : pics.get(picIndex).getVideoUrl());
            it.putExtra("urlPic",pics.get(picIndex).getUrl());
            context.startActivity(it);
            // The transition is applied only when the context is an `Activity`.
            if(context instanceof  Activity)
                ((Activity)context).overridePendingTransition(R.anim.zoomin,R.anim.alpha_out);
        }else{
            Intent it = new Intent(context, PhotoPagerActivity.class);
            // The pager gets the URLs of every picture, including any beyond the three shown, and
            // opens at the tapped index.
            String [] pic = new String[pics.size()];
            for(int i = 0;i < pics.size();i++){
                pic[i] = pics.get(i).getUrl();
            }
            it.putExtra("pics",pic);
            it.putExtra("index",index);
            context.startActivity(it);
            if(context instanceof  Activity)
                ((Activity)context).overridePendingTransition(R.anim.zoomin,R.anim.alpha_out);
        }

    }

    @OnClick(R.id.share)
    public void shareClick(){
        // Nothing happens when the item has no share entries. Only the first entry is used.
        if(shareInfos!=null && !shareInfos.isEmpty()){
            share = new Share();
            share.platforms = "ALL";
            share.pic = shareInfos.get(0).getPicurl();
            share.type=0;
            share.url=shareInfos.get(0).getLinkurl();
            share.description = shareInfos.get(0).getDes();
            share.title = shareInfos.get(0).getTitle();
            share.shareType=share.shareChat;
            share.typeText="";
            // The chat share link is the same `showView` scheme link that `itemClick` records.
            share.toChatUrl= UrlScheme.appcode+"://showView?id="+getData().getId();

            if(share==null){
                showToast("数据加载中，请稍后再试...");
            }
            // Each tap builds a new share window, replacing the previous `window` reference.
            window = new SharePopWindow(activity, true);
            window.setShare(share);
            window.hideShareCard();
            window.show(activity);
        }

    }

    public void showToast(String msg){
        Ioc.get(IDialog.class).showToastShort(context,msg);
    }

    /**
     * Maps a touch on the text to a character offset and fires the `ClickableSpan` found there
     * itself. Touches over a link are consumed; all other touches are left for the view to handle.
     */
    public class LinkMovementMethodOverride implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned) text;

                int action = event.getAction();

                // Only press and release are examined; move and cancel events fall through to
                // return false.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Padding is removed and scroll added so that x and y are in the text layout's
                    // coordinates before the line and offset lookup.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // A zero-width range returns the spans that cover the touched character.
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                    // `ACTION_DOWN` on a link returns true so that the release is delivered too;
                    // the click fires only on `ACTION_UP`, using the first span found.
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }

            }

            // Returning false lets the `TextView` and its parents handle the touch, for example a
            // tap on plain text.
            return false;
        }

    }



}
