/*
 * Looks up each DraftDataView view field by id in the inflated row and assigns it. It also wires
 * the layout view's debounced click to onLayoutClick and its long-click to onLayoutLongClick. The
 * layout view is kept in layoutView so that unbind can detach both listeners. unbind nulls every
 * field and the target, and a second call throws.
 */
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class DraftDataView_ViewBinding<T extends DraftDataView> implements Unbinder {

    protected T target;
    private View layoutView;

    @UiThread
    public DraftDataView_ViewBinding(final T target, View source) {
        this.target = target;

        target.inforV = Utils.findRequiredViewAsType(source, R.id.infor, "field 'inforV'", TextView.class);
        target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", TextView.class);
        target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
        // findRequiredView fails if the id is absent; the description string names the field and
        // both methods for that error message.
        View view = Utils.findRequiredView(source, R.id.layout, "field 'layoutV', method 'onLayoutClick', and method 'onLayoutLongClick'");
        target.layoutV = view;
        layoutView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a double tap opens one editor,
        // not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutClick(view);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return target.onLayoutLongClick(view);
            }
        });
        target.contentLayoutV = Utils.findRequiredView(source, R.id.contentlayout, "field 'contentLayoutV'");
        target.picNumV = Utils.findRequiredViewAsType(source, R.id.pic_number, "field 'picNumV'", TextView.class);
        target.piclayoutV = Utils.findRequiredView(source, R.id.piclayout, "field 'piclayoutV'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; calling it again is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inforV = null;
        target.contentV = null;
        target.picV = null;
        target.layoutV = null;
        target.contentLayoutV = null;
        target.picNumV = null;
        target.piclayoutV = null;

        // Both listeners are removed so the row no longer refers back to the target after
        // unbinding.
        layoutView.setOnClickListener(null);
        layoutView.setOnLongClickListener(null);
        layoutView = null;

        this.target = null;
    }

}
