/*
 * LinearLayout that forwards each onLayout pass to one optional listener after its children have
 * been placed.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 布局位置变化时回调（如软键盘弹出/收起使底部栏移动）
 */
public class LayoutChangeLayout extends LinearLayout {

    public interface OnLayoutChangeListener {
        void onLayoutChange(boolean changed, int l, int t, int r, int b);
    }

    private OnLayoutChangeListener onLayoutChangeListener;

    public LayoutChangeLayout(Context context) {
        super(context);
    }

    public LayoutChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutChangeListener(OnLayoutChangeListener listener) {
        this.onLayoutChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The layout runs first, so the listener sees the final child positions.
        super.onLayout(changed, l, t, r, b);
        // The listener is called on every pass, including passes where changed is false, so it
        // must check changed or compare bounds itself.
        if (onLayoutChangeListener != null) {
            onLayoutChangeListener.onLayoutChange(changed, l, t, r, b);
        }
    }
}
