/*
 * A pull-to-refresh list built on ScrollListView. It adds a refresh header and a content header
 * box at construction, and a load-more footer on the first setAdapter. onUpdateTop and
 * onUpdateBottom size and label those boxes from a progress value. On release, onTopUp and
 * onBottomUp decide whether to refresh or to fetch the next page of a DataPageAdapter, and
 * onLoadSuccess collapses both boxes once a page task returns a result. setOnScrollListener only
 * adds to a list, so the image-pausing and auto-load listeners can share the single listener set
 * on the parent.
 */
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

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * 一个标准的列表
 */
public class MagListView extends ScrollListView implements DataPage.OnLoadSuccessCallBack {
    /**数据适配器*/
    DataPageAdapter adapter;

    /**头部内容的父布局*/
    ViewGroup condtentBox;

    /**开头的布局和尾部的布局*/
    ViewGroup headV;
    View footV;

    /**头部和尾部图文设置的box*/
    ViewGroup topBox;
    ViewGroup footBox;

    boolean cacheBack=false;

    Context mContext;
    
    public void setCacheBack(boolean cacheBack) {
		this.cacheBack = cacheBack;
	}


	/**
	 * Every listener passed to setOnScrollListener lands here. The listener registered in the
	 * constructor forwards each scroll event to all of them in order.
	 */
	List<OnScrollListener> onScrollListeners=new ArrayList<OnScrollListener>();
	
	
	 /**
	  * Set when auto-load starts a bottom load and cleared in onLoadSuccess. Scrolling at the end
	  * therefore does not call onBottomUp again while a page is loading.
	  */
	 boolean isbottomAnim=false;

