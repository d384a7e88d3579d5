/*
 * Adds swipe-left on list rows to reveal a menu on the right. dispatchTouchEvent records the
 * press, picks the row under it, closes a row left open elsewhere and decides whether the gesture
 * is a horizontal slide. onTouchEvent then scrolls that row by the finger distance. On release, a
 * Scroller animates the row open or shut, driven frame by frame by computeScroll. A row takes part
 * only if it is a FrameLayout whose first child is a ViewGroup holding the menu as its second
 * child; header rows are skipped.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.Scroller;

public class SlideMagListView extends MagListView {

    private static final int SNAP_VELOCITY = 600;
    /**
     * Row last touched; it is kept after the gesture so a later press or a data change can close
     * its menu.
     */
    private ViewGroup itemView;
    private Scroller scroller;
    private int downX;
    private int downY;
    private int screenWidth;
    private int slidePosition;
    private RemoveDirection removeDirection;
    private VelocityTracker velocityTracker;
    private boolean isSlide = false;
    private int mTouchSlop;
    private boolean isRemove = false;
    /**
     * Menu width of the row under the press, read on each ACTION_DOWN; it caps how far a row
     * opens.
     */
    int rightmenuwidth = 0;

    public enum RemoveDirection {
        RIGHT, LEFT,NONE
    }

    public SlideMagListView(Context context) {
        this(context, null);
    }

    public SlideMagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        scroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                System.out.println("dispatch-->down");
                addVelocityTracker(event);
                downX = (int) event.getX();
                downY = (int) event.getY();
                int po = pointToPosition(downX, downY);
                // A press on a header row returns before slidePosition changes and before any open
                // row is closed.
                if(po<getHeaderViewsCount()){
                    return super.dispatchTouchEvent(event);
                }else{
                    //如果按下的位置与上次位置不同autoscroll
                    if (itemView != null&&(po!=slidePosition||downX<itemView.getWidth()-rightmenuwidth)) {
                        itemView.scrollTo(0, 0);
                    }
                }
                slidePosition = po;
                // A press on no row stops here, leaving slidePosition invalid so onTouchEvent does
                // not slide.
                if (slidePosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(event);
                }
                itemView = (ViewGroup) getChildAt(slidePosition - getFirstVisiblePosition());
                if(!(itemView instanceof FrameLayout)){
                    //还没有设置左滑效果
                    slidePosition = AdapterView.INVALID_POSITION;
                    return super.dispatchTouchEvent(event);
                }
                ViewGroup child =  (ViewGroup) itemView.getChildAt(0);
                rightmenuwidth = child.getChildAt(1).getWidth();
                break;
            }
            case MotionEvent.ACTION_UP:{
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // An invalid position (-1) is below any header count, so rows that cannot slide
                // pass through here too.
                if(slidePosition<getHeaderViewsCount()){
                    //还没有设置左滑效果
                    return super.dispatchTouchEvent(event);
                }
                // The gesture becomes a slide when horizontal speed is above 600 px/s, or when the
                // finger has moved more than the touch slop sideways while staying within it
                // vertically.
                if (Math.abs(getScrollVelocity()) > SNAP_VELOCITY
                        || ((Math.abs(event.getX() - downX) > mTouchSlop && Math.abs(event.getY()
                        - downY) < mTouchSlop))) {
                    isSlide = true;
                }
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // A change or invalidation of the data closes the last touched row, so its scroll offset
        // does not carry over to rebuilt rows.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if(itemView!=null){
                    itemView.scrollTo(0, 0);
                }
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                if(itemView!=null){
                    itemView.scrollTo(0, 0);
                }
            }
        });
    }
    /**
     * 滑出右侧菜单
     */
    private void scrollLeft() {
        removeDirection = RemoveDirection.LEFT;
        // Scrolls from the current offset to the full menu width at 1 ms per pixel: from 150 with
        // a 200 px menu it moves 50 px in 50 ms.
        int dx =  rightmenuwidth -itemView.getScrollX();
        scroller.startScroll(itemView.getScrollX(), 0,
                dx, 0, Math.abs(dx));
        postInvalidate();
    }


    /**
     * 往回滚动
     */
    private void scrollBack() {
        removeDirection = RemoveDirection.NONE;
        // Returns to offset 0, also at 1 ms per pixel.
        scroller.startScroll(itemView.getScrollX(), 0, -itemView.getScrollX(), 0,
                Math.abs(itemView.getScrollX()));
        postInvalidate();
    }

    /**
     * 根据X的偏移量滚动
     */
    private void scrollByDistanceX() {
        // 滑动距离超过菜单宽度的一半就展开菜单，否则滚回
        if (itemView.getScrollX() >= rightmenuwidth/2) {
            scrollLeft();
        } else {
            scrollBack();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSlide && slidePosition != AdapterView.INVALID_POSITION) {
            System.out.println("touch-->开始");
            requestDisallowInterceptTouchEvent(true);
            addVelocityTracker(ev);
            final int action = ev.getAction();
            final int x = (int) ev.getX();

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    System.out.println("touch-->down");
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    System.out.println("touch-->move");
                    // A copy of the move is sent back through this method as a cancel. No case
                    // matches it, so it reaches ListView, which drops its own press and scroll
                    // handling and leaves only the row moving.
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (ev.getActionIndex()<<MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    onTouchEvent(cancelEvent);

                    // Only leftward drags count, clamped to the menu width. A press at 900, finger
                    // at 750 and menu 200 gives 150; a rightward drag leaves the row where it is.
                    int deltaX = downX - x;
                    if(deltaX>=0){
                        if(deltaX>rightmenuwidth){
                            deltaX = rightmenuwidth;
                        }
                        itemView.scrollTo(deltaX, 0);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    isSlide = false;

                    int velocityX = getScrollVelocity();
                    // The release looks only at how far the row is open: half the menu width or
                    // more opens it. The tracker used here was obtained again by
                    // addVelocityTracker above, because dispatchTouchEvent recycles it on
                    // ACTION_UP before this runs.
                    scrollByDistanceX();

                    recycleVelocityTracker();
                    return true;
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame moves the row to the Scroller's position and asks for another draw until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            itemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // 如果移动已经结束
            if (scroller.isFinished()) {
                if (removeDirection != RemoveDirection.NONE) {
                }

            }
        }
    }

    private void addVelocityTracker(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 获取手指在X方向每秒的滑动速度
     */
    private int getScrollVelocity() {
        // Pixels per second along X; it needs a tracker that has received this gesture's events,
        // so it is called only after addVelocityTracker.
        velocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) velocityTracker.getXVelocity();
        return velocity;
    }

}
