/*
 * Connects a RecordActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debouncing click listeners that call
 * onClick, locationClick and onFace. The clickable views are also kept in this object's own fields
 * so that unbind can detach those listeners and null every reference. unbind may run only once: a
 * second call finds target null and throws IllegalStateException.
 */
package net.duohuo.magappx.circle.clockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.PicUploadLine;
import net.duohuo.magappx.common.view.VideoUploadView;

public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  private View view2131494259;

  private View view2131494260;

  private View view2131493321;

  private View view2131493109;

  @UiThread
  public RecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another view type, and the quoted
    // text names the field in that error.
    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", EditText.class);
    target.picUploadLayoutV = Utils.findRequiredViewAsType(source, R.id.picuploadlayout, "field 'picUploadLayoutV'", PicUploadLine.class);
    target.videoThumbnailV = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnailV'", VideoUploadView.class);
    target.videoLayoutV = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayoutV'", RelativeLayout.class);
    target.locPlaceV = Utils.findRequiredViewAsType(source, R.id.locplace, "field 'locPlaceV'", TextView.class);
    target.facelayout = Utils.findRequiredViewAsType(source, R.id.facelayout, "field 'facelayout'", FaceLayout.class);
    // The cancel and action buttons share onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131494259 = view;
    // ButterKnife's debouncing listener ignores further clicks until the first one has been
    // handled, which limits rapid double taps on the post button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onClick'");
    view2131494260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method 'locationClick'");
    view2131493321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.face, "method 'onFace'");
    view2131493109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFace(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentV = null;
    target.picUploadLayoutV = null;
    target.videoThumbnailV = null;
    target.videoLayoutV = null;
    target.locPlaceV = null;
    target.facelayout = null;

    // Removing the listeners drops the views' references to the target activity.
    view2131494259.setOnClickListener(null);
    view2131494259 = null;
    view2131494260.setOnClickListener(null);
    view2131494260 = null;
    view2131493321.setOnClickListener(null);
    view2131493321 = null;
    view2131493109.setOnClickListener(null);
    view2131493109 = null;

    // Cleared last; this null is what makes a second unbind throw.
    this.target = null;
  }
}
