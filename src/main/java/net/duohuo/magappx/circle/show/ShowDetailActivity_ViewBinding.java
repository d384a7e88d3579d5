/*
 * Connects a ShowDetailActivity to its layout. It finds the list, header and navigation views by
 * id, attaches click handlers that forward to the activity's methods, and resolves three
 * theme-aware colors. The five clickable views are kept in private fields so unbind can remove
 * their listeners, and unbind also clears the activity's view fields. unbind must be called once,
 * on a binding whose constructor ran on the UI thread.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class ShowDetailActivity_ViewBinding<T extends ShowDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a view that got a listener in the constructor, and is kept only so
   * unbind can detach that listener.
   */
  private View iconsView;

  private View attentionView;

  private View naviTitleView;

  private View commentLocationView;

  private View commentView;

  @UiThread
  public ShowDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
    // The view is fetched once and used for both the field and the click handler. The description
    // string names both uses, so an error for a missing id reports each of them.
    View view = Utils.findRequiredView(source, R.id.icons, "field 'icons' and method 'onClick'");
    target.icons = Utils.castView(view, R.id.icons, "field 'icons'", FrescoImageView.class);
    iconsView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.textBack = Utils.findRequiredViewAsType(source, R.id.navi_back_text, "field 'textBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attention, "field 'textAttention' and method 'attionV'");
    target.textAttention = Utils.castView(view, R.id.attention, "field 'textAttention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler passes on the clicked view; the others call methods that take no
        // argument.
        target.attionV(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_title, "field 'naviTitle' and method 'onClick'");
    target.naviTitle = Utils.castView(view, R.id.navi_title, "field 'naviTitle'", TextView.class);
    naviTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tapping the navigation title triggers the same onClick as tapping the icons view.
        target.onClick();
      }
    });
    target.iconNaviBack = Utils.findRequiredViewAsType(source, R.id.icon_navi_back, "field 'iconNaviBack'", ImageView.class);
    target.manageV = Utils.findRequiredView(source, R.id.manage, "field 'manageV'");
    // comment_view and comment get listeners but no activity field, so the activity cannot reach
    // them through this binding.
    view = Utils.findRequiredView(source, R.id.comment_view, "method 'commentLocation'");
    commentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'commentClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Colors are resolved through the context's theme, so theme-dependent color resources come out
    // as the activity's theme defines them.
    target.white = Utils.getColor(res, theme, R.color.white);
    target.link = Utils.getColor(res, theme, R.color.link);
    target.navigatorBg = Utils.getColor(res, theme, R.color.navigator_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.icons = null;
    target.headTag = null;
    target.textBack = null;
    target.textAttention = null;
    target.naviTitle = null;
    target.iconNaviBack = null;
    target.manageV = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // activity no longer calls into it.
    iconsView.setOnClickListener(null);
    iconsView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    naviTitleView.setOnClickListener(null);
    naviTitleView = null;
    commentLocationView.setOnClickListener(null);
    commentLocationView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    // Cleared last so that a second unbind hits the guard above and throws.
    this.target = null;
  }
}
