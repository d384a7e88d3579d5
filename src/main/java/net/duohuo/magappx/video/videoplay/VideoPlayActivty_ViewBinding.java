/*
 * Binds the CommonVideoView with id common_videoView into a VideoPlayActivty.
 * Utils.findRequiredViewAsType fails if that view is missing or has another type. unbind clears
 * the field and then the stored target.
 */
package net.duohuo.magappx.video.videoplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.video.videoplay.view.CommonVideoView;

public class VideoPlayActivty_ViewBinding<T extends VideoPlayActivty> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayActivty_ViewBinding(T target, View source) {
    this.target = target;

    target.commonVideoView = Utils.findRequiredViewAsType(source, R.id.common_videoView, "field 'commonVideoView'", CommonVideoView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonVideoView = null;

    this.target = null;
  }
}
