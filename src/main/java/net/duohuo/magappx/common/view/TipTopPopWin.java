/*
 * Shows a full-width popup over the activity that covers its area with a colored layer and cuts
 * out highlight shapes around chosen views, as an on-screen tip. Each addView…Point call wraps a
 * Point in a TipView.TipPoint callback that TipView draws into its mask on every draw. Extra views
 * such as tip images can be placed in the inner layout with addView. Clicking either the textv or
 * the button view dismisses the popup and then notifies the listener set with
 * setOnDismissListener. Points and views should be added before show, which anchors the popup
 * under the activity's window_top view.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

public class TipTopPopWin extends PopupWindow{
	Context mContext;
	TipView tipView;
	ViewGroup layout;

	public TipTopPopWin(Context context) {
		// Width is the full display width and height fills the parent, so TipView's coordinates
		// line up with the screen horizontally.
		super(LayoutInflater.from(context).inflate(R.layout.tip_pop_win, null),IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
		mContext = context;
		tipView = (TipView)getContentView().findViewById(R.id.tipview);
		layout = (ViewGroup)getContentView().findViewById(R.id.layout);
		this.setOutsideTouchable(false);
		// Focusable lets the popup take key events such as back. That dismissal goes through
		// dismiss() alone, so the local listener is not called.
		this.setFocusable(true);
		layout.findViewById(R.id.textv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				// The listener fires only from these two clicks, after the popup is already
				// dismissed.
				if(onDismissListener != null){
					onDismissListener.onDismiss();
				}
			}
		});
		layout.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				if(onDismissListener != null){
					onDismissListener.onDismiss();
				}
			}
		});
	}
	
	public void addPoint(TipView.TipPoint point){
		tipView.addTipPoint(point);
	}
	
	public void addViewCirclePoint(final Point point){
		addPoint(new TipView.TipPoint() {
			@Override
			public void atPoint(Canvas canvas, Paint paint) {
				paint.setColor(Ioc.getApplicationContext().getResources().getColor(R.color.white));
				// The circle uses only the width. A 100x60 view at (10, 200) gives a circle at
				// center (60, 250) with radius 50.
				canvas.drawCircle(point.x+point.w/2, point.y+point.w/2, point.w/2, paint);
			}
		});
	}

	/**
	 * Switches from the plain text dismiss control to the button one. Both dismiss the popup the
	 * same way.
	 */
	public void changeButtonStyle() {
		((TextView) getContentView().findViewById(R.id.button)).setVisibility(View.VISIBLE);
		((TextView) getContentView().findViewById(R.id.textv)).setVisibility(View.GONE);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	public void addViewRectPoint(final Point point){
		addPoint(new TipView.TipPoint() {
			@Override
			public void atPoint(Canvas canvas, Paint paint) {
				// Draws with whatever color the shared paint holds when this callback runs, since
				// TipView sets no color before its point loop.
				canvas.drawRect(new Rect(point.x, point.y,point.x+point.w,point.y+point.h), paint);
			}
		});
	}
	
	public void addView(View image, RelativeLayout.LayoutParams params) {
		layout.addView(image, params);
	}
	
    public void show(Activity activity){
    	try{
			// Anchors at offset (0, 0) below the window_top view. Any exception, such as a missing
			// view or an invalid window, is swallowed and nothing is shown.
			showAsDropDown(activity.getWindow().getDecorView().findViewById(R.id.window_top), 0, 0);
    	}catch(Exception e){
    		 System.gc();
    	}
    }
    
    public interface OnDismissListener{
    	public void onDismiss();
    }
    private OnDismissListener onDismissListener;
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}
    
    
	public static class Point{
    	public int w;
    	public int x;
    	public int h;
    	public int y;
    	public Point(){
    		
    	}
    	/**
    	 * Captures the view's on-screen rectangle as it is right now, so the view must already be
    	 * laid out.
    	 */
    	public Point(View v){
    		int [] location=new int[2];
    		v.getLocationOnScreen(location);
    		w = v.getWidth();
    		h = v.getHeight();
    		x = location[0];
    		// Shifts y up by the status bar height. A view at screen y 300 with a 72 px status bar
    		// gives y 228.
    		y = location[1] - getStatusBarHeight(Ioc.getApplicationContext());
    	}
		/** 
		 * 获取状态栏高度
		 */  
    	public int getStatusBarHeight(Context context) {  
    	    int result = 0;  
    	    // Looks up the platform's status_bar_height dimension. If it is not found, the result
    	    // stays 0.
    	    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen","android");  
    	    if (resourceId > 0) {  
    	        result = context.getResources().getDimensionPixelSize(resourceId);  
    	    }  
    	    return result;  
    	}  
    	/**
    	 * Grows the box evenly around its center. With w=100, x=10 and sw=20 the result is w=120,
    	 * x=0. An odd sw loses a pixel in the integer halving.
    	 */
    	public void addwh(int sw,int sh){
    		w = (w + sw);
    		x = (x - sw/2);
    		h = (h + sh);
    		y = (y - sh/2);
    	}
    }

}
