/*
 * Draws a download progress ring with the percentage as centred text. setPrecent clamps the value
 * to 0–100 and invalidates, and reset sets it back to 0. onDraw paints a faint full circle, a
 * white arc growing clockwise from the top, and the number, all inside the square of the view's
 * shorter side.
 */
package net.duohuo.magappx.video.videoplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视频下载进度，圆环加百分比
 */
public class CircleProgressbarView extends View {

    private Paint circlePaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF oval = new RectF();
    private int percent;

    public CircleProgressbarView(Context context) {
        this(context, null);
    }

    public CircleProgressbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3 * density);
        circlePaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        // Copies circlePaint, so the arc shares its stroke style and width and differs only in
        // colour.
        progressPaint = new Paint(circlePaint);
        progressPaint.setColor(Color.WHITE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置进度 0-100
     */
    public void setPrecent(int percent) {
        // Out-of-range input is clamped: 150 shows 100%, -5 shows 0%.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPrecent() {
        return percent;
    }

    public void reset() {
        setPrecent(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = circlePaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Insets the oval by a full stroke width, leaving half a stroke of margin; the ring sits
        // top-left in a view that is not square.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        canvas.drawArc(oval, 0, 360, false, circlePaint);
        canvas.drawArc(oval, -90, 360f * percent / 100, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent drops the baseline just
        // enough to centre the glyphs vertically.
        canvas.drawText(percent + "%", size / 2, size / 2 - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
