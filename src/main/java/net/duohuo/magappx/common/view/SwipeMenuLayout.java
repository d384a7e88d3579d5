/*
 * Lays out the first child as full-width content and the later children in a row just beyond its
 * right edge. It reveals those children by scrolling the whole layout horizontally between 0 and
 * their summed width. onInterceptTouchEvent takes over a mostly horizontal drag. onTouchEvent then
 * follows the finger and, on release, snaps open or closed through a Scroller driven by
 * computeScroll. A static openedView shared by every instance tracks the one expanded item:
 * expanding another item or touching down on another closes it, and close and detach clear it.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑出菜单的列表项：第一个子控件是内容，其后的子控件是依次排在右侧的菜单按钮。
 * 同一时间只有一项展开。
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Shared by all instances so that only one item stays open. Every close path and
     * onDetachedFromWindow clear it when it points at this view.
     */
    private static SwipeMenuLayout openedView;

    private final Scroller scroller;
    private final int touchSlop;
    private boolean swipeEnable = true;
    /**
     * Sum of the visible menu children's widths, recomputed in each onMeasure. It is the upper
     * limit of the horizontal scroll.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set once horizontal movement passes the touch slop. onTouchEvent only moves the content
     * while it is true.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Turning swiping off closes the menu at once so no item is left open that the user can no
        // longer swipe shut.
        if (!swipeEnable) {
            quickClose();
        }
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    /**
     * 立即收起菜单（无动画）
     */
    public void quickClose() {
        if (openedView == this) {
            openedView = null;
        }
        // Stop any running animation first; otherwise the next computeScroll would move the
        // content back out after scrollTo(0, 0).
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    public void smoothClose() {
        if (openedView == this) {
            openedView = null;
        }
        smoothTo(0);
    }

    public void smoothExpand() {
        if (openedView != null && openedView != this) {
            openedView.smoothClose();
        }
        openedView = this;
        smoothTo(menuWidth);
    }

    private void smoothTo(int x) {
        scroller.forceFinished(true);
        // Animates over 250 ms from the current offset. For example, going from scrollX 40 to a
        // menuWidth of 200 scrolls by 160.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // The Scroller reports true while its animation runs. Each frame applies the new x and
        // invalidates, which schedules the next computeScroll.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            // With no children, take whatever size the specs allow for zero content.
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Menu children are given exactly the layout's inner height so the buttons fill the row
        // vertically.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        menuWidth = 0;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // The menu width comes from the child's own layout width against an unspecified
            // parent, so wrap_content buttons take their natural width.
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width);
            menu.measure(widthSpec, menuHeightSpec);
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content gets the full inner width. Each menu child is placed at the running left
            // edge, past the visible area until the layout is scrolled.
            int w = i == 0 ? r - l - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
            child.layout(left, top, left + w, top + child.getMeasuredHeight());
            left += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Touching down on another item closes the open one but does not intercept, so the
                // tap still reaches this item's children.
                if (openedView != null && openedView != this) {
                    openedView.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Intercept only a horizontal drag past the slop that is larger than the vertical
                // movement, so taps and vertical scrolls still reach the children and the list.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 展开时点击内容区域：收起，不传给内容
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // Event x is relative to the unscrolled view, so the visible content spans 0
                    // to width minus scrollX. With a width of 1080 scrolled by 200, a release at x
                    // 500 closes the menu, while one at 950 falls on a menu button and passes
                    // through.
                    smoothClose();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Return true on down so the rest of the gesture comes here when no child takes
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left makes lastX greater than the current x and scrolls
                    // further open. For example, scroll 100 with lastX 300 and x 280 gives 120,
                    // clamped to between 0 and menuWidth.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snap at half the menu width: with a menuWidth of 200, scrollX 101 expands
                    // and 100 closes.
                    if (getScrollX() > menuWidth / 2) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                } else if (getScrollX() > 0) {
                    smoothClose();
                }
                dragging = false;
                // Give interception back to the parent so the next gesture starts from a normal
                // state.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clear the shared reference so a detached view is not kept or later closed by another
        // item.
        if (openedView == this) {
            openedView = null;
        }
        super.onDetachedFromWindow();
    }
}
