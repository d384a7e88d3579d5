/*
 * A ListView adapter over a fastjson JSONArray whose rows are JSONObjects. getView gets a
 * MagViewHolder for the recycled or new row view and hands it, with that row's object, to the
 * subclass's convert to fill it in. The array given to the constructor is held and changed in
 * place, not copied, so clear and addAll change the caller's list too.
 */
package net.duohuo.magappx.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public abstract class CommonAdapter extends BaseAdapter {

	/**
	 * 数据
	 */
	private final JSONArray sortItems;
	/**
	 * Guards only the changes made in clear and addAll; getCount and getItem read the array
	 * without taking it.
	 */
	private final Object lock = new Object();

	protected final int mItemLayoutId;
	protected LayoutInflater mInflater;
	protected Context mContext;

	public CommonAdapter(Context context, JSONArray list, int itemLayoutId) {
		mContext = context;
		sortItems = list;
		mInflater = LayoutInflater.from(mContext);
		mItemLayoutId = itemLayoutId;

	}

	@Override
	public int getCount() {
		return sortItems.size();
	}

	@Override
	public JSONObject getItem(int i) {
		// getJSONObject returns the element as a JSONObject, so each array element is expected to
		// be a JSON object.
		return sortItems.getJSONObject(i);
	}

	/**
	 * Called once for each getView call, on recycled views too, so it must set every field of the
	 * row rather than only those that differ from a default.
	 */
	public abstract void convert(MagViewHolder helper, JSONObject item);

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids are not stable once items are cleared or added.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MagViewHolder viewHolder = getViewHolder(position, convertView, parent);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();

	}

	private MagViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
		return MagViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
	}

	public void clear() {
		synchronized (lock) {
			sortItems.clear();
		}
		// Called after the lock is released, so the list is told to redraw only after the change
		// is complete.
		notifyDataSetChanged();
	}

	public void addAll(JSONArray ones) {
		if (ones != null) {
			synchronized (lock) {
				sortItems.addAll(ones);
			}
			notifyDataSetChanged();
		}
	}

}
