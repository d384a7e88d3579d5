/*
 * Binds CommentActivity's views from a root view. The constructor looks up five required views by
 * id and casts each to its field's type. It also wires the face icon to onFace through a
 * debouncing click listener. unbind reverses this by nulling the fields and the listener, and it
 * may run only once.
 */
package net.duohuo.magappx.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  private View faceClickView;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when the id is missing or has another type,
    // so a layout lacking these ids breaks at bind time.
    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", EditText.class);
    target.picuploadlayout = Utils.findRequiredViewAsType(source, R.id.picuploadlayout, "field 'picuploadlayout'", PicUploadLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.face, "field 'faceV' and method 'onFace'");
    target.faceV = Utils.castView(view, R.id.face, "field 'faceV'", ImageView.class);
    // Kept so unbind can detach this listener later.
    faceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onFace(p0);
      }
    });
    target.facelayout = Utils.findRequiredViewAsType(source, R.id.facelayout, "field 'facelayout'", FaceLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", LayoutChangeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentV = null;
    target.picuploadlayout = null;
    target.faceV = null;
    target.facelayout = null;
    target.commentBar = null;

    // The listener is removed before its reference is dropped, so the icon stops calling into the
    // activity.
    faceClickView.setOnClickListener(null);
    faceClickView = null;

    this.target = null;
  }
}
