/*
 * A placeholder data view: it inflates the test_empty layout, makes its root visible, and ignores
 * any data bound to it.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

public class TestEmptyDataView extends DataView<Object> {


    public TestEmptyDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.test_empty, null);
        setView(view);
        view.setVisibility(View.VISIBLE);


    }

    @Override
    public void bindView(Object obj) {

    }
}
