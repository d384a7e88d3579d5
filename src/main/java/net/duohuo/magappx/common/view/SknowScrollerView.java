/*
 * A ScrollView that reports each scroll change, detects when scrolling has stopped after a
 * release, and turns a downward drag at the top into pull progress for a listener.
 * onInterceptTouchEvent takes over the gesture once vertical travel passes 5 px. onTouchEvent then
 * measures the drag from starty, feeding onUpdateTop while the finger moves and onTopUp on
 * release. On ACTION_UP a handler message polls the scroll position every 5 ms until it stops
 * changing.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class SknowScrollerView extends ScrollView {
    private float downX;// 按下x和y
    private float downY;

    OnScrollListtener onScrollListtener;

    public OnScrollListtener getOnScrollListtener() {
        return onScrollListtener;
    }
    public void setOnScrollListtener(OnScrollListtener onScrollListtener) {
        this.onScrollListtener = onScrollListtener;
    }


    // 如果两次间隔小于5则表示停止滚动了
    private int lastY = 0;
    /**
     * Message code that marks the scroll-stop poll; handleMessage ignores any other code.
     */
    private int touchEventId = -9983761;

    /**
     * Created without a Looper, so it runs on the thread that builds the view. Each tick compares
     * the current scroll Y with the value saved on the previous tick: 300 then 300 means stopped,
     * while 300 then 420 re-posts and saves 420. Because lastY is kept from the previous poll, the
     * first check after a release reports a stop at once if the position still equals it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View scroller = (View) msg.obj;
            if (msg.what == touchEventId) {
                if (lastY == scroller.getScrollY()) {
                    // 停止了
                    if(onScrollListtener!=null){
                        onScrollListtener.onScrollStop(getScrollX(), getScrollY());
                    }

                } else {
                    handler.sendMessageDelayed(
                            handler.obtainMessage(touchEventId, scroller), 5);
                    lastY = scroller.getScrollY();
                }
            }
        }
    };




    public interface OnScrollListtener {
        //滚动停止
        public void onScrollStop(int l, int t);
        //滚动
        public void onScroll(int l, int t, int oldl, int oldt);
    }


    public SknowScrollerView(Context context) {
        super(context);
        init();
    }

    public SknowScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * 滚动的回调方法
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollListtener != null) {
            onScrollListtener.onScroll(x, y, oldx, oldy);
        }
    }


    public boolean isTop(){
        // A scroll Y of zero or below counts as top.
        return getScrollY()<=0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        switch (arg0.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasdown = true;
                if (isTop() ){
                    starty = arg0.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // When ACTION_DOWN went to a child and not to this view, the first move seen here
                // becomes the start point.
                if (!hasdown) {
                    starty = arg0.getY();
                    hasdown = true;
                }
                if (isTop()) {
                    float movey;
                    movey = arg0.getY() - starty;// 负的为向上滑动
                    if (movey > 0) {
                        // 向下滑
                        onUpdateTop(moveToProcess(movey));
                        // Consumed without calling ScrollView, so the content does not scroll
                        // while the pull is shown.
                        return true;
                    }
                } else {
                    // Away from the top, the start point keeps following the finger. A drag that
                    // scrolls the content back to the top therefore starts its pull from about 0
                    // at that point, not from the original touch.
                    starty = arg0.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Starts the stop poll, passing this view as the object the handler reads scroll Y
                // from.
                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, this), 5);
                hasdown = false;
                if (isTop() || lastupprocess > 0) {
                    float movey;
                    movey = arg0.getY() - starty;// 负的为向上滑动
                    boolean handled = onTopUp(moveToProcess(movey));
                    lastupprocess = 0;
                    // When the listener accepts the release, ScrollView never sees ACTION_UP, so
                    // its own release handling, such as a fling, does not run.
                    if (handled) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(arg0);
    }

    float starty = 0.0f;
    boolean hasdown = false;
    float lastupprocess = 0f;

    public float moveToProcess(float movey) {
        // Half the view width equals progress 1; e.g. with a width of 720, a 180 px drag gives
        // 0.5.
        return (movey / (getWidth() / 2f));
    }

    public void onUpdateTop(float process) {
        // Kept so that ACTION_UP still reports a release after the view has scrolled off the top.
        lastupprocess = process;
        if (onUpdateViewListener != null) {
            onUpdateViewListener.onUpdateTop(process);
        }
    }

    public boolean onTopUp(float process) {
        // Returns the listener's answer, or false when none is set; a true answer stops ACTION_UP
        // from reaching ScrollView.
        lastupprocess = process;
        if (onUpdateViewListener != null) {
            return onUpdateViewListener.onTopUp(process);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float distanceX = moveX - downX;
                float diatanceY = moveY - downY;// 判断是不是上下滑动
                // Once the finger has moved more than 5 px up or down from ACTION_DOWN, returning
                // true hands the rest of the gesture to onTouchEvent. Horizontal movement alone
                // never triggers this.
                if (Math.abs(diatanceY) > 5) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);

    }


    //刷新布局
    OnUpdateViewListener onUpdateViewListener;
    public interface OnUpdateViewListener {
        public void onUpdateTop(float process);// 已顶部为触发点的下拉事件

        public boolean onTopUp(float process);// 已顶部为触发点的上拉松手事件
    }

    public void setOnUpdateViewListener(OnUpdateViewListener onUpdateViewListener) {
        this.onUpdateViewListener = onUpdateViewListener;
    }


}
