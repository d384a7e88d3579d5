/*
 * Wraps the listview_left_item layout as a DataView for CircleListItem, inflating it once in the
 * constructor; bindView leaves the view unchanged.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.View;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.CircleListItem;

public class CircleListDataView extends DataView<CircleListItem>{

	public CircleListDataView(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.listview_left_item, null);
		setView(view);
	}

	@Override
	public void bindView(CircleListItem data) {
	}

	
}
