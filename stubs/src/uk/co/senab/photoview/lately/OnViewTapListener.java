// Stand-in for PhotoView's tap-on-view callback (the "lately" package): x and y are the tap's view coordinates.
package uk.co.senab.photoview.lately;

import android.view.View;

public interface OnViewTapListener {
	void onViewTap(View view, float x, float y);
}
