/*
 * A ListView that turns vertical drags past its first or last row into pull progress values for a
 * listener, and reports each change in the first visible child's top offset. onTouchEvent measures
 * the drag from a start Y taken at the edge and converts it with moveToProcess. It feeds
 * onUpdateTop or onUpdateBottom while the finger moves, and onTopUp or onBottomUp on release.
 * lastupprocess and lastbottomprocess carry the pull state between those calls. Built-in vertical
 * over-scroll is suppressed, so only the listener's progress shows the pull.
 */
package net.duohuo.magappx.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.Toast;

public class ScrollListView extends ListView {
    Toast toast;
    public static final String logTag = "ScrollListView";
    /**
     * Y of the touch that the current pull is measured from. It is set on ACTION_DOWN only when
     * the list is at an edge, or on the first ACTION_MOVE when no DOWN was seen.
     */
    public float starty = 0.0F;
    /**
     * True once a start Y exists for the current gesture; cleared on ACTION_UP so the next gesture
     * picks a new start.
     */
    public boolean hasdown = false;
    public boolean isDown = false;
    public int scrollUpCount = 0;
    public int scrollDownCount = 0;
    /**
     * Last progress reported for a top or bottom pull. A value above 0 lets ACTION_UP still report
     * a release after the list has left that edge, and ACTION_UP then sets it back to 0.
     */
    public float lastupprocess = 0f;
    public float lastbottomprocess = 0f;

    /**
     * 如果第一次可见的view的顶部时间改变
     */
    OnFristViewTopChangeListener onFristViewTopChangeListener;
    public interface OnFristViewTopChangeListener {
        public void onTopChange(int currentTop,int lastTop);
    }
    public void setOnFristViewTopChangeListener(OnFristViewTopChangeListener onFristViewTopChangeListener) {
        this.onFristViewTopChangeListener = onFristViewTopChangeListener;
    }


    public OnUpdateViewListener onUpdateViewListener;
    public interface OnUpdateViewListener {
        public void onUpdateTop(float process);//已顶部为触发点的下拉事件
        public boolean onTopUp(float process);//已顶部为触发点的上拉松手事件

        public void onUpdaetBottom(float process);//已底部为触发点的上拉事件
        public boolean onBottomUp(float process);//已底部为触发点的上拉松手事件
    }
    public void setOnUpdateViewListener(OnUpdateViewListener onUpdateViewListener) {
        this.onUpdateViewListener = onUpdateViewListener;
    }

    public ScrollListView(Context context) {
        super(context);
        init();
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 最后一个第一次可视view的top
     */
    int lastFristTop;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The callback fires only when the first child's top differs from the value seen at the
        // last draw, and with no children nothing is compared. Since lastFristTop starts at 0, a
        // first row drawn at top 0 produces no call.
        if(getChildAt(0)!=null){
            int ftop =  getChildAt(0).getTop();
            if(lastFristTop!=ftop){//top不相同
                // Called before lastFristTop is updated, so the listener receives the previous top
                // as its second argument.
                onFristViewTopChange(ftop);
                lastFristTop=ftop;
            }
        }
    }


    public void onFristViewTopChange(int top){
        if (onFristViewTopChangeListener != null){
            onFristViewTopChangeListener.onTopChange(top,lastFristTop);
        }
    }

    @SuppressLint("NewApi")
    public void init() {
        // Turns off over-scroll edge effects on API level 9 and above.
        if (Build.VERSION.SDK_INT >= 9) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }



    public boolean isTop() {
        // False on an empty list, since there is no first child. Padding is allowed for, so a list
        // with top padding still counts as at top when its first row sits at the padding edge.
        return getFirstVisiblePosition() == 0 && getChildAt(0) != null
                && getChildAt(0).getTop() <= this.getPaddingTop();
    }

    public boolean isBottom() {
        return getLastVisiblePosition() == (getCount() - 1);

    }


    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent) {
        // The condition holds only when deltaY is 0, so only purely horizontal calls reach
        // ListView; any vertical delta returns true without moving the content.
        return deltaY >= 0 && deltaY <= 0 ? super.overScrollBy(deltaX,
                deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent) : true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        float movey;
        switch (arg0.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasdown = true;
                if (isTop() || isBottom()) {
                    starty = arg0.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!hasdown) {
                    starty = arg0.getY();
                    hasdown = true;
                }
                if (isTop()) {
                    // Positive when the finger has moved down since starty; e.g. start 100 and
                    // current 160 give 60.
                    movey = arg0.getY() - starty;// 负的为向上滑动
                    if (movey > 0) {
                        // 向下滑
                        smoothScrollToPosition(0);
                        onUpdateTop(moveToProcess(movey));
                    }
                }else if (isBottom()) {
                    // The sign is flipped so an upward drag at the bottom also yields a positive
                    // distance.
                    movey = -(arg0.getY() - starty);
                    if (movey > 0) {
                        // 向上滑
                        setSelection(getBottom());
                        onUpdateBottom(moveToProcess(movey));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                hasdown = false;

                // The top case is checked first, so when all rows are visible and the list is at
                // both top and bottom, a release counts as a top release. The listener's return
                // value is not used here, and the event always goes on to ListView.
                if (isTop()||lastupprocess>0) {
                    movey = arg0.getY() - starty;// 负的为向上滑动
                    onTopUp(moveToProcess(movey));
                    lastupprocess =0;
                }else if (isBottom()||lastbottomprocess>0) {
                    movey = -(arg0.getY() - starty);
                    onBottomUp(moveToProcess(movey));
                    lastbottomprocess = 0l;
                }
                break;

        }
        return super.onTouchEvent(arg0);
    }

    /**
     * Passes an event straight to ListView without any pull tracking.
     */
    public boolean superOntoUchEvent(MotionEvent arg0){
        return super.onTouchEvent(arg0);
    }
    public float moveToProcess(float movey) {
        // Half the view width equals progress 1; e.g. with a width of 1080, a 270 px drag gives
        // 0.5 and a 540 px drag gives 1.0. A width of 0 gives an infinite or NaN value under float
        // division.
        return movey / (getWidth() / 2f);
    }


    public void onUpdateTop(float process){
        // Stored before notifying so that ACTION_UP knows a top pull was under way.
        lastupprocess = process;
        if(onUpdateViewListener!=null){
            onUpdateViewListener.onUpdateTop(process);
        }
    }

    public void onUpdateBottom(float process){
        lastbottomprocess = process;
        if(onUpdateViewListener!=null){
            onUpdateViewListener.onUpdaetBottom(process);
        }
    }

    public boolean onTopUp(float process){
        // Returns the listener's answer, or false when no listener is set.
        lastupprocess = process;
        if(onUpdateViewListener!=null){
            return onUpdateViewListener.onTopUp(process);
        }
        return false;
    }


    public boolean onBottomUp(float process){
        lastbottomprocess = process;
        if(onUpdateViewListener!=null){
            return onUpdateViewListener.onBottomUp(process);
        }
        return false;
    }



}
