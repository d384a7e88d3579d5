/*
 * Looks up the four views of a SearchPeopleDataView by id and writes them into its fields, then
 * sets those fields back to null on unbind.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;

@SuppressWarnings("ALL")
public class SearchPeopleDataView_ViewBinding<T extends SearchPeopleDataView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchPeopleDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is of another class, so a layout
    // missing any of these four views fails when this binding is built.
    target.peopleSearchAvatar = Utils.findRequiredViewAsType(source, R.id.people_search_avatar, "field 'peopleSearchAvatar'", SimpleDraweeView.class);
    target.peopleSearchName = Utils.findRequiredViewAsType(source, R.id.people_search_name, "field 'peopleSearchName'", TextView.class);
    target.searchItem = Utils.findRequiredViewAsType(source, R.id.search_item, "field 'searchItem'", LinearLayout.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.peopleSearchAvatar = null;
    target.peopleSearchName = null;
    target.searchItem = null;
    target.levelV = null;

    this.target = null;
  }
}
