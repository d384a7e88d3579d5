/*
 * Finds the two views that MerchantRecommendDataView uses in the source view and assigns them to
 * its fields; unbind nulls both fields and throws if called a second time. No click listeners are
 * bound here, because the avatars' clicks are set in bindView.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class MerchantRecommendDataView_ViewBinding<T extends MerchantRecommendDataView> implements Unbinder {

    protected T target;

    @UiThread
    public MerchantRecommendDataView_ViewBinding(T target, View source) {
        this.target = target;

        // These lookups throw when an id is missing or when pic_box is not a LinearLayout.
        target.picBoxV = Utils.findRequiredViewAsType(source,R.id.pic_box, "field 'picBoxV'", LinearLayout.class);
        target.picScrollItemV = Utils.findRequiredView(source, R.id.pic_scroll_item, "field 'picScrollItemV'");
    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.picBoxV = null;
        target.picScrollItemV = null;

        this.target = null;
    }
}
