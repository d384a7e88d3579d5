/*
 * Binds UserNameDataView's four views from its layout; the required lookups throw on a missing id.
 * It also resolves the two colour ints once, using the source view's resources and theme.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;

public class UserNameDataView_ViewBinding<T extends UserNameDataView> implements Unbinder {
  protected T target;

  @UiThread
  public UserNameDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.userNameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameV'", TextView.class);
    target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", ImageView.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
    target.medalV = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medalV'", SimpleDraweeView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The colours are read when binding happens, so the ints keep the values of the theme active
    // at that moment.
    target.link = Utils.getColor(res, theme, R.color.link);
    target.grey_dark = Utils.getColor(res, theme, R.color.grey_dark);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view fields are cleared; the colour ints are primitives and keep their values.
    target.userNameV = null;
    target.sexV = null;
    target.levelV = null;
    target.medalV = null;

    this.target = null;
  }
}
