/*
 * Renders one forum item as a feed card: author avatar, badges, title, up to three media
 * thumbnails, reply and applaud counts, and share, comment and applaud actions. The constructor
 * inflates the layout and sizes the thumbnails once, and bindView then fills the card for each
 * item. bindView stores the item in threadContent and tags each visible thumbnail with a number
 * that click later reads to choose between the video player and the photo pager. The applaud
 * action posts to the server and on success updates the item and calls notifyChange.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.web.BaseWebActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

public class FroumDataViewStyleWeiBo extends DataView<ForumDataItem> {

    @BindView(R.id.head)
    FrescoImageView headV;//头像
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.medal)
    SimpleDraweeView medalV;
    @BindView(R.id.user_name)
    TextView userNameV;
    @BindView(R.id.sex)
    SimpleDraweeView sexV;
    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindView(R.id.pic_layout_picboxs)
    LinearLayout picBoxV; //多图布局
    @BindView(R.id.pic_layout_single_pic)
    FrescoImageView bigPicV; //单图布局
    @BindView(R.id.pic_layout_single_play_1)
    ImageView imageView1V;
    @BindView(R.id.pic_layout_single_play_2)
    ImageView imageView2V;
    @BindView(R.id.pic_layout_single_play_3)
    ImageView imageView3V;
    @BindView(R.id.video_play)
    ImageView imageViewV;//大图视频的按钮图片
    @BindView(R.id.pic1)
    FrescoImageView pic1V;
    @BindView(R.id.pic2)
    FrescoImageView pic2V;
    @BindView(R.id.pic3)
    FrescoImageView pic3V;
    @BindView(R.id.pic_box)
    LinearLayout layoutPicBoxV; //媒体整个布局
    @BindView(R.id.share)
    LinearLayout shareV;//分享布局
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.click_number)
    TextView clickNumberV;
    @BindView(R.id.pic_zan)
    TextView numnberZan;
    @BindView(R.id.applaudicon)
    ImageView zanV;
    @BindView(R.id.thumbs_up)
    LinearLayout thumbsUp;

    /**
     * Parallel to pics: slot i holds the play icon shown over thumbnail i when that media entry
     * has a video URL.
     */
    ImageView[] videoPlay;
    /**
     * Thumbnail cell size in pixels, computed once in setPic; height equals width so cells are
     * square.
     */
    int width;
    int height;
    /**
     * Item from the last bindView call; the click handlers read its pictures, share info and
     * applaud state.
     */
    ForumDataItem threadContent;

    FrescoImageView pics[];
    /**
     * Filled from outside through the generated proxy's inject call, not by this class.
     */
    @Inject
    UserPreference preference;
    /**
     * The cast throws ClassCastException unless the context passed to the constructor is a
     * MagBaseActivity; setShare shows its popup on this activity.
     */
    MagBaseActivity activity;

    public FroumDataViewStyleWeiBo(Context context) {
        super(context);
        contextV = context;
        activity = (MagBaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.weibo_style_show, null);
        setView(view);
        setPic();

        // Both arrays are indexed by thumbnail position, so index i of pics and of videoPlay
        // belong to the same cell, which bindView relies on.
        pics = new FrescoImageView[]{pic1V, pic2V, pic3V};
        videoPlay = new ImageView[]{imageView1V, imageView2V, imageView3V};
    }

    /**
     * 设置多图时，图片布局
     */
    public void setPic() {

        // Width is the display width minus a margin IUtil.dip2px derives from 30, split into three
        // equal square cells; for a 1080-pixel display and a 90-pixel margin each cell is 330 by
        // 330.
        int rightMargin = IUtil.dip2px(context, 30);

        int w = IUtil.getDisplayWidth() - rightMargin;
        width = w / 3;
        height = width;
        layoutPic(pic1V, width, height);
        layoutPic(pic2V, width, height);
        layoutPic(pic3V, width, height);
        // Each image view, including the single large one, gets its own GifsControllerListener
        // bound to that view.
        bigPicV.setControllerListener(new GifsControllerListener(bigPicV, context));
        pic1V.setControllerListener(new GifsControllerListener(pic1V, context));
        pic2V.setControllerListener(new GifsControllerListener(pic2V, context));
        pic3V.setControllerListener(new GifsControllerListener(pic3V, context));


    }

    /**
     * Sets the size both on the view's layout params and through setWidthAndHeight, so the new
     * size reaches the layout and the image view alike; the view must already have layout params,
     * or getLayoutParams returns null and the assignment throws.
     */
    public void layoutPic(FrescoImageView pic2V, int width, int height) {
        ViewGroup.LayoutParams params = pic2V.getLayoutParams();
        params.width = width;
        params.height = height;
        pic2V.setWidthAndHeight(width, height);
        pic2V.setLayoutParams(params);
    }

    @Override
    public void bindView(ForumDataItem o) {

        this.threadContent = o;
        headV.loadView(o.getUserHead(), R.drawable.default_avatar, true);

        // Without a user object both badge views are hidden, so a reused card never keeps badges
        // from an earlier item.
        if (o.getUser() != null) {

            if (TextUtils.isEmpty(o.getUser().getCertPicUrl())) {
                headTag.setVisibility(View.GONE);
            } else {
                headTag.setVisibility(View.VISIBLE);
                headTag.loadView(o.getUser().getCertPicUrl(), R.color.image_def);
            }

            if (!TextUtils.isEmpty(o.getUser().getMedalPicUrl())) {
                medalV.setVisibility(View.VISIBLE);
                FrescoResizeUtil.loadPic(medalV, API.fixUrl(o.getUser().getMedalPicUrl()));
            } else {
                medalV.setVisibility(View.GONE);
            }
        } else {
            headTag.setVisibility(View.GONE);
            medalV.setVisibility(View.GONE);
        }

        userNameV.setText(o.getUserName());
        FrescoResizeUtil.loadPic(sexV, API.fixUrl(o.getGroup_ico_src()));
        timeV.setText(o.getLastpost());
        titleV.setText(o.getTitleSpannable());
        List<ForumDataItem.PicsData> pics = o.getPics();
        // All three thumbnails are reset first: INVISIBLE keeps each cell's space in the row, so
        // two images still take two thirds of the width, and play icons are cleared before the
        // loop shows only those needed.
        for (int i = 0; i < 3; i++) {

            this.pics[i].setVisibility(View.INVISIBLE);
            videoPlay[i].setVisibility(View.GONE);
        }
        if (pics != null && pics.size() != 0) {

            layoutPicBoxV.setVisibility(View.VISIBLE);


                picBoxV.setVisibility(View.VISIBLE);

                // At most three entries are shown even if the item has more; the photo pager still
                // receives every non-video entry.
                int count = pics.size() > 3 ? 3 : pics.size();
                for (int i = 0; i < count; i++) {
                    //单图
                    if (pics.size() == 1) {
                        bigPicV.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(pics.get(0).getVideoUrl())) {
                            imageViewV.setVisibility(View.GONE);
                            // Tag 0 marks a plain image and 4 a video; click treats any tag of 4
                            // or more as a video at position tag minus 4.
                            bigPicV.setTag(0);
                        } else {
                            imageViewV.setVisibility(View.VISIBLE);
                            bigPicV.setTag(4);
                        }
                        bigPicV.loadView(pics.get(0).getTburl(), R.color.image_def);
                        picBoxV.setVisibility(View.GONE);
                        //多图加载
                    } else {
                        bigPicV.setVisibility(View.GONE);
                        imageViewV.setVisibility(View.GONE);
                        picBoxV.setVisibility(View.VISIBLE);
                        this.pics[i].setVisibility(View.VISIBLE);
                        this.pics[i].loadView(pics.get(i).getTburl(), R.color.image_def);
                        if (TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                            this.videoPlay[i].setVisibility(View.GONE);
                            this.pics[i].setTag(i);
                        } else {
                            this.videoPlay[i].setVisibility(View.VISIBLE);
                            // Videos are tagged i + 4, so the three thumbnails give 4, 5 or 6 and
                            // images give 0, 1 or 2.
                            this.pics[i].setTag(i + 4);
                        }
                    }

                }


        } else {
            layoutPicBoxV.setVisibility(View.GONE);
            picBoxV.setVisibility(View.GONE);
        }


        // A reply count of exactly "0" shows the word label instead of the number; getReplyCount
        // must not return null or equals throws.
        if (o.getReplyCount().equals("0")) {
            clickNumberV.setText("评论");
        } else {
            clickNumberV.setText(o.getReplyCount());
        }


        if(o.isApplaud()) {//已点赞
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_f);
            numnberZan.setTextColor(YWChannel.getResources().getColor(R.color.link));
        }else{
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_n);
            numnberZan.setTextColor(YWChannel.getResources().getColor(R.color.grey_light));
        }

        // A zero applaud count shows the word label; any other count, including a negative one, is
        // shown as a number.
        if(o.getApplaudCount()==0){
            numnberZan.setText("赞");
        }else{
            numnberZan.setText(threadContent.getApplaudCount()+"");
        }


    }


    @OnClick(2131493642)
    public void moreClick() {


        showToast("");
    }
    @OnClick(value = {net.duohuo.core.R.id.top, R.id.head, R.id.pic_box, R.id.pic_layout_single_pic,
            R.id.pic1, R.id.pic2, R.id.pic3,R.id.thumbs_up,R.id.comment,R.id.share})
    public void click(View v) {

        // Uses the pictures of the item last bound; click assumes bindView has already run and
        // threadContent is set.
        List<ForumDataItem.PicsData> pics = threadContent.getPics();
        Intent it;
        switch (v.getId()) {
            case R.id.thumbs_up: //点赞
                // The applaud request runs only once a login is present, and the fast double-click
                // check drops quick repeats before any request is sent.
                UserApi.afterLogin((Activity) contextV, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        if (!OnClickUtil.isFastDoubleClick()) {
                            // The current state picks the request: an applauded item sends the
                            // cancel call, otherwise the add call.
                            String applaudRUl = threadContent.isApplaud()
                                    ? "https://app.forum.example/mag/circle/v1/Forum/contentCancelApplaud"
                                    : "https://app.forum.example/mag/circle/v1/Forum/contentAddApplaud";
                            Net net = Net.url(applaudRUl);
                            net.param("content_id", threadContent.getTid());
                            net.post(new Task<Result>() {
                                @Override
                                public void onResult(Result result) {
                                    if (result.success()) {
                                        threadContent.setApplaud(!threadContent.isApplaud());
                                        // The count follows the flag just flipped: when the item
                                        // is now applauded it rises by one, otherwise it falls by
                                        // one; notifyChange then lets the card show the new state.
                                        getData().setApplaudCount(getData().isApplaud() ? getData().getApplaudCount() + 1 : getData().getApplaudCount() - 1);

                                        notifyChange();
                                    }
                                }
                            });
                        }

                    }
                });
                break;
            case net.duohuo.core.R.id.top:
            case R.id.pic_box:
                // The card's top area and media box both record the visit and then open the item's
                // link.
                BrowseRecords.browseRecords(getData().getTitle(), getData().getLink());
                UrlScheme.toUrl(context, getData().getLink());
                break;
            case R.id.head:
                UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
                break;
            case R.id.pic_layout_single_pic: //大图
            case R.id.pic1: //小图1
            case R.id.pic2: //小图2
            case R.id.pic3: //小图3
                // The tag set in bindView tells video from image and which position was tapped.
                int index = (int) v.getTag();//记录点击的图片或视频角标
                //视频
                if (index >= 4) {
                    String url = "";
                    String urlPic = "";
                    // Tags 4, 5 and 6 map to pictures 0, 1 and 2; the thumbnail URL goes along as
                    // the video's preview image.
                    if (index == 4) {
                        url = pics.get(0).getVideoUrl();
                        urlPic = pics.get(0).getTburl();
                    }
                    if (index == 5) {
                        url = pics.get(1).getVideoUrl();
                        urlPic = pics.get(1).getTburl();
                    }
                    if (index == 6) {
                        url = pics.get(2).getVideoUrl();
                        urlPic = pics.get(2).getTburl();
                    }
                    it = new Intent(context, VideoPicActivity.class);
                    it.putExtra("url", url);
                    it.putExtra("urlPic", urlPic);
                    context.startActivity(it);
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
                    }
                    //图片
                } else {
                    // Videos are left out of the pager, so the tapped image's position must drop
                    // by the number of videos before it.
                    int sum = 0;//视频总数
                    int sumBefore = 0;//点击的图片之前的视频数
                    for (int i = 0; i < pics.size(); i++) { //记录视频数量
                        if (!TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                            sum++;
                            if (i < index) {
                                sumBefore++;
                            }
                        }
                    }

                    it = new Intent(context, PhotoPagerActivity.class);
                    // Array length is the total entries minus videos, so every non-video entry
                    // fills exactly one slot in order.
                    String[] pic = new String[pics.size() - sum];
                    int k = 0;
                    for (int i = 0; i < pics.size(); i++) { //收集非视频的图片地址
                        if (TextUtils.isEmpty(pics.get(i).getVideoUrl())) {//if（视频url为空即为非视频）

                            // Each entry uses its full image URL, falling back to the thumbnail
                            // URL when that is empty.
                            if (TextUtils.isEmpty(pics.get(i).getUrl())) {//原图url为空时用缩略图

                                pic[k] = pics.get(i).getTburl();
                            } else {
                                pic[k] = pics.get(i).getUrl();
                            }
                            k++;
                        }
                    }

                    it.putExtra("pics", pic);
                    // Example: entries image, video, image and a tap on the third thumbnail (tag
                    // 2) give sum 1 and sumBefore 1, the array holds the two images, and the pager
                    // opens at index 1, the tapped image.
                    it.putExtra("index", index - sumBefore);
                    context.startActivity(it);
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
                    }

                }
                break;
            case R.id.comment: //点击评论
                // Adds go_reply=1 to the item's link so the detail page opens at its comments.
                UrlScheme.toUrl(context, BaseWebActivity.addGetUrlParameter(getData().getLink(),"go_reply=1"));
                //内容详情 指定滚动到评论处
                break;
            case R.id.share: //分享
                // Only the first share-info entry is used; a null or empty list leaves the tap
                // with no effect.
                List<ForumDataItem.ShareInfo>shareInfos = threadContent.getShareInfo();
                if (shareInfos!=null && !shareInfos.isEmpty()){
                    share = new Share();
                    share.platforms = "ALL";
                    share.pic = shareInfos.get(0).getSharePic();
                    share.type = 0;
                    share.url = shareInfos.get(0).getShareUrl();
                    share.description = shareInfos.get(0).getDes();
                    share.title = shareInfos.get(0).getTitle();
                    // The share goes out as a chat-type share, with the item's own link as
                    // toChatUrl.
                    share.shareType = share.shareChat;
                    share.typeText = "";
                    share.toChatUrl = getData().getLink();
                   setShare();
                }

                break;
        }

    }

    Share share;
    SharePopWindow window;
    /**
     * Opens a new SharePopWindow on the activity with the share last built and hides its share
     * card before showing it.
     */
    private void setShare() {
        if (share == null) {
            showToast("数据加载中，请稍后再试...");
        }
        window = new SharePopWindow(activity,true);

            window.setShare(share);


        window.hideShareCard();

        window.show(activity);
    }
    /**
     * Posts the applaud request for the given id; on success it flips the applaud flag and raises
     * the count by one only when the flip leaves the item applauded.
     */
    private void addApplaud(String url, final String id) {
        Net net = Net.url(url);
        net.param("content_id", id);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    threadContent.setApplaud(!threadContent.isApplaud());
                    if (threadContent.isApplaud()) {
                        threadContent.setApplaudCount(threadContent.getApplaudCount() + 1);
                    }
                }
            }
        });
    }

    /**
     * The toast goes through the IDialog that Ioc resolves, shown for a short time against this
     * view's context.
     */
    public void showToast(String msg) {
        Ioc.get(IDialog.class).showToastShort(context, msg);
    }

    /**
     * The constructor sets this to the context it receives; the applaud click casts it to Activity
     * for the login check.
     */
    Context contextV;
}
