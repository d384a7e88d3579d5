/*
 * Wires a ClockInPicsDataView to its layout. The constructor looks up four views by id and routes
 * clicks on the single-picture container to singlePicClick, and unbind clears all of them.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ClockInPicsDataView_ViewBinding<T extends ClockInPicsDataView>  implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can still remove the click listener after target's fields are
     * nulled.
     */
    private View singlePicLayoutView;

    @UiThread
    public ClockInPicsDataView_ViewBinding(final T target, View source) {
        this.target = target;

        target.picLayoutSinglePic = Utils.findRequiredViewAsType(source, R.id.pic_layout_single_pic, "field 'picLayoutSinglePic'", FrescoImageView.class);
        target.picLayoutPicboxs = Utils.findRequiredViewAsType(source, R.id.pic_layout_picboxs, "field 'picLayoutPicboxs'", LinearLayout.class);
        target.picLayoutSinglePlayV = Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play, "field 'picLayoutSinglePlayV'", ImageView.class);
        // One lookup serves both the singlePicLayoutV field and the click binding, so the failure
        // message names both.
        View classifyAllV = Utils.findRequiredView(source, R.id.single_pic_layout, "field 'singlePicLayoutV' and method 'singlePicClick'");
        target.singlePicLayoutV = classifyAllV;
        singlePicLayoutView = classifyAllV;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap opens only one screen.
        classifyAllV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.singlePicClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws; the listener is detached before the reference is dropped, so the
        // view no longer calls into target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.picLayoutSinglePic = null;
        target.picLayoutPicboxs = null;
        target.picLayoutSinglePlayV = null;
        target.singlePicLayoutV = null;
        singlePicLayoutView.setOnClickListener(null);
        singlePicLayoutView = null;
        this.target = null;
    }
}
