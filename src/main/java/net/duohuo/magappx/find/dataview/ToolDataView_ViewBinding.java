/*
 * Connects the views of the find_tool_item layout to the fields of a ToolDataView and routes taps
 * on delete_icon to deleteIconClick. unbind clears the references and detaches that listener.
 */
package net.duohuo.magappx.find.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class ToolDataView_ViewBinding<T extends ToolDataView> implements Unbinder {
  protected T target;

  private View deleteIconView;

  @UiThread
  public ToolDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // Here R is the core module's R, so text and icon use core ids while delete_icon and box are
    // fully qualified with the app's R.
    target.textV = Utils.findRequiredViewAsType(source, R.id.text, "field 'textV'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", FrescoImageView.class);
    View view;
    // One lookup serves both the field and the click method; castView then checks that the view is
    // an ImageView.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.delete_icon, "field 'deleteIcon' and method 'deleteIconClick'");
    target.deleteIcon = Utils.castView(view, net.duohuo.magapp.R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
    deleteIconView = view;
    // The debounced click keeps a quick double tap from toggling isAdd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteIconClick();
      }
    });
    target.box = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.box, "field 'box'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is cleared at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textV = null;
    target.icon = null;
    target.deleteIcon = null;
    target.box = null;

    deleteIconView.setOnClickListener(null);
    deleteIconView = null;

    this.target = null;
  }
}
