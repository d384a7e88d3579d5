/*
 * Binds ShowPostActivity's views and handlers. Each required view is looked up in source, stored
 * on the target, and text changes on the content field and clicks on seven views are routed to the
 * activity's methods. The view2131... fields keep each view that received a listener so unbind can
 * detach it later. unbind sets the target's view fields to null, removes the text watcher and
 * every click listener, then drops target, so a second unbind throws IllegalStateException.
 */
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.FlowLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.VideoUploadView;

public class ShowPostActivity_ViewBinding<T extends ShowPostActivity> implements Unbinder {
  protected T target;

  private View view2131493106;

  private TextWatcher view2131493106TextWatcher;

  private View view2131493316;

  private View view2131493315;

  private View view2131493313;

  private View view2131493320;

  private View view2131493109;

  private View view2131493321;

  private View view2131493162;

  @UiThread
  public ShowPostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener, so each one is copied into its own field
    // before the next lookup overwrites it.
    View view;
    target.topicFlowLayoutV = Utils.findRequiredViewAsType(source, R.id.topic_flow_layout, "field 'topicFlowLayoutV'", FlowLayout.class);
    target.picUploadLayoutV = Utils.findRequiredViewAsType(source, R.id.picuploadlayout, "field 'picUploadLayoutV'", PicUploadLayout.class);
    // The lookup and the cast are split so the same view can both fill contentV and receive the
    // text watcher.
    view = Utils.findRequiredView(source, R.id.content, "field 'contentV' and method 'onContentTextChanged'");
    target.contentV = Utils.castView(view, R.id.content, "field 'contentV'", EditText.class);
    view2131493106 = view;
    // Only onTextChanged forwards, calling onContentTextChanged with no arguments on each edit;
    // the other two callbacks do nothing. The watcher is kept in a field because unbind must
    // remove this same instance.
    view2131493106TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onContentTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131493106TextWatcher);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", LayoutChangeLayout.class);
    target.facelayout = Utils.findRequiredViewAsType(source, R.id.facelayout, "field 'facelayout'", FaceLayout.class);
    target.locPlaceV = Utils.findRequiredViewAsType(source, R.id.locplace, "field 'locPlaceV'", TextView.class);
    target.videoThumbnailV = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnailV'", VideoUploadView.class);
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayoutV' and method 'videoLayoutClick'");
    target.videoLayoutV = view;
    view2131493316 = view;
    // DebouncingOnClickListener wraps the click, and doClick forwards it to videoLayoutClick. The
    // views below follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.picselect, "field 'picselectV' and method 'picDefSelect'");
    target.picselectV = view;
    view2131493315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picDefSelect();
      }
    });
    target.arrowV = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowV'", ImageView.class);
    // The at, topic_layout, face, location and navi_back views get no target field; their saved
    // view field is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.at, "method 'onAt'");
    view2131493313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAt();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "method 'topicLayoutClick'");
    view2131493320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // topicLayoutClick and onFace receive the clicked view; the other handlers take no
        // argument.
        target.topicLayoutClick(p0);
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
    view = Utils.findRequiredView(source, R.id.location, "method 'locationClick'");
    view2131493321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_back, "method 'naviBackClick'");
    view2131493162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBackClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first, then listeners are detached from the saved views, and
    // target is dropped last.
    target.topicFlowLayoutV = null;
    target.picUploadLayoutV = null;
    target.contentV = null;
    target.commentBar = null;
    target.facelayout = null;
    target.locPlaceV = null;
    target.videoThumbnailV = null;
    target.videoLayoutV = null;
    target.picselectV = null;
    target.arrowV = null;

    ((TextView) view2131493106).removeTextChangedListener(view2131493106TextWatcher);
    view2131493106TextWatcher = null;
    view2131493106 = null;
    // Each click listener is replaced with null before its saved view reference is released.
    view2131493316.setOnClickListener(null);
    view2131493316 = null;
    view2131493315.setOnClickListener(null);
    view2131493315 = null;
    view2131493313.setOnClickListener(null);
    view2131493313 = null;
    view2131493320.setOnClickListener(null);
    view2131493320 = null;
    view2131493109.setOnClickListener(null);
    view2131493109 = null;
    view2131493321.setOnClickListener(null);
    view2131493321 = null;
    view2131493162.setOnClickListener(null);
    view2131493162 = null;

    this.target = null;
  }
}
