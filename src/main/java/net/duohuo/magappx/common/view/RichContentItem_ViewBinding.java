/*
 * Assigns a RichContentItem's content EditText, remove ImageView and picUploadLayout from the
 * inflated layout, and fails at once if any of them is missing or of another type. unbind nulls
 * the three fields and throws if it is called twice.
 */
package net.duohuo.magappx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class RichContentItem_ViewBinding<T extends RichContentItem> implements Unbinder {
  protected T target;

  @UiThread
  public RichContentItem_ViewBinding(T target, View source) {
    this.target = target;

    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", EditText.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
    target.picUploadLayout = Utils.findRequiredViewAsType(source, R.id.picUploadLayout, "field 'picUploadLayout'", PicUploadLine.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentV = null;
    target.remove = null;
    target.picUploadLayout = null;

    this.target = null;
  }
}
