/*
 * Displays one Baidu map POI result in the shared select-position item layout. When bindView
 * receives a non-null PoiInfo, it fills the name and address text from the item's public fields.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

public class ShowSelectDataView extends DataView<PoiInfo> {
    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.address)
    TextView addressV;

    public ShowSelectDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.show_post_select_position_item, null);
        setView(view);
    }

    @Override
    public void bindView(PoiInfo poiInfo) {
        // A null item leaves whatever text was bound before.
        if(poiInfo != null) {
            nameV.setText(poiInfo.name);
            addressV.setText(poiInfo.address);
        }
    }
}
