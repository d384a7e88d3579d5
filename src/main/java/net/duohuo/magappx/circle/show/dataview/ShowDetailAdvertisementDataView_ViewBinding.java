/*
 * Binds the advertisement view's fields through ButterKnife. The constructor looks up each
 * required view in source by id, casts it to the field's type and stores it in the target.
 * unbind() nulls those fields and the target reference, and a second call throws.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.PageDotView;
import net.duohuo.magappx.common.view.SlidingConflictViewPager;

public class ShowDetailAdvertisementDataView_ViewBinding<T extends ShowDetailAdvertisementDataView> implements Unbinder {
  protected T target;

  @UiThread
  public ShowDetailAdvertisementDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.page = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'page'", SlidingConflictViewPager.class);
    target.dot1V = Utils.findRequiredViewAsType(source, R.id.dot1s, "field 'dot1V'", PageDotView.class);
    target.adsItem = Utils.findRequiredViewAsType(source, R.id.ads_item, "field 'adsItem'", LinearLayout.class);
    target.textAds = Utils.findRequiredViewAsType(source, R.id.text_ads, "field 'textAds'", TextView.class);
    target.galleryboxV = Utils.findRequiredViewAsType(source, R.id.gallerybox, "field 'galleryboxV'", ViewGroup.class);
    // listLineV is a plain View, so it is looked up without a type cast.
    target.listLineV = Utils.findRequiredView(source, R.id.list_line, "field 'listLineV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null means unbind already ran, so the repeat call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page = null;
    target.dot1V = null;
    target.adsItem = null;
    target.textAds = null;
    target.galleryboxV = null;
    target.listLineV = null;
  }
}
