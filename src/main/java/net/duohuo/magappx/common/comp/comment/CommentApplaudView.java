/*
 * A comment and applaud bar driven by a CommentInfo. bindView sets the page icon, share icon,
 * applaud icon and the two counters from the data. A tap on the applaud icon first waits on the
 * login check, then posts to the cancel or add URL depending on the current isApplaud. On success
 * it adjusts the count, flips the flag, calls notifyChange and calls the applaud callback. Share
 * taps go to the listener given to setShareListen.
 */
package net.duohuo.magappx.common.comp.comment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;

/**
 * 点赞 评论
 */
public class CommentApplaudView extends DataView<CommentInfo> {
    @BindView(R.id.comment)
    @ClickAlpha
    TextView commentV;
    @BindView(R.id.page)
    @ClickAlpha
    TextView pageV;
    @BindView(R.id.applauds_icon)
    @ClickAlpha
    ImageView applaudsIconV;
    @BindView(R.id.icon_share)
    @ClickAlpha
    ImageView iconShareV;
    @BindView(R.id.page_icon)
    ImageView pageIcon;
    @BindView(R.id.zan_number)
    TextView applaudCount;
    @BindView(R.id.comment_number)
    TextView commentCount;

    /**
     * Inflates include_comment_bar with no parent and makes it this view's root; the two-argument
     * constructor wraps an existing view instead.
     */
    public CommentApplaudView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.include_comment_bar, null));
    }

    public CommentApplaudView(Context context, View view) {
        super(context, view);
    }

    CommentActivity.CommentCallBack commentCallBack;


    public void setCommentCallBack(CommentActivity.CommentCallBack callBack) {
        commentCallBack = callBack;
    }

    /**
     * The view always passes true to onApplaudCallBck, whether the tap added or cancelled the
     * applaud.
     */
    public static interface ApplaudCallBck {
        void onApplaudCallBck(Boolean iscancle);
    }

    /**
     * Copied from the data on each bindView; the click handler reads getData().isApplaud, not this
     * field.
     */
    private boolean isApplaudComment;

    ApplaudCallBck applaudCallback;

    public void setApplaudCallback(ApplaudCallBck applaudCallback) {
        this.applaudCallback = applaudCallback;
    }




    @OnClick(R.id.applauds_icon)
    public void setApplaudIconVClick(final View view) {
        // Drops the tap when OnClickUtil reports a fast double click; the binding's debouncing
        // listener filters clicks as well.
        if (!OnClickUtil.isFastDoubleClick()) {
            UserApi
                    .afterLogin((Activity) context, new UserApi.LoginCallBack() {
                        @Override
                        public void onLogin() {
                            Net request;
                            // 点赞或取消点赞
                            if (getData().isApplaud) {
                                request = Net.url(getData().applaudCancelUrl);
                            } else {
                                request = Net.url(getData().applaudAddUrl);
                            }
                            request.param(getData().applaudKey, getData().applaudValue);
                            request.post(new Task<Result>() {
                                @Override
                                public void onResult(Result rs) {
                                    // On failure the local count and flag stay as they were, so
                                    // the icon keeps matching the last confirmed state.
                                    if (!rs.success()) {
                                        return;
                                    }

                                    // The count is adjusted from the old flag before the flag
                                    // flips; flipping first would invert the step. Example: count
                                    // 5 with isApplaud true becomes 4, then isApplaud becomes
                                    // false.
                                    getData().setApplaudCount(getData().isApplaud() ? getData().getApplaudCount() - 1 : getData().getApplaudCount() + 1);
                                    getData().isApplaud = !getData().isApplaud;
                                    // Called only after both the count and the flag are updated,
                                    // so anything it triggers sees the new values.
                                    notifyChange();
                                    if (applaudCallback != null) {
                                        applaudCallback.onApplaudCallBck(true);
                                    }
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void bindView(CommentInfo info) {
        // A null info leaves every view as it was.
        if (info == null) {
            return;
        }
        String text = info.getCommentText();
        if (TextUtils.isEmpty(text)) {

        }
        // Always shows the same parsed hint, whatever getCommentText returned.
        commentV.setText(TextFaceUtil.parseCommentHint("C 写评论..."));
        pageIcon.setVisibility(info.showPage ? VISIBLE : GONE);
        // Both branches give GONE, so the share icon is hidden whatever showShare holds.
        iconShareV.setVisibility(info.isShowShare() ? GONE:GONE);
        isApplaudComment = info.isApplaud();
        applaudsIconV.setVisibility(info.isShowApplaud() ? VISIBLE : GONE);
        applaudsIconV.setImageResource(info.isApplaud() ? R.drawable.share_list_praise_f : R.drawable.icon_detail_praise_h);
        // A counter is hidden at zero. Example: 0 hides it, and 3 shows it with the text "3".
        applaudCount.setVisibility(info.getApplaudCount()==0?GONE:VISIBLE);
        applaudCount.setText(info.getApplaudCount() + "");
        commentCount.setVisibility(info.getCommentCount()==0?GONE:VISIBLE);
        commentCount.setText(info.getCommentCount() + "");
    }

    @OnClick({R.id.page, R.id.icon_share})
    public void onClick(View view) {
        // Both page and icon_share taps arrive here. The page case does nothing, and icon_share
        // has no case.
        switch (view.getId()) {
            case R.id.comment:
            case R.id.page:

                break;
        }

    }

    @OnClick({R.id.share_icon})
    public void onShare() {
        // With no listener set, a share tap is ignored.
        if (shareListenClick != null) {
            shareListenClick.shareClick();
        }
    }

    public interface shareListenClick {
        void shareClick();
    }

    private shareListenClick shareListenClick;

    public void setShareListen(shareListenClick shareListen) {
        this.shareListenClick = shareListen;
    }


}
