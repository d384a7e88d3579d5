/*
 * A ViewPager that keeps its parent from taking over horizontal drags and claims horizontal swipes
 * from its own children. dispatchTouchEvent and onInterceptTouchEvent share the down-point
 * coordinates, and both refresh them on each press. A Handler can be attached so its pending work
 * is cancelled when the pager leaves the window.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalScrollViewPager extends ViewPager {
    private float downX;
       private float downY;

       public HorizontalScrollViewPager(Context context, AttributeSet attrs) {
           super(context, attrs);
       }

       @Override
       public boolean dispatchTouchEvent(MotionEvent ev) {
           switch (ev.getAction()) {
               case MotionEvent.ACTION_DOWN://按下的时候，让父容器不要拦截它
                   // From each press onward the parent is told not to intercept, so the pager sees
                   // the gesture first.
                   getParent().requestDisallowInterceptTouchEvent(true);
                   downY = ev.getY();
                   downX = ev.getX();
                   break;
               case MotionEvent.ACTION_MOVE:
                   float moveX = ev.getX();
                   float moveY = ev.getY();
                   float distanceX = moveX - downX;
                   float diatanceY = moveY - downY;
                   // Whenever the move so far is more horizontal than vertical, interception stays
                   // blocked on the first page, the last page and in between alike. A mostly
                   // vertical move releases the parent so it can scroll vertically.
                   if (Math.abs(distanceX) > Math.abs(diatanceY)) {
                       if (getCurrentItem() == 0 && distanceX > 0) {
                           getParent().requestDisallowInterceptTouchEvent(true);
                       } else if (getCurrentItem() == this.getAdapter().getCount() - 1
                               && distanceX < 0) {
                           getParent().requestDisallowInterceptTouchEvent(true);
                       } else {
                           getParent().requestDisallowInterceptTouchEvent(true);
                       }
                   } else {
                       getParent().requestDisallowInterceptTouchEvent(false);
                   }
                   break;
               case MotionEvent.ACTION_UP:
                   break;
           }
           return super.dispatchTouchEvent(ev);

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
                   float distanceY = moveY - downY;
                   // A move of more than 5 pixels horizontally from the press point makes the
                   // pager take the gesture from its children. For example, a 6-pixel sideways
                   // drag is claimed, while a 4-pixel one falls through to ViewPager's own
                   // decision.
                   if (Math.abs(distanceX) > 5) {
                       return true;
                   } else {
                       return super.onInterceptTouchEvent(ev);
                   }
               case MotionEvent.ACTION_UP:

                   break;

           }
           return super.onInterceptTouchEvent(ev);
       }

    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    @Override
    protected void onDetachedFromWindow() {
        // Pending callbacks and messages on the attached handler are cleared on detach so they do
        // not run against a pager that is no longer shown.
        if(handler!=null)
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
