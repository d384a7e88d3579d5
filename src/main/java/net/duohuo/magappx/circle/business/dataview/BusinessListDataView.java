/*
 * Shows a business list item by inflating the circle title layout once in the constructor;
 * bindView writes nothing from the item into it.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.view.View;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.BusinessListItem;

public class BusinessListDataView extends DataView<BusinessListItem> {


    public BusinessListDataView(Context context) {
        super(context);

        final View view = View.inflate(context, R.layout.data_view_circle_title, null);
        setView(view);
    }

    @Override
    public void bindView(BusinessListItem data) {

    }
}
