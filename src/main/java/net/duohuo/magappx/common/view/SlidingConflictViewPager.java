/*
 * A ViewPager for use inside a vertically scrolling parent. On ACTION_DOWN it stops the parent
 * from intercepting. During the move it hands the gesture back once the drag is clearly vertical.
 * On up or cancel it restores interception, so horizontal drags page and vertical drags scroll the
 * parent.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 放在可上下滚动的列表里的 ViewPager：横向滑动时不让外层列表拦截，纵向滑动时交给外层
 */
public class SlidingConflictViewPager extends ViewPager {

    private float downX;
    private float downY;
    private final int touchSlop;

    public SlidingConflictViewPager(Context context) {
        this(context, null);
    }

    public SlidingConflictViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claim the gesture at once; otherwise the parent could take it on the first move,
                // before the pager can tell the direction.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With a touch slop of 16, a move of dx 5 and dy 20 counts as vertical and goes to
                // the parent. Once released, later horizontal motion in the same gesture does not
                // claim it back.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Always restore interception at the end of a gesture so the parent behaves
                // normally for the next one.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
