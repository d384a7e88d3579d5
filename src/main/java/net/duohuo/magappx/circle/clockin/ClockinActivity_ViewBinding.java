/*
 * Wires a ClockinActivity to its layout. The constructor looks up each required view under the
 * source view, stores it in the activity's fields and attaches debounced click listeners that
 * forward to the activity's handler methods. Views that carry listeners are also kept in this
 * object's own fields so unbind() can detach them later. unbind() may run only once after
 * construction: it clears the activity's view fields, removes each listener and drops the target.
 */
package net.duohuo.magappx.circle.clockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class ClockinActivity_ViewBinding<T extends ClockinActivity> implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind(), which is how a second unbind() call is
     * detected.
     */
    protected T target;

    /**
     * Kept only so unbind() can remove the share click listener; the three view fields below serve
     * the same purpose for their handlers.
     */
    private View view2131493165;

    private View view2131493942;

    private View view2131493164;

    private View view2131493160;

    @UiThread
    public ClockinActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the source tree, and the AsType
        // form also fails if the view is not of the given class, so a mismatched layout fails at
        // bind time.
        target.clockListview = Utils.findRequiredViewAsType(source, R.id.clock_listview, "field 'clockListview'", MagListView.class);
        target.naviLine = Utils.findRequiredView(source, R.id.navi_line, "field 'naviLine'");
        target.naviBackText = Utils.findRequiredViewAsType(source, R.id.navi_back_text, "field 'naviBackText'", TextView.class);
        target.navigatorBar = Utils.findRequiredViewAsType(source, R.id.navigator_bar, "field 'navigatorBar'", LinearLayout.class);
        target.iconNaviBack = Utils.findRequiredViewAsType(source, R.id.icon_navi_back, "field 'iconNaviBack'", ImageView.class);
        target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);
        // This view both fills the shareV field and gets a click handler, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.navi_action_second, "field 'shareV' and method 'shareClick'");
        target.shareV = Utils.castView(view, R.id.navi_action_second, "field 'shareV'", ImageView.class);
        view2131493165 = view;
        // The listener is debounced, so rapid repeat taps are dropped instead of calling
        // shareClick() again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.navi_action_third, "field 'details' and method 'detail'");
        target.details = Utils.castView(view, R.id.navi_action_third, "field 'details'", ImageView.class);
        view2131493942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detail();
            }
        });
        view = Utils.findRequiredView(source, R.id.navi_action, "field 'search' and method 'onNavActionClick'");
        target.search = Utils.castView(view, R.id.navi_action, "field 'search'", ImageView.class);
        view2131493164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other handlers, this one receives the clicked view.
                target.onNavActionClick(p0);
            }
        });
        // The navigation bar is bound only for its click; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.navi_bar, "method 'naviBarClick'");
        view2131493160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.naviBarClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() call stops here with an exception instead of dereferencing the
        // listener views, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.clockListview = null;
        target.naviLine = null;
        target.naviBackText = null;
        target.navigatorBar = null;
        target.iconNaviBack = null;
        target.tabsLayout = null;
        target.shareV = null;
        target.details = null;
        target.search = null;

        // Each anonymous listener captures target, so detaching it stops the views from keeping
        // the activity reachable.
        view2131493165.setOnClickListener(null);
        view2131493165 = null;
        view2131493942.setOnClickListener(null);
        view2131493942 = null;
        view2131493164.setOnClickListener(null);
        view2131493164 = null;
        view2131493160.setOnClickListener(null);
        view2131493160 = null;

        this.target = null;
    }
}
