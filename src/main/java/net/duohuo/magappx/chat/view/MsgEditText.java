/*
 * An EditText that inserts a mention as a coloured span holding a user id. When the delete key is
 * pressed right after a mention, the whole mention is removed at once. onKeyDown passes the delete
 * key to deleteAtSpan, which finds the span by its end offset.
 */
package net.duohuo.magappx.chat.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 聊天输入框：支持插入 @某人 的整体片段，退格时整体删除
 */
public class MsgEditText extends EditText {

    private static final int AT_COLOR = 0xFF3F8FE8;

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在光标处插入 @ 片段
     *
     * @param maskText 前缀（如 "@"）；为空时表示 "@" 已经输入在光标前
     * @param showText 显示的名字
     * @param userId   被 @ 的用户
     */
    public void addAtSpan(String maskText, String showText, long userId) {
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        String prefix = maskText == null ? "" : maskText;
        String name = showText == null ? "" : showText.trim();
        String insert = prefix + name + " ";
        editable.insert(start, insert);
        int spanStart = start;
        // Only a null maskText, not an empty one, takes in an '@' already typed before the cursor.
        // For example, "hi @" with the cursor at 4 and the name "Tom" gives "hi @Tom ", with the
        // span over 3 to 7.
        if (maskText == null && start > 0 && editable.charAt(start - 1) == '@') {
            spanStart = start - 1;
        }
        // The trailing space stays outside the span.
        int spanEnd = start + insert.length() - 1;
        editable.setSpan(new AtSpan(AT_COLOR, userId), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteAtSpan()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean deleteAtSpan() {
        Editable editable = getText();
        int selectionStart = getSelectionStart();
        // A selected range, or a cursor at the very start, falls through to normal deletion.
        if (selectionStart != getSelectionEnd() || selectionStart <= 0) {
            return false;
        }
        AtSpan[] spans = editable.getSpans(0, editable.length(), AtSpan.class);
        for (AtSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            // 光标紧跟在片段或其后的空格之后
            if (selectionStart == spanEnd || selectionStart == spanEnd + 1) {
                editable.removeSpan(span);
                // The delete also takes the space when present; for example, "hi @Tom " with the
                // cursor at 8 becomes "hi ".
                editable.delete(spanStart, selectionStart);
                return true;
            }
        }
        return false;
    }

    /**
     * The carried user id lets getSpans recover who was mentioned.
     */
    static class AtSpan extends ForegroundColorSpan {
        final long userId;

        AtSpan(int color, long userId) {
            super(color);
            this.userId = userId;
        }
    }
}
