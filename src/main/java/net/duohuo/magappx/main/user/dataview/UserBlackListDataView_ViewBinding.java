// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

/**
 * Binds the avatar, tag image, name, sex icon and item container of a UserBlackListDataView, and
 * routes clicks on the delete view to its onDelete. unbind reverses both.
 */
public class UserBlackListDataView_ViewBinding<T extends UserBlackListDataView> implements Unbinder {
  protected T target;

  /**
   * Keeps the delete view so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view2131100099;

  @UiThread
  public UserBlackListDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", SimpleDraweeView.class);
    target.blackItem = Utils.findRequiredViewAsType(source, R.id.black_item, "field 'blackItem'", ViewGroup.class);
    // The delete view is looked up but not stored on the target. Only the listener refers back to
    // the target, which is why the constructor parameter is final.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDelete'");
    view2131100099 = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a quick double tap gives one onDelete call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.headTag = null;
    target.name = null;
    target.sex = null;
    target.blackItem = null;

    // Removing the listener drops the anonymous class's reference to the target.
    view2131100099.setOnClickListener(null);
    view2131100099 = null;

    this.target = null;
  }
}
