/*
 * Renders one forum post as a list card: author head, name and badges, time, title, either one
 * large picture or a row of up to three thumbnails with video play marks, view and reply counts,
 * and an applaud toggle. The constructor inflates the layout and sizes the grid cells. bindView
 * fills the card from a ForumDataItem and writes into each picture's tag whether it is a video and
 * which slot it holds. click reads those tags back to open either the video player or the photo
 * pager. bindView sets threadContent, which click and the applaud callback read, so bindView must
 * run before any click is handled.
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
import net.duohuo.core.fresco.FrescoImageView;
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
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

public class FroumDataViewStyleFriend extends DataView<ForumDataItem> {

    /**
     * The binding class fills these fields from the inflated layout; the clickable ones match the
     * ids in the OnClick list on click.
     */
    @BindView(R.id.top)
    LinearLayout topV;

    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.head_tag)
    FrescoImageView headTag;

    @BindView(R.id.user_name)
    TextView userNameV;

    @BindView(R.id.sex)
    SimpleDraweeView sexV;

    @BindView(R.id.medal)
    SimpleDraweeView medalV;

    @BindView(R.id.time)
    TextView timeV;

    @BindView(R.id.title)
    TextView titleV;

    @BindView(R.id.pic_box)
    LinearLayout layoutPicBoxV;

    @BindView(R.id.pic_layout_single_pic)
    FrescoImageView bigPicV;

    @BindView(R.id.pic_layout_picboxs)
    LinearLayout picBoxV;

    @BindView(R.id.video_play)
    ImageView imageViewV;

    @BindView(R.id.pic_layout_single_play_1)
    ImageView imageView1V;

    @BindView(R.id.pic_layout_single_play_2)
    ImageView imageView2V;

    @BindView(R.id.pic_layout_single_play_3)
    ImageView imageView3V;

    @BindView(R.id.pic1)
    FrescoImageView pic1V;

    @BindView(R.id.pic2)
    FrescoImageView pic2V;

    @BindView(R.id.pic3)
    FrescoImageView pic3V;

    @BindView(R.id.click_number)
    TextView clickNumberV;

    @BindView(R.id.thumbs_up)
    LinearLayout thumbsUp;

    @BindView(R.id.applaudicon)
    ImageView zanV;

    @BindView(R.id.pic_zan)
    TextView numnberZan;

    /**
     * Holds the same context passed to the superclass; the applaud branch casts it to Activity for
     * the login check.
     */
    Context contextV;

    MagBaseActivity activity;

    /**
     * The item from the latest bindView call. It is null until then, and click uses it without a
     * check.
     */
    ForumDataItem threadContent;
    /**
     * The proxy class's inject assigns this, not the constructor.
     */
    @Inject
    UserPreference preference;
    /**
     * Cell i of the three-picture grid pairs with play mark i, and index i matches index i of the
     * pics list.
     */
    FrescoImageView[] picVs;
    ImageView[] videoPlay;

    /**
     * The context must be a MagBaseActivity, or the cast below throws ClassCastException.
     */
    public FroumDataViewStyleFriend(Context context) {
        super(context);
        this.contextV = context;
        activity = (MagBaseActivity) context;

        View view = LayoutInflater.from(context).inflate(R.layout.friend_circle_style_show, null);
        setView(view);
        // setPic and the two arrays both read the picture view fields, so they come after setView.
        // The arrays copy the field references as they stand now, so a later reassignment of a
        // field would not reach them.
        setPic();
        picVs = new FrescoImageView[]{pic1V, pic2V, pic3V};
        videoPlay = new ImageView[]{imageView1V, imageView2V, imageView3V};
    }

    /**
     * Pixel size of each grid cell, set once in setPic.
     */
    int width;
    int height;

    public void setPic() {
        // The display width minus 30dp of margin is split into three equal cells with a 95:68
        // shape. For example, a 1080px display at density 3 gives (1080 - 90) / 3 = 330 wide and
        // 330 / 95 * 68 ≈ 236.2, truncated to 236 high.
        width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30)) / 3;
        height = (int) ((float) width / 95f * 68f);
        layoutPic(pic1V, width, height);
        layoutPic(pic2V, width, height);
        layoutPic(pic3V, width, height);
        // Each picture view gets its own GifsControllerListener, built around that same view.
        bigPicV.setControllerListener(new GifsControllerListener(bigPicV, context));
        pic1V.setControllerListener(new GifsControllerListener(pic1V, context));
        pic2V.setControllerListener(new GifsControllerListener(pic2V, context));
        pic3V.setControllerListener(new GifsControllerListener(pic3V, context));
    }

    /**
     * Writes the size both into the layout params and through FrescoImageView's own setter, then
     * sets the params again so the view is laid out at the new size.
     */
    public void layoutPic(FrescoImageView iv, int width, int height) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        iv.setWidthAndHeight(width, height);
        iv.setLayoutParams(layoutParams);
    }

    @Override
    public void bindView(ForumDataItem data) {
        threadContent = data;

        headV.loadView(data.getUserHead(), R.drawable.default_avatar, true);

        // With no user object both badges are hidden, so no badge from an earlier binding stays
        // visible.
        if (data.getUser() != null) {
            if (TextUtils.isEmpty(data.getUser().getCertPicUrl())) {
                headTag.setVisibility(View.GONE);
            } else {
                headTag.setVisibility(View.VISIBLE);
                headTag.loadView(data.getUser().getCertPicUrl(), R.color.image_def);
            }
            if (TextUtils.isEmpty(data.getUser().getMedalPicUrl())) {
                medalV.setVisibility(View.GONE);
            } else {
                medalV.setVisibility(View.VISIBLE);
                FrescoResizeUtil.loadPic(medalV, API.fixUrl(data.getUser().getMedalPicUrl()));
            }
        } else {
            headTag.setVisibility(View.GONE);
            medalV.setVisibility(View.GONE);
        }
        userNameV.setText(data.getUserName());
        FrescoResizeUtil.loadPic(sexV, API.fixUrl(data.getGroup_ico_src()));
        timeV.setText(data.getLastpost());
        titleV.setText(data.getTitleSpannable());

        // All three cells are reset to INVISIBLE, which keeps their space in the row, and their
        // play marks to GONE before filling. Without this, binding two pictures after three would
        // leave the old third cell showing.
        for (int i = 0; i < 3; i++) {
            picVs[i].setVisibility(View.INVISIBLE);
            videoPlay[i].setVisibility(View.GONE);
        }

        final List<ForumDataItem.PicsData> pics = data.getPics();
        if (null == pics || pics.size() == 0) {
            layoutPicBoxV.setVisibility(View.GONE);
            picBoxV.setVisibility(View.GONE);
        } else {
            layoutPicBoxV.setVisibility(View.VISIBLE);
            picBoxV.setVisibility(View.VISIBLE);
            // picSize is the smaller of pics.size() and 3, so pictures past the third are not
            // shown.
            int picSize = 3;
            if (pics.size() <= 3) {
                picSize = pics.size();
            }
            for (int i = 0; i < picSize; i++) {
                // A lone picture goes in the large view and the grid is hidden. Tag 0 marks a
                // still image and tag 4 a video, and click reads these values.
                if (pics.size() == 1) {
                    bigPicV.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                        imageViewV.setVisibility(View.GONE);
                        bigPicV.setTag(0);
                    } else {
                        imageViewV.setVisibility(View.VISIBLE);
                        bigPicV.setTag(4);
                    }
                    bigPicV.loadView(pics.get(i).getTburl(), R.color.image_def);
                    picBoxV.setVisibility(View.GONE);
                } else {
                    // With two or three pictures, cell i gets tag i for an image or i + 4 for a
                    // video. Tags 0 to 2 therefore mean images and 4 to 6 mean videos in slots 0
                    // to 2; a video in the second slot gets tag 5.
                    bigPicV.setVisibility(View.GONE);
                    imageViewV.setVisibility(View.GONE);
                    picBoxV.setVisibility(View.VISIBLE);
                    picVs[i].setVisibility(View.VISIBLE);
                    picVs[i].loadView(pics.get(i).getTburl(), R.color.image_def);
                    if (TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                        videoPlay[i].setVisibility(View.GONE);
                        picVs[i].setTag(i);
                    } else {
                        videoPlay[i].setVisibility(View.VISIBLE);
                        picVs[i].setTag(i + 4);
                    }
                }

            }
        }
        // Joins the click count, a middle dot, the reply count and a fixed suffix, so 120 clicks
        // and 8 replies give "120·8" followed by the suffix.
        clickNumberV.setText(threadContent.getClick() + "·" + threadContent.getReplyCount() + "评论");
        // The icon and the count colour follow isApplaud. A count of zero shows a fixed word
        // instead of the number.
        if (data.isApplaud()) {
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_f);
            numnberZan.setTextColor(YWChannel.getResources().getColor(R.color.link));
        } else {
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_n);
            numnberZan.setTextColor(YWChannel.getResources().getColor(R.color.grey_light));
        }
        if (data.getApplaudCount() == 0) {
            numnberZan.setText("赞");
        } else {
            numnberZan.setText("" + threadContent.getApplaudCount());
        }
    }

    /**
     * Fills the three grid cells from getVideoDatas, reading its indices 0 to 2. Each cell gets a
     * play mark and tag i + 4, so click treats it as a video, and the large picture is hidden.
     */
    public void setPicView() {
        FrescoImageView[] picVs = new FrescoImageView[]{bigPicV, pic1V, pic2V, pic3V};
        ImageView[] videoPlay = new ImageView[]{imageViewV, imageView1V, imageView2V, imageView3V};
        List<ForumDataItem.VideoData> videoDatas = threadContent.getVideoDatas();
        for (int i = 0; i < 3; i++) {
            picVs[i + 1].loadView(videoDatas.get(i).getPic(), R.color.image_def);
            picVs[0].setVisibility(View.GONE);
            videoPlay[i + 1].setVisibility(View.VISIBLE);
            picVs[i + 1].setTag(i + 4);
        }
    }

    /**
     * Dispatches on the clicked view's id. Each branch reads threadContent or getData, both of
     * which depend on an earlier bindView.
     */
    @OnClick({R.id.top, R.id.head, R.id.pic_layout_single_pic, R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic_box, R.id.thumbs_up})
    public void click(View view) {
        List<ForumDataItem.PicsData> pics = threadContent.getPics();
        switch (view.getId()) {
            case R.id.head:
                UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
                break;
            case R.id.top:
            case R.id.pic_box:
                // The header row and the picture box both record the post's title and link with
                // BrowseRecords, then open the link through UrlScheme.
                BrowseRecords.browseRecords(getData().getTitle(), getData().getLink());
                UrlScheme.toUrl(context, getData().getLink());
                break;
            case R.id.pic_layout_single_pic:
            case R.id.pic1:
            case R.id.pic2:
            case R.id.pic3:
                // bindView set the tag. A value of 4 or more means a video, and index - 4 is its
                // place in pics, so 4, 5 and 6 pick pics 0, 1 and 2. The video URL and the
                // thumbnail URL go to VideoPicActivity.
                int index = (int) view.getTag();
                if (index >= 4) {
                    String url = "";
                    String urlPic = "";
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

                    Intent it = new Intent(context, VideoPicActivity.class);
                    it.putExtra("url", url);
                    it.putExtra("urlPic", urlPic);
                    context.startActivity(it);
                    // The zoom transition is applied only when the context is an Activity.
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
                    }
                    return;
                }

                // The photo pager gets only non-video items, so the tapped slot moves down by the
                // number of videos before it. With pics [image, video, image] and a tap on the
                // third cell (tag 2): videoCount is 1 and videoBefore is 1, so pic becomes
                // [image0, image2] and the index is 2 - 1 = 1, which is image2.
                int videoCount = 0;
                int videoBefore = 0;
                for (int i = 0; i < pics.size(); i++) {
                    if (!TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                        videoCount++;
                        if (i < index) {
                            videoBefore++;
                        }
                    }
                }
                Intent it = new Intent(context, PhotoPagerActivity.class);
                String[] pic = new String[pics.size() - videoCount];
                int j = 0;
                for (int i = 0; i < pics.size(); i++) {
                    // Each image passes its full URL, falling back to the thumbnail URL when the
                    // full URL is empty.
                    if (TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                        if (TextUtils.isEmpty(pics.get(i).getUrl())) {
                            pic[j] = pics.get(i).getTburl();
                        } else {
                            pic[j] = pics.get(i).getUrl();
                        }
                        ++j;
                    }
                }
                it.putExtra("pics", pic);
                it.putExtra("index", (index - videoBefore));
                context.startActivity(it);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
                }
                break;
            case R.id.thumbs_up:
                // afterLogin runs onLogin once the user is logged in, and isFastDoubleClick drops
                // a rapid repeat tap.
                UserApi.afterLogin((Activity) contextV, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        if (!OnClickUtil.isFastDoubleClick()) {
                            // The current state picks the request: the cancel endpoint when
                            // already applauded, the add endpoint otherwise. Either way the post's
                            // tid is sent as content_id.
                            String urlStr = threadContent.isApplaud() ?
                                    "https://app.forum.example/mag/circle/v1/Forum/contentCancelApplaud" : "https://app.forum.example/mag/circle/v1/Forum/contentAddApplaud";

                            Net net = Net.url(urlStr);
                            net.param("content_id", threadContent.getTid());

                            net.post(new Task<Result>() {
                                @Override
                                public void onResult(Result r) {
                                    // Only a successful result changes anything. The state is
                                    // flipped, the count moves one step in the new state's
                                    // direction (5 becomes 6 after applauding, or 4 after
                                    // cancelling), and then notifyChange is called.
                                    if (r.success()) {
                                        threadContent.setApplaud(!threadContent.isApplaud());
                                        getData().setApplaudCount(getData().isApplaud() ? getData().getApplaudCount() + 1 : getData().getApplaudCount() - 1);
                                        notifyChange();
                                    }
                                }
                            });
                        }
                    }
                });
                break;
        }
    }
}
