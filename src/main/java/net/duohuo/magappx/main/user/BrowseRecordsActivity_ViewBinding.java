// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.chat.view.DataBdListView;

/**
 * Finds the listview and empty_box views in source and stores them on target as listView and stub,
 * failing at once if either is missing or of another type; unbind sets both back to null.
 */
public class BrowseRecordsActivity_ViewBinding<T extends BrowseRecordsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrowseRecordsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", DataBdListView.class);
    target.stub = Utils.findRequiredViewAsType(source, R.id.empty_box, "field 'stub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.stub = null;

    this.target = null;
  }
}
