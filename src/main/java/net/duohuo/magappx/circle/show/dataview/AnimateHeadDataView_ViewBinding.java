/*
 * Connects an AnimateHeadDataView to its layout. The constructor fills the four view fields by
 * required id lookups and attaches debounced listeners that forward the button and item clicks to
 * attentionClick and headClick. unbind nulls those fields, detaches both listeners and drops the
 * target. A second call throws.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class AnimateHeadDataView_ViewBinding<T extends AnimateHeadDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the attention button's listener.
   */
  private View view2131493340;

  /**
   * Kept so unbind can clear the item container's listener.
   */
  private View view2131493415;

  @UiThread
  public AnimateHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups throw when an id is absent or has another view type.
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.usernameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'usernameV'", TextView.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.attention, "field 'attentionV' and method 'attentionClick'");
    target.attentionV = Utils.castView(view, R.id.attention, "field 'attentionV'", Button.class);
    view2131493340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attentionClick(p0);
      }
    });
    // item_view is bound only for its click, with no field.
    view = Utils.findRequiredView(source, R.id.item_view, "method 'headClick'");
    view2131493415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so repeating it fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headV = null;
    target.usernameV = null;
    target.levelV = null;
    target.attentionV = null;

    view2131493340.setOnClickListener(null);
    view2131493340 = null;
    view2131493415.setOnClickListener(null);
    view2131493415 = null;

    this.target = null;
  }
}
