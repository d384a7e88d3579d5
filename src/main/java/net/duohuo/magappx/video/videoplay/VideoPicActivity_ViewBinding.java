// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.video.videoplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.video.videoplay.view.VideoPicView;

public class VideoPicActivity_ViewBinding<T extends VideoPicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can take the click listener off the same view it was set on.
   */
  private View view2131099663;

  @UiThread
  public VideoPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw IllegalStateException naming the field or method
    // when the layout lacks the id.
    target.videoPicView = Utils.findRequiredViewAsType(source, R.id.videoPicView, "field 'videoPicView'", VideoPicView.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
    view2131099663 = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until it has re-enabled itself
    // through a runnable posted on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPicView = null;

    view2131099663.setOnClickListener(null);
    view2131099663 = null;

    this.target = null;
  }
}
