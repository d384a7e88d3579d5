/*
 * Connects ForumTabHeadView's annotated fields to views found in a source view and wires the four
 * clickable views to its handlers; unbind undoes both. Butter Knife's Utils lookups throw when a
 * required id is missing or has the wrong type, and use the description strings in their messages.
 * Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks. The two colour
 * fields are resolved against the source view's context and theme.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ForumTabHeadView_ViewBinding<T extends ForumTabHeadView> implements Unbinder {

    protected T target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners after the
     * target's fields are nulled.
     */
    private View allClickView;
    private View forumClassifyClickView;
    private View forumOrderClickView;
    private View filterBoxClickView;

    @UiThread
    public ForumTabHeadView_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener, and the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.all, "field 'allV' and method 'allClick'");
        target.allV = Utils.castView(view, R.id.all, "field 'allV'", LinearLayout.class);
        allClickView = view;
        // Passes the clicked view on because allClick takes a View; the other handlers take no
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.forumClassify, "field 'forumClassifyV' and method 'forumClassifyClick'");
        target.forumClassifyV = Utils.castView(view, R.id.forumClassify, "field 'forumClassifyV'", LinearLayout.class);
        forumClassifyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forumClassifyClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.forumOrder, "field 'forumOrderV' and method 'forumOrderClick'");
        target.forumOrderV = Utils.castView(view, R.id.forumOrder, "field 'forumOrderV'", LinearLayout.class);
        forumOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forumOrderClick();
            }
        });

        target.allTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allTv'", TextView.class);
        target.classifyTv = Utils.findRequiredViewAsType(source, R.id.classifyTv, "field 'classifyTv'", TextView.class);
        target.orderTv = Utils.findRequiredViewAsType(source, R.id.orderTv, "field 'orderTv'", TextView.class);
        target.selectTv = Utils.findRequiredViewAsType(source, R.id.selectTv, "field 'selectTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.filterBox, "field 'filterBox' and method 'filterBoxClick'");
        target.filterBox = Utils.castView(view,R.id.filterBox, "field 'filterBox'", LinearLayout.class);
        filterBoxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterBoxClick();
            }
        });

        target.emptyV = Utils.findRequiredView(source, R.id.empty, "field 'emptyV'");

        // Colours are resolved with the source's theme, so themed colour resources follow the
        // context the layout was inflated in.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.greyLight = Utils.getColor(res, theme, R.color.grey_light);
        target.link = Utils.getColor(res, theme, R.color.link);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call throws, because target is null after the first unbind.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.allV = null;
        target.forumClassifyV = null;
        target.forumOrderV = null;

        target.allTv = null;
        target.classifyTv = null;
        target.orderTv = null;
        target.selectTv = null;

        target.filterBox = null;
        target.emptyV = null;

        // Each listener captures the target passed to the constructor, so clearing the listeners
        // removes that reference from the views.
        allClickView.setOnClickListener(null);
        allClickView = null;

        forumClassifyClickView.setOnClickListener(null);
        forumClassifyClickView = null;

        forumOrderClickView.setOnClickListener(null);
        forumOrderClickView = null;

        filterBoxClickView.setOnClickListener(null);
        filterBoxClickView = null;

        this.target = null;
    }
}
