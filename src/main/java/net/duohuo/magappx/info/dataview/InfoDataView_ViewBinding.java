/*
 * Wires InfoDataView's annotated fields to views under the given root and attaches one debounced
 * click listener to each of box1 and box2, both calling infoItemClick; unbind reverses this. Every
 * field lookup is required, so the layout must contain each id with a compatible view type. unbind
 * clears the fields and listeners and throws IllegalStateException if it is called a second time.
 */
package net.duohuo.magappx.info.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class InfoDataView_ViewBinding<T extends InfoDataView> implements Unbinder {
  protected T target;

  /**
   * These hold the box1 and box2 views so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View view2131493347;

  private View view2131493968;

  @UiThread
  public InfoDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.title1V = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1V'", TextView.class);
    target.time1V = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1V'", TextView.class);
    target.click1V = Utils.findRequiredViewAsType(source, R.id.click1, "field 'click1V'", TextView.class);
    target.tag1V = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1V'", FrescoImageView.class);
    target.tag2V = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2V'", FrescoImageView.class);
    // box1 serves both as the box1V field and as a click source, so it is found once and then cast
    // to LinearLayout.
    view = Utils.findRequiredView(source, R.id.box1, "field 'box1V' and method 'infoItemClick'");
    target.box1V = Utils.castView(view, R.id.box1, "field 'box1V'", LinearLayout.class);
    view2131493347 = view;
    // Both boxes send taps to the same infoItemClick, which does not use the pressed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoItemClick(p0);
      }
    });
    target.title2V = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2V'", TextView.class);
    target.picboxs = Utils.findRequiredViewAsType(source, R.id.picboxs, "field 'picboxs'", LinearLayout.class);
    target.time2V = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2V'", TextView.class);
    target.click2V = Utils.findRequiredViewAsType(source, R.id.click2, "field 'click2V'", TextView.class);
    view = Utils.findRequiredView(source, R.id.box2, "field 'box2V' and method 'infoItemClick'");
    target.box2V = Utils.castView(view, R.id.box2, "field 'box2V'", LinearLayout.class);
    view2131493968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoItemClick(p0);
      }
    });
    target.pic1V = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1V'", FrescoImageView.class);
    target.pic2V = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'pic2V'", FrescoImageView.class);
    target.pic3V = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'pic3V'", FrescoImageView.class);
    target.picBigV = Utils.findRequiredViewAsType(source, R.id.picBig, "field 'picBigV'", FrescoImageView.class);
    // info_layout is bound as a plain View because bindView only toggles its visibility.
    target.infoLayoutV = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayoutV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local first lets the null check catch a repeated unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picV = null;
    target.title1V = null;
    target.time1V = null;
    target.click1V = null;
    target.tag1V = null;
    target.tag2V = null;
    target.box1V = null;
    target.title2V = null;
    target.picboxs = null;
    target.time2V = null;
    target.click2V = null;
    target.box2V = null;
    target.pic1V = null;
    target.pic2V = null;
    target.pic3V = null;
    target.picBigV = null;
    target.infoLayoutV = null;

    // Listeners are removed through the stored references, because target.box1V and target.box2V
    // have already been set to null.
    view2131493347.setOnClickListener(null);
    view2131493347 = null;
    view2131493968.setOnClickListener(null);
    view2131493968 = null;

    this.target = null;
  }
}
