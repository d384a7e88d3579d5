/*
 * A small popup with a single button that forwards taps to a caller-set OnClickCallback. show()
 * places it relative to an anchor view using the point (X, Y) given at construction.
 */
package net.duohuo.magappx.circle.show.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import net.duohuo.magapp.R;

public class CoupPopWin extends PopupWindow{
	Context mContext;
	int X,Y;
	int mWidth,mHeight;
	View btn;
	OnClickCallback onClickCallback;
	public CoupPopWin(Context context,int X,int Y) {
		super(LayoutInflater.from(context).inflate(R.layout.coup_layout, null), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.mContext=context;
		this.X=X;
		this.Y=Y;
		// The size is read once here and reused by show to centre the popup horizontally on X and
		// place it above Y.
		mHeight=getContentView().getMeasuredHeight();
		mWidth=getContentView().getMeasuredWidth();
		btn=getContentView().findViewById(R.id.coup);
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickCallback.onClic();
			}
		});
		setBackgroundDrawable(new ColorDrawable(0));
		this.setOutsideTouchable(true);
		this.setFocusable(true);
	}


	public void show(View view) {

		//x 控件x 点的值 - 弹窗宽度的一半
		int xoff = X- mWidth/2;

		//y=底部  -  控件距离底部的距离 -弹框高度
		int yoff = 0 - ( view.getHeight() - Y )  - mHeight;
		// Offsets are relative to the anchor's bottom-left corner. For example, with X=300,
		// mWidth=200, view height 500, Y=400 and mHeight=100: xoff is 200 and yoff is -200, so the
		// popup is shown at (100, -380).
		this.showAsDropDown(view,xoff-100, yoff-180);
	}
	public void setOnClickCallback(OnClickCallback onClickCallback) {
		this.onClickCallback = onClickCallback;
	}
	
	public interface OnClickCallback {
		public void onClic();
	}

}
