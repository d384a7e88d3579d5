/*
 * A RelativeLayout that creates and hosts its own ViewPager, adding infinite looping and timed
 * auto-scroll. Looping wraps the caller's adapter in LoopAdapter, which reports count times
 * infiniteRatio pages and maps each position back with modulo; the pager starts in the middle so
 * it can scroll far in either direction. Auto-scroll runs autoScrollTask on a main-looper Handler,
 * skips moves while a finger is down and stops when the view leaves the window. setAdapter,
 * setInfiniteLoop and a ratio change while looping each rebuild the adapter and reset the current
 * page to the start.
 */
package net.duohuo.magappx.common.pagetools;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 可无限循环、自动轮播的ViewPager
 */
public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode {
        HORIZONTAL
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private PagerAdapter adapter;
    private LoopAdapter loopAdapter;
    private boolean infiniteLoop;
    /**
     * Default of 400: with 5 real pages, the loop adapter reports 2000.
     */
    private int infiniteRatio = 400;
    private int autoScrollInterval;
    /**
     * Set by dispatchTouchEvent. While true, the auto-scroll task skips its page move but keeps
     * rescheduling.
     */
    private boolean touching;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter current = viewPager.getAdapter();
            // Returning without reposting ends the cycle. A later setAutoScroll call or reattach
            // starts it again.
            if (current == null || current.getCount() <= 1 || autoScrollInterval <= 0) {
                return;
            }
            if (!touching) {
                int next = viewPager.getCurrentItem() + 1;
                // At the end of the range, the pager jumps back without animation to the middle
                // start when looping, or to page 0 otherwise. For example, with 3 pages and a
                // ratio of 400, it goes from page 1199 to page 600.
                if (next >= current.getCount()) {
                    viewPager.setCurrentItem(infiniteLoop ? startItem() : 0, false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Views only save and restore their state when they have an id, so the inner pager gets a
        // generated one.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        resetAdapter();
    }

    /**
     * 无限循环时页数放大的倍数
     */
    public void setInfiniteRatio(int infiniteRatio) {
        // Clamped to at least 1, so the loop adapter never reports zero pages for a non-empty
        // list.
        this.infiniteRatio = Math.max(1, infiniteRatio);
        if (infiniteLoop) {
            resetAdapter();
        }
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        // Rebuilding only on a real change avoids resetting the current page when the same value
        // is set again.
        if (this.infiniteLoop != infiniteLoop) {
            this.infiniteLoop = infiniteLoop;
            resetAdapter();
        }
    }

    /**
     * 每隔intervalInMillis毫秒自动翻到下一页
     */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        // Removing the task first keeps at most one pending, so repeated calls do not stack scroll
        // speeds.
        handler.removeCallbacks(autoScrollTask);
        if (intervalInMillis > 0) {
            handler.postDelayed(autoScrollTask, intervalInMillis);
        }
    }

    private void resetAdapter() {
        // The old wrapper is unregistered from the real adapter before it is dropped; otherwise it
        // would keep forwarding change notices.
        if (loopAdapter != null) {
            loopAdapter.release();
            loopAdapter = null;
        }
        if (adapter == null) {
            viewPager.setAdapter(null);
            return;
        }
        if (infiniteLoop) {
            loopAdapter = new LoopAdapter(adapter);
        }
        viewPager.setAdapter(infiniteLoop ? loopAdapter : adapter);
        // Each rebuild moves to the start. With looping, this is the middle page that maps to real
        // page 0.
        viewPager.setCurrentItem(infiniteLoop ? startItem() : 0, false);
    }

    /**
     * 循环时从中间开始,且对应真实的第0页
     */
    private int startItem() {
        int real = adapter == null ? 0 : adapter.getCount();
        // With 0 or 1 pages, the loop adapter does not enlarge, so 0 is the only valid start.
        if (real <= 1) {
            return 0;
        }
        // Integer division runs first, so the result is always a multiple of real and maps to real
        // page 0. For example, a ratio of 400 with 5 pages gives 200*5 = 1000; a ratio of 5 gives
        // 2*5 = 10.
        return infiniteRatio / 2 * real;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Watched here, before any child handles the event, so a touch anywhere in this view
        // pauses auto-scroll.
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the cycle on reattach, since onDetachedFromWindow removed it.
        if (autoScrollInterval > 0) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the handler from holding this view and paging it while it is off screen.
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * 把真实的适配器放大infiniteRatio倍,实现循环
     */
    private class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;
        /**
         * Forwards change notices from the real adapter, so the pager recounts the enlarged range.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(observer);
        }

        void release() {
            real.unregisterDataSetObserver(observer);
        }

        private int realPosition(int position) {
            int count = real.getCount();
            // Guards against modulo by zero. For example, position 1002 with 5 pages maps to 2.
            return count == 0 ? 0 : position % count;
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            // 0 or 1 pages are not enlarged, so a single page cannot be swiped around in a loop.
            return count <= 1 ? count : count * infiniteRatio;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, realPosition(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Passing the real position lets UltraPagerAdapter compare it with its own last index
            // and update the title.
            real.setPrimaryItem(container, realPosition(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public float getPageWidth(int position) {
            return real.getPageWidth(realPosition(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
            return POSITION_NONE;
        }
    }
}
