/*
 * Butter Knife binding for CommentView. It finds the required picuploadlayout view in source and
 * attaches a debouncing listener that calls picupLoadLayoutCilck. It keeps that view so unbind can
 * remove the listener again. A missing id fails binding.
 */
package net.duohuo.magappx.common.comp.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CommentView_ViewBinding<T extends CommentView> implements Unbinder {
  protected T target;

  private View pictureUploadLayoutView;

  @UiThread
  public CommentView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.picuploadlayout, "method 'picupLoadLayoutCilck'");
    pictureUploadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picupLoadLayoutCilck(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws, because the fields are already cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    pictureUploadLayoutView.setOnClickListener(null);
    pictureUploadLayoutView = null;

    this.target = null;
  }
}
