/*
 * Draws the ring around the record button: a faint full circle and a green arc that grows
 * clockwise from the top in proportion to progress over max. Both setters clamp and invalidate.
 * setProgress clamps to the current max, so when the range grows, setMax must come first or the
 * progress is cut to the old max.
 */
package net.duohuo.magappx.video.videorecord.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录制按钮外的圆环进度
 */
public class CircleProgressBar extends View {

    private Paint bgPaint;
    private Paint progressPaint;
    private RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(4 * density);
        bgPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        progressPaint = new Paint(bgPaint);
        progressPaint.setColor(Color.GREEN);
    }

    public void setMax(int max) {
        // A non-positive max becomes 1, which keeps onDraw from dividing by zero.
        this.max = max > 0 ? max : 1;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = bgPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Insets by half the stroke so the centred stroke lies fully inside the square of the
        // shorter side.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // For max 15000 and progress 5000, the arc sweeps 120 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
    }
}
