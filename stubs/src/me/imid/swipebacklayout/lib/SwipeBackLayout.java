// Small replacement for SwipeBackLayout (me.imid.swipebacklayout): wraps an activity's content; a drag from the
// left edge moves the content along and, past a third of the width, finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
	private static final int EDGE_DP = 20;

	private Activity activity;
	private boolean enabled = true;
	private final int touchSlop;
	private final int edgeSize;
	private boolean tracking;
	private boolean dragging;
	private float downX;
	private float downY;

	public SwipeBackLayout(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		edgeSize = (int) (EDGE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setEnableGesture(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) reset();
	}

	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		if (decor.getChildCount() == 0) return;
		View decorChild = decor.getChildAt(0);
		decor.removeView(decorChild);
		addView(decorChild);
		decor.addView(this);
	}

	/**
	 * Finishes at once; the library's version first slides the content off the screen, then
	 * finishes.
	 */
	public void scrollToFinishActivity() {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!enabled) return false;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				tracking = downX <= edgeSize;
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (tracking && !dragging) {
					float dx = ev.getX() - downX;
					float dy = Math.abs(ev.getY() - downY);
					if (dx > touchSlop && dx > dy) dragging = true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				tracking = false;
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!enabled || !tracking) return super.onTouchEvent(ev);
		View content = getChildCount() > 0 ? getChildAt(0) : null;
		float dx = Math.max(0, ev.getX() - downX);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (!dragging && dx > touchSlop) dragging = true;
				if (dragging && content != null) content.setTranslationX(dx);
				break;
			case MotionEvent.ACTION_UP:
				// Only the drag distance counts here; the library also finishes on a fast fling to
				// the right.
				if (dragging && dx > getWidth() / 3f) {
					scrollToFinishActivity();
				} else {
					reset();
				}
				tracking = false;
				dragging = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				reset();
				break;
		}
		return true;
	}

	private void reset() {
		tracking = false;
		dragging = false;
		if (getChildCount() > 0) getChildAt(0).setTranslationX(0);
	}
}
