/*
 * Connects a ShowPicBoxDataView to its inflated layout. The constructor looks up each required
 * child view by id under source, casts it, and stores it in the target's fields. It then attaches
 * click and long-click handlers to the single-picture container, and both call back into the
 * target. unbind reverses this by nulling every field it set and detaching both handlers, so the
 * view tree can be released apart from the target. The only state the binding keeps is the target
 * and that clickable view, and a second unbind throws IllegalStateException.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowPicBoxDataView_ViewBinding<T extends ShowPicBoxDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listeners from the same view the constructor wired.
   */
  private View singlePicLayoutView;

  @UiThread
  public ShowPicBoxDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.picLayoutSinglePic = Utils.findRequiredViewAsType(source, R.id.pic_layout_single_pic, "field 'picLayoutSinglePic'", FrescoImageView.class);
    target.picLayoutPicboxs = Utils.findRequiredViewAsType(source, R.id.pic_layout_picboxs, "field 'picLayoutPicboxs'", LinearLayout.class);
    target.picLayoutSinglePlayV = Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play, "field 'picLayoutSinglePlayV'", ImageView.class);
    // One lookup serves the field and both handlers; findRequiredView throws if the id is absent,
    // with a message naming the field and both methods.
    View view = Utils.findRequiredView(source, R.id.single_pic_layout, "field 'singlePicLayoutV', method 'singlePicClick', and method 'singlePicLayoutLongClick'");
    target.singlePicLayoutV = Utils.castView(view, R.id.single_pic_layout, "field 'singlePicLayoutV'", ViewGroup.class);
    singlePicLayoutView = view;
    // The debouncing listener filters rapid repeated taps before calling singlePicClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singlePicClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The target's boolean goes back to Android, so true marks the long press as consumed.
        return target.singlePicLayoutLongClick();
      }
    });
    target.tagV = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagV'", TextView.class);
    target.picLayoutOne = Utils.findRequiredViewAsType(source, R.id.pic_layout_one, "field 'picLayoutOne'", LinearLayout.class);
    target.picLayoutTwo = Utils.findRequiredViewAsType(source, R.id.pic_layout_two, "field 'picLayoutTwo'", LinearLayout.class);
    target.picLayoutThree = Utils.findRequiredViewAsType(source, R.id.pic_layout_three, "field 'picLayoutThree'", LinearLayout.class);
    // The pic_layout_four view lands in the field named linearLayout.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout_four, "field 'linearLayout'", LinearLayout.class);
    target.bigPic = Utils.findRequiredViewAsType(source, R.id.bigpic, "field 'bigPic'", FrescoImageView.class);
    // imageV holds image_2 then image_3 in that order, so index 0 is image_2 and index 1 is
    // image_3.
    target.imageV = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.image_2, "field 'imageV'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_3, "field 'imageV'", FrescoImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picLayoutSinglePic = null;
    target.picLayoutPicboxs = null;
    target.picLayoutSinglePlayV = null;
    target.singlePicLayoutV = null;
    target.tagV = null;
    target.picLayoutOne = null;
    target.picLayoutTwo = null;
    target.picLayoutThree = null;
    target.linearLayout = null;
    target.bigPic = null;
    target.imageV = null;

    // Listeners are detached through the kept view because the target's field for it was just
    // nulled.
    singlePicLayoutView.setOnClickListener(null);
    singlePicLayoutView.setOnLongClickListener(null);
    singlePicLayoutView = null;

    this.target = null;
  }
}
