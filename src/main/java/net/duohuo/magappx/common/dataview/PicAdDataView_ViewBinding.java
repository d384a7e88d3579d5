/*
 * Wires a PicAdDataView to its layout. The constructor looks up the title, tag, picture and
 * main-title views and the ad container, and stores them in the target's fields. Debounced taps on
 * the container go to the target's picAdLayoutV method, and unbind undoes all of this and may run
 * only once.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class PicAdDataView_ViewBinding<T extends PicAdDataView> implements Unbinder {
  protected T target;

  private View view7f0904ce;

  @UiThread
  public PicAdDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title view is looked up with the core module's R.id.title, while every other id here
    // comes from the app module's R class.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.tagV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.tag, "field 'tagV'", FrescoImageView.class);
    target.picV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic, "field 'picV'", FrescoImageView.class);
    target.mainTitleV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.mainTitle, "field 'mainTitleV'", TextView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.pic_ad_layout, "field 'picAdLayoutV' and method 'picAdLayoutV'");
    target.picAdLayoutV = view;
    // The container is also kept in its own field so unbind can still detach its listener after
    // the target's field has been nulled.
    view7f0904ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picAdLayoutV(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleV = null;
    target.tagV = null;
    target.picV = null;
    target.mainTitleV = null;
    target.picAdLayoutV = null;

    view7f0904ce.setOnClickListener(null);
    view7f0904ce = null;

    this.target = null;
  }
}
