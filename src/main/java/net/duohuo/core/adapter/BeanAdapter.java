/*
 * Backs a list widget with a list of beans and picks a DataView for each row by its type string.
 * The type comes from a TypeBean's own type or else from the adapter's viewType. It looks first in
 * the classes registered through setDataView, then in TypeBeanRegister, and can wrap that result
 * in a shared outer layout. String items are shown with views registered under that string.
 * Changes to the list are made under a lock and then call notifyDataSetChanged. The extras map is
 * shared with every DataView the adapter creates.
 */
package net.duohuo.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.dataview.TypeBeanRegister;

public class BeanAdapter extends BaseAdapter {

	public interface OnItemClickListener {
		void onItemClick(Object bean, int pos);
	}

	private OnItemClickListener onItemClickListener;
	/**
	 * The backing list; getValues returns this same list, so callers can change it without
	 * notifying the adapter.
	 */
	public List vaules = null;
	private final Object lock = new Object();
	/**
	 * Used as an ordered list of the type strings seen so far. A type's index plus one is its view
	 * type id, and 0 is kept for items with no type.
	 */
	private Stack<String> types = new Stack<String>();
	Map<String, Class<? extends DataView>> dataViews = new HashMap<String, Class<? extends DataView>>();
	/**
	 * Views for String items, keyed by the string itself; getView returns them directly and never
	 * recycles them.
	 */
	Map<String, View> keyViews = new HashMap<String, View>();
	protected Activity context;
	protected LayoutInflater inflater;
	String viewType;
	/**
	 * The wrap layout is used only when both this id and targetId are non-zero.
	 */
	int wrapLayoutId = 0;
	int targetId = 0;
	Map<String, Object> extras = new HashMap<String, Object>();

	public BeanAdapter(final Activity context) {
		inflater = LayoutInflater.from(context);
		vaules = new ArrayList<Object>();
		this.context = context;
		this.viewType = "";
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public List getValues() {
		return vaules;
	}

	public void setDataView(String type, Class<? extends DataView> dataView) {
		dataViews.put(type, dataView);
	}

	public void setView(String key, View view) {
		keyViews.put(key, view);
	}

	public void setView(String key, int viewId) {
		setView(key, this.inflater.inflate(viewId, null));
	}

	public BeanAdapter(Activity context, String viewType) {
		inflater = LayoutInflater.from(context);
		vaules = new ArrayList<Object>();
		this.context = context;
		this.viewType = viewType;
	}

	public void add(Object bean) {
		if (bean != null) {
			synchronized (lock) {
				vaules.add(bean);
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getViewTypeCount() {
		// Android requires each value that getItemViewType returns to be below this count.
		return 30;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, items typed "a", "b", "a" get ids 1, 2, 1, and beans with no type get 0. A
		// String item is given the type "_".
		Object obj = getItem(position);
		String type = "";
		if (obj instanceof String) {
			type = "_" + type;
		}
		if (obj instanceof TypeBean) {
			type = ((TypeBean) obj).getType();
		}
		if (TextUtils.isEmpty(type)) {
			return 0;
		}
		int po = types.indexOf(type);
		if (po > -1) {
			return po + 1;
		} else {
			types.add(type);
			return types.size();
		}
	}

	public DataView getItemLayout(int position) {
		Object obj = getItem(position);
		DataView view;
		String itemType = viewType;
		if (obj instanceof TypeBean) {
			String type = ((TypeBean) obj).getType();
			if (!TextUtils.isEmpty(type)) {
				itemType = type;
			}
		}
		// A class registered through setDataView takes priority and must declare a constructor
		// taking a Context. If that constructor fails, the code falls through to the register.
		Class<? extends DataView> clazz = dataViews.get(itemType);
		if (clazz != null) {
			try {
				Constructor<?> declaredConstructor = clazz
						.getDeclaredConstructor(Context.class);
				declaredConstructor.setAccessible(true);
				view = (DataView) declaredConstructor.newInstance(context);
				return view;
			} catch (Exception e) {

			}
		}
		view = TypeBeanRegister.instance().buildView(context, itemType);
		if ((view != null) && view.isAddWrapLayoutAble()
				&& (wrapLayoutId != 0) && (targetId != 0)) {
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			ViewGroup wrapLayout = (ViewGroup) LayoutInflater.from(context)
					.inflate(wrapLayoutId, null);
			ViewGroup targertLayout = (ViewGroup) wrapLayout
					.findViewById(targetId);
			// The built root is made visible and placed inside the target view. The wrap layout
			// becomes the DataView's new root and starts out INVISIBLE.
			view.getRootView().setVisibility(View.VISIBLE);
			targertLayout.addView(view.getRootView(), layoutParams);
			wrapLayout.setVisibility(View.INVISIBLE);
			view.setRootView(wrapLayout);
		}
		// If no view could be built for the type, the view registered as "test_empty_view" is
		// used.
		if (view == null) {
			view = TypeBeanRegister.instance().buildView(context,
					"test_empty_view");
		}
		return view;
	}

	public void setWrapLayout(int wrapLayoutId, int targertId) {
		this.wrapLayoutId = wrapLayoutId;
		this.targetId = targertId;
	}

	public int getWrapLayoutId() {
		return wrapLayoutId;
	}

	public void addAll(List list) {
		if (list != null) {
			synchronized (lock) {
				vaules.addAll(list);
			}
			notifyDataSetChanged();
		}
	}

	public void insert(int index, Object bean) {
		if (bean != null) {
			synchronized (lock) {
				// A negative index is treated as 0, so the bean goes to the front.
				if (index < 0) {
					index = 0;
				}
				vaules.add(index, bean);
			}
			notifyDataSetChanged();
		}
	}

	public void remove(int index) {
		synchronized (lock) {
			// An out-of-range index is ignored, but the adapter is still notified.
			if (index < vaules.size() && index >= 0) {
				vaules.remove(index);
			}
		}
		notifyDataSetChanged();
	}

	public void clear() {
		synchronized (lock) {
			vaules.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vaules.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position outside the list.
		return (position < vaules.size() && position >= 0) ? vaules
				.get(position) : null;
	}

	public <T> T getTItem(int position) {
		// Unchecked cast; a wrong T only fails where the caller uses the result.
		return (T) getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DataView<Object> dataView;
		Object obj = getItem(position);
		if (obj instanceof String) {
			return keyViews.get(obj.toString());
		}
		if (convertView == null) {
			dataView = getItemLayout(position);
			dataView.setExtras(extras);
			dataView.getRootView().setTag(dataView);
		} else {
			// A recycled view is reused only if its tag holds a DataView, which is then reset.
			// Otherwise a new one is built and tagged.
			dataView = DataView.fromViewTag(convertView);
			if (dataView == null) {
				dataView = getItemLayout(position);
				dataView.setExtras(extras);
				dataView.getRootView().setTag(dataView);
			} else {
				dataView.reset();
			}
		}

		dataView.setPosition(position);
		dataView.setAdapter(this);

		// The DataView receives the TypeBean's data, not the wrapper.
		if (obj instanceof TypeBean) {
			obj = ((TypeBean) obj).getData();
		}

		dataView.setOnItemClickListener(onItemClickListener);
		dataView.setData(obj);

		return dataView.getRootView();
	}

	public <M> void set(String key, M value) {
		extras.put(key, value);
	}

	public <M> M get(String key) {
		return (M) extras.get(key);

	}

}
