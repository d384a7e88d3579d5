/*
 * Shows a Title's text in a single panel title view inflated from its own layout.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.common.dataview.model.Title;

public class PanelTitleDataView extends DataView<Title> {

    @BindView(R.id.title)
    TextView titleV;

    public PanelTitleDataView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(net.duohuo.magapp.R.layout.data_view_panel_title, null);

        setView(view);
    }

    @Override
    public void bindView(final Title title) {
        titleV.setText(title.getTitle());
    }
}
