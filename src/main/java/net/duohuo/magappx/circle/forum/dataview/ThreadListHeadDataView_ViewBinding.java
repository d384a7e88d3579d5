/*
 * Fills ThreadListHeadDataView's view, colour and dimension fields from a source view and wires
 * its click handlers; unbind undoes both. The constructor looks up each required view by id and
 * casts it, and the five clickable views get DebouncingOnClickListener instances that forward to
 * the target's click methods. Those five views are also kept in fields so unbind can detach their
 * listeners. unbind nulls every view field of the target, clears the listeners, and throws if
 * called a second time.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class ThreadListHeadDataView_ViewBinding<T extends ThreadListHeadDataView> implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings are already cleared.
   */
  protected T target;

  /**
   * This and the next four fields hold the clickable views so unbind can remove their listeners.
   */
  private View view2131493064;

  private View view2131493867;

  private View view2131493879;

  private View view2131493882;

  private View view2131493439;

  @UiThread
  public ThreadListHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // icon, info and right_icon are resolved from the imported core R class, while all other ids
    // use net.duohuo.magapp.R explicitly.
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.infoV = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoV'", TextView.class);
    // One lookup serves both the field and the listener. findRequiredView throws with this
    // description text if the id is missing from the source layout.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.join, "field 'joinV' and method 'joinClick'");
    target.joinV = Utils.castView(view, net.duohuo.magapp.R.id.join, "field 'joinV'", ImageView.class);
    view2131493064 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs, so a quick double
    // tap does not call joinClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinClick(p0);
      }
    });
    target.typeBox = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.type_box, "field 'typeBox'", LinearLayout.class);
    target.sortBox = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.sort_box, "field 'sortBox'", LinearLayout.class);
    target.orderTextV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.order_text, "field 'orderTextV'", TextView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.order_box, "field 'orderBox' and method 'orderClick'");
    target.orderBox = Utils.castView(view, net.duohuo.magapp.R.id.order_box, "field 'orderBox'", LinearLayout.class);
    view2131493867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
    target.filterTextV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.filter_text, "field 'filterTextV'", TextView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.filter_box, "field 'filterBox' and method 'onFilterClick'");
    target.filterBox = Utils.castView(view, net.duohuo.magapp.R.id.filter_box, "field 'filterBox'", LinearLayout.class);
    view2131493879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    target.filterIconV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.filte_icon, "field 'filterIconV'", ImageView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.filter_hot, "field 'filterHotV' and method 'hotClick'");
    target.filterHotV = Utils.castView(view, net.duohuo.magapp.R.id.filter_hot, "field 'filterHotV'", TextView.class);
    view2131493882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotClick(p0);
      }
    });
    target.topsBox = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.tops_box, "field 'topsBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.circle_box, "field 'circleBox' and method 'circleBoxClick'");
    target.circleBox = Utils.castView(view, net.duohuo.magapp.R.id.circle_box, "field 'circleBox'", LinearLayout.class);
    view2131493439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circleBoxClick(p0);
      }
    });
    target.typeScrollView = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.type_scroll_view, "field 'typeScrollView'", HorizontalScrollView.class);
    // Kept as a plain View with no cast, because the header only changes its visibility.
    target.rightIconV = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIconV'");

    // Colours are resolved against the context's theme, and text_content is read as a pixel size
    // rounded by getDimensionPixelSize.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.grey_dark = Utils.getColor(res, theme, net.duohuo.magapp.R.color.grey_dark);
    target.link = Utils.getColor(res, theme, net.duohuo.magapp.R.color.link);
    target.greyLight = Utils.getColor(res, theme, net.duohuo.magapp.R.color.grey_light);
    target.text_content = res.getDimensionPixelSize(net.duohuo.magapp.R.dimen.text_content);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.nameV = null;
    target.infoV = null;
    target.joinV = null;
    target.typeBox = null;
    target.sortBox = null;
    target.orderTextV = null;
    target.orderBox = null;
    target.filterTextV = null;
    target.filterBox = null;
    target.filterIconV = null;
    target.filterHotV = null;
    target.topsBox = null;
    target.circleBox = null;
    target.typeScrollView = null;
    target.rightIconV = null;

    // Listeners are removed before the fields are nulled, so the views stop referring to the
    // target through their click handlers.
    view2131493064.setOnClickListener(null);
    view2131493064 = null;
    view2131493867.setOnClickListener(null);
    view2131493867 = null;
    view2131493879.setOnClickListener(null);
    view2131493879 = null;
    view2131493882.setOnClickListener(null);
    view2131493882 = null;
    view2131493439.setOnClickListener(null);
    view2131493439 = null;

    this.target = null;
  }
}
