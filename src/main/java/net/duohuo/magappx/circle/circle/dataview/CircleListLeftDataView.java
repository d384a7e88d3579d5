/*
 * Renders one category row of the left-hand list, highlighting it when its id matches the selected
 * category id held in the shared catObj data.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.CircleListLeftItem;

public class CircleListLeftDataView extends DataView<CircleListLeftItem>{

	@BindView(net.duohuo.core.R.id.title)
	TextView title;

	@BindView(R.id.leftItem)
	View leftItemLayoutV;

	@BindView(R.id.list_line)
	View listLine;
	public CircleListLeftDataView(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.listview_left_item, null);
		setView(view);
	}

	@Override
	public void bindView(CircleListLeftItem data) {
		
		// Requires a JSONObject stored under the key catObj; its catid string is compared with the
		// item's id turned into text, so catid "3" matches getId() 3.
		String catid = ((JSONObject)get("catObj")).getString("catid");
		// When catid is empty the row keeps whatever colours and divider it had, and only the
		// title text is updated.
		if(!TextUtils.isEmpty(catid)){
			leftItemLayoutV.setBackgroundResource(catid.equals(data.getId()+"")?R.color.white:R.color.grey_bg);
			listLine.setVisibility(catid.equals(data.getId()+"")?View.VISIBLE:View.INVISIBLE);
			title.setTextColor(catid.equals(data.getId()+"")?getContext().getResources().getColor(R.color.grey_dark):getContext().getResources().getColor(R.color.qianhei));
		}
		title.setText(data.getName());
	}

	
}
