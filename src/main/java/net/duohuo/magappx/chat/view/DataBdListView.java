/*
 * Wraps a scrolling list with a pull-to-refresh header and a load-more footer. As the base list
 * reports drag progress, each box grows, its arrow rotates and its hint text changes. The release
 * hooks onTopUp and onBottomUp decide whether to call refresh or next on the attached
 * DbBeanAdapter, and the adapter's load-success callback collapses both boxes again. The footer
 * exists only after setAdapter, so footer methods need that call first. A scroll listener pauses
 * Fresco image loading while the list moves and forwards events to one optional outside listener.
 */
package net.duohuo.magappx.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.adapter.DbBeanAdapter;
import net.duohuo.magappx.chat.util.DbDataPage;
import net.duohuo.magappx.common.view.ScrollListView;

public class DataBdListView extends ScrollListView implements DbDataPage.OnLoadSuccessCallBack {
    /**
     * Set only when setAdapter receives a DbBeanAdapter; onTopUp, onBottomUp and autoRefresh call
     * methods on it, so they need such an adapter attached.
     */
    DbBeanAdapter adapter;
    ViewGroup headV;
    ViewGroup topBox;
    /**
     * Both footer fields stay null until the first setAdapter call inflates the footer.
     */
    View footV;
    ViewGroup footBox;
    Context mContext;
    boolean cacheBack = false;
    boolean isbottomAnim = false;
    public void setCacheBack(boolean cacheBack) {
        this.cacheBack = cacheBack;
    }
    public DataBdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor's preview no header is inflated and no scroll listener is
        // installed.
        if (!isInEditMode()) {
            mContext = context;
            initView();
        }
    }

    public void initView() {
        headV = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.list_refresh_head, null);
        topBox = (ViewGroup) headV.findViewById(R.id.box);
        // The header is added in the constructor, so it is in place before any adapter is set.
        addHeaderView(headV);
        imageScrollNoLoad();

    }


    public void hideTopBottom() {
        topBox.setVisibility(View.INVISIBLE);
        footBox.setVisibility(View.INVISIBLE);
    }

    /**
     * Index 0 puts the view above the refresh box; addHeaderFromBottom appends it below everything
     * already in the header.
     */
    public void addHeader(View v) {
        headV.addView(v, 0);
    }

    public void addHeaderFromBottom(View v) {
        headV.addView(v);
    }

    public ViewGroup getHeadView() {
        return headV;
    }


    public DbBeanAdapter getPageAdapter() {
        return adapter;
    }


    /**
     * Loads the next page automatically once the list is scrolled to its end.
     */
    public void setAutoLoad() {
        setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is on screen and the count, which includes header and
                // footer rows, exceeds 10, e.g. first 5 + visible 8 >= total 12.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 10) {
                    if (getPageAdapter() != null) {
                        if (getPageAdapter().hasMore()) {
                            isbottomAnim = true;
                            // A progress of 1 passes onBottomUp's 0.8 threshold, so this starts
                            // loading the next page as if the user had pulled up fully.
                            onBottomUp(1f);
                        }
                    }
                }

            }
        });
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        // The guard keeps repeated setAdapter calls from adding a second footer.
        if (footV == null) {
            footV = LayoutInflater.from(mContext).inflate(R.layout.list_more_view, null);
            footBox = (ViewGroup) footV.findViewById(R.id.box);
            addFooterView(footV);
            // Collapses both boxes to zero height so nothing shows until a drag starts.
            onUpdateTop(0);
            onUpdateBottom(0);
        }
        if (adapter instanceof DbBeanAdapter) {
            this.adapter = ((DbBeanAdapter) adapter);
            // Registers this view so the adapter calls onLoadSuccess after a load finishes.
            this.adapter.addOnLoadSuccessCallBack(this);
        }
        super.setAdapter(adapter);
    }

    public void hideMoreView() {
        footBox.setVisibility(View.INVISIBLE);
    }

    public void onTopBack(boolean ok, String msg) {
        // The current height is read before the change and becomes the animation's start value.
        ViewGroup.LayoutParams params = topBox.getLayoutParams();
        if (ok) {
            ImageView array = (ImageView) topBox.findViewById(R.id.array);
            array.setVisibility(View.VISIBLE);
            topBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
            array.setImageResource(R.drawable.refresh_pulldown_icon);
            ViewHelper.setRotation(array, 0);
        }

        TextView textV = (TextView) topBox.findViewById(R.id.tips);
        textV.setText(msg);
        // ObjectAnimator sets the "height" property by calling setHeight on this helper object,
        // which copies each value into topBox's layout params, shrinking it to 0 over 300 ms.
        ObjectAnimator.ofInt(new Object() {
            public int height;

            public int getHeight() {
                return this.height;
            }

            public void setHeight(int height) {
                ViewGroup.LayoutParams params = topBox.getLayoutParams();
                params.height = height;
                topBox.setLayoutParams(params);
                this.height = height;
            }
        }, "height", params.height, 0).setDuration(300).start();
    }

    @Override
    public void onUpdateTop(float process) {
        // Progress is clamped to 1, so the box grows to at most twice 60 dp (120 dp); at 0.5 it is
        // 60 dp.
        if (process > 1)
            process = (float) 1.0;
        float height = IUtil.dip2px(getContext(), 60) * process * 2;
        ViewGroup.LayoutParams params = topBox.getLayoutParams();
        params.height = (int) (height);
        topBox.setLayoutParams(params);

        ImageView array = (ImageView) topBox.findViewById(R.id.array);
        array.setVisibility(View.VISIBLE);
        array.setImageResource(R.drawable.refresh_pulldown_icon);
        topBox.findViewById(R.id.progressBar).setVisibility(View.GONE);


        // Scaling by 1.2 makes the arrow finish its turn earlier. For example, 0.5 gives 0.6 and a
        // rotation of 216 degrees, while 0.9 gives 1.08, clamped to a full 360.
        process = process * (float) 1.2;
        if (process > 1) {
            process = (float) 1.0;
        }
        ViewHelper.setRotation(array, (process * 360));

        TextView textV = (TextView) topBox.findViewById(R.id.tips);
        // The text flips to "release to load" once the scaled progress reaches 1, which is the
        // same point where onTopUp starts a refresh.
        textV.setText(process >= 1.0 ? "松开加载" : "下拉刷新");
    }

    @Override
    public void onUpdateBottom(float process) {
        if (process > 1)
            process = (float) 1.0;
        // Same sizing as the header: up to 120 dp at full progress.
        float height = IUtil.dip2px(getContext(), 60) * process * 2;
        ViewGroup.LayoutParams params = footBox.getLayoutParams();
        params.height = (int) (height);
        footBox.setLayoutParams(params);

        footBox.findViewById(R.id.array).setVisibility(View.VISIBLE);
        footBox.findViewById(R.id.progressBar).setVisibility(View.GONE);

        process = process * (float) 1.2;
        if (process > 1) {
            process = (float) 1.0;
        }
        // The footer arrow turns only up to 180 degrees, a half turn, at full progress.
        ViewHelper.setRotation(footBox.findViewById(R.id.array), (process * 180));

        TextView textV = (TextView) footBox.findViewById(R.id.tips);
        textV.setText(process >= 1.0 ? "松开加载更多" : "上拉加载更多");
    }

    @Override
    public boolean onTopUp(float process) {
        // A refresh starts only if the scaled value reaches 1, i.e. raw progress of about 0.834 or
        // more; below that the header animates closed.
        float scale = process * (float) 1.2;
        if (scale >= 1) {
            topBox.findViewById(R.id.array).setVisibility(View.GONE);
            topBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

            // The header holds at 60 dp with a spinner until onLoadSuccess calls onTopBack to
            // close it.
            float height = IUtil.dip2px(getContext(), 60);
            ViewGroup.LayoutParams params = topBox.getLayoutParams();
            params.height = (int) (height);
            topBox.setLayoutParams(params);


            ((TextView) topBox.findViewById(R.id.tips)).setText("加载中...");

            getPageAdapter().refresh();
        } else {
            onTopBack(false, "取消刷新");
        }
        // Returns true on both branches.
        return true;
    }

    @Override
    public boolean onBottomUp(float process) {
        // The footer uses the raw progress with a 0.8 threshold, not the 1.2 scaling used for the
        // header.
        if (process >= 0.8) {
            footBox.findViewById(R.id.array).setVisibility(View.GONE);
            footBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

            float height = IUtil.dip2px(getContext(), 60);
            ViewGroup.LayoutParams params = footBox.getLayoutParams();
            params.height = (int) (height);
            footBox.setLayoutParams(params);

            ((TextView) footBox.findViewById(R.id.tips)).setText("加载更多数据中...");

            if (getPageAdapter().hasMore()) {
                getPageAdapter().next();
            } else {
                // When there is nothing more to load, the footer just collapses.
                onUpdateBottom(0);
            }
            return true;
        } else {
            onUpdateBottom(0);
            return false;
        }
    }

    public void autoRefresh() {
        // Scrolls to the top first so the header opening below is on screen.
        setSelection(0);
        topBox.findViewById(R.id.array).setVisibility(View.GONE);
        topBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

        // The header opens from 0 to 60 dp, matching the height onTopUp uses while loading.
        int height = IUtil.dip2px(getContext(), 60);
        ((TextView) topBox.findViewById(R.id.tips)).setText("正在刷新数据中...");

        ObjectAnimator anim = ObjectAnimator.ofInt(new Object() {
            public int height;

            public int getHeight() {
                return this.height;
            }

            public void setHeight(int height) {
                ViewGroup.LayoutParams params = topBox.getLayoutParams();
                params.height = height;
                topBox.setLayoutParams(params);
                this.height = height;
            }
        }, "height", 0, height).setDuration(300);
        anim.start();
        // The listener is attached right after start; the end event comes 300 ms later, so it
        // still fires.
        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // The refresh begins only once the header is fully open; onLoadSuccess later
                // closes it.
                getPageAdapter().refresh();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });

    }

    /**
     * Holds a single outside listener; each addOnScrollListener call replaces the previous one.
     */
    AbsListView.OnScrollListener onScrollListener;

    public void addOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void imageScrollNoLoad() {
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Image decoding pauses during touch scrolling or flinging and resumes once the
                // list is idle. The isPaused checks avoid repeated pause or resume calls.
                switch (i) {
                    case SCROLL_STATE_IDLE:
                        if (Fresco.getImagePipeline().isPaused()) {
                            Fresco.getImagePipeline().resume();
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                    case SCROLL_STATE_FLING:
                        if (!Fresco.getImagePipeline().isPaused()) {
                            Fresco.getImagePipeline().pause();
                        }
                }
                // Outside listeners get every event after the pipeline state has been updated.
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(absListView, i);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(absListView, i, i1, i2);
                }
            }
        });
    }


    @Override
    public void onLoadSuccess() {
        // Closes the header with "refresh complete", restoring its arrow icon, and collapses the
        // footer.
        onTopBack(true, "刷新完成");
        onUpdateBottom(0);
    }
}
