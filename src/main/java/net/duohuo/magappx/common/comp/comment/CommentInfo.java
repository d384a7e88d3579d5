/*
 * An observable data holder for a comment and applaud bar. It holds request URLs and form keys,
 * display flags, the two counters, paging values and a map of extras. Most fields are public and
 * also have getters and setters, so both paths change the same state. CommentApplaudView reads the
 * URLs, key, value, flags and counts, and after a successful applaud request it writes
 * applaudCount and isApplaud back.
 */
package net.duohuo.magappx.common.comp.comment;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.core.dataview.DataObservable;

public class CommentInfo extends DataObservable{
    /**
     * Starts at 0 with no bounds check; setApplaudCount takes any int, and the view steps it by
     * one on each successful add or cancel.
     */
    private int applaudCount;
    private int commentCount;

    /**
     * Default text; CommentApplaudView ignores it and shows a fixed hint.
     */
    public String commentText = "参与互动";

    // 评论内容url
    public String commentUrl = "";

    // 输入框hint
    public String hint = "输入回复内容";

    // 评论content key
    public String commentContentKey = "content";
    // 评论图片key
    public String commentPicsKey = "pics";
    /**
     * The view sends a tap to applaudCancelUrl when this is true and to applaudAddUrl when it is
     * false.
     */
    public boolean isApplaud = false;    //是否已赞
    // 是否显示赞
    public boolean showApplaud = true;

    // 点赞
    public String applaudAddUrl = "";
    // 取消点赞
    public String applaudCancelUrl = "";
    // 点赞评论
    public String commentApplaudAddUrl = "";
    // 取消点赞 评论
    public String commentApplaudCancelUrl = "";

    // 点赞key
    public String applaudKey = "content_id";
    // 点赞值
    public String applaudValue = "";

    // 分享
    public String shareUrl = "";
    // 是否显示分享  已弃用
    public boolean showShare = true;

    // 页数
    public int pageCurrent = 1;
    // 总页数

    public int pageTotal = 1;
    // 是否显示页面按钮
    public boolean showPage = false;

    /**
     * setCommentExtras replaces the reference. After setCommentExtras(null), addCommentExtra
     * throws NullPointerException.
     */
    public Map<String, Object> commentExtras = new HashMap<>();

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public Map<String, Object> getCommentExtras() {
        return commentExtras;
    }

    public void setCommentExtras(Map<String, Object> commentExtras) {
        this.commentExtras = commentExtras;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getCommentContentKey() {
        return commentContentKey;
    }

    public void setCommentContentKey(String commentContentKey) {
        this.commentContentKey = commentContentKey;
    }

    public String getCommentPicsKey() {
        return commentPicsKey;
    }

    public void setCommentPicsKey(String commentPicsKey) {
        this.commentPicsKey = commentPicsKey;
    }


    public boolean isApplaud() {
        return isApplaud;
    }

    public void setApplaud(boolean applaud) {
        isApplaud = applaud;
    }

    public boolean isShowApplaud() {
        return showApplaud;
    }

    public void setShowApplaud(boolean showApplaud) {
        this.showApplaud = showApplaud;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }




    public boolean isShowPage() {
        return showPage;
    }

    public void setShowPage(boolean showPage) {
        this.showPage = showPage;
    }

    public String getApplaudAddUrl() {
        return applaudAddUrl;
    }

    public void setApplaudAddUrl(String applaudAddUrl) {
        this.applaudAddUrl = applaudAddUrl;
    }

    public String getApplaudCancelUrl() {
        return applaudCancelUrl;
    }

    public void setApplaudCancelUrl(String applaudCancelUrl) {
        this.applaudCancelUrl = applaudCancelUrl;
    }

    public String getApplaudKey() {
        return applaudKey;
    }

    public void setApplaudKey(String applaudKey) {
        this.applaudKey = applaudKey;
    }


    public int getPageCurrent() {
        return pageCurrent;
    }

    public void setPageCurrent(int pageCurrent) {
        this.pageCurrent = pageCurrent;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }




    /**
     * Puts into the current map, so a duplicate key overwrites the earlier value.
     */
    public void addCommentExtra(String key,Object o) {
        this.commentExtras.put(key,o);
    }

    public String getApplaudValue() {
        return applaudValue;
    }

    public void setApplaudValue(String applaudValue) {
        this.applaudValue = applaudValue;
    }

    public String getCommentApplaudAddUrl() {
        return commentApplaudAddUrl;
    }

    public void setCommentApplaudAddUrl(String commentApplaudAddUrl) {
        this.commentApplaudAddUrl = commentApplaudAddUrl;
    }

    public String getCommentApplaudCancelUrl() {
        return commentApplaudCancelUrl;
    }

    public void setCommentApplaudCancelUrl(String commentApplaudCancelUrl) {
        this.commentApplaudCancelUrl = commentApplaudCancelUrl;
    }

    /**
     * Called by the view after a successful request with the old count plus or minus one.
     */
    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
    }

    public int getApplaudCount() {
        return applaudCount;
    }
}
