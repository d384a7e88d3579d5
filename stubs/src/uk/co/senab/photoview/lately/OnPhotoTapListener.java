// Stand-in for PhotoView's tap-on-photo callback (the "lately" package): x and y are fractions of the photo's size.
package uk.co.senab.photoview.lately;

import android.view.View;

public interface OnPhotoTapListener {
	void onPhotoTap(View view, float x, float y);
}
