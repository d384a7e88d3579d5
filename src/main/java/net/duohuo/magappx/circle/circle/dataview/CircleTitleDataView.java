/*
 * Displays a section title for the circle screen and shows the no_mode_layout block only for
 * titles whose mod count is -1.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.Title;

public class CircleTitleDataView extends DataView<Title>{

	@BindView(net.duohuo.core.R.id.title)
	TextView titleV;
	@BindView(R.id.no_mode_layout)
	LinearLayout noModeLayout;

	public CircleTitleDataView(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.data_view_circle_title, null);
		setView(view);
	}

	@Override
	public void bindView(Title o) {
		titleV.setText(o.getTitle());
		// -1 is the only value that reveals the block; any other count, including 0, hides it, so
		// a reused view never keeps it visible by mistake.
		if(o.getModCount() == -1){
			noModeLayout.setVisibility(View.VISIBLE);
		}else {
			noModeLayout.setVisibility(View.GONE);
		}
	}
}
