/*
 * Shows a store's title and place description in a list row. Tapping the row opens ChatMapActivity
 * in viewing mode at the store's coordinates.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.activity.ChatMapActivity;
import net.duohuo.magappx.circle.business.model.StoreItem;

public class StoreDataView extends DataView<StoreItem> {
    StoreItem item;
    @BindView(net.duohuo.core.R.id.title)
    TextView name;

    @BindView(R.id.content)
    TextView contentV;

    public StoreDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.store_item, null);
        setView(view);
    }

    @Override
    public void bindView(StoreItem storeItem) {
        // The item is kept so that a later tap can send its data; click relies on bindView having
        // run first.
        this.item = storeItem;
        name.setText(storeItem.getTitle());
        contentV.setText(storeItem.getPlaceDes());
    }

    @OnClick(R.id.layout)
    public void click() {
        // Location, title and description go in as named extras that the map screen reads under
        // these keys.
        Intent intent= new Intent(context, ChatMapActivity.class);
        intent.putExtra("latitude",item.getLat());
        intent.putExtra("longitude",item.getLng());
        intent.putExtra("title",item.getTitle());
        intent.putExtra("des",item.getPlaceDes());
        // The flag opens the map for viewing the given place.
        intent.putExtra("isWatching",true);
        context.startActivity(intent);
    }
}
