/*
 * Binds the activity's view fields by id and wires three clicks: navi_back to onChangeView,
 * preview_view to preView and pick to PickClick. The clicked views are kept so unbind can detach
 * their listeners. Unbind also clears every bound field, and a second unbind throws.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class PicPickAlbumActivity_ViewBinding<T extends PicPickAlbumActivity> implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; prevClickView and pickClickView
   * serve the same purpose.
   */
  private View backClickView;

  private View prevClickView;

  private View pickClickView;

  @UiThread
  public PicPickAlbumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from source or the view is
    // not of the given type. The quoted text names the field in that error.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.navi_back, "field 'backV' and method 'onChangeView'");
    target.backV = view;
    backClickView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, which limits duplicate calls into
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeView();
      }
    });
    target.backTextV = Utils.findRequiredViewAsType(source, R.id.navi_back_text, "field 'backTextV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.preview_view, "field 'prev' and method 'preView'");
    // The same view serves as both the prev field and the preView click source, so it is looked up
    // once and then cast.
    target.prev = Utils.castView(view, R.id.preview_view, "field 'prev'", TextView.class);
    prevClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preView();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick, "field 'pickv' and method 'PickClick'");
    target.pickv = Utils.castView(view, R.id.pick, "field 'pickv'", TextView.class);
    pickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PickClick();
      }
    });
    target.naviTitleV = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitleV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.viewSwitcher = null;
    target.listView = null;
    target.backV = null;
    target.backTextV = null;
    target.prev = null;
    target.pickv = null;
    target.naviTitleV = null;

    // Detaching each listener drops its reference to target, so the views no longer call into the
    // activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    prevClickView.setOnClickListener(null);
    prevClickView = null;
    pickClickView.setOnClickListener(null);
    pickClickView = null;

    this.target = null;
  }
}
