/*
 * Holds one letter message (sender uid, avatar, HTML content, own flag) and converts the content
 * into a styled SpannableString on first use.
 */
package net.duohuo.magappx.chat.bean;

import android.text.SpannableString;
import android.text.Spanned;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.base.IconImageGet;

public class LetterChatBean {
    private String uid;
    private String head;
    private String content;
    /**
     * is_own arrives as an int, not a boolean.
     */
    @JSONField(name = "is_own")
    private int isOwn;

    private SpannableString msgSpannable;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    /**
     * Builds the span once and caches it. The face-image callback passed on the first call is used
     * for that build, and later callbacks are ignored until clearMsgSpan drops the cache. A null
     * callback uses the shared IconImageGet instance.
     */
    public SpannableString getMsgSpannable(IconImageGet.OnFaceDownloaded onFaceDownloaded) {
        if (msgSpannable == null) {
            Spanned spanned = StrUtil.htmlToSpan(content, onFaceDownloaded == null ? IconImageGet.instance() : IconImageGet.instance(onFaceDownloaded), null);
            msgSpannable = new SpannableString(spanned);
        }
        return msgSpannable;
    }

    /**
     * setContent does not clear the cache, so call this after changing content or to rebuild with
     * a new callback; the next getMsgSpannable then parses the HTML again.
     */
    public void clearMsgSpan() {
        msgSpannable = null;
    }
}
