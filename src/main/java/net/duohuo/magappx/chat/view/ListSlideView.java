/*
 * A ListView where a horizontal drag on a row scrolls that row sideways to reveal its last child
 * as a menu, with at most one row left open. onInterceptTouchEvent records each gesture's start
 * point and the row under it, and closes any other open row. onTouchEvent turns horizontal moves
 * into row scrolling and, on release, snaps the row open or shut.
 */
package net.duohuo.magappx.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 可左滑露出删除菜单的列表：列表项最后一个子 View 作为菜单放在右侧屏外，左滑时露出
 */
public class ListSlideView extends ListView {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean sliding;
    private View slideItem;
    /**
     * Holds the row left fully open, or null; only this row starts a drag from the open offset.
     */
    private View openedItem;

    public ListSlideView(Context context) {
        this(context, null);
    }

    public ListSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * A row's menu is its last child. Rows that are not groups, or have only one child, get width
     * 0 and never slide.
     */
    private int menuWidth(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
            int position = pointToPosition((int) downX, (int) downY);
            slideItem = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (openedItem != null && openedItem != slideItem) {
                openedItem.scrollTo(0, 0);
                openedItem = null;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Sliding starts only once the drag is mostly horizontal and past the touch slop,
                // so vertical list scrolling still works.
                if (!sliding && slideItem != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    sliding = menuWidth(slideItem) > 0;
                }
                if (sliding) {
                    int max = menuWidth(slideItem);
                    int base = slideItem == openedItem ? max : 0;
                    // The offset is clamped to the menu width. For example, with a 200-wide menu,
                    // an open row dragged 50 to the right gives 150, and dragging it left stays at
                    // 200.
                    int x = (int) Math.max(0, Math.min(max, base - dx));
                    slideItem.scrollTo(x, 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    int max = menuWidth(slideItem);
                    // Past half the menu width the row snaps open; otherwise it snaps shut.
                    if (slideItem.getScrollX() > max / 2) {
                        slideItem.scrollTo(max, 0);
                        openedItem = slideItem;
                    } else {
                        slideItem.scrollTo(0, 0);
                        openedItem = null;
                    }
                    sliding = false;
                    // A copy turned into ACTION_CANCEL goes to the list, so it clears the press
                    // state instead of treating the drag as a row click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
