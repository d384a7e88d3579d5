/*
 * Looks up ThreadItemDataView's views in a source view by id and assigns them to its fields;
 * unbind nulls every one of those fields, and calling it a second time throws. No click listeners
 * are attached here.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class ThreadItemDataView_ViewBinding<T extends ThreadItemDataView> implements Unbinder {
  protected T target;

  @UiThread
  public ThreadItemDataView_ViewBinding(T target, View source) {
    this.target = target;

    // The title and time ids come from the core R, while the other ids use net.duohuo.magapp.R.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.picV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic, "field 'picV'", FrescoImageView.class);
    target.pic1V = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic1, "field 'pic1V'", FrescoImageView.class);
    target.pic2V = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic2, "field 'pic2V'", FrescoImageView.class);
    target.pic3V = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic3, "field 'pic3V'", FrescoImageView.class);
    target.headV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.head, "field 'headV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.clickV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.click, "field 'clickV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeV'", TextView.class);
    target.picBox = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic_box, "field 'picBox'", LinearLayout.class);
    // The row layout is found as a plain View, with no type check.
    target.threadItemLayoutV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.thread_item_layout, "field 'threadItemLayoutV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleV = null;
    target.picV = null;
    target.pic1V = null;
    target.pic2V = null;
    target.pic3V = null;
    target.headV = null;
    target.nameV = null;
    target.clickV = null;
    target.timeV = null;
    target.picBox = null;
    target.threadItemLayoutV = null;

    this.target = null;
  }
}
