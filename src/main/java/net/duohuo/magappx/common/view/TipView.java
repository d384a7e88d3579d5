/*
 * Paints a full-size layer in the mark color, with holes wherever the registered TipPoints draw.
 * Each onDraw builds two off-screen bitmaps: a mask drawn by the TipPoint callbacks, and the
 * colored layer. The mask is then XOR-composited onto the layer so that its opaque pixels clear
 * the layer there, and the result is drawn to the screen.
 */
package net.duohuo.magappx.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.magapp.R;

public class TipView extends View{
	List<TipPoint> points = new ArrayList<TipPoint>();
	private Paint mPaint;
	public TipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		// mPaint is used only to composite the mask bitmap, through the Xfermode set during
		// drawing.
		mPaint.setStyle(Paint.Style.STROKE);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both bitmaps are allocated on every draw. An Error such as OutOfMemoryError is swallowed
		// and that frame draws nothing.
		try{
		Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas drawCanvas = new Canvas(bmp);
		Paint srcpaint = new Paint();  
        srcpaint.setAntiAlias(true);  
        srcpaint.setStyle(Paint.Style.FILL);  
        srcpaint.setShader(null);  
		srcpaint.setColor(Color.parseColor("#7a000000"));
		Bitmap mask =  Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas cc = new Canvas(mask);
		Paint paint = new Paint();
		paint.setAntiAlias(true);  
        paint.setStyle(Paint.Style.FILL);  
        // Points draw in insertion order onto the mask with one shared paint, so a color set by
        // one callback carries over to the next.
        Iterator<TipPoint> iterator  = points.iterator();
		while(iterator.hasNext()){
			TipPoint tipPoint = iterator.next();
			tipPoint.atPoint(cc, paint);
		}
		// The color is set after the point loop, so the mark color fills only the layer and not
		// the mask shapes.
		paint.setColor(getResources().getColor(R.color.mark));
		drawCanvas.drawRect(0,0,getWidth(),getHeight(),paint);
		// With XOR, pixels opaque in both the layer and the mask become transparent, which cuts
		// the holes. Where the mask is empty the layer is kept. The Xfermode is reset right after.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
		drawCanvas.drawBitmap(mask, 0, 0, mPaint);
		mPaint.setXfermode(null);
		canvas.drawBitmap(bmp, 0, 0, null);
		}catch(Error e){}
	}
	
	
	/**
	 * Points only accumulate and none are ever removed. The list is read on the next draw.
	 */
	public void addTipPoint(TipPoint point){
		points.add(point);
	}
	
    public interface TipPoint{
    	public void atPoint(Canvas canvas,Paint paint);
    }
}
