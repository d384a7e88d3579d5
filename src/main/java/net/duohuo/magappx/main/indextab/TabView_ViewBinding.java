/*
 * ButterKnife binding for TabView. The constructor looks up the icon and text views as required,
 * so a missing one throws, and the two badge views as optional, so they may stay null. It resolves
 * the grey_light and link colors against the view's context theme. unbind() clears the view fields
 * and the target, and a second call throws IllegalStateException.
 */
package net.duohuo.magappx.main.indextab;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class TabView_ViewBinding<T extends TabView> implements Unbinder {
  protected T target;

  @UiThread
  public TabView_ViewBinding(T target, View source) {
    this.target = target;

    // The icon and text ids come from the core library's R, while the badge ids and colors come
    // from the app's R.
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", ImageView.class);
    target.textV = Utils.findRequiredViewAsType(source, R.id.text, "field 'textV'", TextView.class);
    target.msgIconV = Utils.findOptionalViewAsType(source, net.duohuo.magapp.R.id.msg_icon, "field 'msgIconV'", ImageView.class);
    target.msgCount = Utils.findOptionalViewAsType(source, net.duohuo.magapp.R.id.msg_count, "field 'msgCount'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.grey_light = Utils.getColor(res, theme, net.duohuo.magapp.R.color.grey_light);
    target.link = Utils.getColor(res, theme, net.duohuo.magapp.R.color.link);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.textV = null;
    target.msgIconV = null;
    target.msgCount = null;

    this.target = null;
  }
}
