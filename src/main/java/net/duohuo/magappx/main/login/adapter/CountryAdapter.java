/*
 * List adapter that shows each CountryChoiceItem as a row with its country name and code. getView
 * inflates country_choice_item only when no row is handed in for reuse and caches the two
 * TextViews in a ViewHolder stored as the row's tag, so recycled rows skip findViewById.
 */
package net.duohuo.magappx.main.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.model.CountryChoiceItem;

/**
 * 国家和地区列表
 */
public class CountryAdapter extends BaseAdapter {
	Context mContext;
	List<CountryChoiceItem> mData;
	LayoutInflater inflater = null;

	public CountryAdapter(Context context, List<CountryChoiceItem> data) {
		this.mContext = context;
		this.mData = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are not asked for any position.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public CountryChoiceItem getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.country_choice_item, null);
			holder.countryV = (TextView) convertView.findViewById(R.id.country_name);
			holder.codeV = (TextView) convertView.findViewById(R.id.country_code);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CountryChoiceItem item = getItem(position);
		holder.countryV.setText(item.getCountry());
		holder.codeV.setText(item.getCode());
		return convertView;
	}

	/**
	 * Holds a row's two TextViews; one is created per inflated row.
	 */
	public class ViewHolder {
		public TextView countryV;
		public TextView codeV;
	}
}
