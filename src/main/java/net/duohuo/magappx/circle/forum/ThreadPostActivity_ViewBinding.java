/*
 * Wires a ThreadPostActivity to its layout. The constructor looks up each required view under
 * source by id and stores it in the matching field of target. It attaches debounced click handlers
 * that forward to target methods, and resolves two colors against the context's theme. The four
 * clickable views are also kept in this object so that unbind can detach their listeners before it
 * nulls every bound field and the target reference. Construct it once, after the activity's
 * content view is set, and call unbind at most once.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.RichContentEditBox;

public class ThreadPostActivity_ViewBinding<T extends ThreadPostActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on it being null to detect a second
   * call.
   */
  protected T target;

  /**
   * Holds the face view so that unbind can remove its click listener; the three view fields below
   * do the same for the add-content, at and back views.
   */
  private View view2131493109;

  private View view2131493310;

  private View view2131493313;

  private View view2131493162;

  @UiThread
  public ThreadPostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredView lookup throws an exception naming the quoted field if the id is absent
    // from source, so a layout missing any of these ids cannot be bound.
    target.sortBox = Utils.findRequiredViewAsType(source, R.id.sort_box, "field 'sortBox'", LinearLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", LayoutChangeLayout.class);
    target.facelayout = Utils.findRequiredViewAsType(source, R.id.facelayout, "field 'facelayout'", FaceLayout.class);
    // The title id comes from the core module's R class, not from this app's R.
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    target.blankV = Utils.findRequiredView(source, R.id.blank, "field 'blankV'");
    target.classifyV = Utils.findRequiredViewAsType(source, R.id.classify, "field 'classifyV'", LinearLayout.class);
    target.postLayoutV = Utils.findRequiredViewAsType(source, R.id.post_layout, "field 'postLayoutV'", LinearLayout.class);
    // The face view is both stored as a field and given a click handler, which is why its
    // description names both uses.
    View view = Utils.findRequiredView(source, R.id.face, "field 'faceV' and method 'onFace'");
    target.faceV = view;
    view2131493109 = view;
    // DebouncingOnClickListener drops clicks that arrive right after another debounced click, so a
    // rapid double tap calls onFace only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFace(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_item, "field 'scrollView'", ScrollView.class);
    target.titleBlankV = Utils.findRequiredView(source, R.id.title_blank, "field 'titleBlankV'");
    target.toolIconAddV = Utils.findRequiredView(source, R.id.tool_icon_add, "field 'toolIconAddV'");
    target.arrowV = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowV'", ImageView.class);
    target.richContentBox = Utils.findRequiredViewAsType(source, R.id.rich_content_box, "field 'richContentBox'", RichContentEditBox.class);
    // These three views get click handlers only and are not stored on target.
    view = Utils.findRequiredView(source, R.id.addContent, "method 'addRichContent'");
    view2131493310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRichContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.at, "method 'onAt'");
    view2131493313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAt();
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
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Colors are resolved with the theme, so color resources that depend on the theme give the
    // themed value.
    target.grey_dark = Utils.getColor(res, theme, R.color.grey_dark);
    target.white = Utils.getColor(res, theme, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than working on fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortBox = null;
    target.commentBar = null;
    target.facelayout = null;
    target.titleV = null;
    target.blankV = null;
    target.classifyV = null;
    target.postLayoutV = null;
    target.faceV = null;
    target.scrollView = null;
    target.titleBlankV = null;
    target.toolIconAddV = null;
    target.arrowV = null;
    target.richContentBox = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that reference target.
    view2131493109.setOnClickListener(null);
    view2131493109 = null;
    view2131493310.setOnClickListener(null);
    view2131493310 = null;
    view2131493313.setOnClickListener(null);
    view2131493313 = null;
    view2131493162.setOnClickListener(null);
    view2131493162 = null;

    this.target = null;
  }
}
