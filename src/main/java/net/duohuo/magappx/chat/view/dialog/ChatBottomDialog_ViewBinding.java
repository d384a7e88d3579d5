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
 * Binds five text panels and the layout of a ChatBottomDialog. Every panel click goes to the
 * dialog's one onClick, which receives the clicked view and so must tell the panels apart by it.
 */
public class ChatBottomDialog_ViewBinding<T extends ChatBottomDialog> implements Unbinder {
  protected T target;

  /**
   * Each of the five stored views is kept only so unbind can take its click listener off again.
   */
  private View view2131100092;

  private View view2131100090;

  private View view2131100093;

  private View view2131100091;

  private View view2131100177;

  @UiThread
  public ChatBottomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each panel is looked up with findRequiredView and then cast, so one lookup both fills the
    // field and receives the listener. A missing id, or a view that is not a TextView, throws
    // during binding.
    View view;
    view = Utils.findRequiredView(source, R.id.panel_homepage, "field 'panelHomepage' and method 'onClick'");
    target.panelHomepage = Utils.castView(view, R.id.panel_homepage, "field 'panelHomepage'", TextView.class);
    view2131100092 = view;
    // Repeat taps are ignored until the debouncing listener is re-enabled on the main thread, so a
    // quick double tap on any panel triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.panel_addBlack, "field 'panelAddBlack' and method 'onClick'");
    target.panelAddBlack = Utils.castView(view, R.id.panel_addBlack, "field 'panelAddBlack'", TextView.class);
    view2131100090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.panel_removeBlack, "field 'panelRemoveBlack' and method 'onClick'");
    target.panelRemoveBlack = Utils.castView(view, R.id.panel_removeBlack, "field 'panelRemoveBlack'", TextView.class);
    view2131100093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.panel_cancel, "field 'panelCancel' and method 'onClick'");
    target.panelCancel = Utils.castView(view, R.id.panel_cancel, "field 'panelCancel'", TextView.class);
    view2131100091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.panel_clearMsg, "field 'panelClearMsg' and method 'onClick'");
    target.panelClearMsg = Utils.castView(view, R.id.panel_clearMsg, "field 'panelClearMsg'", TextView.class);
    view2131100177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // popLayout has no click handler, so no view is stored for it.
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The six fields are nulled so the dialog no longer references views from this layout.
    target.panelHomepage = null;
    target.panelAddBlack = null;
    target.panelRemoveBlack = null;
    target.panelCancel = null;
    target.panelClearMsg = null;
    target.popLayout = null;

    // Each listener held the dialog through its handler; removing it stops a surviving view from
    // keeping the dialog reachable.
    view2131100092.setOnClickListener(null);
    view2131100092 = null;
    view2131100090.setOnClickListener(null);
    view2131100090 = null;
    view2131100093.setOnClickListener(null);
    view2131100093 = null;
    view2131100091.setOnClickListener(null);
    view2131100091 = null;
    view2131100177.setOnClickListener(null);
    view2131100177 = null;

    // Clearing the target last is what makes a later unbind call hit the check above.
    this.target = null;
  }
}
