/*
 * Shows one sort type as an item: it inflates sort_item, makes the root visible and writes the
 * type's name into the title label.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.R;
import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;

public class SortDataView extends DataView<ThreadCircle.SortsBean.TypesBeanXX> {

    @BindView(R.id.title)
    @ClickAlpha
    TextView titleV;

    public SortDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(net.duohuo.magapp.R.layout.sort_item, null);
        setView(view);
        // The root is made visible explicitly right after setView, before any data is bound.
        getRootView().setVisibility(View.VISIBLE);
    }

    @Override
    public void bindView(ThreadCircle.SortsBean.TypesBeanXX typesBeanXX) {
        // A null item leaves the previous title text in place rather than clearing it.
        if (typesBeanXX != null) {
            titleV.setText(typesBeanXX.getName());
        }

    }
}
