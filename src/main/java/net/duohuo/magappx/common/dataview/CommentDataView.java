/*
 * Renders one comment row: author avatar and name, pictures, applaud icon and count, an optional
 * quoted reply, content text with face links, and time. Every click handler runs its work inside
 * UserApi.afterLogin. A tap on the row or the text opens CommentPopWindow through toComment, which
 * first sets a static callback that posts the new comment. The applaud icon posts the toggle and
 * updates the local count at once. The more button builds an action sheet for manage, comment,
 * report and delete. A delete or comment that succeeds calls toRefresh, and the endpoint is chosen
 * by the type of the hosting activity.
 */
package net.duohuo.magappx.common.dataview;

import android.app.Activity;
import android.content.ClipboardManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.ClockInContentDetailActivity;
import net.duohuo.magappx.circle.show.ShowDetailActivity;
import net.duohuo.magappx.circle.show.view.CoupPopWin;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.comp.comment.CommentInfo;
import net.duohuo.magappx.common.comp.share.ManageComp;
import net.duohuo.magappx.common.comp.share.ReportComp;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * context is taken to be an Activity, because every click handler casts it to one before calling
 * UserApi.afterLogin.
 */
public class CommentDataView extends DataView<Comment> {
    /**
     * Key under which the host stores a CommentInfo; onZan reads it with get(commenttag) to get
     * the applaud add and cancel URLs, so it must be set before the icon is tapped.
     */
    public static final String commenttag = "commenttag";

    @ClickAlpha
    @BindView(R.id.item_view)
    View itemV;

    @BindView(R.id.more)
    ImageView moreV;
    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;
    @BindView(R.id.reply_info)
    TextView replyInfoV;
    @BindView(R.id.reply_content)
    TextView replyContentV;
    @BindView(R.id.reply_box)
    LinearLayout replyBoxV;

    @BindView(R.id.content)
    TextView contentV;

    @BindView(R.id.applauds_count)
    TextView applaudsCountV;
    @BindView(R.id.applauds_icon)
    ImageView applaudsIconV;


    /**
     * Child views bound to sub-containers of this row's layout in the constructor; bindView feeds
     * them the comment's user and pictures.
     */
    HeadDataView headDataView;
    UserNameDataView nameDataView;
    PicBoxDataView picBoxDataView;
    @BindColor(R.color.link)
    int link;
    @BindColor(R.color.grey_light)
    int grey;
    /**
     * Read once in the constructor; its isManage flag decides whether the action sheet has a
     * leading manage entry and how the tapped index is shifted.
     */
    UserPreference preference;
    Context mContext;
    /**
     * Recomputed on each tap of the more button: true when the logged-in user id equals the
     * comment author's id.
     */
    private boolean isSelf;

    public CommentDataView(Context context) {
        super(context);
        mContext = context;
        // Inflated with no parent, then installed through setView, so the child views below must
        // be found in this view.
        View view = LayoutInflater.from(context).inflate(R.layout.data_view_comment, null);
        setView(view);
        headDataView = new HeadDataView(context, view.findViewById(R.id.head_box));
        nameDataView = new UserNameDataView(context, view.findViewById(R.id.name_box));
        picBoxDataView = new PicBoxDataView(context, view.findViewById(R.id.pic_box));
        // Picture box width is the display width minus 110dp; for example a 1080px screen at
        // density 3 gives 1080 - 330 = 750px.
        picBoxDataView.width(IUtil.getDisplayWidth() - IUtil.dip2px(context, 110));
        preference = Ioc.get(UserPreference.class);
    }


