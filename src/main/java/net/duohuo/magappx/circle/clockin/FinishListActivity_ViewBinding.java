/*
 * Binds the four views that FinishListActivity reads to their layout ids under a source view, and
 * clears them again in unbind(), which may run only once per binding.
 */
package net.duohuo.magappx.circle.clockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class FinishListActivity_ViewBinding<T extends FinishListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FinishListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so a mismatched
        // layout fails at bind time.
        target.finishListview = Utils.findRequiredViewAsType(source, R.id.finish_listview, "field 'finishListview'", MagListView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", FrescoImageView.class);
        target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind() has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.finishListview = null;
        target.ivAvatar = null;
        target.headTag = null;
        target.tvContent = null;

        this.target = null;
    }
}