    public MagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor no headers are inflated and no scroll fan-out is installed.
        if(isInEditMode()){
            return;
        }
        this.mContext=context;
        initView();
        // Uses super because this class's own setOnScrollListener only appends to the list.
        super.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				for(OnScrollListener scrollListener:onScrollListeners){
					scrollListener.onScrollStateChanged(view, scrollState);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				for(OnScrollListener scrollListener:onScrollListeners){
					scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		});
    }

    public void initView(){
        // 主动加入头部
        headV= (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.list_refresh_head,null);
        topBox=(ViewGroup) headV.findViewById(R.id.box);

        ViewGroup box=(ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.list_default_head_box,null);
        condtentBox=(ViewGroup) box.findViewById(R.id.box);
        // The refresh header is added first, so it stays above the content box and any views added
        // through addHeaderFromBottom.
        addHeaderView(headV);
        addHeaderView(box);
        imageScrollNoLoad();
    }

    public void hideTopBottom(){
        topBox.setVisibility(View.INVISIBLE);
        footBox.setVisibility(View.INVISIBLE);
    }

    public void addHeader(View v){
        // The view is inserted at index 0, above the refresh box inside the first header.
        headV.addView(v,0);
    }

    public void addHeaderFromBottom(View v){
        condtentBox.addView(v);
    }

    public ViewGroup getHeadView(){
        return condtentBox;
    }


    public DataPageAdapter getPageAdapter() {
        return adapter;
    }


    public void setAutoLoad(){
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires once the last visible position reaches the total and the list holds more
                // than 10 entries. For example, 8 + 5 >= 13 with 13 entries starts a load.
                if(firstVisibleItem+visibleItemCount>=totalItemCount && totalItemCount>10){
            		   if(getPageAdapter()!=null && getPageAdapter().hasMore()){
                           if(!isbottomAnim){
                        	   onBottomUp(1f);
                           }
                           isbottomAnim=true;
                           return;
            		   }
                }
                
            }
        });
    }



    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.onScrollListeners.add(l);
    }

    public void setAdapter( ListAdapter adapter) {
    	// The footer is added only on the first call, before super.setAdapter, and both boxes are
    	// collapsed to zero height.
    	if(footV==null){
            // 主动加入尾部
            footV= LayoutInflater.from(mContext).inflate(R.layout.list_more_view,null);
            footBox=(ViewGroup) footV.findViewById(R.id.box);
            addFooterView(footV);
    		this.onUpdateTop(0);
            this.onUpdateBottom(0);
    	}
    	// Only a DataPageAdapter enables paging and load callbacks. Any other adapter type leaves
    	// this field as it was, which is null if it was never set.
    	if(adapter instanceof DataPageAdapter){
    		this.adapter=(DataPageAdapter)adapter;
    		this.adapter.addOnLoadSuccessCallBack(this);
    	}
        super.setAdapter(adapter);
    }
    
    public void hideMoreView(){
    	footBox.setVisibility(View.INVISIBLE);
    }
    
	/**
	 * Collapses the header from its current height to 0 over 300 ms. When ok is true, the arrow is
	 * restored and the progress bar hidden first; otherwise only the message changes.
	 */
	public void onTopBack(boolean ok, String msg) {
		final ViewGroup.LayoutParams params = topBox.getLayoutParams();
		if(ok){
           ImageView array =(ImageView) topBox.findViewById(R.id.array);
           array.setVisibility(View.VISIBLE);
           topBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
			array.setImageResource(R.drawable.refresh_pulldown_icon);
			ViewHelper.setRotation(array, 0);
		}
        TextView textV=(TextView) topBox.findViewById(R.id.tips);
        textV.setText(msg);
        // ObjectAnimator drives the property named height through this object's setHeight, which
        // resizes topBox on every frame.
        Object target=new Object(){
        	public  int height;
        	public int getHeight(){
        		return height;
        	}
        	public void setHeight(int height) {
        		ViewGroup.LayoutParams params = topBox.getLayoutParams();
        		params.height=height;
        		topBox.setLayoutParams(params);
        		this.height=height;
        	}
        };
        
 	    //收起
 	    ObjectAnimator.ofInt(target,"height",params.height,0).setDuration(300).start();
	}

	

	@Override
	public void onUpdateTop(float process) {
		if(process>1){
			process=1;
		}
		// The header grows to twice 60dp at full pull. For example, process 0.5 gives 60dp, a
		// rotation of 0.6 × 360 = 216 degrees and the pull-down text. From about 0.83 on, the
		// arrow has turned fully and the text asks the user to release.
		float height= IUtil.dip2px(getContext(),60f) * process *2;
		ViewGroup.LayoutParams params = topBox.getLayoutParams();
		params.height=(int)height;
		topBox.setLayoutParams(params);

        ImageView array =(ImageView) topBox.findViewById(R.id.array);
        array.setVisibility(View.VISIBLE);
		array.setImageResource(R.drawable.refresh_pulldown_icon);
		topBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
		process=process*1.2f;
		if(process>1){
			process=1;
		}
		ViewHelper.setRotation(array, 360 * process);
		TextView textV=(TextView) topBox.findViewById(R.id.tips);
		textV.setText(process>=1?"松开加载":"下拉刷新");
	}

	@Override
	public void onUpdateBottom(float process) {
        if(process>1){
        	process=1;
        }
        float height= IUtil.dip2px(getContext(),60f) * process *2;
        if(footBox!=null){
        	 ViewGroup.LayoutParams  params = footBox.getLayoutParams();
        	 TextView textV=(TextView) footBox.findViewById(R.id.tips);
	        	// A footer already at the full 120dp keeps its size, and only the no-more text is
	        	// applied. The 60dp loading height set by onBottomUp does not match this, so
	        	// onUpdateBottom(0) collapses that footer.
	        	if(params.height==IUtil.dip2px(getContext(),60f)*2){
	        		if(getPageAdapter()!=null && !getPageAdapter().hasMore()){
		        		textV.setText("没有更多了");
						footBox.findViewById(R.id.array).setVisibility(View.GONE);
		        		return;
		        	}
	
	        		return;
	        	}
		        params.height=(int)height;
		        footBox.setLayoutParams(params);
		        footBox.findViewById(R.id.array).setVisibility(View.VISIBLE);
		        footBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
		        process=process*1.2f;
		        if(process>1){
		        	process=1;
		        }
		        // The footer arrow turns only to 180 degrees, half the header's full turn.
		        ViewHelper.setRotation(footBox.findViewById(R.id.array), 180 * process);
		        if(getPageAdapter()!=null && !getPageAdapter().hasMore()){
		        	textV.setText("没有更多了");
					footBox.findViewById(R.id.array).setVisibility(View.GONE);
		        }else{
		        	textV.setText(process>=1?"松开加载更多":"上拉加载更多");
		        }
        }
	}


	@Override
	public boolean onTopUp(float process) {
		// Uses the same 1.2 scaling as onUpdateTop, so releasing after the text switches to
		// release starts a refresh. The header stays at 60dp until onLoadSuccess collapses it.
		if(process*1.2f>=1){
            //显示正在刷新
            topBox.findViewById(R.id.array).setVisibility(View.GONE);
            topBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

		//展开到60dp
		float height= IUtil.dip2px(getContext(),60f);
		ViewGroup.LayoutParams params = topBox.getLayoutParams();
		params.height=(int)height;
		topBox.setLayoutParams(params);
		//设置文字
		TextView textV=(TextView) topBox.findViewById(R.id.tips);
		textV.setText("加载中...");
		//加载数据
		getPageAdapter().refresh();
		}else{
			onTopBack(false, "取消刷新");
		}
		return true;
	}

	@Override
	public boolean onBottomUp(float process) {
		boolean rslt=false;
        // Returns true whenever the pull counts as a load request, even with nothing left to load;
        // in that case the footer collapses again.
        if(process>=0.8){
        	if(footBox!=null){
		        //显示正在刷新
		        footBox.findViewById(R.id.array).setVisibility(View.GONE);
		        footBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
	
			//展开到60dp
			float height= IUtil.dip2px(getContext(),60f);
			ViewGroup.LayoutParams params = footBox.getLayoutParams();
			params.height=(int)height;
			footBox.setLayoutParams(params);
			//设置文字
			TextView textV=(TextView) footBox.findViewById(R.id.tips);
			textV.setText("加载更多数据中...");
			//加载数据
			if(getPageAdapter()!=null && getPageAdapter().hasMore()){
				getPageAdapter().next();
			}else{
				onUpdateBottom(0);
			}
        	}
			rslt=true;
        }else{
        	//取消
	        onUpdateBottom(0);
		}
		return rslt;
	}
	
	public void autoRefresh(){
		// Jumps to the top so the expanding header is visible.
		setSelection(0);
		//显示正在刷新
		topBox.findViewById(R.id.array).setVisibility(View.GONE);
		topBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
				
		//展开到60dp
		int height= IUtil.dip2px(getContext(),60f);
		//设置文字
		TextView textV=(TextView) topBox.findViewById(R.id.tips);
		textV.setText("正在刷新数据中...");
		
        Object target=new Object(){
        	public  int height;
        	public int getHeight(){
        		return height;
        	}
        	public void setHeight(int height) {
        		ViewGroup.LayoutParams params = topBox.getLayoutParams();
        		params.height=height;
        		topBox.setLayoutParams(params);
        		this.height=height;
        	}
        };
        
 	    // The header opens from 0 to 60dp over 300 ms, and the refresh starts only when that
 	    // animation ends.
 	    ObjectAnimator anim=ObjectAnimator.ofInt(target,"height",0,height).setDuration(300);
 	    anim.start();
 	    anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				if(getPageAdapter()!=null){
					getPageAdapter().refresh();
				}
			}
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
	}


	/**
	 * Pauses the Fresco image pipeline while the list is touched or flung, and resumes it when
	 * scrolling goes idle.
	 */
	public void imageScrollNoLoad(){
		this.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				switch (scrollState) {
	            case OnScrollListener.SCROLL_STATE_IDLE:
	            	if(Fresco.getImagePipeline().isPaused()){
	            		Fresco.getImagePipeline().resume();
	            	}
	                break;
	            case OnScrollListener.SCROLL_STATE_FLING:
	            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	            	if(!Fresco.getImagePipeline().isPaused()){
	            		Fresco.getImagePipeline().pause();
	            	}
	                break;
				}
			}
			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {}

			
		});
	}

	@Override
	public void onLoadSuccess(Task task,int page) {
		// Clearing the flag lets setAutoLoad start the next page.
		isbottomAnim=false;
		if(task.getResult()!=null){
			// A failed result shows its own message in the collapsing header. A null result leaves
			// both the header and the footer unchanged.
			onTopBack(true, task.getResult().success()?"刷新完成": task.getResult().msg());
			onUpdateBottom(0);
		}
	}

}