    @Override
    public void bindView(Comment comment) {
        // A null comment returns at once and leaves whatever the row showed before.
        if (comment == null) {
            return;
        }
        // Sets the house flag only while the row is attached to an adapter. It compares the int
        // cached under "ISHOUSE" with the author id and marks the user before the head and name
        // views bind it.
        if (getAdapter() != null) {
            if (comment.getUser() != null) {
                boolean isHouser = CacheUtils.getInt(context, "ISHOUSE") == comment.getUser().getId();
                comment.getUser().setHouser(isHouser);

            }
        }

        headDataView.setData(comment.getUser());
        nameDataView.setData(comment.getUser());
        picBoxDataView.setData(comment.getPics());
        applaudsCountV.setText(comment.getApplaudCount() + "");
        // The count text is always set but shown only when above zero, so an unapplauded comment
        // shows the icon alone.
        applaudsCountV.setVisibility(comment.getApplaudCount() > 0 ? View.VISIBLE : View.GONE);
        applaudsIconV.setImageResource(comment.isApplaud() ? R.drawable.icon_btn_zan_f : R.drawable.icon_btn_zan_n);
        applaudsCountV.setTextColor(comment.isApplaud() ? link : grey);
        // The reply line is the reply info, a full-width colon and the reply content joined, e.g.
        // "Tom" and "hi" give "Tom：hi". The box is hidden when the info is empty.
        replyBoxV.setVisibility(TextUtils.isEmpty(comment.getReplyInfo()) ? View.GONE : View.VISIBLE);
        replyInfoV.setText(TextFaceUtil.parseFaceLink(comment.getReplyInfo() + "：" + comment.getReplyContent(), false));
        contentV.setVisibility(TextUtils.isEmpty(comment.getContent()) ? View.GONE : View.VISIBLE);
        contentV.setText(TextFaceUtil.parseFaceLink(comment.getContent(), true));
        // LinkMovementMethod lets ClickableSpans produced by parseFaceLink react to taps in the
        // content text.
        contentV.setMovementMethod(LinkMovementMethod.getInstance());
        contentV.setOnTouchListener(new LinkMovementMethodOverride());
        // Long-press copy is wired only when there is text. A View keeps a single OnTouchListener,
        // so for non-empty text the listener here takes the place of the
        // LinkMovementMethodOverride set just above. It stores the touch point in x and y and
        // returns false, so the touch still reaches the movement method and the click listeners.
        if (!TextUtils.isEmpty(contentV.getText().toString())) {
            contentV.setOnLongClickListener(onLongClickListener);
            contentV.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    x = (int) event.getX();
                    y = (int) event.getY();
                    return false;
                }
            });
        }
        timeV.setText(comment.getCreateTimeStr());
    }

    /**
     * Both the content text and the whole row lead here; once logged in, the composer opens as a
     * reply to the bound comment.
     */
    @OnClick({R.id.content, R.id.item_view})
    public void itemClick(View view) {
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() { @Override public void onLogin() {
            Comment comment = getData();
            toComment(comment);

        }});
    }

    @OnClick(R.id.applauds_icon)
    public void onZan() {
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() { @Override public void onLogin() {

            CommentInfo info = (CommentInfo) get(commenttag);
            // The URL is chosen before the flag is flipped: a comment not yet applauded posts to
            // the add URL, an applauded one to the cancel URL.
            Net net = Net.url(!getData().isApplaud ? info.getCommentApplaudAddUrl() : info.getCommentApplaudCancelUrl());
            net.param("content_id", getData().getContentId());
            net.param("comment_id", getData().getId());
            // The response is ignored. The count and flag below change right after the post is
            // sent, without waiting for it, and then notifyChange is called; e.g. count 3 and
            // applauded becomes count 2 and not applauded, with the grey text and the normal icon.
            net.post(new Task<Result>() {
                @Override
                public void onResult(Result data) {

                }
            });
            if (getData().isApplaud) {
                getData().setApplaudCount(getData().getApplaudCount() - 1);
            } else {
                getData().setApplaudCount(getData().getApplaudCount() + 1);
            }
            getData().isApplaud = !getData().isApplaud;
            notifyChange();
        }});
    }

    @OnClick(R.id.more)
    public void onClick(View view) {
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() { @Override public void onLogin() {
            final Comment comment = getData();
            // The menu needs the author to decide isSelf and to report, so a comment with no data
            // or no user opens no menu.
            if (comment == null || comment.getUser() == null) {
                return;
            }
            ActionSheet actionSheet = new ActionSheet(context);
            int userId = Ioc.get(UserPreference.class).getUserId();
            isSelf = userId == comment.getUser().getId();
            // Items are set only inside ShowDetailActivity or ClockInContentDetailActivity; only
            // the author gets the trailing delete entry.
            if (context instanceof ShowDetailActivity || context instanceof ClockInContentDetailActivity) {
                if (isSelf) {
                    if (preference.isManage) {
                        actionSheet.setItems("管理", "评论", "举报", "删除");
                    } else {
                        actionSheet.setItems("评论", "举报", "删除");
                    }
                } else {
                    if (preference.isManage) {
                        actionSheet.setItems("管理", "评论", "举报");
                    } else {
                        actionSheet.setItems("评论", "举报");
                    }
                }
            }
            actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                @Override
                public void onAction(Integer item) {
                    // Managers get an extra first item, so shift the indexes by one
                    int hasManager;
                    if (preference.isManage) {
                        hasManager = 1;
                    } else {
                        hasManager = 0;

                    }

                    // Mapping with a manager: index 0 gives -1, which manages; 1 comments; 2
                    // reports; 3 deletes. Without a manager: 0 comments, 1 reports, 2 deletes.
                    if (item - hasManager < 0) {
                        ManageComp.manageComment(context, getData().getContentId(), "" + getData().getId());
                    } else if (item - hasManager == 0) {
                        toComment(comment);
                    } else if (item - hasManager == 1) {
                        // ShowDetailActivity reports through reportWshareComment; any other
                        // context uses reportClokinComment.
                        if (context instanceof ShowDetailActivity) {
                            ReportComp reportComp = new ReportComp(context, comment.getUser().getId() + "");
                            reportComp.reportWshareComment(comment.contentId, comment.getId() + "");
                        } else {
                            ReportComp reportComp = new ReportComp(context, comment.getUser().getId() + "");
                            reportComp.reportClokinComment(comment.contentId, comment.getId() + "");
                        }
                    } else {
                        // The comment is deleted only when the dialog callback reports which ==
                        // -1; any other button does nothing.
                        Ioc.get(IDialog.class).showDialog(context, "提示", "确定删除？", new DialogCallBack() {
                            @Override
                            public void onClick(int which) {
                                if (which == -1) {
                                    toDeleteComment(comment);
                                }
                            }
                        }).show();
                    }
                }
            });
            actionSheet.show((Activity) context);
        }});
    }

    /**
     * Posts the delete to the endpoint that matches the hosting activity, and sends nothing from
     * any other context. On success it refreshes the list through toRefresh.
     */
    private void toDeleteComment(Comment comment) {
        Net net;
        if (context instanceof ShowDetailActivity) {
            net = Net.url("https://app.news-portal.example/mag/circle/v1/Show/commentDelete");
        } else if (context instanceof ClockInContentDetailActivity) {
            net = Net.url("https://app.news-portal.example/mag/circle/v1/PunchCard/commentDelete");
        } else {
            return;
        }
        net.param("content_id", comment.getContentId());
        net.param("comment_id", comment.getId());
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    toRefresh(result);
                }
            }
        });
    }

    /**
     * Shared by delete and comment success. It flags the adapter with "isDelete" = "1", hides its
     * progress and reloads it, and does nothing when the row has no adapter.
     */
    private void toRefresh(Result result) {
        DataPageAdapter adapter = (DataPageAdapter) getAdapter();
        if (adapter != null) {
            adapter.set("isDelete", "1");
            adapter.hideProgress();
            adapter.refresh();
        }
    }


    /**
     * Starts CommentPopWindow from the current activity with a fade. Before that it sets the
     * static CommentPopWindow.commentCallBack, so the callback of the last row tapped is the one
     * that receives the composer's content, pics and at-user ids. ShowDetailActivity also passes
     * "picupload" = "open".
     */
    public void toComment(Comment comment) {
        Intent it = new Intent(Ioc.getCurrentActivity(), CommentPopWindow.class);
        if (context instanceof ShowDetailActivity) {
            it.putExtra("picupload", "open");
        }
        String name = comment.getUser().getName();

        // Hint: for the author's own comment it is the plain comment label, for anyone else "@"
        // plus the name, e.g. "@Tom"; an empty name gives an empty hint.
        if (!TextUtils.isEmpty(name)) {
            name = Ioc.get(UserPreference.class).getUserId() == getData().getUser().getId() ? "评论" : "@" + name;
        } else {
            name = "";
        }
        it.putExtra("hint", name);
        // For the author's own comment, the post carries only content_id and adds a new comment to
        // the content. Otherwise the request below also sends comment_id, so the post replies to
        // this comment.
        if (Ioc.get(UserPreference.class).getUserId() == getData().getUser().getId()) {
            CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {

                @Override
                public void onCommentSuccess(String content, String pics, String atUserIds) {
                    UserPreference preference = Ioc.get(UserPreference.class);
                    Net net;
                    if (context instanceof ShowDetailActivity) {
                        net = Net.url("https://app.news-portal.example/mag/circle/v1/show/contentAddComment");
                    } else if (context instanceof ClockInContentDetailActivity) {
                        net = Net.url("https://app.news-portal.example/mag/circle/v1/PunchCard/contentAddComment");
                    } else {
                        return;
                    }
                    net.param("content", content);
                    net.param("content_id", comment.getContentId());
                    net.param("pics", pics);
                    if (!TextUtils.isEmpty(atUserIds)) {
                        net.param("users", atUserIds);
                    }
                    net.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                // After a success, clears the cached draft text and sets the
                                // cached at-user list to an empty JSON array, so the next composer
                                // starts blank; then reloads.
                                CacheUtils.putString(context, CacheUtils.commentKey, "");
                                CacheUtils.putString(context, CacheUtils.commentAtUsers, new JSONArray().toJSONString());
                                toRefresh(result);
                            }
                        }
                    });

                }

            };

        } else {
            CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {

                @Override
                public void onCommentSuccess(String content, String pics, String atUserIds) {
                    UserPreference preference = Ioc.get(UserPreference.class);
                    Net netComment;
                    if (context instanceof ShowDetailActivity) {
                        netComment = Net.url("https://app.news-portal.example/mag/circle/v1/show/contentAddComment");
                    } else if (context instanceof ClockInContentDetailActivity) {
                        netComment = Net.url("https://app.news-portal.example/mag/circle/v1/PunchCard/contentAddComment");
                    } else {
                        return;
                    }
                    netComment.param("content", content);
                    netComment.param("content_id", comment.getContentId());
                    netComment.param("comment_id", comment.getId());
                    if (!TextUtils.isEmpty(atUserIds)) {
                        netComment.param("users", atUserIds);
                    }
                    netComment.param("pics", pics);
                    netComment.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                CacheUtils.putString(context, CacheUtils.commentKey, "");
                                CacheUtils.putString(context, CacheUtils.commentAtUsers, new JSONArray().toJSONString());
                                toRefresh(result);
                            }
                        }
                    });
                }
            };
        }

        // overridePendingTransition must come right after startActivity to replace that transition
        // with the fade.
        Ioc.getCurrentActivity().startActivity(it);
        Ioc.getCurrentActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }


    /**
     * Takes the text at the time of the press and shows a CoupPopWin at the last touch point in x
     * and y. Its callback copies the trimmed text to the clipboard, toasts and closes the popup.
     * Returning true consumes the long press, so no click follows when the finger lifts.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            String textC = contentV.getText().toString();
            CoupPopWin win = new CoupPopWin(mContext, x, y);
            win.setOnClickCallback(new CoupPopWin.OnClickCallback() {
                @Override
                public void onClic() {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(textC.trim());
                    cmb.getText();
                    showToast("复制成功");
                    win.dismiss();
                }
            });
            win.show(v);
            return true;
        }
    };
    /**
     * Last touch position inside contentV, in that view's own pixels; written by the touch
     * listener in bindView and read when the copy popup is placed.
     */
    int x;
    int y;


    /**
     * Turns a touch into a character offset. It takes away the total padding, adds the scroll,
     * then finds the line and the offset. Example: a touch at (50,30) with left padding 10, top
     * padding 8 and no scroll tests the point (40,22). If a ClickableSpan covers that offset, both
     * DOWN and UP are consumed and the span's onClick runs on UP only. Otherwise it returns false
     * and normal handling goes on.
     */
    public class LinkMovementMethodOverride implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            if (text instanceof Spanned) {

                Spanned buffer = (Spanned) text;
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private void showToast(String msg) {
        Ioc.get(IDialog.class).showToastShort(context, msg);
    }
}
