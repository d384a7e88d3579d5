/*
 * Renders one forum post in a friends feed as a reusable row: author header, text, up to three
 * thumbnails or one large picture, an applaud strip and the last five comments. The constructor
 * inflates the layout, sizes the thumbnails and builds the applaud avatar slots once. bindView
 * then fills the row from a ForumFriendsDataItem and hands the comment area to bindComments. Tags
 * set on the thumbnails in bindView encode slot and media type, and picClick decodes them to open
 * the video player or photo pager. Applaud and comment actions post to the network, change the
 * bound item in place and call notifyChange so the row is bound again.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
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
import net.duohuo.magappx.circle.forum.model.ForumFriendsDataItem;
import net.duohuo.magappx.circle.forum.model.ForumFriendsDataItem.CommentList;
import net.duohuo.magappx.circle.show.view.CircleItemPopWin;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

public class FroumFriendsDataView extends DataView<ForumFriendsDataItem> {

    @BindView(R.id.content)
    TextView contentV;

    @BindView(R.id.pic_box)
    LinearLayout layoutPicBoxV;

    @BindView(R.id.ll_box)
    View llBoxV;

    /**
     * Three square thumbnail slots; slot i pairs with videoPlay[i], the play marker shown over it
     * when that picture is a video.
     */
    @BindViews({R.id.pic1, R.id.pic2, R.id.pic3})
    FrescoImageView[] picsV;

    @BindViews({R.id.pic_layout_single_play_1,R.id.pic_layout_single_play_2,R.id.pic_layout_single_play_3})
    ImageView[] videoPlay;

    @BindView(R.id.pic_layout_picboxs)
    LinearLayout picBoxV;

    /**
     * Used instead of the three-slot box when a post has exactly one picture; it shares picClick
     * with the small slots through its tag.
     */
    @BindView(R.id.pic_layout_single_pic)
    FrescoImageView bigPicV;

    @BindView(R.id.video_play)
    ImageView imageViewV;

    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;




    @BindView(R.id.comment_more)
    TextView commentMore;

    @BindView(R.id.head)
    FrescoImageView headV;


    @BindView(R.id.head_tag)
    FrescoImageView headTag;

    @BindView(R.id.medal)
    SimpleDraweeView medalV;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.level)
    SimpleDraweeView levelV;


    @BindView(R.id.applauds)
    LinearLayout applaudboxs;

    @BindView(R.id.comment_line)
    View commentLineV;

    @BindView(R.id.comment_box)
    LinearLayout commentBox;

    @BindView(R.id.first_comment)
    TextView firstComment;

    @BindView(R.id.second_comment)
    TextView secondComment;

    @BindView(R.id.third_comment)
    TextView thirdComment;

    @BindView(R.id.forth_comment)
    TextView forthComment;

    @BindView(R.id.fifth_comment)
    TextView fifthComment;


    @BindView(R.id.applauds_count)
    TextView applaudsCount;




    /**
     * The five comment rows in top-to-bottom order, filled in the constructor so bindComments can
     * address them by index.
     */
    TextView[] textVS = new TextView[5];
    /**
     * Number of applaud avatars that fit across the row, worked out once in the constructor from
     * the screen width.
     */
    int applaudMaxCount = 0;
    List<FrescoImageView> applaudPics = new ArrayList<>();


    /**
     * Touch handler for the comment rows that fires a ClickableSpan only when the touch lands on
     * it, and otherwise lets the touch fall through to the row's own click listener.
     */
    public class LinkMovementMethodOverride implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned) text;

                int action = event.getAction();
                // DOWN must also be claimed when it hits a link, or the UP that fires the span
                // would not reach this listener.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts the touch point into text-layout coordinates by removing padding
                    // and adding scroll, so the line and character offset below match what the
                    // user sees.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // A zero-width range (off, off) returns any span that covers the touched
                    // character.
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {

                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }
            }
            // Returning false for touches off a link lets the TextView handle them, so a tap on
            // plain text reaches clickListener and opens a reply.
            return false;
        }
    }

    public FroumFriendsDataView(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.froum_friends_dataview_item, null);
        setView(view);
        // Each thumbnail side is a third of the screen width less 80dp; at 1080 px and density 3
        // that is (1080 - 240) / 3 = 280 px.
        int w  = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 80)) / 3;
        int margin = IUtil.dip2px(context, 10);
        //设置要显示的图片为正方形，根据屏幕宽度来进行比例设置
        for (int i = 0; i < 3; i++) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picsV[i].getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = w;
            picsV[i].setLayoutParams(layoutParams);
        }

        // The box's right margin is set to twice the 10dp margin, so the three squares and the box
        // fit the width left after the 80dp.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)picBoxV.getLayoutParams();
        params.rightMargin = margin*2;
        picBoxV.setLayoutParams(params);

        textVS[0] = firstComment;
        textVS[1] = secondComment;
        textVS[2] = thirdComment;
        textVS[3] = forthComment;
        textVS[4] = fifthComment;
        // Each comment row gets LinkMovementMethod so its spans are clickable, plus the override
        // that decides whether a touch was on a span or on the row.
        for(int i =0; i < textVS.length; i++){
            textVS[i].setMovementMethod(LinkMovementMethod.getInstance());
            textVS[i].setOnTouchListener(new LinkMovementMethodOverride());
        }

        // Each avatar takes 25dp plus a 7dp right margin, 32dp in all, from the width left after
        // 83dp and 33dp are taken off; at 360 px and density 1 that is (360 - 116) / 32 = 7 slots.
        applaudMaxCount = (IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 83) - IUtil.dip2px(getContext(), 33)) / IUtil
                .dip2px(getContext(), 32);

        for (int i = 0; i < applaudMaxCount; i++) {
            FrescoImageView picV = new FrescoImageView(context);
            int applaudWidth = IUtil.dip2px(getContext(), 25);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(applaudWidth, applaudWidth);
            param.rightMargin = IUtil.dip2px(getContext(),7);
            picV.setLayoutParams(param);
            picV.asCircle();
            picV.setWidthAndHeight(applaudWidth, applaudWidth);
            picV.setCircle(ContextCompat.getColor(context, R.color.grey_comment_bg));
            applaudPics.add(picV);
            // Inserting at getChildCount() - 1 keeps the strip's last existing child after all the
            // avatars.
            applaudboxs.addView(picV, applaudboxs.getChildCount() - 1);
        }
    }



    /**
     * Binds the header, text, time, applaud count and pictures, then the comment area. Every
     * visibility is set on each call, so values left by an earlier item bound to this view do not
     * carry over.
     */
    @Override
    public void bindView(ForumFriendsDataItem forumFriendsDataItem) {

        // Without a user object, both the certification badge and the medal are hidden instead of
        // being left as they were.
        if (forumFriendsDataItem.getUser() != null) {
            if (TextUtils.isEmpty(forumFriendsDataItem.getUser().getCertPicUrl())) {
                headTag.setVisibility(View.GONE);
            } else {
                headTag.setVisibility(View.VISIBLE);
                headTag.loadView(forumFriendsDataItem.getUser().getCertPicUrl(), R.color.image_def);
            }
            if (!TextUtils.isEmpty(forumFriendsDataItem.getUser().getMedalPicUrl())) {
                medalV.setVisibility(View.VISIBLE);
                FrescoResizeUtil.loadPic(medalV, API.fixUrl(forumFriendsDataItem.getUser().getMedalPicUrl()));
            } else {
                medalV.setVisibility(View.GONE);
            }
        } else {
            headTag.setVisibility(View.GONE);
            medalV.setVisibility(View.GONE);
        }
        headV.loadView(forumFriendsDataItem.getUserHead(), R.color.image_def,true);
        nameV.setText(forumFriendsDataItem.getUserName());
        FrescoResizeUtil.loadPic(levelV, API.fixUrl(forumFriendsDataItem.getGroupIcoSrc()));
        contentV.setText(forumFriendsDataItem.getTitleSpannable());

        timeV.setText(forumFriendsDataItem.getLastpost());

        applaudsCount.setText(forumFriendsDataItem.getApplaudCount() + "赞");

        // Starts with every slot invisible and every play marker gone; the picture loop below
        // shows only the slots that have a picture.
        for (int j = 0; j < 3; j++) {
            picsV[j].setVisibility(View.INVISIBLE);
            videoPlay[j].setVisibility(View.GONE);
        }


        List<ForumFriendsDataItem.PicsData> pics = forumFriendsDataItem.getPics();
        if (pics == null || pics.size() == 0) {
            layoutPicBoxV.setVisibility(View.GONE);
            picBoxV.setVisibility(View.GONE);
        } else {
            layoutPicBoxV.setVisibility(View.VISIBLE);
            picBoxV.setVisibility(View.VISIBLE);
            // Only the first three pictures are shown; a post with seven pictures still fills just
            // three slots.
            int size = pics.size() > 3 ? 3 : pics.size();
            for (int i = 0; i < size; i++) {
                // A single picture goes into the large view. Its tag is 0 for an image or 4 for a
                // video, the same values slot 0 would get, so picClick treats it as index 0.
                if (pics.size() == 1) { //单独显示大图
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
                    bigPicV.setVisibility(View.GONE);
                    imageViewV.setVisibility(View.GONE);
                    picBoxV.setVisibility(View.VISIBLE);
                    picsV[i].setVisibility(View.VISIBLE);
                    picsV[i].loadView(pics.get(i).getTburl(), R.color.image_def);
                    // Tag is the slot index for an image and slot index + 4 for a video, so
                    // picClick can tell the two apart: an image in slot 1 is 1, a video in slot 1
                    // is 5.
                    if (TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                        videoPlay[i].setVisibility(View.GONE);
                        picsV[i].setTag(i);
                    } else {
                        videoPlay[i].setVisibility(View.VISIBLE);
                        picsV[i].setTag(i +4);
                    }
                }
            }
        }
        bindComments(forumFriendsDataItem);
    }


    /**
     * Sets the applaud strip, the divider, the comment box and the five comment rows from the
     * item's counts and comment list. The divider shows only when there are both applauds and
     * comments.
     */
    public void bindComments(ForumFriendsDataItem dataItem){

        llBoxV.setVisibility(dataItem.getApplaudCount() == 0 && dataItem.getCommentCount() == 0 ? View.GONE :
                View.VISIBLE);
        applaudboxs.setVisibility(dataItem.getApplaudCount() == 0 ? View.GONE : View.VISIBLE);

        commentLineV.setVisibility(dataItem.getApplaudCount() == 0 || dataItem.getCommentCount() == 0 ? View
                .GONE : View.VISIBLE);
        commentBox.setVisibility(dataItem.getCommentCount() == 0 ? View.GONE : View.VISIBLE);

        // All five rows are hidden first, so rows past the end of a shorter list stay hidden.
        for (int k = 0; k < 5; k++) {
            textVS[k].setVisibility(View.GONE);
        }

        List<CommentList> comments = getData().getCommentList();
        if(comments != null) {
            // Walks the last five comments and aligns them to the bottom rows with slot k + 5 -
            // size. With 3 comments k runs -2..2, the negatives are skipped, and comments 0..2
            // land in rows 2..4. With 7 comments, comments 2..6 fill rows 0..4.
            for (int k = comments.size() - 5; k < comments.size(); k++) {
                if (k >= 0) {
                    textVS[k + 5 - comments.size()].setText(comments.get(k).getContentForListSpannable(context));
                    textVS[k + 5 - comments.size()].setVisibility(View.VISIBLE);

                    // The comment is stored as the row's tag so clickListener can read whom the
                    // reply is aimed at.
                    textVS[k + 5 - comments.size()].setTag(comments.get(k));
                    textVS[k + 5 - comments.size()].setOnClickListener(clickListener);
                }
            }
        }

        // Visibility here comes from whether the list has entries, not from the comment count, so
        // a locally added comment is shown at once.
        commentBox.setVisibility( comments != null && comments.size() > 0 ? View.VISIBLE : View.GONE);

        commentMore.setText("查看全部" + dataItem.getCommentCount() + "条评论");
        // The "view all" link appears only when the server count is over five, the number of rows
        // this view can show.
        commentMore.setVisibility(dataItem.getCommentCount() <= 5 ? View.GONE : View.VISIBLE);
    }


    /**
     * Decodes the tag written in bindView: 4 to 6 opens the video in slot 0 to 2, and 0 to 2 opens
     * the photo pager on that picture.
     */
    @OnClick({R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic_layout_single_pic})
    public void picClick(View v) {
        List<ForumFriendsDataItem.PicsData> pics = getData().getPics();
        int index = (int) v.getTag();
        if (index >= 4) {
            String url = "";
            String urlPic ="";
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
            it.putExtra("urlPic",urlPic);
            context.startActivity(it);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
            }

        } else {
            // count is the number of videos and before is the number of videos ahead of the tapped
            // slot. The pager receives images only, so the start index has to be moved back by
            // before.
            int count = 0;
            int before = 0;
            for (int i = 0; i < pics.size(); i++){
                //如果是视频计数加一
                if (!TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                    count ++;
                    if (i < index) {
                        before ++;
                    }
                }
            }
            Intent it = new Intent(context, PhotoPagerActivity.class);
            // Builds the image list without videos, using the full url when present and the
            // thumbnail url otherwise. For pics [image, video, image] with slot 2 tapped: count =
            // 1, before = 1, the array holds 2 urls and index 2 - 1 = 1 is passed.
            String[] pic = new String[pics.size() - count];
            int j = 0;
            for (int i = 0; i < pics.size(); i++) {
                if (TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                    if (TextUtils.isEmpty(pics.get(i).getUrl())) {
                        pic[j] = pics.get(i).getTburl();
                    } else {
                        pic[j] = pics.get(i).getUrl();
                    }
                    j++;
                }
            }
            it.putExtra("pics", pic);
            it.putExtra("index", index - before);
            context.startActivity(it);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
            }
        }
    }

    /**
     * Tapping the post text records it in browse history before navigating to the post's link, so
     * the record exists even if navigation leaves this screen.
     */
    @OnClick(R.id.content)
    public void linkClick(View v) {
        if (getData() != null) {
            BrowseRecords.browseRecords(getData().getTitle(), getData().getLink());
            UrlScheme.toUrl(context, getData().getLink());
        }
    }


    @OnClick(R.id.head)
    public void toUserHomeClick(View v) {
        UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
    }


    /**
     * Opens a popup with applaud and comment actions. Each action runs only after
     * UserApi.afterLogin confirms a signed-in user.
     */
    @OnClick(R.id.comment_more)
    public void moreClick(View v) {
        CircleItemPopWin win = new CircleItemPopWin(context, !getData().isApplaud());  //这里的isapplued是反
        win.setOnClickCallback(new CircleItemPopWin.OnClickCallback() {
            @Override
            public void praiseCallback(boolean isPraise) {
                UserApi.afterLogin((Activity)context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        //点赞或取消点赞
                        String s="" + Ioc.get(UserPreference.class).getUserId();
                        // The isPraise flag picks the add or the cancel applaud endpoint; both
                        // take the post id as content_id.
                        Net   request = Net.url(
                                isPraise ?
                                        "https://forum-api.example/mag/circle/v1/Forum/contentAddApplaud" :
                                        "https://forum-api.example/mag/circle/v1/Forum/contentCancelApplaud"
                        );

                        request.param("content_id", getData().getTid());
                        request.showProgress(false);
                        request.post(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                // The local count moves by one in the direction of the action when
                                // the request returns, whatever the result says, and notifyChange
                                // redraws the row with it.
                                getData().setApplaudCount(getData().getApplaudCount() + (isPraise ? 1 : -1));
                                if(isPraise) {

                                }
                                notifyChange();
                            }
                        });
                        // The applaud flag is set right after the request is queued, before its
                        // result arrives, so a second popup opened meanwhile shows the new state.
                        getData().setApplaud(isPraise);
                    }
                });
            }

            @Override
            public void commentCallback() {
                UserApi.afterLogin((Activity)context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        Intent it = new Intent(Ioc.getCurrentActivity(), CommentPopWindow.class);
                        // The callback goes in a static field of CommentPopWindow before the
                        // window starts, so the most recent assignment receives the submitted
                        // text; it must be set before startActivity.
                        CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
                            @Override
                            public void onCommentSuccess(String content, String pics ,String atUserIds) {
                                Net request = Net.url("https://forum-api.example/mag/circle/v1/Forum/replyAdd");
                                request.param("tid", getData().getTid());
                                // An empty reply_id posts a top-level comment on the post, unlike
                                // clickListener, which passes the id of the comment being replied
                                // to.
                                request.param("reply_id", "");
                                request.param("circle_id", getData().getFid());
                                request.param("content", content);
                                request.param("pics", pics);
                                if(!TextUtils.isEmpty(atUserIds)){
                                    request.param("users", atUserIds);
                                }
                                request.post(new Task<Result>() {
                                    @Override
                                    public void onResult(Result result) {
                                        if (result.success()) {
                                            // After a successful post, the cached draft text and
                                            // the cached mentioned-user list are reset, so the
                                            // next comment window opens empty.
                                            CacheUtils.putString(context, CacheUtils.commentKey,
                                                    "");
                                            CacheUtils.putString(context, CacheUtils.commentAtUsers,
                                                    new JSONArray().toJSONString());
                                            UserPreference user = Ioc.get(UserPreference.class);
                                            List<CommentList> comments = getData().getCommentList();
                                            CommentList comment = new CommentList();
                                            comment.setName(user.getName());
                                            // A comment with no text, only pictures, is shown
                                            // locally with a fixed placeholder label instead of
                                            // blank content.
                                            comment.setContent(TextUtils.isEmpty(content) ? "［图片］" : content);
                                            comment.setUserId("" + user.getUserId());
                                            // The new comment is appended to the item's own list,
                                            // so after notifyChange bindComments shows it in the
                                            // bottom row and the older ones move up.
                                            comments.add(comment);
                                            getData().setCommentCount(getData().getCommentCount() + 1);
                                            notifyChange();
                                        }
                                    }
                                });
                            }
                        };
                        it.putExtra("picupload", "open");
                        Ioc.getCurrentActivity().startActivity(it);
                        Ioc.getCurrentActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    }
                });

            }
        });
        win.show(v);
    }

    /**
     * Click handler for a comment row: opens the comment window as a reply to the comment stored
     * in the row's tag and, on success, appends the reply to the bound item.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CommentList origincomment = (CommentList) view.getTag();
            UserApi.afterLogin((Activity)context, new UserApi.LoginCallBack() {
                @Override
                public void onLogin() {
                    UserPreference user = Ioc.get(UserPreference.class);
                    Intent it = new Intent(Ioc.getCurrentActivity(), CommentPopWindow.class);
                    // Users are matched by display name: the window hint is a plain comment prompt
                    // on one's own comment, and a reply prompt with the other user's name
                    // otherwise.
                    if(user.getName().equals(origincomment.getName())) {
                        it.putExtra("hint", "评论");
                    }else{
                        it.putExtra("hint", "回复"+origincomment.getName());
                    }
                    CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
                        @Override
                        public void onCommentSuccess(String content, String pics, String atUserIds) {
                            Net request = Net.url("https://forum-api.example/mag/circle/v1/Forum/replyAdd");
                            request.param("tid", getData().getTid());
                            // reply_id here is the replied-to comment's id, which makes the server
                            // thread the new comment under it.
                            request.param("reply_id", origincomment.getReplyId());
                            request.param("circle_id", getData().getFid());
                            request.param("content", content);
                            request.param("pics", pics);
                            if(!TextUtils.isEmpty(atUserIds)){
                                request.param("users", atUserIds);
                            }
                            request.post(new Task<Result>() {
                                @Override
                                public void onResult(Result result) {
                                    if (result.success()) {
                                        CacheUtils.putString(context, CacheUtils.commentKey,
                                                "");
                                        CacheUtils.putString(context, CacheUtils.commentAtUsers,
                                                new JSONArray().toJSONString());
                                        UserPreference user = Ioc.get(UserPreference.class);
                                        List<CommentList> comments = getData().getCommentList();
                                        CommentList comment = new CommentList();
                                        comment.setName(user.getName());
                                        comment.setContent(TextUtils.isEmpty(content) ? "［图片］" : content);
                                        comment.setUserId("" + user.getUserId());
                                        // Reply name and target id are set on the local copy only
                                        // when replying to someone else, so a reply to one's own
                                        // comment shows as a plain comment.
                                        if (!origincomment.getName().equals(user.getName())) {
                                            comment.setReplyName(origincomment.getName());
                                            comment.setReplyId(origincomment.getUserId());
                                        }
                                        comments.add(comment);
                                        getData().setCommentCount(getData().getCommentCount() + 1);
                                        notifyChange();
                                    }
                                }
                            });
                        }
                    };
                    it.putExtra("picupload", "open");
                    Ioc.getCurrentActivity().startActivity(it);
                    Ioc.getCurrentActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
            });

        }
    };

}
