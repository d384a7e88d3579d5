/*
 * Finds the picUpload image view and the picBox linear layout in a PicUploadLine's layout and
 * assigns them to its fields. unbind nulls both fields and throws if it is called again.
 */
package net.duohuo.magappx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class PicUploadLine_ViewBinding<T extends PicUploadLine> implements Unbinder {
  protected T target;

  @UiThread
  public PicUploadLine_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the view is missing or is not of the requested type, and names the field in the
    // message.
    target.picUpload = Utils.findRequiredViewAsType(source, R.id.pic_upload, "field 'picUpload'", ImageView.class);
    target.picBox = Utils.findRequiredViewAsType(source, R.id.pic_box, "field 'picBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picUpload = null;
    target.picBox = null;

    this.target = null;
  }
}
