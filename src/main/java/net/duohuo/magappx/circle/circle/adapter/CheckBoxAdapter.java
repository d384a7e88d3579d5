/*
 * Feeds a list with one row per RecommendItem, showing its icon, name, short description and a
 * check box. The check box writes straight into the item's isChecked field, so the caller's list
 * itself holds the selection and can be read back once the user is done. Items that are already
 * joined have their item_view hidden.
 */
package net.duohuo.magappx.circle.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.RecommendItem;

public class CheckBoxAdapter extends BaseAdapter{
	Context mContext;
	/**
	 * The caller's list is held by reference, so getCount and getItem always read its current
	 * contents.
	 */
	List<RecommendItem> mData;
	LayoutInflater inflater = null;
	public CheckBoxAdapter(Context context,List<RecommendItem> data){
		this.mContext = context;
		this.mData = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public RecommendItem getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays stable only while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Always inflates a fresh item view; recycled views are not reused
		if(true) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.recommend_data_item, null);
			holder.view = convertView.findViewById(R.id.item_view);
			holder.iconV = (FrescoImageView) convertView.findViewById(net.duohuo.core.R.id.icon);
			holder.nameV = (TextView) convertView.findViewById(R.id.name);
			holder.desV = (TextView) convertView.findViewById(R.id.des);
			holder.selectV = (CheckBox) convertView.findViewById(R.id.select);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		RecommendItem item = mData.get(position);
		holder.iconV.loadView(item.getIconTburl(), R.color.image_def);
		holder.nameV.setText(item.getName());
		holder.desV.setText(item.getSimpleDes());

		// Only the inner item_view is hidden, not the whole row. Every call inflates a fresh view,
		// so no branch is needed to make it visible again.
		if (item.isjoined()){
			holder.view.setVisibility(View.GONE);
		}
		// The listener is set before setChecked, so restoring the stored state fires it and writes
		// the same value back into the item. The final position is captured for the callback.
		holder.selectV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				getItem(position).isChecked = isChecked;
			}
		});
		holder.selectV.setChecked(getItem(position).isChecked);
		return convertView;
	}
	public class ViewHolder{
		public View view;
		public FrescoImageView iconV;
		public TextView nameV;
		public TextView desV;
		public CheckBox selectV;
	}
}
