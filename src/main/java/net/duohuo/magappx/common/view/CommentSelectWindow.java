/*
 * Shows a bottom popup for jumping to a page: a grid of numbers 1 to pageNum with the current page
 * highlighted, plus first-page and last-page buttons. A chosen page is passed to OnSelectCallback
 * as a 1-based number, and then the window closes; tapping the top area only closes it. The grid
 * adapter reads currentPageNum from the window each time it draws a cell, to decide the highlight.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

public class CommentSelectWindow extends PopupWindow implements View.OnClickListener {


    Activity mContext;
    int pageNum = 0;


    GridView gridV;

    OnSelectCallback mCallback;


    public interface OnSelectCallback {
        void select(int num);
    }


    /**
     * The adapter compares currentPageNum as 1-based. pageNum sets both the cell count and the
     * value sent by the last-page button.
     */
    public CommentSelectWindow(final Activity context, int currentPageNum, int pageNum, OnSelectCallback mCallback) {
        super(LayoutInflater.from(context).inflate(
                R.layout.common_comment_select_view, null), IUtil.getDisplayWidth(),
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.mContext = context;
        this.mCallback = mCallback;
        this.currentPageNum = currentPageNum;
        this.pageNum = pageNum;
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());


        getContentView().findViewById(net.duohuo.core.R.id.top).setOnClickListener(this);
        getContentView().findViewById(R.id.first).setOnClickListener(this);
        getContentView().findViewById(R.id.last).setOnClickListener(this);
        gridV = (GridView) getContentView().findViewById(R.id.grid);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridV.getLayoutParams();
        // The grid height is fixed at four times 50dp, for example 400px at density 2, so a longer
        // list scrolls within that height.
        params.height = IUtil.dip2px(mContext, 50) * 4;
        gridV.setLayoutParams(params);

        final GridAdapter adapter = new GridAdapter(context, this.pageNum);
        gridV.setAdapter(adapter);
        gridV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommentSelectWindow.this.currentPageNum = position;
                adapter.notifyDataSetChanged();
                if (CommentSelectWindow.this.mCallback != null) {
                    // Cell positions are 0-based, so the callback gets position + 1; tapping the
                    // cell labeled 3 sends 3.
                    CommentSelectWindow.this.mCallback.select(position + 1);
                }

                dismiss();
            }
        });
    }

    int currentPageNum;


    /**
     * Slides the inner layout up from 150dp below its place and fades it in, both over 200ms.
     */
    public void show(Activity ac) {
        this.showAtLocation(ac.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        final View v = this.getContentView().findViewById(R.id.layout);
        ObjectAnimator.ofFloat(v, "translationY", new float[]{IUtil.dip2px(mContext, 150), 0}).setDuration(200).start();
        ObjectAnimator.ofFloat(v, "alpha", new float[]{0, 1}).setDuration(200).start();
    }

    /**
     * Closes at once, with no exit animation to match show.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case net.duohuo.core.R.id.top:
                dismiss();
                break;
            case R.id.first:
                if (mCallback != null) {
                    mCallback.select(1);
                }
                dismiss();
                break;
            case R.id.last:
                if (mCallback != null) {
                    // The last page equals pageNum, because grid labels run from 1 to pageNum.
                    mCallback.select(pageNum);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    class GridAdapter extends BaseAdapter {

        LayoutInflater inflater;
        int pageNum;
        Activity mActivity;

        public GridAdapter(Activity context, int pageNum) {
            inflater = LayoutInflater.from(context);
            this.pageNum = pageNum;
            this.mActivity = context;
        }

        @Override
        public int getCount() {
            // One cell per page; a pageNum of 0 gives an empty grid.
            return pageNum;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // Recycled cells reuse their ViewHolder, so the label and highlight below must be set
            // again for every position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_common_comment_select, null);
                holder = new ViewHolder();
                holder.numV = (TextView) convertView.findViewById(R.id.num);
                holder.bgV = convertView.findViewById(R.id.bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Position p shows page p + 1, so the cell at currentPageNum - 1 is the current page.
            // It gets the visible background and white text, while every other cell gets grey
            // text.
            holder.bgV.setVisibility(position == currentPageNum - 1 ? View.VISIBLE : View.GONE);

            holder.numV.setText("" + (position + 1));
            holder.numV.setTextColor(mActivity.getResources().getColor(position == currentPageNum - 1 ? R.color.white : R.color.grey_dark));
            return convertView;
        }

    }

    public static class ViewHolder {
        public TextView numV;
        public View bgV;

    }
}
