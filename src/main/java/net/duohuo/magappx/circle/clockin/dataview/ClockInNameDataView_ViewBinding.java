/*
 * Looks up the view fields of a ClockInNameDataView by resource id when constructed and sets them
 * back to null in unbind.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ClockInNameDataView_ViewBinding<T extends ClockInNameDataView> implements Unbinder {
    protected T target;

    @UiThread
    public ClockInNameDataView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when source has no view with this id or the view has
        // another type, and the message names the field.
        target.userNameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameV'", TextView.class);
        target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once: target is nulled at the end of the first call, so a second
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userNameV = null;
        target.sexV = null;

        this.target = null;
    }
}
