/*
 * Butter Knife binding for ImageZoomActivity. The constructor looks up the image and clip views in
 * the source layout and stores them in the activity's fields. It also wires the cancel and ok
 * buttons to onCancel and onOk through debouncing listeners, so a quick second tap does not fire
 * the method again. unbind must run once, after binding, to release all of these references; a
 * second call throws.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.ClipView;

public class ImageZoomActivity_ViewBinding<T extends ImageZoomActivity> implements Unbinder {
  /**
   * Cleared by unbind, so null afterwards marks this binding as spent.
   */
  protected T target;

  /**
   * Held so unbind can remove the listener, whose anonymous class captures target.
   */
  private View cancelClickView;

  private View okClickView;

  @UiThread
  public ImageZoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type.
    target.imageV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageV'", ImageView.class);
    target.clipV = Utils.findRequiredViewAsType(source, R.id.clip, "field 'clipV'", ClipView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOk'");
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageV = null;
    target.clipV = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;

    this.target = null;
  }
}
