/*
 * Binds the search screen's views from a layout root onto the fields of a ShortSearchActivity, on
 * top of the web-page bindings the parent binder sets up, and routes cancel-button clicks to the
 * activity's onClick. The constructor must run before the activity touches these fields. unbind
 * clears them and detaches the click listener so the activity no longer holds the views.
 */
package net.duohuo.magappx.more;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.web.BaseWebActivity_ViewBinding;

public class ShortSearchActivity_ViewBinding<T extends ShortSearchActivity> extends BaseWebActivity_ViewBinding<T> {
  /**
   * Holds the raw cancel view so unbind can remove the listener set here; the activity's field
   * gets the same view cast to TextView.
   */
  private View shortSearchCancelView;

  @UiThread
  public ShortSearchActivity_ViewBinding(final T target, View source) {
    // The parent bindings are set up first and receive only the source's context.
    super(target, source.getContext());
    target.shortSearchEdit = Utils.findRequiredViewAsType(source, R.id.short_search_edit, "field 'shortSearchEdit'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.short_search_cancel, "field 'shortSearchCancel' and method 'onClick'");
    target.shortSearchCancel = Utils.castView(view, R.id.short_search_cancel, "field 'shortSearchCancel'", TextView.class);
    shortSearchCancelView = view;
    // A debouncing listener collapses taps in quick succession into one call, so onClick is not
    // fired repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySearchPeople = Utils.findRequiredViewAsType(source, R.id.activity_search_people, "field 'activitySearchPeople'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tooltitleV = Utils.findRequiredView(source, R.id.tooltitle, "field 'tooltitleV'");
    target.toollayoutV = Utils.findRequiredViewAsType(source, R.id.toollayout, "field 'toollayoutV'", LinearLayout.class);
    target.tipV = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipV'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so clearing the fields below
    // does not depend on what the parent leaves in this.target.
    T target = this.target;
    super.unbind();
    target.shortSearchEdit = null;
    target.shortSearchCancel = null;
    target.activitySearchPeople = null;
    target.webView = null;
    target.tooltitleV = null;
    target.toollayoutV = null;
    target.tipV = null;

    // unbind must be called only once, since this reference is null afterwards.
    shortSearchCancelView.setOnClickListener(null);
    shortSearchCancelView = null;
  }
}
