/*
 * Binds the activity's navigator, icon and refresh views and two colors into CommonWebActivity
 * fields on top of the base web activity binding, and clears the view fields again on unbind.
 */
package net.duohuo.magappx.common.web;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class CommonWebActivity_ViewBinding<T extends CommonWebActivity> extends BaseWebActivity_ViewBinding<T> {
  @UiThread
  public CommonWebActivity_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // Every lookup is required: a missing id or a wrong view type makes findRequiredViewAsType
    // throw, so the layout must contain all seven views.
    target.icons = Utils.findRequiredViewAsType(source, R.id.icons, "field 'icons'", FrescoImageView.class);
    target.textBack = Utils.findRequiredViewAsType(source, R.id.navi_back_text, "field 'textBack'", TextView.class);
    target.naviCloseText = Utils.findRequiredViewAsType(source, R.id.navi_close_text, "field 'naviCloseText'", TextView.class);
    target.textAttention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'textAttention'", TextView.class);
    target.naviTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitle'", TextView.class);
    target.iconNaviBack = Utils.findRequiredViewAsType(source, R.id.icon_navi_back, "field 'iconNaviBack'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Colors resolve once here through the source context's resources and theme; they are plain
    // ints, so unbind leaves them set.
    target.white = Utils.getColor(res, theme, R.color.white);
    target.navigatorBg = Utils.getColor(res, theme, R.color.navigator_bg);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields below can still be cleared after the
    // parent unbind runs.
    T target = this.target;

    super.unbind();

    target.icons = null;
    target.textBack = null;
    target.naviCloseText = null;
    target.textAttention = null;
    target.naviTitle = null;
    target.iconNaviBack = null;
    target.swipeRefreshLayout = null;
  }
}
