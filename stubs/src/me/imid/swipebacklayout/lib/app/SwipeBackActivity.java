// Small replacement for SwipeBackActivity (me.imid.swipebacklayout): a FragmentActivity whose content can be
// dragged away from the left edge to finish it (see SwipeBackLayout), on unless setSwipeBackEnable(false).
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends FragmentActivity {
	private SwipeBackLayout swipeBackLayout;
	private boolean swipeBackEnable = true;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (swipeBackLayout == null) {
			swipeBackLayout = new SwipeBackLayout(this);
			swipeBackLayout.setEnableGesture(swipeBackEnable);
			swipeBackLayout.attachToActivity(this);
		}
	}

	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
		if (swipeBackLayout != null) swipeBackLayout.setEnableGesture(enable);
	}
}
