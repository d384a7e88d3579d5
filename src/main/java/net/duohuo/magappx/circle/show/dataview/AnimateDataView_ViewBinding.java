/*
 * Connects an AnimateDataView to its inflated layout. The constructor looks up each required child
 * by id and casts it into the matching field. It attaches debounced click listeners that forward
 * to attentionClick and headClick, and resolves the three rank colours with the context's theme.
 * unbind reverses this by nulling the view fields, detaching both listeners and dropping the
 * target. It may run only once.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class AnimateDataView_ViewBinding<T extends AnimateDataView> implements Unbinder {
  /**
   * Holds the bound view until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps the attention button so unbind can remove its click listener.
   */
  private View view2131493340;

  /**
   * Keeps the row container so unbind can remove its click listener.
   */
  private View view2131493415;

  @UiThread
  public AnimateDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so layout ids and field types must stay in step.
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tagv, "field 'headTag'", FrescoImageView.class);
    target.usernameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'usernameV'", TextView.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
    target.medalV = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medalV'", SimpleDraweeView.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TextView.class);
    target.randkingV = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'randkingV'", TextView.class);
    target.headTagV = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTagV'", ImageView.class);
    // The attention view serves both as a field and as a click source, so it is found untyped
    // once, then cast for the field.
    view = Utils.findRequiredView(source, R.id.attention, "field 'attentionV' and method 'attentionClick'");
    target.attentionV = Utils.castView(view, R.id.attention, "field 'attentionV'", Button.class);
    view2131493340 = view;
    // The debouncing listener drops further taps until its reset is posted to the main thread, so
    // a burst of taps gives one attentionClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attentionClick(p0);
      }
    });
    // item_view has no field; it is looked up only to attach the row click.
    view = Utils.findRequiredView(source, R.id.item_view, "method 'headClick'");
    view2131493415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });

    // Colours are resolved through the context's theme, so themed colour resources give the
    // current theme's value.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.rankFirst = Utils.getColor(res, theme, R.color.rank_first);
    target.rankSecond = Utils.getColor(res, theme, R.color.rank_second);
    target.rankThird = Utils.getColor(res, theme, R.color.rank_third);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headV = null;
    target.headTag = null;
    target.usernameV = null;
    target.levelV = null;
    target.medalV = null;
    target.desV = null;
    target.randkingV = null;
    target.headTagV = null;
    target.attentionV = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the unbound target.
    view2131493340.setOnClickListener(null);
    view2131493340 = null;
    view2131493415.setOnClickListener(null);
    view2131493415 = null;

    this.target = null;
  }
}
