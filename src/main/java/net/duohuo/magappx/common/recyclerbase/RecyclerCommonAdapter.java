/*
 * Single-layout adapter that registers one delegate. The delegate accepts every item, uses the
 * given layout id and forwards binding to the subclass's convert.
 */
package net.duohuo.magappx.common.recyclerbase;

import android.content.Context;

import java.util.List;

/**
 * 单一item布局的RecyclerView适配器,子类只需实现{@link #convert}
 */
public abstract class RecyclerCommonAdapter<T> extends MultiItemTypeAdapter<T> {
    public RecyclerCommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        // This delegate matches all items and holds key 0, so any delegate a subclass adds later
        // is never chosen.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(RecyclerViewHolder holder, T t, int position) {
                RecyclerCommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(RecyclerViewHolder holder, T t, int position);
}
