/*
 * Binds RollingNoticeDataView's views in ButterKnife's style. The constructor finds the flipper,
 * the strip container and the side image in the source view and writes them into the target's
 * package-visible fields, and it fails if any of these required views is missing. unbind nulls
 * those fields and releases the target.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class RollingNoticeDataView_ViewBinding<T extends RollingNoticeDataView> implements Unbinder {
  protected T target;

  @UiThread
  public RollingNoticeDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.adline = Utils.findRequiredViewAsType(source, R.id.adline, "field 'adline'", ViewFlipper.class);
    target.rollingLayoutV = Utils.findRequiredView(source, R.id.rolling_notice_layout, "field 'rollingLayoutV'");
    target.adImgV = Utils.findRequiredViewAsType(source, R.id.adimg, "field 'adImgV'", FrescoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adline = null;
    target.rollingLayoutV = null;
    target.adImgV = null;

    this.target = null;
  }
}
