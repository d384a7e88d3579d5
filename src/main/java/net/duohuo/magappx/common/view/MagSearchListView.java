package net.duohuo.magappx.common.view;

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

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

public class MagSearchListView extends ScrollListView {
    ViewGroup headV;
    DataPageAdapter adapter;
    ViewGroup topBox;
    ViewGroup footBox;
    boolean cacheBack = false;
    boolean isbottomAnim = false;
    boolean showSearchBox = true;

    AbsListView.OnScrollListener onScrollListener;

    Context mContext;

    public void setCacheBack(boolean cacheBack) {
        this.cacheBack = cacheBack;
    }


    public MagSearchListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (isInEditMode()) {
            return;
        }
        mContext = context;
        initView();
    }

    public void initView() {
        headV = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.list_refresh_head_search, null);
        topBox = (ViewGroup) headV.findViewById(R.id.box);
        addHeaderView(headV);
        imageScrollNoLoad();
    }

    public void hideTopBottom() {
        topBox.setVisibility(INVISIBLE);
        footBox.setVisibility(INVISIBLE);
    }

    public void addHeader(View view) {
        headV.addView(view, 0);

    }

    /**
     * 在header底部追加view
     *
     * @param view
     */
    public void addHeaderFromBottom(View view) {
        headV.addView(view);
    }

    public ViewGroup getHeadView() {
        return headV;
    }

    public DataPageAdapter getPageAdapter() {
        return adapter;
    }

    public void autoLoad() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        if (Fresco.getImagePipeline().isPaused())
                            Fresco.getImagePipeline().resume();
                        break;
                    case OnScrollListener.SCROLL_STATE_FLING:
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (!Fresco.getImagePipeline().isPaused())
                            Fresco.getImagePipeline().pause();
                        break;
                }
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 10 && getPageAdapter() != null
                        && getPageAdapter().hasMore()) {
                    isbottomAnim = true;
                    onBottomUp(1f);
                }
            }
        });
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        View footV = LayoutInflater.from(mContext).inflate(R.layout.list_more_view, null);
        footBox = (ViewGroup) footV.findViewById(R.id.box);
        addFooterView(footV);
        onUpdateTop(0f);
        onUpdateBottom(0f);
        super.setAdapter(adapter);
        if (adapter instanceof DataPageAdapter) {
            this.adapter = (DataPageAdapter) adapter;
            this.adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {

                @Override
                public void onLoadSuccess(Task task, int count) {

                    if (task.getResult() != null) {
                        onTopBack(true, task.getResult().success() ? "刷新完成" : task.getResult().msg());
                        onUpdateBottom(0f);
                    }
                }
            });
        }
    }

    /**
     * 下拉刷新
     */
    public void onTopBack(boolean useCache, String str) {
        final ViewGroup.LayoutParams layout = topBox.getLayoutParams();
        if (useCache) {
            ImageView array = (ImageView) topBox.findViewById(R.id.array);
            array.setVisibility(View.VISIBLE);
            topBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
            array.setImageResource(R.drawable.refresh_pulldown_icon);
            ViewHelper.setRotation(array, 1 * 0f);
        }
        TextView textV = (TextView) topBox.findViewById(R.id.tips);
        textV.setText(str);
        ObjectAnimator.ofInt(new Object() {
            public int height;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                final ViewGroup.LayoutParams layoutParams = topBox.getLayoutParams();
                layoutParams.height = height;
                topBox.setLayoutParams(layoutParams);
                this.height = height;
            }
        }, "height", new int[]{layout.height, showSearchBox ? IUtil.dip2px(getContext(), 58) : 0}).setDuration(300).start();
    }

    @Override
    public void onUpdateTop(float percent) {
        if(percent > 1f){
            percent = 1f;
        }
        float temp = IUtil.dip2px(getContext(), 60) * percent;
        ViewGroup.LayoutParams layout = topBox.getLayoutParams();
        layout.height = (int) (temp * 2);
        if(showSearchBox){
            layout.height+= IUtil.dip2px(getContext(),58);
        }
        topBox.setLayoutParams(layout);
        ImageView array = (ImageView) topBox.findViewById(R.id.array);
        array.setVisibility(View.VISIBLE);
        array.setImageResource(R.drawable.refresh_pulldown_icon);
        topBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
        percent = 1.2f * percent;
        if(percent > 1f){
            percent = 1f;
        }
        ViewHelper.setRotation(array, 360 * percent);
        TextView textV = (TextView) topBox.findViewById(R.id.tips);
        textV.setText(percent >= 1 ? "松开加载" : "下拉刷新");
    }

    @Override
    public void onUpdateBottom(float percent) {
        if(percent > 1f){
            percent = 1f;
        }
        float temp = IUtil.dip2px(getContext(), 60) * percent;
        ViewGroup.LayoutParams layout = footBox.getLayoutParams();
        layout.height = (int) (temp * 2);
        footBox.setLayoutParams(layout);
        footBox.findViewById(R.id.array).setVisibility(View.VISIBLE);
        footBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
        percent = 1.2f * percent;
        if(percent > 1f){
            percent = 1f;
        }
        ViewHelper.setRotation(footBox.findViewById(R.id.array), 180 * percent);
        TextView textV = (TextView) footBox.findViewById(R.id.tips);
        textV.setText(percent >= 1 ? "松开加载更多" : "上拉加载更多");
    }

    @Override
    public boolean onTopUp(float percent) {
        ViewGroup.LayoutParams layout = topBox.getLayoutParams();
        percent = 1.2f * percent;
        if (percent >= 1f) {
            topBox.findViewById(R.id.array).setVisibility(View.GONE);
            topBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            int og_height = (int) IUtil.dip2px(getContext(), 60);
            layout.height = og_height;
            if(showSearchBox){
                layout.height = layout.height+ IUtil.dip2px(getContext(), 58);
            }
            topBox.setLayoutParams(layout);
            TextView textV = (TextView) topBox.findViewById(R.id.tips);
            textV.setText("加载中...");
            getPageAdapter().refresh();
            return true;
        } else {
            onTopBack(false, "取消刷新");
        }
        return true;
    }


    @Override
    public boolean onBottomUp(float percent) {
        if (percent >= 0.8) {
            footBox.findViewById(R.id.array).setVisibility(View.GONE);
            footBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            int og_height = (int) IUtil.dip2px(getContext(), 60);
            ViewGroup.LayoutParams layout = footBox.getLayoutParams();
            layout.height = og_height;
            footBox.setLayoutParams(layout);
            TextView textV = (TextView) footBox.findViewById(R.id.tips);
            textV.setText("加载更多数据中...");
            if (getPageAdapter().hasMore()) {
                getPageAdapter().next();
            } else {
                onUpdateBottom(0f);
            }
            return true;
        } else {
            onUpdateBottom(0f);
            return false;
        }
    }

    public void autoRefresh() {
        setSelection(0);

        topBox.findViewById(R.id.array).setVisibility(View.GONE);
        topBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        int og_height = (int) IUtil.dip2px(getContext(), 60);
        TextView textV = (TextView) topBox.findViewById(R.id.tips);
        textV.setText("正在刷新数据中...");

        ObjectAnimator anim = ObjectAnimator.ofInt(new Object() {
            public int height;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                final ViewGroup.LayoutParams layoutParams = topBox.getLayoutParams();
                layoutParams.height = height;
                topBox.setLayoutParams(layoutParams);
                this.height = height;
            }
        }, "height", new int[]{0, og_height}).setDuration(300);
        anim.start();
        anim.addListener(new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getPageAdapter().refresh();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }


    public void addOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void imageScrollNoLoad() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        if (Fresco.getImagePipeline().isPaused())
                            Fresco.getImagePipeline().resume();
                        break;
                    case OnScrollListener.SCROLL_STATE_FLING:
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (!Fresco.getImagePipeline().isPaused())
                            Fresco.getImagePipeline().pause();
                        break;
                }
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
}
