/*
 * Draws a ring that fills itself clockwise over a set time. startAnimAutomatic builds a linear
 * ValueAnimator that moves the progress field toward 1 and invalidates on each frame. onDraw
 * paints a faint full circle with a white arc on top, starting at 12 o'clock, whose sweep is 360
 * times progress. setProgerss only stores the duration and repeat flag, so it must be called
 * before startAnimAutomatic to change the next run. The running animator is cancelled on a restart
 * and when the view is detached.
 */
package net.duohuo.magappx.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆形加载进度：按给定时长自动走完一圈（视频加载时显示）
 */
public class LoadingCircleView extends View {

    /**
     * Time in milliseconds for one full ring, used until setProgerss is given a positive duration.
     */
    private static final int DEFAULT_DURATION = 3000;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private float progress;
    private int duration = DEFAULT_DURATION;
    private boolean repeat;
    private ValueAnimator animator;

    public LoadingCircleView(Context context) {
        this(context, null);
    }

    public LoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 3dp stroke is converted to pixels, so at density 2 both rings are 6 px wide.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        // ARGB colour with alpha 0x66 (102 of 255), so the background ring is about 40% opaque
        // white under the progress arc.
        bgPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /**
     * @param duration 走完一圈的时长（毫秒），不大于 0 时用默认时长
     * @param repeat   走完后是否重新开始
     */
    public void setProgerss(int duration, boolean repeat) {
        this.duration = duration > 0 ? duration : DEFAULT_DURATION;
        this.repeat = repeat;
    }

    public void startAnimAutomatic(boolean fromStart) {
        // Cancel any earlier animator first, otherwise two animators would both write progress and
        // fight over the arc.
        stopAnimAutomatic();
        // With fromStart false the ring resumes from the current value, but the animator still
        // takes the whole duration. For example, from 0.4 with 3000 ms the remaining 60% takes
        // 3000 ms, and each repeat starts again at 0.4.
        animator = ValueAnimator.ofFloat(fromStart ? 0f : progress, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        if (repeat) {
            // With repeat on, the animator never ends by itself and only stopAnimAutomatic or
            // detaching stops it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimAutomatic() {
        if (animator != null) {
            // Cancelling leaves progress at its last value, so the arc stays drawn where it
            // stopped.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stop the animator on detach so it no longer keeps invalidating a view that is off
        // screen.
        stopAnimAutomatic();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset the oval by half the stroke width so the stroke, which is centred on the oval, is
        // not clipped at the view edges or padding.
        float half = bgPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // -90 degrees is the top of the circle. The sweep grows clockwise, so progress 0.25 gives
        // a 90 degree arc from 12 to 3 o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
    }
}
