/*
 * Base class for a view that shows one data object. A constructor or setView binds a layout with
 * ButterKnife and ProxyTool, stores this instance as the layout's tag, and hides the layout until
 * data arrives. setData unregisters from the previous observable data, registers with the new one,
 * makes the layout visible and calls the subclass's bindView. bindView runs again whenever the
 * observable reports a change. An adapter, a position, a click listener and a string-keyed extras
 * map travel with each instance.
 */
package net.duohuo.core.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.BeanAdapter;

public abstract class DataView<T> implements DataObservable.DataChangeCallBack<T> {
    protected Context context;
    protected View layout;
    protected T data;
    BeanAdapter adapter;
    Unbinder unbinder;
    protected boolean visible;
    protected BeanAdapter.OnItemClickListener onItemClickListener;
    private boolean addWrapLayoutAble = true;
    Map<String, Object> extras = new HashMap<String, Object>();
    int position = 0;

    public Context getContext() {
        return context;
    }

    public DataView(Context context) {
        this.context = context;
    }

    public DataView(Context context, int layoutId) {
        this.context = context;
        // Inflated with a null root, so layout params from the XML root are not applied; addToView
        // supplies its own instead.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        setView(layout);
    }

    public DataView(Context context, View layout) {
        this.context = context;
        setView(layout);

    }

    public boolean isAddWrapLayoutAble() {
        return addWrapLayoutAble;
    }

    public void setAddWrapLayoutAble(boolean addWrapLayoutAble) {
        this.addWrapLayoutAble = addWrapLayoutAble;
    }

    public void setView(View layout) {
        this.layout = layout;
        unbinder = ButterKnife.bind(this, layout);
        ProxyTool.inject(this);
        // The tag is what lets fromViewTag recover this instance from the view.
        layout.setTag(this);
        // visible defaults to false, so unless a subclass sets it first, the layout starts
        // INVISIBLE and stays so until setData.
        if (!visible) {
            layout.setVisibility(View.INVISIBLE);
        }
    }

    public void setData(T object) {
        // reset must run before the assignment because it needs the old data to unregister.
        // Registering the same observable again is ignored by the contains check in
        // registerDataChangeCallBack.
        reset();
        data = object;
        if (data instanceof DataObservable) {
            ((DataObservable) data).registerDataChangeCallBack(this);
        }
        // Assumes a layout has been set. Constructing with only a Context leaves layout null until
        // setView or setRootView is called.
        getRootView().setVisibility(View.VISIBLE);
        notifyChange();
    }

    public void reset() {
        if (data != null && data instanceof DataObservable) {
            ((DataObservable) data).unRegisterDataChangeCallBack(this);
        }
    }

    public T getData() {
        return data;
    }

    public View getRootView() {
        return layout;
    }

    public void setRootView(View rootView) {
        // Unlike setView, this skips binding and injection and leaves the view's visibility
        // unchanged.
        this.layout = rootView;
        layout.setTag(this);
    }

    public void notifyChange() {
        bindView(data);
    }

    public void addToView(ViewGroup pattentView) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ViewGroup.addView throws for a child that already has a parent, so the view is detached
        // first. This lets a reused view move between containers.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        pattentView.addView(layout, lp);
    }

    public abstract void bindView(T data);

    /**
     * Returns null if the view was never given to a DataView; the cast fails if its tag holds some
     * other type.
     */
    public static DataView fromViewTag(View view) {
        return (DataView) view.getTag();
    }

    @Override
    public void onDataChanged(T data) {
        notifyChange();
    }

    public void unBind() {
        unbinder.unbind();
    }

    public <M> void set(String name, M data) {
        extras.put(name, data);
    }

    public <M> M get(String name) {
        // Unchecked cast: a wrong M fails with ClassCastException at the caller's assignment, not
        // here.
        return (M) extras.get(name);
    }


    public void setExtras(Map<String, Object> extras) {
        // The map is replaced, not copied, so later set calls write into the caller's map.
        this.extras = extras;
    }

    public void setOnItemClickListener(BeanAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BeanAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BeanAdapter adapter) {
        this.adapter = adapter;
    }
}
