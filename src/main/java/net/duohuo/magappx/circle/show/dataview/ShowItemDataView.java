/*
 * Binds one show-circle post to a list-item view and handles taps on it: author header, text or
 * long-form cover, picture box, applaud avatars, the last few comments, location, and share,
 * applaud, comment and open-detail actions. bindView routes the post into either the long-form
 * layout (type 2) or the normal text-plus-pictures layout, then fills the applaud row and comment
 * slots through bindApplaud and bindComments. Action handlers change the ShowItem held by
 * getData() and call notifyChange, which leads back to bindView so the view is redrawn from the
 * changed model. Comment and applaud actions run only after UserApi.afterLogin calls back, and
 * comment posting passes its result through CommentPopWindow's static callback field.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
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
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.dataview.HeadDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.dataview.model.Applaud;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowItemDataView extends DataView<ShowItem> implements View.OnClickListener {

    /**
     * Sub-view for the author avatar, built in the constructor on the head_box part of the
     * inflated layout and fed the post's user in bindView.
     */
    HeadDataView headDataView;

    UserNameDataView nameDataView;

    @BindView(net.duohuo.core.R.id.time)
    TextView time;

    @BindView(R.id.headView)
    LinearLayout headView;

    @BindView(R.id.connectView)
    LinearLayout connectView;

    @BindView(R.id.view_share)
    View viewShare;

    @BindView(R.id.ll_box)
    View llBoxV;

    /**
     * Rebuilt on every share tap from the first ShareInfo entry. It is kept as a field only so the
     * popup can read it.
     */
    Share share;

    SharePopWindow window;

    /**
     * The constructing context cast to Activity. The constructor therefore needs an Activity
     * context, otherwise the cast throws ClassCastException.
     */
    Activity activity;

    @BindView(R.id.location_box)
    LinearLayout locationBox;

    @BindView(R.id.location_name)
    TextView locationName;

    //长文布局
    @BindView(R.id.view_long)
    ViewGroup viewLongV;
    /**
     * Long-form post text. It is shown only for type 2 posts with non-empty content and is a click
     * target that opens the detail page.
     */
    @BindView(R.id.longcontent)
    TextView longcontentV;
    @BindView(R.id.covepic)
    FrescoImageView covepicV;
    @BindView(R.id.video_play)
    ImageView videoPlayV;
    /**
     * Picture grid for normal posts. Its width is set once in the constructor to the screen width
     * minus 20dp.
     */
    ShowPicBoxDataView showPicBoxDataView;
    @BindView(R.id.comment_box)
    LinearLayout commentBox;
    @BindView(R.id.content)
    TextView contentV;
    @BindView(R.id.comment)
    TextView commentV;
    @BindView(R.id.comment_more)
    TextView commentMore;
    /**
     * Row of applaud avatars. The constructor inserts the avatar cells and bindApplaud shows or
     * hides them.
     */
    @BindView(R.id.applauds)
    LinearLayout applaudboxs;
    @BindView(R.id.applauds_count)
    TextView applaudsCount;
    @BindView(R.id.zan)
    ImageView zanPic;

    /**
     * Usable content width: display width minus 20dp. It sets the cover size and matches the width
     * given to the picture box.
     */
    int width;

    /**
     * Whole-item container. Tapping it opens the post detail through itemClick.
     */
    @BindView(R.id.item_view)
    @ClickAlpha
    LinearLayout itemV;
    @BindView(R.id.content_more)
    TextView contentMoreV;


    /**
     * Inflates show_list_item, wraps its sub-boxes in helper data views, and builds the comment
     * slot array and applaud avatar cells once, so bindView only toggles visibility and content on
     * these existing views.
     */
    public ShowItemDataView(Context context) {
        super(context);
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.show_list_item, null);

        headDataView = new HeadDataView(context, view.findViewById(R.id.head_box));
        nameDataView = new UserNameDataView(context, view.findViewById(R.id.name_box));


        showPicBoxDataView = new ShowPicBoxDataView(context, view.findViewById(R.id.pic_box_show));
        showPicBoxDataView.width(IUtil.getDisplayWidth() - IUtil.dip2px(context, 20));
        setView(view);

        //评论
        textVS[0] = firstComment;
        textVS[1] = secondComment;
        textVS[2] = thirdComment;
        textVS[3] = forthComment;
        textVS[4] = fifthComment;
        // Each comment TextView gets the span-aware touch listener so links inside a comment
        // respond, while taps elsewhere fall through to the comment's click listener.
        for (int i = 0; i < textVS.length; i++) {
            textVS[i].setOnTouchListener(new LinkMovementMethodOverride());
        }

        width = IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 20);
        ViewGroup.LayoutParams params = covepicV.getLayoutParams();
        params.width = width;
        // The cover height keeps a 244:496 ratio to the width, using integer arithmetic. For
        // example, a width of 1060 px gives 1060*244/496 = 521 px.
        params.height = params.width * 244 / 496;
        covepicV.setLayoutParams(params);
        // The same size is passed to the Fresco view as well as its LayoutParams. The listener
        // adds the gif overlay when the loaded cover is animated.
        covepicV.setWidthAndHeight(width, params.width * 244 / 496);
        covepicV.setControllerListener(new GifControllerListener(covepicV));

        // Number of avatars that fit in one row: screen width minus 20dp padding and 45dp
        // reserved, divided by 30dp per avatar, rounded down. For example, a 1080 px display with
        // those dips at 60, 135 and 90 px gives 885/90 = 9.
        applaudMaxCount = (IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 20) - IUtil.dip2px(getContext(), 45)) / IUtil.dip2px(getContext(), 30);

        // Builds exactly applaudMaxCount avatar cells up front. bindApplaud never creates cells,
        // so applauds beyond this count are not shown.
        for (int i = 0; i < applaudMaxCount; i++) {
            ViewGroup viewGroup = (ViewGroup) ViewGroup.inflate(getContext(), R.layout.show_user_head_tagv, null);
            FrescoImageView headV = (FrescoImageView) viewGroup.findViewById(R.id.head);
            headV.setCircle(ContextCompat.getColor(context, R.color.white));
            viewGroups.add(viewGroup);
            // Each cell is inserted just before the box's current last child, so whatever the
            // layout placed last stays at the end of the row.
            applaudboxs.addView(viewGroup, applaudboxs.getChildCount() - 1);
        }


    }

    /**
     * Same object as getData() after binding. zanClick reads the applaud state from it.
     */
    ShowItem showItemV;

    /**
     * Share entries of the bound post. setShare uses only the first entry and does nothing when
     * the list is null or empty.
     */
    List<ShowItem.ShareInfo> shareInfos;

    @Override
    public void bindView(final ShowItem showItem) {
        if (showItem == null) {
            return;
        }
        shareInfos = showItem.getSharedata();
        showItemV = showItem;
        headDataView.setData(showItem.getUser());
        nameDataView.setData(showItem.getUser());

        // Type 2 is the long-form layout: a single cover image from the first picture plus the
        // parsed long text. The normal text and picture grid are hidden.
        if (showItem.getType() == 2) {
            //长文
            contentV.setVisibility(View.GONE);
            contentMoreV.setVisibility(View.GONE);
            covepicV.setVisibility(View.VISIBLE);
            showPicBoxDataView.getRootView().setVisibility(View.GONE);
            longcontentV.setText(TextFaceUtil.parseTopicDigestAndTop(showItem.getContent(), null, showItem.getDigest(), showItem.getTop()));
            longcontentV.setVisibility(TextUtils.isEmpty(showItem.getContent()) ? View.GONE : View.VISIBLE);
            List<Pic> pics = showItem.getPics();
            // With no pictures, the whole long-form block and the cover are hidden even when there
            // is text. With pictures, the play icon shows only when the post has a video URL.
            if (pics != null && pics.size() > 0) {
                viewLongV.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(showItem.getVideoUrl())) {
                    videoPlayV.setVisibility(View.GONE);
                } else {
                    videoPlayV.setVisibility(View.VISIBLE);
                }
                covepicV.setVisibility(View.VISIBLE);
                covepicV.loadView(pics.get(0).getUrl(), R.color.image_def);
            } else {
                viewLongV.setVisibility(View.GONE);
                covepicV.setVisibility(View.GONE);
            }
        } else {
            viewLongV.setVisibility(View.GONE);
            longcontentV.setVisibility(View.GONE);
            covepicV.setVisibility(View.GONE);
            videoPlayV.setVisibility(View.GONE);
            showPicBoxDataView.getRootView().setVisibility(View.VISIBLE);
            // Normal posts: the span-aware touch listener lets topic or user links in the text be
            // tapped without blocking the item click elsewhere.
            contentV.setOnTouchListener(new LinkMovementMethodOverride());
            contentV.setText(showItem.getContentSpannable());
            contentV.setVisibility(TextUtils.isEmpty(showItem.getContent()) ? View.GONE : View.VISIBLE);
            // Posted to the view's queue so the text has a Layout after this pass. Until then
            // getLayout() can be null, and in that case the "more" label is hidden.
            contentV.post(new Runnable() {
                @Override
                public void run() {
                    if (contentV.getLayout() != null) {
                        int temp = 0;
                        // A non-zero ellipsis count on the last visible line means the text was
                        // cut by the current line limit, so the expand or collapse link is needed.
                        temp = contentV.getLayout().getEllipsisCount(contentV.getLineCount() - 1);
                        if (temp > 0) {
                            //有省略，内容被截断
                            contentMoreV.setVisibility(View.VISIBLE);
                            // isReadAll is flipped by the content_more click. Expanded uses a
                            // 100-line cap and the collapse label; collapsed goes back to 6 lines
                            // with an end ellipsis and the full-text label.
                            if (showItem.isReadAll()) {
                                //展开了
                                contentV.setMaxLines(100);
                                contentMoreV.setText("收起");
                            } else {
                                //收起来了
                                contentV.setMaxLines(6);
                                contentV.setEllipsize(TextUtils.TruncateAt.END);
                                contentMoreV.setText("全文");
                            }
                        } else {
                            //没有省略 再判断一下行数
                            int count = contentV.getLayout().getLineCount();
                            if (count > 6) {
                                contentMoreV.setVisibility(View.VISIBLE);
                                if (showItem.isReadAll()) {
                                    //展开了
                                    contentV.setMaxLines(100);
                                    contentMoreV.setText("收起");
                                } else {
                                    //收起来了
                                    contentV.setMaxLines(6);
                                    contentMoreV.setText("全文");
                                }

                            } else {
                                contentMoreV.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        contentMoreV.setVisibility(View.GONE);
                    }


                }
            });

            // The video URL is stored on every picture of the post before the grid is bound.
            // itemClick later treats a non-empty thumbnail on the first picture as a video post.
            String vk = showItem.getVideoUrl();
            if (!TextUtils.isEmpty(vk)) {
                List<Pic> pics = showItem.getPics();
                if (pics != null && pics.size() > 0) {
                    for (int i = 0; i < pics.size(); i++) {
                        pics.get(i).setVideoThumbnail(vk);
                    }
                }
            }
            showPicBoxDataView.setData(showItem.getPics());
        }

        time.setText(showItem.getCreateTimeStr());
        // The reply box hint names the post author. It reads getUser() without a null check,
        // unlike the earlier header binding that only forwards it.
        commentV.setText("回复" + showItem.getUser().getName());
        zanPic.setImageResource(showItem.isApplaud() ? R.drawable.share_list_praise_f : R.drawable.share_list_praise_3x);
        locationName.setText(showItem.getLocation());
        locationBox.setVisibility(TextUtils.isEmpty(showItem.getLocation()) ? View.GONE : View.VISIBLE);

        //赞
        bindApplaud(showItem);
        //评论
        bindComments(showItem);
    }

    /**
     * Avatar cells created in the constructor, in row order. The index matches the applaud list
     * index in bindApplaud.
     */
    List<ViewGroup> viewGroups = new ArrayList<>();
    /**
     * Five fixed comment slots. bindComments shows at most the last five comments of the list.
     */
    TextView[] textVS = new TextView[5];
    int applaudMaxCount = 0;

    /**
     * Hides the row when there are no applauds. Otherwise cell i shows applaud i with its optional
     * cert badge, cells past the list size are hidden, and the count label uses the server-side
     * total rather than the list size.
     */
    public void bindApplaud(final ShowItem showItem) {
        List<Applaud> applauds = showItem.getApplauds();
        boolean showApplaoud = applauds != null && applauds.size() > 0;

        applaudboxs.setVisibility(showApplaoud ? View.VISIBLE : View.GONE);
        if (showApplaoud) {
            for (int i = 0; i < applaudMaxCount; i++) {
                if (i < applauds.size()) {
                    viewGroups.get(i).findViewById(R.id.head_box).setVisibility(View.VISIBLE);
                    FrescoImageView headV = (FrescoImageView) viewGroups.get(i).findViewById(R.id.head);
                    FrescoImageView headTag = (FrescoImageView) viewGroups.get(i).findViewById(R.id.head_tag);
                    headV.setVisibility(View.VISIBLE);
                    headTag.setVisibility(View.VISIBLE);
                    headV.loadView(applauds.get(i).getHead(), R.drawable.default_avatar,true);
                    // The badge is shown only when the applaud has a cert picture URL. Otherwise
                    // it is hidden so a recycled cell does not keep an old badge.
                    if (TextUtils.isEmpty(applauds.get(i).getCertPicUrl())) {
                        headTag.setVisibility(View.GONE);
                    } else {
                        headTag.setVisibility(View.VISIBLE);
                        headTag.loadView(applauds.get(i).getCertPicUrl(), R.color.image_def);
                    }
                } else {
                    viewGroups.get(i).findViewById(R.id.head_box).setVisibility(View.GONE);
                    FrescoImageView headV = (FrescoImageView) viewGroups.get(i).findViewById(R.id.head);
                    FrescoImageView headTag = (FrescoImageView) viewGroups.get(i).findViewById(R.id.head_tag);
                    headV.setVisibility(View.GONE);
                    headTag.setVisibility(View.GONE);
                }
            }

            applaudsCount.setText(showItem.getApplaudCount() + "赞");
        }
    }

    /**
     * Shows up to the last five comments in the slots, fills from the bottom slot upward, and
     * hides unused slots.
     */
    public void bindComments(final ShowItem showItem) {
        final List<Comment> findTopCommentReplys2 = showItem.getCommentList();
        boolean showLine = findTopCommentReplys2 != null && findTopCommentReplys2.size() > 0;
        commentBox.setVisibility(showLine || showApplaoud ? View.VISIBLE : View.GONE);
        // All five slots are hidden first, so a post with fewer comments leaves no text from a
        // previously bound post.
        for (int i = 0; i < 5; i++) {
            textVS[i].setVisibility(View.GONE);
        }
        if (findTopCommentReplys2 != null) {
            // Walks the last five list indices and aligns them to the end of the slot array. With
            // 7 comments, indices 2..6 go to slots 0..4. With 3 comments, indices -2 and -1 are
            // skipped and 0..2 land in slots 2..4.
            for (int i = findTopCommentReplys2.size() - 5; i < findTopCommentReplys2.size(); i++) {
                if (i >= 0) {
                    textVS[i + 5 - findTopCommentReplys2.size()].setText(findTopCommentReplys2.get(i).getContentForListSpannable(context));
                    textVS[i + 5 - findTopCommentReplys2.size()].setVisibility(View.VISIBLE);
                    // The Comment is stored as the view tag so the shared clickListener knows
                    // which comment was tapped.
                    textVS[i + 5 - findTopCommentReplys2.size()].setTag(findTopCommentReplys2.get(i));
                    textVS[i + 5 - findTopCommentReplys2.size()].setOnClickListener(clickListener);
                }
            }
        }
        // The box's final visibility here depends only on whether the comment list has entries.
        commentBox.setVisibility(findTopCommentReplys2 == null || findTopCommentReplys2.size() <= 0 ? View.GONE : View.VISIBLE);

        commentMore.setText("查看全部" + showItem.getCommentTotalCount() + "条评论");
        // The "view all" label uses the server total count, but its visibility comes from the
        // hasMoreComment flag, which the comment handlers reset from the local list size.
        commentMore.setVisibility(showItem.isHasMoreComment() ? View.VISIBLE : View.GONE);

    }

    /**
     * Tapping a comment opens the comment window as a reply to that comment's author. Tapping your
     * own comment (same name) opens a plain comment instead, and no comment_id is sent.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Comment origincomment = (Comment) v.getTag();
            UserApi.afterLogin((Activity) ShowItemDataView.this.context, new UserApi.LoginCallBack() {
                @Override
                public void onLogin() {
                    final UserPreference user = Ioc.get(UserPreference.class);

                    Intent it = new Intent(Ioc.getCurrentActivity(), CommentPopWindow.class);
                    if (user.getName().equals(origincomment.getName())) {
                        it.putExtra("hint", "评论");
                    } else {
                        it.putExtra("hint", "回复" + origincomment.getName());
                    }

                    // Assigned to CommentPopWindow's static field before the window starts, so the
                    // window can call back into this item. Each open replaces whatever callback
                    // was set before.
                    CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
                        @Override
                        public void onCommentSuccess(String content,String pics,String atUserIds) {
                            Net net = Net.url("https://app.showcircle.example/mag/circle/v1/show/contentAddComment");
                            net.param("content", content);

                            net.param("content_id", getData().getId());
                            net.param("pics", pics);
                            if (!TextUtils.isEmpty(atUserIds)) {
                                net.param("users", atUserIds);
                            }
                            // Matching by display name: only when the tapped comment is not by the
                            // current user is the request made a reply, through comment_id.
                            if (origincomment.getName().equals(user.getName())) {
                            } else {
                                net.param("comment_id", origincomment.getId());
                            }
                            net.post(new Task<Result>() {
                                @Override
                                public void onResult(Result result) {
                                    // On success, the cached draft text and at-user list are
                                    // reset. The new comment is then added to the local list so it
                                    // shows without a reload.
                                    if (result.success()) {

                                        CacheUtils.putString(context,CacheUtils.commentKey,"");
                                        CacheUtils.putString(context,CacheUtils.commentAtUsers,new JSONArray().toJSONString());
                                        UserPreference user = Ioc.get(UserPreference.class);
                                        List<Comment> comments = getData().getCommentList();
                                        Comment comment = new Comment();
                                        comment.setName(user.getName());
                                        comment.setUserId(user.getUserId());
                                        // An empty content means a picture-only comment, so a
                                        // bracketed placeholder is stored as the text.
                                        comment.setContent(TextUtils.isEmpty(content) ? "［图片］" : content);
                                        if (origincomment.getName().equals(user.getName())) {

                                        } else {
                                            comment.setReplyName(origincomment.getName());
                                            comment.setReplyId(origincomment.getUserId());
                                        }
                                        comments.add(comment);
                                        getData().setCommentTotalCount(getData().getCommentTotalCount() + 1);
                                        // The "view all" link is shown once the local list has
                                        // more than five entries, matching the five visible slots.
                                        getData().setHasMoreComment(comments.size() > 5);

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

    @Override
    @OnClick({R.id.content_more,R.id.comment_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_more:
                //全文
                getData().setReadAll(!getData().isReadAll());
                notifyChange();
                break;
            case R.id.comment_more:
                //查看更多
                if (getData() != null) {
                    UrlSchemeProxy.showView(context)
                            .id(getData().getId()).jumpToComment("jump").go();
                }
                break;
        }
    }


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

    /**
     * A top-level comment on the post. Here the comment is added to the local list and redrawn
     * before the request is sent, and the request result is used only to clear the cached draft
     * and at-users on success.
     */
    @OnClick(R.id.comment)
    public void commentClick() {
        //评论
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                Intent it = new Intent(Ioc.getCurrentActivity(), CommentPopWindow.class);
                CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
                    @Override
                    public void onCommentSuccess(String content,String pics,String atUserIds) {
                        UserPreference user = Ioc.get(UserPreference.class);
                        List<Comment> comments = getData().getCommentList();
                        Comment comment = new Comment();
                        comment.setName(user.getName());
                        comment.setContent(TextUtils.isEmpty(content) ? "［图片］" : content);
                        comment.setUserId(user.getUserId());
                        comments.add(comment);
                        getData().setCommentTotalCount(getData().getCommentTotalCount() + 1);
                        // Same rule as in reply posting: more than five local comments turns on
                        // the "view all" link.
                        getData().setHasMoreComment(comments.size() > 5);
                        notifyChange();

                        Net net = Net.url("https://app.showcircle.example/mag/circle/v1/show/contentAddComment");
                        net.param("content", content);
                        net.param("content_id", getData().getId());
                        net.param("pics", pics);
                        if (!TextUtils.isEmpty(atUserIds)) {
                            net.param("users", atUserIds);
                        }
                        net.post(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if (result.success()) {
                                    CacheUtils.putString(context,CacheUtils.commentKey,"");
                                    CacheUtils.putString(context,CacheUtils.commentAtUsers,new JSONArray().toJSONString());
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

    @OnClick(R.id.view_share)
    public void setShare(View v) {
        //弹出分享界面
        if (shareInfos == null || shareInfos.isEmpty()) {
            return;
        }
        share = new Share();
        share.platforms = "ALL";
        share.pic = shareInfos.get(0).getPicurl();
        share.type = 0;
        share.url = shareInfos.get(0).getLinkurl();
        share.description = shareInfos.get(0).getDes();
        share.title = shareInfos.get(0).getTitle();
        share.shareType = share.shareChat;
        share.typeText = "";
        share.toChatUrl = UrlScheme.appcode + "://showView?id=" + getData().getId();
        if (share == null) {
            showToast("数据加载中，请稍后再试...");
        }
        window = new SharePopWindow(activity, true);
        window.setShare(share);
        window.hideShareCard();
        window.show(activity);
    }


    /**
     * Toggles the current user's applaud. The endpoint is chosen from the state before the
     * request: already applauded means cancel, otherwise add.
     */
    @OnClick(R.id.zan)
    public void zanClick() {
        //赞
        UserApi.afterLogin((Activity) ShowItemDataView.this.context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                final boolean isPraise = showItemV.isApplaud();
                Net net = Net.url(isPraise ? "https://app.showcircle.example/mag/circle/v1/show/contentCancelApplaud" : "https://app.showcircle.example/mag/circle/v1/show/contentAddApplaud");
                net.param("content_id", getData().getId());
                net.showProgress(false);
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // Failed requests change nothing locally. The model and icon are updated
                        // only after the server confirms.
                        if (!result.success()) {
                            return;
                        }
                        // The state is read again when the result arrives and decides the
                        // direction. For example, a count of 10 while applauded becomes 9, and
                        // cancelMyApplaud removes the user from the avatar list before
                        // notifyChange rebinds the row.
                        boolean isPraise = showItemV.isApplaud();
                        getData().setApplaudCount(showItemV.getApplaudCount() + (isPraise ? -1 : 1));
                        if (isPraise) {
                            getData().cancelMyApplaud();
                            zanPic.setImageResource(R.drawable.share_list_praise_3x);
                            getData().setApplaud(false);
                        } else {
                            getData().addMyApplaud();
                            zanPic.setImageResource(R.drawable.share_list_praise_f);
                            getData().setApplaud(true);
                        }
                        notifyChange();
                    }
                });
            }
        });
    }


    private float downX;
    private float downY;

    /**
     * Opens the post detail from the long-form block, its text, or the whole item, after recording
     * the visit in browse history.
     */
    @OnClick({R.id.view_long, R.id.longcontent, R.id.item_view})
    public void itemClick() {
        if (getData() != null) {
            String title = getData().getContent();
            // Without text, the history title becomes a picture or video placeholder, depending on
            // whether the first picture has a video thumbnail, or stays empty when there are no
            // pictures.
            if (TextUtils.isEmpty(title)) {
                if (((ShowItem) getData()).getPics().size() > 0) {
                    title = TextUtils.isEmpty(((ShowItem) getData()).getPics().get(0).getVideoThumbnail()) ? "[图片]" : "[视频]";
                } else {
                    title = "";
                }
            }
            BrowseRecords.browseRecords(title, UrlScheme.appcode + "://showView?id=" + getData().getId());
            UrlSchemeProxy.showView(context)
                    .id(getData().getId()).go();

        }

    }

    /**
     * Opens the list of members who applauded this post, passing the post id as circle_id.
     */
    @OnClick(R.id.applauds)
    public void applaudsClick() {
        ShowItem showItem = getData();
        if (showItem == null) {
            return;
        }
        UrlSchemeProxy.praiseMember(context)
                .circle_id(showItem.getId())
                .go();
    }

    private boolean showApplaoud;

    public void showToast(String msg) {
        Ioc.get(IDialog.class).showToastShort(context, msg);
    }

    /**
     * Fresco listener for the long-form cover. When the final image comes with an Animatable,
     * which Fresco provides for animated images, it puts the gif badge drawable over the view. All
     * other callbacks do nothing.
     */
    class GifControllerListener implements ControllerListener {

        SimpleDraweeView draweeView;

        public GifControllerListener(SimpleDraweeView draweeView) {
            this.draweeView = draweeView;
        }

        @Override
        public void onSubmit(String id, Object callerContext) {

        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            if (animatable != null) {
                draweeView.getHierarchy().setControllerOverlay(context.getResources().getDrawable(R.drawable.gif));
            }
        }

        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {

        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {

        }

        @Override
        public void onRelease(String id) {

        }
    }

    /**
     * 只在触摸落在ClickableSpan上时消费事件并响应点击，其余交给外层处理
     */
    public class LinkMovementMethodOverride implements View.OnTouchListener {

        @Override
        public boolean onTouch(View widget, MotionEvent event) {
            TextView textVItem = (TextView) widget;

            CharSequence text = textVItem.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned) text;
                int action = event.getAction();
                // Both DOWN and UP are consumed over a span so that the UP arrives here. The
                // span's onClick fires only on UP. Moves and cancels always fall through.
                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    x -= textVItem.getTotalPaddingLeft();
                    y -= textVItem.getTotalPaddingTop();
                    x += textVItem.getScrollX();
                    y += textVItem.getScrollY();

                    Layout layout = textVItem.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(textVItem);
                        }
                        return true;
                    }
                }
            }
            // Returning false for touches off any span, or for text without spans, leaves the
            // event to the view's normal handling, such as the comment or item click listener.
            return false;
        }
    }

}
