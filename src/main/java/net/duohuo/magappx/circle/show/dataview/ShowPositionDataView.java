/*
 * Displays one place from a position list. The constructor inflates the shared select-position
 * item layout, and bindView fills the name and address text from a GooglePositionItem, using the
 * item's vicinity as the address line.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.GooglePositionItem;

public class ShowPositionDataView extends DataView<GooglePositionItem> {
    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.address)
    TextView addressV;

    public ShowPositionDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.show_post_select_position_item, null);
        setView(view);
    }

    @Override
    public void bindView(GooglePositionItem poiInfo) {
        // A null item leaves the text from any earlier bind unchanged.
        if(poiInfo != null) {
            nameV.setText(poiInfo.getName());
            addressV.setText(poiInfo.getVicinity());
        }
    }
}
