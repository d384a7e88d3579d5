/*
 * Draws its Fresco image through an extra Matrix to allow pinch zoom, double-tap zoom and dragging
 * while zoomed. onTouchEvent feeds events to a ScaleGestureDetector and a GestureDetector, whose
 * callbacks post scales or translations to the matrix, call checkBounds to keep the image in view
 * and redraw, and onDraw applies the matrix to the canvas. getDisplayRect finds where the
 * fit-centred image sits, using the size given to update, and maps it through the matrix; tap
 * handling and checkBounds both depend on it. While zoomed, the parent is kept from intercepting
 * touches until a drag reaches a horizontal edge.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import uk.co.senab.photoview.lately.OnPhotoTapListener;
import uk.co.senab.photoview.lately.OnViewTapListener;

/**
 * 可缩放的图片：双指缩放、双击放大/还原、放大后拖动；单击回调图片点击或控件点击，长按回调长按
 */
public class PhotoDraweeView extends SimpleDraweeView {

    /**
     * Scales are relative to the fit-centre size: 1.0 is unzoomed, 1.75 the double-tap level, 3.0
     * the pinch limit.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    /**
     * Zoom and pan applied on top of the fit-centre drawing; its x scale equals its y scale
     * because every postScale passes the same factor for both axes, which is why getScale reads
     * only MSCALE_X.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array reused by getScale for Matrix.getValues.
     */
    private final float[] values = new float[9];
    /**
     * -1 until update supplies the real image size; until then getDisplayRect uses the whole
     * padded area.
     */
    private int imageWidth = -1;
    private int imageHeight = -1;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    private OnPhotoTapListener onPhotoTapListener;
    private OnViewTapListener onViewTapListener;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    private void init() {
        if (!hasHierarchy()) {
            setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).build());
        }
        // FIT_CENTER must match the fit computed in getDisplayRect, or taps and bounds would not
        // line up with the drawn image.
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Scaling proceeds only if there is room in the requested direction: at 3.0 only
                // shrinking, at 1.0 only enlarging. Example: scale 2.8 and factor 1.2 give 3.36,
                // clamped to 3.0, so the matrix is scaled by 3.0 / 2.8 about the pinch focus.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                    matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    checkBounds();
                    invalidate();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Photo taps report the position as fractions of the displayed image, so a tap at
                // its centre gives 0.5, 0.5. Taps outside the image, or with no photo listener, go
                // to the view-tap listener.
                RectF rect = getDisplayRect();
                if (onPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.onPhotoTap(PhotoDraweeView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 1.75 zoom to 1.75 around the tap, otherwise return to 1.0; from 1.0 the
                // matrix scales by 1.75 and checkBounds then pulls the image back inside the view.
                float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                matrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkBounds();
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging only moves a zoomed image and is ignored during a pinch.
                if (scaleDetector.isInProgress() || getScale() <= MIN_SCALE) {
                    return false;
                }
                // The distances are the previous position minus the current one, so they are
                // negated to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                boolean atEdge = checkBounds();
                invalidate();
                ViewParent parent = getParent();
                if (parent != null) {
                    // Once a drag reaches a horizontal edge the parent may intercept again, for
                    // example to page.
                    parent.requestDisallowInterceptTouchEvent(!atEdge);
                }
                return true;
            }
        });
    }

    /**
     * 图片加载完成后传入图片的实际宽高
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        imageWidth = imageInfoWidth;
        imageHeight = imageInfoHeight;
        // Resetting the matrix returns the new image to the unzoomed, centred state.
        matrix.reset();
        invalidate();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    public float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 图片当前在控件中的显示区域
     */
    public RectF getDisplayRect() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // null until the view has a usable size.
        if (vw <= 0 || vh <= 0) {
            return null;
        }
        RectF rect;
        if (imageWidth > 0 && imageHeight > 0) {
            // Example: a 1000x2000 content area and a 500x500 image give fit 2 and a 1000x1000
            // rectangle, centred with 500 px free above and below.
            float fit = Math.min((float) vw / imageWidth, (float) vh / imageHeight);
            float w = imageWidth * fit;
            float h = imageHeight * fit;
            float left = getPaddingLeft() + (vw - w) / 2f;
            float top = getPaddingTop() + (vh - h) / 2f;
            rect = new RectF(left, top, left + w, top + h);
        } else {
            rect = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + vw, getPaddingTop() + vh);
        }
        // Mapping through the matrix turns the unzoomed rectangle into the one now on screen.
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * 让图片不移出控件；返回横向是否已到边（此时交给外层，如 ViewPager 翻页）
     */
    private boolean checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            // With no size there is nothing to clamp; returning true leaves the parent free to
            // intercept.
            return true;
        }
        float dx = 0, dy = 0;
        int w = getWidth();
        int h = getHeight();
        // A dimension no larger than the view is centred; a larger one shifts only when a gap
        // opens at an edge.
        if (rect.height() <= h) {
            dy = (h - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        boolean atEdge;
        if (rect.width() <= w) {
            dx = (w - rect.width()) / 2f - rect.left;
            atEdge = true;
        } else if (rect.left >= 0) {
            dx = -rect.left;
            atEdge = true;
        } else if (rect.right <= w) {
            dx = w - rect.right;
            atEdge = true;
        } else {
            atEdge = false;
        }
        matrix.postTranslate(dx, dy);
        return atEdge;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // The scale detector sees each event first; the gesture detector also always runs, since
        // its call is the left operand of the ||.
        handled = gestureDetector.onTouchEvent(event) || handled;
        // With two fingers or an enlarged image, a down event asks the parent not to intercept, so
        // the gesture stays here until onScroll releases it at an edge.
        if (event.getPointerCount() > 1 || getScale() > MIN_SCALE) {
            ViewParent parent = getParent();
            if (parent != null && (event.getActionMasked() == MotionEvent.ACTION_DOWN
                    || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the image drawing is transformed; save and restore keep the matrix from affecting
        // anything drawn later on this canvas.
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
