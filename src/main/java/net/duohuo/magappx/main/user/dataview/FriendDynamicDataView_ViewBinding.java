/*
 * Assigns each FriendDynamicDataView view field from the inflated item by id. It attaches
 * debounced click listeners: applaudbox calls onApplaud, friend_dynamic_box calls
 * friendDynamicBoxClick, and head_box calls headBoxClick. The three clickable views are kept in
 * private fields so unbind can clear their listeners. unbind then nulls every target field and the
 * target, and a second call throws.
 */
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class FriendDynamicDataView_ViewBinding<T extends FriendDynamicDataView> implements Unbinder {

    protected T target;
    /**
     * References to the views that got listeners, so unbind can remove each listener.
     */
    private View applaudBoxView;
    private View friendDynamicBoxView;
    private View headBoxView;

    @UiThread
    public FriendDynamicDataView_ViewBinding(final T target, View source) {
        this.target = target;

        target.applaudiconV = Utils.findRequiredViewAsType(source, R.id.applaudicon, "field 'applaudiconV'", ImageView.class);
        // The applaud box is both a target field and a click source, so it is stored twice: once
        // on the target and once here.
        View view = Utils.findRequiredView(source, R.id.applaudbox, "field 'applaudboxV' and method 'onApplaud'");
        target.applaudboxV = view;
        applaudBoxView = view;
        // The debounce stops a quick double tap from sending two applaud requests before the first
        // result arrives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onApplaud();
            }
        });
        target.themeV = Utils.findRequiredViewAsType(source, R.id.theme, "field 'themeV'", TextView.class);
        target.nameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameV'", TextView.class);
        target.timeV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeV'", TextView.class);
        target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
        target.commentCountV = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCountV'", TextView.class);
        target.applaudsCountV = Utils.findRequiredViewAsType(source, R.id.applauds_count, "field 'applaudsCountV'", TextView.class);
        target.typeinforV = Utils.findRequiredViewAsType(source, R.id.typeinfor, "field 'typeinforV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.friend_dynamic_box, "field 'friendDynamicBoxV' and method 'friendDynamicBoxClick'");
        target.friendDynamicBoxV = view;
        friendDynamicBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.friendDynamicBoxClick();
            }
        });
        target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
        target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
        // head_box has no field on the target, only a click handler, so it is stored solely in
        // headBoxView.
        view = Utils.findRequiredView(source, R.id.head_box, "method 'headBoxClick'");
        headBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.headBoxClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means bindings were already cleared; repeating unbind throws instead of
        // failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.applaudiconV = null;
        target.applaudboxV = null;
        target.themeV = null;
        target.nameV = null;
        target.timeV = null;
        target.titleV = null;
        target.commentCountV = null;
        target.applaudsCountV = null;
        target.typeinforV = null;
        target.friendDynamicBoxV = null;
        target.headV = null;
        target.headTag = null;

        // Each stored click source has its listener removed and is then dropped, so none of them
        // keeps the target reachable.
        applaudBoxView.setOnClickListener(null);
        applaudBoxView = null;
        friendDynamicBoxView.setOnClickListener(null);
        friendDynamicBoxView = null;
        headBoxView.setOnClickListener(null);
        headBoxView = null;

        this.target = null;
    }

}
