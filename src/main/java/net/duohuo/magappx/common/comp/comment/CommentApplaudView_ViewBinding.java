/*
 * Butter Knife binding for CommentApplaudView. The constructor looks up each required view in
 * source by id, casts it and stores it in the target field. It attaches debouncing listeners that
 * route page and icon_share to onClick, applauds_icon to setApplaudIconVClick, and share_icon to
 * onShare. It keeps the four clickable views so that unbind can detach their listeners. unbind
 * clears the target's fields and listeners, and it can run only once.
 */
package net.duohuo.magappx.common.comp.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CommentApplaudView_ViewBinding<T extends CommentApplaudView> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the listener; the target also keeps page and the other
   * views in its own fields.
   */
  private View pageClickView;

  private View applaudsIconClickView;

  private View iconShareClickView;

  private View shareClickView;

  @UiThread
  public CommentApplaudView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails binding if the id is absent from source, so every bound id must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.comment, "field 'commentV'");
    target.commentV = Utils.castView(view, R.id.comment, "field 'commentV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.page, "field 'pageV' and method 'onClick'");
    target.pageV = Utils.castView(view, R.id.page, "field 'pageV'", TextView.class);
    pageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applauds_icon, "field 'applaudsIconV' and method 'setApplaudIconVClick'");
    target.applaudsIconV = Utils.castView(view, R.id.applauds_icon, "field 'applaudsIconV'", ImageView.class);
    applaudsIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setApplaudIconVClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'iconShareV' and method 'onClick'");
    target.iconShareV = Utils.castView(view, R.id.icon_share, "field 'iconShareV'", ImageView.class);
    iconShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_icon, "field 'pageIcon'");
    target.pageIcon = Utils.castView(view, R.id.page_icon, "field 'pageIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zan_number, "field 'applaudCount'");
    target.applaudCount = Utils.castView(view, R.id.zan_number, "field 'applaudCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_number, "field 'commentCount'");
    target.commentCount = Utils.castView(view, R.id.comment_number, "field 'commentCount'", TextView.class);
    // share_icon is bound only to a method, with no field, so the target keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.share_icon, "method 'onShare'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentV = null;
    target.pageV = null;
    target.applaudsIconV = null;
    target.iconShareV = null;
    target.pageIcon = null;
    target.applaudCount = null;
    target.commentCount = null;

    // Each listener is removed before its reference is dropped, so the detached views no longer
    // call back into the target.
    pageClickView.setOnClickListener(null);
    pageClickView = null;
    applaudsIconClickView.setOnClickListener(null);
    applaudsIconClickView = null;
    iconShareClickView.setOnClickListener(null);
    iconShareClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;

    this.target = null;
  }
}
