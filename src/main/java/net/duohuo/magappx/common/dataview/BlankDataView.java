/*
 * Inflates data_view_blank as a fixed placeholder view; bindView ignores its argument, so the view
 * never changes with data.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

public class BlankDataView extends DataView<Object> {

    public BlankDataView(Context context) {
        super(context);
        View v =  LayoutInflater.from(context).inflate( R.layout.data_view_blank, null);
        setView(v);
    }

    @Override
    public void bindView(Object object) {

    }
}
