/*
 * Binds CommentPopWindow's views from a root view and routes clicks to its handlers. faceV goes to
 * onFace, send to onSend, img to onImg and at to onAt, while blank and cancel both go to onClick.
 * Each handler is attached through a debouncing listener, and each clicked view is kept so unbind
 * can detach it. unbind nulls the six view fields and removes the six listeners, and it may run
 * only once.
 */
package net.duohuo.magappx.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.view.FaceLayout;

public class CommentPopWindow_ViewBinding<T extends CommentPopWindow> implements Unbinder {
  protected T target;

  private View faceClickView;

  private View sendClickView;

  private View imgClickView;

  private View atClickView;

  private View blankClickView;

  private View cancelClickView;

  @UiThread
  public CommentPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when the id is absent or has another type,
    // so a layout without these ids breaks at bind time.
    target.picUploadLayout = Utils.findRequiredViewAsType(source, R.id.picuploadlayout, "field 'picUploadLayout'", PicUploadLayout.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.contentV, "field 'contentV'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.faceV, "field 'faceV' and method 'onFace'");
    target.faceV = Utils.castView(view, R.id.faceV, "field 'faceV'", ImageView.class);
    faceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onFace();
      }
    });
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.faceLayout, "field 'faceLayout'", FaceLayout.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSend'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'picV' and method 'onImg'");
    target.picV = Utils.castView(view, R.id.img, "field 'picV'", ImageView.class);
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onImg();
      }
    });
    // The at, blank and cancel views have no field in the activity; they are looked up only to
    // attach their listeners.
    view = Utils.findRequiredView(source, R.id.at, "method 'onAt'");
    atClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onAt();
      }
    });
    // blank and cancel share one handler, so tapping either one saves the draft and closes the
    // composer.
    view = Utils.findRequiredView(source, R.id.blank, "method 'onClick'");
    blankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picUploadLayout = null;
    target.contentV = null;
    target.faceV = null;
    target.faceLayout = null;
    target.send = null;
    target.picV = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    faceClickView.setOnClickListener(null);
    faceClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    atClickView.setOnClickListener(null);
    atClickView = null;
    blankClickView.setOnClickListener(null);
    blankClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;

    this.target = null;
  }
}
