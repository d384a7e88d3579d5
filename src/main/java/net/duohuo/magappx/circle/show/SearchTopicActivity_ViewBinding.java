// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.CharSequence;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Wires SearchTopicActivity's list, text box, clear view and cacel view in the constructor, and
 * undoes every binding in unbind, which may run only once per instance.
 */
public class SearchTopicActivity_ViewBinding<T extends SearchTopicActivity> implements Unbinder {
  protected T target;

  /**
   * The views and the watcher are kept so that unbind can detach the same listener objects it
   * attached.
   */
  private View view2131099820;

  private TextWatcher view2131099820TextWatcher;

  private View view2131099944;

  private View view2131099943;

  @UiThread
  public SearchTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the view is missing from source, and name the field in the
    // message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'contentV' and method 'onTextChanged'");
    target.contentV = Utils.castView(view, R.id.content, "field 'contentV'", EditText.class);
    view2131099820 = view;
    // Only onTextChanged is forwarded to the activity, with no arguments; the other two callbacks
    // do nothing.
    view2131099820TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131099820TextWatcher);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'onClear'");
    target.searchClear = view;
    view2131099944 = view;
    // The debounced listener drops a repeat click that arrives before the previous click has been
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    // The cacel view gets a click handler only; it has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.cacel, "method 'cacelClick'");
    view2131099943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cacelClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.contentV = null;
    target.searchClear = null;

    ((TextView) view2131099820).removeTextChangedListener(view2131099820TextWatcher);
    view2131099820TextWatcher = null;
    view2131099820 = null;
    // Listeners are removed before the views are released, so the views keep no reference back to
    // the activity.
    view2131099944.setOnClickListener(null);
    view2131099944 = null;
    view2131099943.setOnClickListener(null);
    view2131099943 = null;

    this.target = null;
  }
}
