/*
 * Renders one circle feed entry and handles its taps: the author head and name, either a long-post
 * layout with one cover image or a text block with a picture grid, a row of liker avatars, and up
 * to five recent comments. The constructor inflates the layout, sizes the cover and builds a fixed
 * number of avatar slots from the screen width; bindView then fills everything from a ShowItem and
 * delegates to bindApplaud and bindComments. Taps that change the item (expanding text, liking,
 * commenting) update the ShowItem from getData() and call notifyChange instead of editing views
 * directly. Comment entry goes through CommentPopWindow, whose static commentCallBack is replaced
 * just before that activity starts.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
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

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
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
import net.duohuo.magappx.circle.show.view.CircleItemPopWin;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.dataview.HeadDataView;
import net.duohuo.magappx.common.dataview.PicBoxDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.dataview.model.Applaud;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowItemDataViewOld extends DataView<ShowItem> implements View.OnClickListener {


    @BindView(R.id.ll_box)
    View llBoxV;

    /**
     * The fields from here to picBoxDataView are looked up by hand in the constructor, not by
     * annotation, so they are usable right after inflation.
     */
    FrescoImageView covepicV;
    View viewLongV;
    TextView longcontentV;
    TextView contentV;
    TextView contentMoreV;
    @BindView(R.id.video_play)
    ImageView videoPlayV;

    TextView time;
    HeadDataView headDataView;
    UserNameDataView nameDataView;
    PicBoxDataView picBoxDataView;
    public ShowItemDataViewOld(Context context) {
        super(context);
        activity = (Activity) context;
        // The picture grid's width is the display width minus 110dp, which leaves room for the
        // head column and the margins around the grid.
        View view = LayoutInflater.from(context).inflate(R.layout.old_show_list_item, null);
        headDataView = new HeadDataView(context, view.findViewById(R.id.head_box));
        nameDataView = new UserNameDataView(context, view.findViewById(R.id.name_box));
        picBoxDataView = new PicBoxDataView(context, view.findViewById(R.id.pic_box));
        picBoxDataView.width(IUtil.getDisplayWidth()- IUtil.dip2px(context, 110));


        covepicV=(FrescoImageView)view.findViewById(R.id.covepic);
        viewLongV=view.findViewById(R.id.view_long);
        longcontentV=(TextView)view.findViewById(R.id.longcontent);
        contentV=(TextView)view.findViewById(R.id.content);
        contentMoreV=(TextView)view.findViewById(R.id.content_more);
        time = (TextView) view.findViewById(net.duohuo.core.R.id.time);
        setView(view);

        // These five assignments come after setView(view) because they read annotation-bound
        // fields; the array order gives the top-to-bottom slot order that bindComments fills.
        textVS[0] = firstComment;
        textVS[1] = secondComment;
        textVS[2] = thirdComment;
        textVS[3] = forthComment;
        textVS[4] = fifthComment;
        for (int i = 0; i < textVS.length; i++) {
            // Each comment line gets its own touch handler so a tap on a name or link span fires
            // that span, while a tap elsewhere still reaches the line's click listener.
            textVS[i].setOnTouchListener(new LinkMovementMethodOverride());
        }

        // The cover keeps a fixed 496:244 aspect ratio at the display width minus 20dp. For a
        // 1060px width the height is 1060*244/496 = 521 after integer division; multiplying before
        // dividing keeps that precision.
        ViewGroup.LayoutParams params=  covepicV.getLayoutParams();
        width = IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 20);
        params.width = width;
        params.height = params.width * 244/496;
        covepicV.setLayoutParams(params);
        covepicV.setWidthAndHeight(params.width, params.height);
        covepicV.setControllerListener(new GifControllerListener(covepicV));

        // The number of avatar slots is the width left after 83dp and 33dp of fixed space, divided
        // by 32dp per avatar. At density 3 on a 1080px screen that is (1080-249-99)/96 = 7 slots,
        // with the fraction dropped.
        applaudMaxCount = (IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 33 + 50) - IUtil.dip2px(getContext(), 33)) / IUtil.dip2px(getContext(), 32);
        for (int i = 0; i < applaudMaxCount; i++) {
            ViewGroup viewGroup = (ViewGroup) ViewGroup.inflate(getContext(), R.layout.show_user_head_tagv, null);
            viewGroups.add(viewGroup);
            // Each slot goes in at childCount-1, so whatever child was last in the row stays at
            // the end after every slot is added.
            applaudboxs.addView(viewGroup, applaudboxs.getChildCount() - 1);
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
    @BindView(R.id.comment_box)
    LinearLayout commentBox;
    @BindView(R.id.comment_more)
    TextView commentMore;

    @BindView(R.id.applauds)
    LinearLayout applaudboxs;
    @BindView(R.id.applauds_count)
    TextView applaudsCount;
    /**
     * Five slots, matching the five comment TextViews; bindComments relies on this length when it
     * shows the newest comments.
     */
    TextView[] textVS = new TextView[5];
    @BindView(R.id.commentboxtop)
    View commentBoxTopV;
    @BindView(R.id.comment_line)
    View commentLineV;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.location_name)
    TextView locationName;
    @BindView(R.id.location_box)
    LinearLayout locationBox;
    /**
     * One inflated avatar view per slot, in on-screen order; its size always equals
     * applaudMaxCount after construction.
     */
    List<ViewGroup> viewGroups = new ArrayList<>();

    /**
     * Fixed in the constructor; bindApplaud never shows more avatars than this, however many
     * applauds the item has.
     */
    int applaudMaxCount = 0;

    int width;
    @Override
    public void bindView(final ShowItem showItem) {

        headDataView.setData(showItem.getUser());
        nameDataView.setData(showItem.getUser());


        // Type 2 is shown as a long post with a single cover picture; every other type shows plain
        // text plus the picture grid. Each branch sets the visibility of all the views it shares
        // with the other branch, because a recycled row may have been bound to the other type
        // before.
        if (showItem.getType()==2) {
            contentV.setVisibility(View.GONE);
            viewLongV.setVisibility(View.VISIBLE);
            contentMoreV.setVisibility(View.GONE);
            covepicV.setVisibility(View.VISIBLE);
            picBoxDataView.getRootView().setVisibility(View.GONE);

            longcontentV.setText(TextFaceUtil.parseTopicDigestAndTop(showItem.getContent(), null, showItem.getDigest(), showItem.getTop()));
            longcontentV.setVisibility(TextUtils.isEmpty(showItem.getContent())?View.GONE:View.VISIBLE);
            List<Pic> pics =   showItem.getPics();
            // Only the first picture is used as the cover, and the play icon appears only when the
            // item has a video URL.
            if (pics!=null&&pics.size()>0) {
                if (TextUtils.isEmpty(showItem.getVideoUrl())) {
                    videoPlayV.setVisibility(View.GONE);
                }else {
                    videoPlayV.setVisibility(View.VISIBLE);
                }

                covepicV.setVisibility(View.VISIBLE);
                covepicV.loadView(pics.get(0).getUrl(), R.color.image_def);
            }else {
                covepicV.setVisibility(View.GONE);
            }
        }else {
            viewLongV.setVisibility(View.GONE);
            longcontentV.setVisibility(View.GONE);
            covepicV.setVisibility(View.GONE);
            videoPlayV.setVisibility(View.GONE);
            picBoxDataView.getRootView().setVisibility(View.VISIBLE);

            // contentV gets a fresh touch handler on every bind so spans in the new spannable text
            // stay tappable.
            contentV.setOnTouchListener(new LinkMovementMethodOverride());
            contentV.setText(showItem.getContentSpannable());
            contentV.setVisibility(TextUtils.isEmpty(showItem.getContent())?View.GONE:View.VISIBLE);
            // The check is posted so it runs after the TextView has laid out the new text; before
            // that getLayout() can be null, and then the toggle is hidden.
            contentV.post(new Runnable() {
                @Override
                public void run() {
                    if(contentV.getLayout()!=null){
                        // Ellipsis on the last visible line means the text is cut at the current
                        // maxLines, which is the collapsed case. If there is no ellipsis, more
                        // than six laid-out lines means the text is already expanded, so the
                        // toggle is still needed to collapse it.
                        int last = contentV.getLayout().getEllipsisCount(contentV.getLineCount() - 1);
                        if(last > 0){
                            contentMoreV.setVisibility(View.VISIBLE);
                            // isReadAll chooses between 100 lines with the collapse label and 6
                            // lines with the expand label; the content_more click flips this flag
                            // and rebinds.
                            if(showItem.isReadAll()){
                                contentV.setMaxLines(100);
                                contentMoreV.setText("收起");
                            }else {
                                contentV.setMaxLines(6);
                                contentMoreV.setText("全文");
                            }
                        }else {
                            int lineCount = contentV.getLayout().getLineCount();
                            if(lineCount > 6){
                                contentMoreV.setVisibility(View.VISIBLE);
                                if(showItem.isReadAll()){
                                    contentV.setMaxLines(100);
                                    contentMoreV.setText("收起");
                                }else {
                                    contentV.setMaxLines(6);
                                    contentMoreV.setText("全文");
                                }
                            }else {
                                contentMoreV.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        contentMoreV.setVisibility(View.GONE);
                    }
                }
            });


            // When a video URL is present it is copied onto every picture as its thumbnail before
            // the grid gets the list. itemClick later reads this field on the first picture to
            // tell a video post from a picture post. Type 2 items never get it set here.
            String videoUrl = showItem.getVideoUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                List<Pic> pics =   showItem.getPics();
                if (pics!=null) {
                    for (int i = 0; i < pics.size(); i++) {
                        Pic pic = pics.get(i);
                        pic.setVideoThumbnail(videoUrl);
                    }

                }
            }
            picBoxDataView.setData(showItem.getPics());

        }

        time.setText(showItem.getCreateTimeStr());

        // Applauds are bound before comments because bindComments reuses the applaud list to
        // decide the shared box and separator visibility.
        bindApplaud(showItem);

        locationName.setText(showItem.getLocation());
        // The location row is hidden when the location string is null or empty.
        locationBox.setVisibility(TextUtils.isEmpty(showItem.getLocation())?View.GONE:View.VISIBLE);

        bindComments(showItem);


    }

    public void bindApplaud(ShowItem showItem) {
        List<Applaud> applauds = showItem.getApplauds();
        // With a null or empty list the whole row is hidden and the slots keep whatever they
        // showed last, since they are only touched when there is at least one applaud.
        boolean applaud = applauds != null && applauds.size() > 0;
        applaudboxs.setVisibility(applaud?View.VISIBLE:View.GONE);
        if (applaud) {
            // Slots 0..size-1 show avatars and the remaining slots are hidden. With 7 slots and 3
            // applauds, slots 0-2 are filled and slots 3-6 are hidden; with 10 applauds only the
            // first 7 appear.
            for (int i = 0; i < applaudMaxCount; i++) {
                if (i < applauds.size()) {
                    viewGroups.get(i).findViewById(R.id.head_box).setVisibility(View.VISIBLE);
                    FrescoImageView headV=  (FrescoImageView) viewGroups.get(i).findViewById(R.id.head);
                    FrescoImageView headTag= (FrescoImageView) viewGroups.get(i).findViewById(R.id.head_tag);
                    headV.setVisibility(View.VISIBLE);
                    headTag.setVisibility(View.VISIBLE);
                    headV.loadView(applauds.get(i).getHead(), R.drawable.default_avatar, true);
                    // The small badge over an avatar is shown only when that user has a
                    // certification picture URL.
                    if(!TextUtils.isEmpty(applauds.get(i).getCertPicUrl())){
                        headTag.setVisibility(View.VISIBLE);
                        headTag.loadView(applauds.get(i).getCertPicUrl(), R.color.image_def);
                    }else {
                        headTag.setVisibility(View.GONE);
                    }

                }else {
                    viewGroups.get(i).findViewById(R.id.head_box).setVisibility(View.GONE);
                    FrescoImageView headV=  (FrescoImageView) viewGroups.get(i).findViewById(R.id.head);
                    FrescoImageView headTag= (FrescoImageView) viewGroups.get(i).findViewById(R.id.head_tag);
                    headV.setVisibility(View.GONE);
                    headTag.setVisibility(View.GONE);
                }
            }
            // The label uses the server's applaud count, not the list size, so it can exceed the
            // number of avatars shown.
            applaudsCount.setText("" +showItem.getApplaudCount() + "赞");
        }
    }

    public void bindComments(ShowItem showItem) {
        List<Applaud> applauds = showItem.getApplauds();
        boolean applaud = applauds != null && applauds.size() > 0;
        List<Comment> comments = showItem.getCommentList();
        boolean commentExit = comments != null && comments.size() > 0;
        // The separator appears only when both applauds and comments exist, to divide the two; the
        // surrounding box is hidden only when neither exists.
        commentLineV.setVisibility(commentExit&&applaud? View.VISIBLE:View.GONE);
        commentBox.setVisibility(!commentExit&&!applaud?View.GONE:View.VISIBLE);
        commentBoxTopV.setVisibility(!commentExit&&!applaud?View.GONE:View.VISIBLE);
        llBoxV.setVisibility(!commentExit&&!applaud?View.GONE:View.VISIBLE);
        // All five slots are hidden first so a recycled row never keeps comment text from an
        // earlier item.
        for (int i = 0; i < 5; i++) {
            textVS[i].setVisibility(View.GONE);
        }
        if (comments != null) {
            // show the last five comments, aligned to the end of the five slots
            for (int i = comments.size() - 5; i < comments.size(); i++) {
                // Negative indices occur when there are fewer than five comments. With 3 comments
                // i runs from -2 to 2, 0..2 survive, and they go to slots 2, 3 and 4. With 7
                // comments i runs 2..6 into slots 0..4, so the two oldest are left out.
                if (i >= 0) {
                    textVS[i + 5 - comments.size()].setText(comments.get(i).getContentForListSpannable(context));
                    textVS[i + 5 - comments.size()].setVisibility(View.VISIBLE);
                    // The Comment is stored as the tag so clickListener can tell which comment was
                    // tapped.
                    textVS[i + 5 - comments.size()].setTag(comments.get(i));
                    textVS[i + 5 - comments.size()].setOnClickListener(clickListener);
                }
            }
        }
        // This line sets commentBox again from the comment list alone, so its final visibility no
        // longer depends on applauds.
        commentBox.setVisibility(comments != null && comments.size() > 0 ? View.VISIBLE : View.GONE);
        commentMore.setText("查看全部"+showItem.getCommentTotalCount()+"条评论");
        // The "view all" line is driven by the item's hasMoreComment flag; after a local post the
        // code sets it to comments.size() > 5, matching the five slots.
        commentMore.setVisibility(!showItem.isHasMoreComment()?View.GONE:View.VISIBLE);
    }

    /**
     * Tapping a comment line starts a reply to that comment once the user is logged in. If the
     * tapped comment has the current user's name, the hint is a plain comment, and neither
     * comment_id nor reply fields are set, so the post becomes a top-level comment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Comment origincomment = (Comment) view.getTag();
            UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                @Override
                public void onLogin() {
                    final UserPreference user = Ioc.get(UserPreference.class);

                    Intent it = new Intent(Ioc.getCurrentActivity(), CommentPopWindow.class);
                    if(user.getName().equals(origincomment.getName())) {
                        it.putExtra("hint", "评论");
                    }else {
                        it.putExtra("hint", "回复" + origincomment.getName());
                    }
                    // The callback is a static field on CommentPopWindow, so it must be assigned
                    // before startActivity; any later assignment from another row replaces it.
                    CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
                        @Override
                        public void onCommentSuccess(final String content, String pics, String atUserIds) {
                            Net net = Net.url("https://api.example/mag/circle/v1/show/contentAddComment");
                            net.param("content", content);
                            net.param("content_id", getData().getId());
                            net.param("pics", pics);
                            if(!TextUtils.isEmpty(atUserIds)) {
                                net.param("users", atUserIds);
                            }
                            if(!origincomment.getName().equals(user.getName())) {
                                net.param("comment_id", origincomment.getId());
                            }
                            net.post(new Task<Result>() {
                                @Override
                                public void onResult(Result result) {
                                    // On this path the comment is added to the local list only
                                    // after the server reports success; then the saved draft text
                                    // and the saved @-user list are cleared.
                                    if (result.success()) {
                                        CacheUtils.putString(context, CacheUtils.commentKey, "");
                                        CacheUtils.putString(context, CacheUtils.commentAtUsers, new JSONArray().toJSONString());

                                        UserPreference user = Ioc.get(UserPreference.class);
                                        List<Comment> comments = getData().getCommentList();
                                        Comment comment = new Comment();
                                        comment.setName(user.getName());
                                        comment.setUserId(user.getUserId());
                                        comment.setContent(!TextUtils.isEmpty(content) ? content : "［图片］");
                                        if(!origincomment.getName().equals(user.getName())) {
                                            comment.setReplyName(origincomment.getName());
                                            comment.setReplyId(origincomment.getUserId());
                                        }
                                        // This mutates the list returned by getCommentList() and
                                        // assumes it is not null; the list is then redrawn through
                                        // notifyChange.
                                        comments.add(comment);
                                        getData().setCommentTotalCount(getData().getCommentTotalCount()+1);
                                        getData().setHasMoreComment(comments.size()>5);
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
    Activity activity;

    @Override
    @OnClick({R.id.content_more, R.id.more, R.id.comment_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_more:
                // Toggling readAll and rebinding makes the posted layout check in bindView run
                // again with the other maxLines value.
                getData().setReadAll(!getData().isReadAll());
                notifyChange();
                break;
            case R.id.more: {
                // The popup receives the opposite of the current applaud state, and praiseCallback
                // gets true when the user chose to applaud and false when they chose to cancel.
                CircleItemPopWin circleItemPopWin = new CircleItemPopWin(context, !getData().isApplaud());
                circleItemPopWin.setOnClickCallback(new CircleItemPopWin.OnClickCallback() {
                    @Override
                    public void praiseCallback(final boolean isPraise) {
                        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                            @Override
                            public void onLogin() {
                                // isPraise chooses between the add and the cancel applaud
                                // endpoint; both take only the content id.
                                Net net = Net.url(isPraise?"https://api.example/mag/circle/v1/show/contentAddApplaud":"https://api.example/mag/circle/v1/show/contentCancelApplaud");
                                net.param("content_id", getData().getId());
                                net.showProgress(false);
                                net.post(new Task<Result>() {
                                    @Override
                                    public void onResult(Result result) {
                                        if (!result.success()) {
                                            return;
                                        }
                                        // The count moves by one and the current user is added to
                                        // or removed from the applaud list only after the server
                                        // accepts the request.
                                        getData().setApplaudCount(getData().getApplaudCount() + (isPraise?1:-1));
                                        if(isPraise) {
                                            getData().addMyApplaud();
                                        }else {
                                            getData().cancelMyApplaud();
                                        }
                                        notifyChange();
                                    }
                                });
                                // The applaud flag is set as soon as the request is sent, before
                                // any reply, so the next popup reflects the new state even if the
                                // request later fails; the count and avatars do not change in that
                                // case.
                                getData().setApplaud(isPraise);
                            }
                        });

                    }

                    @Override
                    public void commentCallback() {
                        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                            @Override
                            public void onLogin() {
                                Intent it = new Intent(Ioc.getCurrentActivity(), CommentPopWindow.class);
                                // Unlike a reply, a top-level comment is added to the list and
                                // redrawn at once, before the request is sent; the server result
                                // only decides whether the draft cache is cleared, and a failed
                                // post stays in the list.
                                CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
                                    @Override
                                    public void onCommentSuccess(String content, String pics, String atUserIds) {
                                        UserPreference user = Ioc.get(UserPreference.class);
                                        List<Comment> comments = getData().getCommentList();
                                        Comment comment = new Comment();
                                        comment.setName(user.getName());
                                        // A comment with empty text (pictures only) is shown with
                                        // a bracketed placeholder instead of blank text.
                                        comment.setContent(!TextUtils.isEmpty(content)?content:"［图片］");
                                        comment.setUserId(user.getUserId());
                                        comments.add(comment);
                                        getData().setCommentTotalCount(getData().getCommentTotalCount()+1);
                                        getData().setHasMoreComment(comments.size()>5);
                                        notifyChange();
                                        Net net = Net.url("https://api.example/mag/circle/v1/show/contentAddComment");
                                        net.param("content", content);
                                        net.param("content_id", getData().getId());
                                        net.param("pics", pics);
                                        if(!TextUtils.isEmpty(atUserIds)) {
                                            net.param("users", atUserIds);
                                        }
                                        net.post(new Task<Result>() {
                                            @Override
                                            public void onResult(Result result) {
                                                if (result.success()) {
                                                    CacheUtils.putString(context, CacheUtils.commentKey, "");
                                                    CacheUtils.putString(context, CacheUtils.commentAtUsers, new JSONArray().toJSONString());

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
                circleItemPopWin.show(view);
            }
            break;
            case R.id.comment_more:
                // This opens the item's detail view scrolled to its comments.
                if (getData() == null) {
                    return;
                }
                UrlSchemeProxy.showView(context).id(getData().getId()).jumpToComment("jump")
                        .go();
                break;

        }
    }






    /**
     * Tapping the time or the text records a browse entry and opens the detail view for this item.
     */
    @OnClick({R.id.time, R.id.content})
    public void itemClick() {
        if (getData() == null) {
            return;
        }
        // The browse record needs a title. Empty text falls back to a video or picture
        // placeholder, judged by whether the first picture has a video thumbnail, which bindView
        // sets only in the non-long-post branch, or to an empty string when there are no pictures.
        String content = getData().getContent();
        if (TextUtils.isEmpty(content)) {
            if (((ShowItem) getData()).getPics().size() > 0) {
                boolean isVideo =!TextUtils.isEmpty(((ShowItem) getData()).getPics().get(0).getVideoThumbnail());
                if (isVideo) {
                    content="[视频]";
                }else {
                    content="[图片]";
                }
            }else {
                content = "";
            }
        }

        BrowseRecords.browseRecords(content, UrlScheme.appcode + "://showView?id=" + getData().getId());
        UrlSchemeProxy.showView(context).id(getData().getId()).go();

    }



    /**
     * Handles span taps in a TextView without making it a scrolling movement-method view. A touch
     * position is turned into a character offset and the ClickableSpan there is fired.
     */
    public class LinkMovementMethodOverride implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean ret = false;

            TextView widget = (TextView)v;
            CharSequence text = widget.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned)text;
                int action = event.getAction();

                // ACTION_DOWN on a span returns true so the view keeps the gesture and gets the
                // matching ACTION_UP; the span fires only on UP. Anywhere else false is returned
                // so normal click handling goes on.
                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int)event.getX();
                    int y = (int)event.getY();

                    // Padding is removed and scroll is added so the point is in the layout's own
                    // coordinates before line and offset are looked up.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    ClickableSpan[] link = buffer.getSpans(off, off,
                            ClickableSpan.class);

                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        ret = true;
                    }
                }
            }
            return ret;
        }
    }



    /**
     * Watches loads into the cover image and puts a GIF badge over it when the final image turns
     * out to be animated. The other callbacks are empty.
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
            // A non-null Animatable means the decoded image has animation frames; static images
            // leave the overlay as it is.
            if (animatable != null) {
                draweeView.getHierarchy().setControllerOverlay(getContext().getResources().getDrawable(R.drawable.gif));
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
     * Tapping the avatar row opens the list of members who applauded, using this item's id;
     * nothing happens when no item is bound.
     */
    @OnClick(R.id.applauds)
    public void applaudsClick() {
        ShowItem showItem = getData();
        if (showItem != null) {
            UrlSchemeProxy.praiseMember(context).circle_id(showItem.getId()).go();
        }
    }
}
