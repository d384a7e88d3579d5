/*
 * Binds UserHomeItemDataView's fields to views in the inflated row and wires the root row's click
 * to userHomeItemClick. The constructor looks up each id with findRequiredView or
 * findRequiredViewAsType. These throw if a view is missing or has the wrong type, and the quoted
 * description goes into the error message. unbind reverses the work: it nulls every field,
 * detaches the click listener and drops the target, so it can succeed only once.
 */
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class UserHomeItemDataView_ViewBinding<T extends UserHomeItemDataView> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after that
   * field is nulled.
   */
  private View userHomeLayoutView;

  @UiThread
  public UserHomeItemDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.box1V = Utils.findRequiredView(source, R.id.box1, "field 'box1V'");
    target.themeV = Utils.findRequiredViewAsType(source, R.id.theme, "field 'themeV'", TextView.class);
    target.theme2V = Utils.findRequiredViewAsType(source, R.id.theme2, "field 'theme2V'", TextView.class);
    target.postDesV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'postDesV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.time, "field 'timeV'", TextView.class);
    target.numBoxV = Utils.findRequiredView(source, R.id.numbox, "field 'numBoxV'");
    target.numV = Utils.findRequiredViewAsType(source, R.id.num, "field 'numV'", TextView.class);
    target.commentCountV = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCountV'", TextView.class);
    target.commentCount2V = Utils.findRequiredViewAsType(source, R.id.comment_count2, "field 'commentCount2V'", TextView.class);
    target.applaudsCountV = Utils.findRequiredViewAsType(source, R.id.applauds_count, "field 'applaudsCountV'", TextView.class);
    target.applaudsCount2V = Utils.findRequiredViewAsType(source, R.id.applauds_count2, "field 'applaudsCount2V'", TextView.class);
    target.picBoxV = Utils.findRequiredView(source, R.id.pic_box, "field 'picBoxV'");
    target.box2V = Utils.findRequiredView(source, R.id.box2, "field 'box2V'");
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    target.title2V = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2V'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.user_home_layout, "field 'userHomeItemV' and method 'userHomeItemClick'");
    target.userHomeItemV = view;
    userHomeLayoutView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so rapid taps do not open the link twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userHomeItemClick();
      }
    });
    target.playV = Utils.findRequiredView(source, R.id.pic_layout_single_play, "field 'playV'");
    // The array order pic1, pic2, pic3 is the order in which bindView fills pictures.
    target.picVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.pic1, "field 'picVs'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic2, "field 'picVs'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic3, "field 'picVs'", FrescoImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picV = null;
    target.box1V = null;
    target.themeV = null;
    target.theme2V = null;
    target.postDesV = null;
    target.timeV = null;
    target.numBoxV = null;
    target.numV = null;
    target.commentCountV = null;
    target.commentCount2V = null;
    target.applaudsCountV = null;
    target.applaudsCount2V = null;
    target.picBoxV = null;
    target.box2V = null;
    target.titleV = null;
    target.title2V = null;
    target.userHomeItemV = null;
    target.playV = null;
    target.picVs = null;

    // Removing the listener releases the anonymous class's reference to the target.
    userHomeLayoutView.setOnClickListener(null);
    // Nulled after the listener is removed, because the listener removal needs this reference.
    userHomeLayoutView = null;

    this.target = null;
  }
}
