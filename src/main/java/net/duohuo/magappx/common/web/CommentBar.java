/*
 * Drives the bottom bar of a web page: comment entry, page selector, applaud button with count,
 * and share buttons. Taps are reported to the page through activity.webobj.jsCallBack under event
 * names such as "commentBar", "applaud", "onCommentShow" and "pageSelect". The setters called from
 * outside (reply and applaud counts, applaud state, page numbers, hints) decide what the bar
 * shows. Commenting and applauding run only after UserApi.afterLogin. Applauding also flips isOk
 * and applaudCount locally, so the icon and count change before the page replies.
 */
package net.duohuo.magappx.common.web;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.circle.forum.CommentPostWindow;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.CommentSelectWindow;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class CommentBar {

    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.page)
    TextView page;
    @BindView(R.id.page_icon)
    ImageView pageIcon;
    @BindView(R.id.applauds_icon)
    ImageView applaudsIcon;
    @BindView(R.id.share_icon)
    ImageView iconShare;
    @BindView(R.id.comment_bar)
    LinearLayout commentBar;
    @BindView(R.id.comment_number)
    TextView commentNumberV;
    @BindView(R.id.zan_number)
    TextView zanNumberV;

    /**
     * Both page numbers start at 1. bindPage renders them as "current/total", and the page
     * selector receives them.
     */
    int totalPage = 1;

    int currentPage = 1;

    /**
     * Whether the current user has applauded; set by applaud() and flipped by onApplauds.
     */
    boolean isOk;
    /**
     * Stays null until zanNumber() is called. While it is null, an applaud tap only notifies the
     * page and changes nothing locally.
     */
    Integer applaudCount;
    /**
     * Stays null until replyCount() is called; commentClick does nothing while it is null.
     */
    private Integer replyCountV;

    BaseWebActivity activity;
    /**
     * Hint handed to the comment composer; stays null until hint() is called.
     */
    String hint;

    public CommentBar(BaseWebActivity activity, View v) {
        ButterKnife.bind(this, v);
        this.activity = activity;
        bottomHint("C 写评论...");
    }

    @OnClick(R.id.comment)
    public void onComment() {

        // The callback is stored in a static field on CommentPostWindow before the composer
        // starts, so the last bar to open it receives the result. The result always has "content";
        // "pics" and "users" are added only when non-empty. For example, content "hi" with empty
        // pics gives {"content":"hi"}.
        UserApi.afterLogin(activity, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                CommentPostWindow.callBack = new CommentPostWindow.CommentCallBack() {
                    @Override
                    public void onCommentSuccess(String content, String pics, String atUserIdsStr) {
                        JSONObject jo = new JSONObject();
                        jo.put("content", content);
                        if (!TextUtils.isEmpty(pics)) {
                            jo.put("pics", pics);
                        }
                        if (!TextUtils.isEmpty(atUserIdsStr)) {
                            jo.put("users", atUserIdsStr);
                        }
                        activity.webobj.jsCallBack("commentBar", jo);
                    }
                };
                Intent it = new Intent(activity, CommentPostWindow.class);
                it.putExtra("hint", hint);
                activity.startActivity(it);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });


    }

    /**
     * Escapes quote, backslash, slash and the control characters \b, \f, \n, \r and \t. Every
     * other character is copied unchanged. For example, say "hi" becomes say \"hi\". A null
     * argument throws.
     */
    public String string2Json(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '/':
                    sb.append("\\/");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    @OnClick(R.id.applauds_icon)
    public void onApplauds() {

        UserApi.afterLogin(activity, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                int id = Ioc.get(UserPreference.class).getUserId();
                // Quick repeat taps are dropped, but only after login and the user id lookup have
                // run.
                if (OnClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The page is notified before the checks below, so it hears about every accepted
                // tap even when no local change follows.
                activity.webobj.jsCallBack("applaud", null);
                //点赞拦截
                JSONObject config = activity.webobj.getConfigJo();
                // The local toggle is skipped when no count has been set, or when the config's
                // "userid" matches the current user. A missing config does not skip it.
                if (applaudCount == null || (config != null && Integer.valueOf(id).equals(config.getInteger("userid")))) {
                    return;
                }

                // Both the icon and the count are chosen from isOk before it flips. With
                // applaudCount 5 and isOk false, the count shows "6" and isOk becomes true; a
                // second tap shows "5" again. A count of "0" is hidden.
                applaudsIcon.setImageResource(!isOk ? R.drawable.share_list_praise_f : R.drawable.icon_detail_praise_h);
                zanNumberV.setText(isOk ? (applaudCount - 1) + "" : (applaudCount + 1) + "");
                zanNumberV.setVisibility("0".equals(zanNumberV.getText()) ? View.GONE : View.VISIBLE);
                isOk = !isOk;
                // Re-read from the label so the count and the text stay equal.
                applaudCount = Integer.valueOf(zanNumberV.getText().toString());
            }
        });


    }

    @OnClick(R.id.icon_share)
    public void share() {
        // Lets the page run its own share flow for every platform.
        activity.webobj.share("ALL");
    }

    @OnClick(R.id.share_icon)
    public void onShare() {
        // Shares only once the page config has loaded and holds a "shareData" object; until then a
        // toast asks the user to try again later.
        JSONObject jo = activity.webobj.getConfigJo();
        if (jo == null) {
            activity.showToast("数据加载中，请稍后再试...");
            return;
        }

        JSONObject obj = jo.getJSONObject("shareData");
        if (obj == null) {
            activity.showToast("数据加载中，请稍后再试...");
            return;
        }

        Share share = new Share();
        SharePopWindow window = new SharePopWindow(activity, true);
        share.platforms = "ALL";
        share.pic = obj.getString("picurl");
        share.type = 0;
        share.url = obj.getString("linkurl");
        share.description = obj.getString("des");
        share.title = obj.getString("title");
        share.shareType = share.shareChat;
        share.typeText = "";
        // The share's "linkurl" also serves as the chat share target.
        share.toChatUrl = obj.getString("linkurl");
        window.setShare(share);
        window.hideShareCard();
        try {
            // Only a CommonWebActivity has this url. For any other activity the cast exception is
            // caught and the window opens without a chat share URL.
            window.setChatShareUrl(((CommonWebActivity) activity).url);
        } catch (Exception e) {

        }
        window.show(activity);
    }

    @OnClick(R.id.comment_view)
    public void commentClick() {
        // With zero replies the composer opens directly; otherwise the page is asked to show its
        // comments.
        if (replyCountV != null) {
            if (replyCountV == 0) {
                onComment();
            } else {
                activity.webobj.jsCallBack("onCommentShow", null);
            }

        }
    }

    @OnClick({R.id.page, R.id.page_icon})
    public void selectPage() {
        // A chosen page updates the label and sends {"page":"<n>"} to the page. Here the number is
        // sent as a string inside a JSON string, not as a JSONObject.
        CommentSelectWindow selectWindow = new CommentSelectWindow(activity, currentPage, totalPage,
                new CommentSelectWindow.OnSelectCallback() {
                    @Override
                    public void select(int page) {
                        currentPage(page);
                        JSONObject jo = new JSONObject();
                        jo.put("page", page + "");
                        activity.webobj.jsCallBack("pageSelect", jo.toJSONString());
                    }
                });

        selectWindow.show(activity);
    }

    /**
     * The label and its icon are shown or hidden together.
     */
    public void showPage(Boolean show) {
        page.setVisibility(show ? View.VISIBLE : View.GONE);
        pageIcon.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    public void showApplaud(Boolean show) {

    }

    public void showShare(Boolean show) {

    }

    public void hint(String hint) {
        this.hint = hint;
    }

    /**
     * Sets the bar's visible prompt, while hint() sets the composer's hint; the two are separate.
     */
    public void bottomHint(String bottomHint) {
        comment.setText(TextFaceUtil.parseCommentHint(bottomHint));
    }

    /**
     * Each page setter re-renders the label; currentPage(2) with totalPage 5 shows "2/5".
     */
    public void currentPage(int page) {
        this.currentPage = page;
        bindPage();
    }

    public void totalPage(int page) {
        this.totalPage = page;
        bindPage();
    }

    public void bindPage() {
        this.page.setText(currentPage + "/" + totalPage);
    }

    public void applaud(Boolean isOk) {
        // A null value hides the icon and leaves isOk as it was.
        applaudsIcon.setVisibility((isOk == null) ? View.GONE : View.VISIBLE);
        if (isOk == null)
            return;
        this.isOk = isOk;
        applaudsIcon.setImageResource(isOk ? R.drawable.share_list_praise_f : R.drawable.icon_detail_praise_h);

    }

    public void replyCount(Integer replyCount) {
        this.replyCountV = replyCount;
        // A zero count hides the number view, but its text is still set to "0".
        commentNumberV.setVisibility((replyCount == 0) ? View.GONE : View.VISIBLE);
        commentNumberV.setText(replyCount + "");
    }

    public void zanNumber(Integer zanNum) {
        // A null count is treated as 0. Setting applaudCount here also enables the local toggle in
        // onApplauds.
        zanNum = (zanNum == null) ? 0 : zanNum;
        zanNumberV.setVisibility((zanNum == 0) ? View.GONE : View.VISIBLE);
        applaudCount = zanNum;
        zanNumberV.setText(zanNum + "");
    }
}
