/*
 * Binds the topic header's icon, name, info, cover, description, toggle and creation-time views
 * under source onto a ShowTopicHeadDataView. Taps on the toggle go through a debouncing listener
 * to openClick. unbind nulls all seven fields, detaches the toggle's listener and clears the
 * target, throwing IllegalStateException if called twice.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class ShowTopicHeadDataView_ViewBinding<T extends ShowTopicHeadDataView> implements Unbinder {
  protected T target;

  /**
   * The toggle view, kept so that unbind can detach its listener.
   */
  private View openView;

  @UiThread
  public ShowTopicHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // The unqualified R here is the core library's, so icon and info use its ids, while the rest
    // name the app's R explicitly, matching the @BindView annotations.
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.infoV = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoV'", TextView.class);
    target.picV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic, "field 'picV'", FrescoImageView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    // One lookup serves both the openV field and the click handler, and it throws if the id is
    // missing.
    View view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.open, "field 'openV' and method 'openClick'");
    target.openV = Utils.castView(view, net.duohuo.magapp.R.id.open, "field 'openV'", TextView.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openClick();
      }
    });
    target.createTimeV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.create_time, "field 'createTimeV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.nameV = null;
    target.infoV = null;
    target.picV = null;
    target.desV = null;
    target.openV = null;
    target.createTimeV = null;

    openView.setOnClickListener(null);
    openView = null;

    this.target = null;
  }
}
