/*
 * ViewHolder that wraps one inflated item view and caches child lookups by id. Its setters each
 * look up a child, cast it and set one property. Each setter returns the holder, so calls chain,
 * for example holder.setText(...).setVisible(...).
 */
package net.duohuo.magappx.common.recyclerbase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.fresco.FrescoImageView;

/**
 * RecyclerView的通用ViewHolder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to the child found for it. getView fills it lazily and it lasts as long as
     * the holder, so rebinding a recycled holder skips findViewById.
     */
    private final SparseArray<View> mViews;
    private final View mConvertView;
    private final Context mContext;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    public static RecyclerViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot false applies the parent's layout params but leaves adding the view to
        // RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(context, itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id stores null, so the next call searches again.
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong expected type fails with ClassCastException at the
        // caller's assignment, for example inside setText when the id is not a TextView.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hiding uses GONE rather than INVISIBLE, so the hidden view also gives up its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder loadView(int viewId, String url, int defRes) {
        FrescoImageView view = getView(viewId);
        view.loadView(url, defRes);
        return this;
    }

    public RecyclerViewHolder loadView(int viewId, String url, int defRes, boolean circle) {
        FrescoImageView view = getView(viewId);
        view.loadView(url, defRes, circle);
        return this;
    }

    /**
     * 按宽高解码,radius大于0时为圆角
     */
    public RecyclerViewHolder loadView(int viewId, String url, int defRes, int radius, int width, int height) {
        FrescoImageView view = getView(viewId);
        // A radius of zero or less skips asCircle entirely, and nothing else about the view's
        // shape is changed here.
        if (radius > 0) {
            view.asCircle(radius);
        }
        // The size is set before loadView so that this load uses the requested width and height.
        view.setWidthAndHeight(width, height);
        view.loadView(url, defRes);
        return this;
    }
}
