/*
 * Holds the views of an adapter row. get reuses the holder stored in a recycled row's tag, or else
 * inflates a new row and tags it with a new holder. getView finds each child once and caches it,
 * and the setters build on it and return the holder so calls chain.
 */
package net.duohuo.magappx.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * {@link CommonAdapter} 的通用ViewHolder
 */
public class MagViewHolder {
	/**
	 * Child views keyed by id, filled lazily by getView.
	 */
	private final SparseArray<View> mViews;
	private final View mConvertView;
	private int mPosition;

	private MagViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.mViews = new SparseArray<View>();
		this.mPosition = position;
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// Tagging the row with its holder is what lets get recognise and reuse it later.
		mConvertView.setTag(this);
	}

	public static MagViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		// A row whose tag is not a MagViewHolder is not reused; a fresh row is inflated instead.
		if (convertView == null || !(convertView.getTag() instanceof MagViewHolder)) {
			return new MagViewHolder(context, parent, layoutId, position);
		}
		MagViewHolder holder = (MagViewHolder) convertView.getTag();
		holder.mPosition = position;
		return holder;
	}

	public View getConvertView() {
		return mConvertView;
	}

	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			// A missing id leaves null in the cache, so the lookup is repeated on every call for
			// that id.
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// The cast is unchecked; asking for the wrong view type fails with ClassCastException
		// where the result is assigned.
		return (T) view;
	}

	public MagViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public MagViewHolder setImageResource(int viewId, int drawableId) {
		ImageView view = getView(viewId);
		view.setImageResource(drawableId);
		return this;
	}
}
