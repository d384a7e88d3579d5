/*
 * Shows the header of a topic search list. With null data, only the title shows, reading "圈子热门话题".
 * With an item, the title reads "相关话题", and a clickable row appears with a fixed icon, the item's
 * name and a link-colored prompt to create a new topic. Clicking the row passes the bound item and
 * its position to the inherited item click listener.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.common.dataview.model.IconName;

public class SearchTopicHeadDataView extends DataView<IconName> {
	@BindView(net.duohuo.magapp.R.id.item_view)
	View itemV;
	@BindView(R.id.title)
	TextView titleV;
	@BindView(R.id.icon)
	FrescoImageView iconV;
	@BindView(net.duohuo.magapp.R.id.name)
	TextView nameV;
	@BindView(R.id.info)
	TextView infoV;

	public SearchTopicHeadDataView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(net.duohuo.magapp.R.layout.data_view_search_topic_head, null);
		setView(layout);

	}

	@Override
	public void bindView(IconName iconName) {
		// Null data is accepted and selects the title-only state.
		boolean hideItem = iconName == null;
		itemV.setVisibility(hideItem ? View.GONE: View.VISIBLE);
		titleV.setText(hideItem ? "圈子热门话题": "相关话题");
		if(!hideItem){
			// Loads a bundled drawable through a resource URI, with image_def as the placeholder.
			iconV.setImageURI(Uri.parse("res://"+context.getPackageName()+"/2130838340"), net.duohuo.magapp.R.color.image_def);
			nameV.setText(iconName.getName());
			infoV.setText("点击创建新话题");
			infoV.setTextColor(context.getResources().getColor(net.duohuo.magapp.R.color.text_link));
		}
	}
	/**
	 * Callback type that receives the clicked object; setOnItemClick stores an instance of it.
	 */
	public interface OnItemClick {
		public void onItemClickListener(Object object);
	}

	@OnClick(net.duohuo.magapp.R.id.item_view)
	public void onClick(){
		// Does nothing when no listener is set or no item is bound, so clicks in the title-only
		// state are ignored.
		if(onItemClickListener != null && getData() != null){
			onItemClickListener.onItemClick(getData(), getPosition());
		}
	}

	private OnItemClick onItemClick;
	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}


}
