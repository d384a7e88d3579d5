/*
 * Binds nine views from the layout to fields of a VideoRecordActivity and later clears them. The
 * constructor looks up each view by id in the source view. Butter Knife's findRequiredViewAsType
 * throws if a view is missing or has the wrong class, so every field is non-null after
 * construction. unbind() sets the same fields back to null and can run only once.
 */
package net.duohuo.magappx.video.videorecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import net.duohuo.magapp.R;
import net.duohuo.magappx.video.videorecord.view.CircleProgressBar;

public class VideoRecordActivity_ViewBinding<T extends VideoRecordActivity> implements Unbinder {
	protected T target;

	@UiThread
	public VideoRecordActivity_ViewBinding(T target, View source) {
		// The target is kept so that unbind() knows which activity's fields to clear.
		this.target = target;

		// The quoted string names the field in the exception thrown when the lookup fails, so the
		// error points at the broken binding.
		target.mMaskLayout = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMaskLayout'", FrameLayout.class);
		target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.video_camera_progress, "field 'progressBar'", CircleProgressBar.class);
		target.rlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
		target.videoCameraSlider = Utils.findRequiredViewAsType(source, R.id.video_camera_slider, "field 'videoCameraSlider'", ImageView.class);
		target.videoShowView = Utils.findRequiredViewAsType(source, R.id.video_show_view, "field 'videoShowView'", RelativeLayout.class);
		target.videoCameraView = Utils.findRequiredViewAsType(source, R.id.video_camera_view, "field 'videoCameraView'", RelativeLayout.class);
		target.btnSwitchCameraV = Utils.findRequiredViewAsType(source, R.id.btn_switch_camera, "field 'btnSwitchCameraV'", ImageView.class);
		target.videoCameraTip = Utils.findRequiredViewAsType(source, R.id.video_camera_tip, "field 'videoCameraTip'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second call throws, because the end of the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mMaskLayout = null;
		target.mVideoView = null;
		target.progressBar = null;
		target.rlButton = null;
		target.videoCameraSlider = null;
		target.videoShowView = null;
		target.videoCameraView = null;
		target.btnSwitchCameraV = null;
		target.videoCameraTip = null;

		// Dropping the reference releases the activity from this binding object and marks the
		// binding as cleared.
		this.target = null;
	}
}
