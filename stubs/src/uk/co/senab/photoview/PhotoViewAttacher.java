// Small replacement for PhotoView's PhotoViewAttacher (uk.co.senab.photoview): gives an ImageView pinch and
// double-tap zoom (between 1 and the maximum scale), dragging while zoomed, and the photo-tap callback.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private static final float MIN_SCALE = 1f;

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final float[] values = new float[9];
	private float maxScale = 3f;
	private OnPhotoTapListener photoTapListener;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				onTap(e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Toggles between 1 and the maximum; the library's double tap steps through
				// minimum, medium and maximum scales and animates each change.
				float target = getScale() < (MIN_SCALE + maxScale) / 2 ? maxScale : MIN_SCALE;
				zoomTo(target, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getScale() <= MIN_SCALE) return false;
				// The drag is not bounded, so the photo can be moved past the view's edges; the
				// library keeps it within them and also flings it.
				suppMatrix.postTranslate(-distanceX, -distanceY);
				apply();
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				float target = Math.max(MIN_SCALE, Math.min(maxScale, scale * factor));
				suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
				apply();
				return true;
			}
		});
		update();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setMaximumScale(float maxScale) {
		// A value below 1 is raised to 1 here, whereas the library throws IllegalArgumentException
		// for a maximum not above its medium scale.
		this.maxScale = Math.max(MIN_SCALE, maxScale);
		if (getScale() > this.maxScale) zoomTo(this.maxScale, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
	}

	public float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Refits the drawable to the view (after a new drawable or size) and resets the zoom. */
	public void update() {
		suppMatrix.reset();
		baseMatrix.reset();
		Drawable d = imageView.getDrawable();
		int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, vw, vh);
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	public RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) return null;
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(rect);
		return rect;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = scaleDetector.onTouchEvent(event);
		handled |= gestureDetector.onTouchEvent(event);
		return handled;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) update();
	}

	private void onTap(float x, float y) {
		RectF rect = getDisplayRect();
		if (photoTapListener == null) return;
		if (rect != null && rect.width() > 0 && rect.height() > 0) {
			if (rect.contains(x, y)) {
				photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
			}
		} else {
			photoTapListener.onPhotoTap(imageView, x / Math.max(1, imageView.getWidth()), y / Math.max(1, imageView.getHeight()));
		}
	}

	private void zoomTo(float scale, float focusX, float focusY) {
		float current = getScale();
		suppMatrix.postScale(scale / current, scale / current, focusX, focusY);
		apply();
	}

	private Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	private void apply() {
		if (getScale() <= MIN_SCALE) suppMatrix.reset();
		imageView.setImageMatrix(getDrawMatrix());
	}
}
