/*
 * Connects a LongContentPostAcitivity to its layout. The constructor stores five looked-up views
 * in the activity's fields, then finds five more views and routes their clicks to activity
 * methods. Each clicked view is also kept in a private field so unbind can detach its listener.
 * unbind clears the activity's fields and listeners and then drops the target, so it works only
 * once per binding.
 */
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.RichContentEditBox;

public class LongContentPostAcitivity_ViewBinding<T extends LongContentPostAcitivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are held only so unbind can remove their listeners; each is set in the
   * constructor and nulled in unbind.
   */
  private View view2131493310;

  private View view2131493313;

  private View view2131493109;

  private View view2131493312;

  private View view2131493162;

  @UiThread
  public LongContentPostAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is not of the given class, and the
    // quoted text names the field in that error. titleV uses the core module's R id; the rest use
    // the app's.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.commentBar = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.comment_bar, "field 'commentBar'", LayoutChangeLayout.class);
    target.facelayout = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.facelayout, "field 'facelayout'", FaceLayout.class);
    target.richContentBox = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.rich_content_box, "field 'richContentBox'", RichContentEditBox.class);
    target.arrowV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.arrow, "field 'arrowV'", ImageView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.addContent, "method 'addRichContent'");
    view2131493310 = view;
    // DebouncingOnClickListener drops a click that comes in quick succession after an earlier one,
    // so a double tap does not run addRichContent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRichContent();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.at, "method 'onAt'");
    view2131493313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAt();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.face, "method 'onFace'");
    view2131493109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onFace and toTopicSelect get the clicked view; the other handlers take no argument.
        target.onFace(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.topic, "method 'toTopicSelect'");
    view2131493312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTopicSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.navi_back, "method 'naviBackClick'");
    view2131493162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled last, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleV = null;
    target.commentBar = null;
    target.facelayout = null;
    target.richContentBox = null;
    target.arrowV = null;

    view2131493310.setOnClickListener(null);
    view2131493310 = null;
    view2131493313.setOnClickListener(null);
    view2131493313 = null;
    view2131493109.setOnClickListener(null);
    view2131493109 = null;
    view2131493312.setOnClickListener(null);
    view2131493312 = null;
    view2131493162.setOnClickListener(null);
    view2131493162 = null;

    this.target = null;
  }
}
