// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.chat.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Binds five text options and the layout of a NearByBottomDialog. Every option click reaches the
 * dialog's shared onClick with the tapped view, which is the only thing that tells the options
 * apart there.
 */
public class NearByBottomDialog_ViewBinding<T extends NearByBottomDialog> implements Unbinder {
  protected T target;

  /**
   * The five views kept here exist only so unbind can remove their listeners.
   */
  private View view2131100694;

  private View view2131100693;

  private View view2131100690;

  private View view2131100692;

  private View view2131100691;

  @UiThread
  public NearByBottomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view reference is first cast into the option's field and then given the listener. A
    // missing id, or a view that is not a TextView, throws when binding.
    view = Utils.findRequiredView(source, R.id.dialog_only_girl, "field 'dialogOnlyGirl' and method 'onClick'");
    target.dialogOnlyGirl = Utils.castView(view, R.id.dialog_only_girl, "field 'dialogOnlyGirl'", TextView.class);
    view2131100694 = view;
    // The debouncing listener swallows further taps until its main-thread re-enable runs, so rapid
    // taps on options call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_only_boy, "field 'dialogOnlyBoy' and method 'onClick'");
    target.dialogOnlyBoy = Utils.castView(view, R.id.dialog_only_boy, "field 'dialogOnlyBoy'", TextView.class);
    view2131100693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_all, "field 'dialogAll' and method 'onClick'");
    target.dialogAll = Utils.castView(view, R.id.dialog_all, "field 'dialogAll'", TextView.class);
    view2131100690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_clean_exit, "field 'dialogCleanExit' and method 'onClick'");
    target.dialogCleanExit = Utils.castView(view, R.id.dialog_clean_exit, "field 'dialogCleanExit'", TextView.class);
    view2131100692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onClick'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    view2131100691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // popLayout is bound by type alone, since it handles no clicks.
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the six fields drops the dialog's references into the discarded layout.
    target.dialogOnlyGirl = null;
    target.dialogOnlyBoy = null;
    target.dialogAll = null;
    target.dialogCleanExit = null;
    target.dialogCancel = null;
    target.popLayout = null;

    // Detaching each listener removes the path from the views back to the dialog.
    view2131100694.setOnClickListener(null);
    view2131100694 = null;
    view2131100693.setOnClickListener(null);
    view2131100693 = null;
    view2131100690.setOnClickListener(null);
    view2131100690 = null;
    view2131100692.setOnClickListener(null);
    view2131100692 = null;
    view2131100691.setOnClickListener(null);
    view2131100691 = null;

    // A null target marks this binding as cleared.
    this.target = null;
  }
}
