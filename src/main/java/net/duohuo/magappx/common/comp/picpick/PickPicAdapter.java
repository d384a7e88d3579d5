/*
 * Base adapter for a list of items of type T: subclasses supply only bindView, and getView
 * inflates the row layout when no recycled view is given, binds the item, then wires the child
 * click listeners registered in canClickItem. The item list mVaules is changed only under mLock
 * through remove, clear and addAll, each of which then calls notifyDataSetChanged while
 * mNotifyOnChange is true.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PickPicAdapter<T> extends BaseAdapter{

	public int mResource;  
	public Context mContext;
    public LayoutInflater mInflater;  
    public ArrayList mVaules;
    public Object mLock = new Object();
    public boolean mNotifyOnChange = true;
    
    /** 设置可点击的子元素 */
	public Map<Integer, InViewClickListener > canClickItem;
	
	public PickPicAdapter(Context context,int resource){
		this(context,resource,true);
	}
	
	public PickPicAdapter(Context context,int resource,boolean isViewReuse){
		mResource = resource;  
        mContext = context;  
		mInflater = LayoutInflater.from(context); 
		mVaules=new ArrayList();
	}
	
	public String getTItemId(int position)
	{
		return String.valueOf(position);
	}
	
	@Override
	public int getCount() {
		return mVaules.size();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position gives null rather than an exception, so getTItem and bindView
		// can receive null for such a position.
		return position<mVaules.size()&&position>=0?mVaules.get(position):null;
	}
	
	@SuppressWarnings("unchecked")
	public T getTItem(int position){
		return (T) getItem(position);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		View view=null;
		// A new row is inflated only when there is no view to recycle; if inflating throws, the
		// code asks for a GC and tries once more, and a second failure propagates.
		if(convertView==null){
			try {
				view =  mInflater.inflate(mResource, parent, false);
			} catch (Error e) {
				System.gc();
				view =  mInflater.inflate(mResource, parent, false);
			}catch (Exception e) {
				System.gc();
				view =  mInflater.inflate(mResource, parent, false);
			}
		}else{
			view = convertView;
		}
		bindView(view,position,getTItem(position));
		if(canClickItem!=null)
			bindInViewListener(view,position,getTItem(position));
		return view;
	}
	
	/** 绑定子元素的监听器 */
	private void bindInViewListener(final View itemV , final Integer position,final Object valuesMap){
		// For each registered id, children missing from this row or with a null listener are
		// skipped; the callback gets the row root, the clicked child, the position and the bound
		// item.
		Iterator<Integer> viewIds = canClickItem.keySet().iterator();
		while (viewIds.hasNext()) {
			final Integer key =  viewIds.next();
			View inView = itemV.findViewById(key);
			final InViewClickListener inviewListener = canClickItem.get(key);
			if(inView!=null&&inviewListener!=null){
				inView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						inviewListener.OnClickListener(itemV, v, position, valuesMap);
					}
				});
			}
		}
		
	}
	
	/**
	 * Runs for fresh and recycled rows alike, so it must set every piece of row state, not only
	 * what differs from the layout's defaults.
	 */
	public abstract void bindView(View root, int pos, T data);
	
	public interface InViewClickListener{
		public void OnClickListener(View itemV , View inView , Integer position , Object valuesMap);
	}
	
	
	public void remove(int index){
		synchronized (mLock) {
			// An out-of-range index removes nothing, but the change notification below still
			// fires.
			if(index<mVaules.size()&&index>=0)
				mVaules.remove(index);
		}
		if (mNotifyOnChange) notifyDataSetChanged();
	}
	
	public void clear(){
		synchronized (mLock) {
			mVaules.clear();
		}
		if (mNotifyOnChange) notifyDataSetChanged();
	}
	
	@SuppressWarnings("unchecked")
	public void addAll(List<T> ones){
		synchronized (mLock) {
			mVaules.addAll(ones);
		}
		if (mNotifyOnChange) notifyDataSetChanged();
	}
}
