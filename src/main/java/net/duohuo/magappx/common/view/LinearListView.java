/*
 * A LinearLayout that renders every item of a ListAdapter as a real child view instead of
 * recycling rows. setAdapter hooks a DataSetObserver so each data change calls layoutChild.
 * layoutChild drops all children and asks the adapter for a fresh view per position. It optionally
 * appends a divider, stores the position as a tag, and wires shared click and long-click
 * listeners. Those listeners read the tag back and forward to AdapterView-style listeners.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.Stack;

public class LinearListView extends LinearLayout {


    //清单
    ListAdapter adapter;

    public ListAdapter getAdapter() {
        return adapter;
    }

    AdapterView.OnItemClickListener itemClickListener;


    AdapterView.OnItemLongClickListener itemLongClickListener;



    /**
     * These layout params are given to every item row; the default is full width with wrap height.
     * setChildLayoutParams replaces them for later layouts.
     */
    LinearLayout.LayoutParams  params;

    //布局缓存
    Stack<View> reuseview;

    View.OnClickListener clickListener;

    View.OnLongClickListener longClickListener;

    /**
     * A color of 0 turns dividers off entirely, since layoutChild only adds them when the color is
     * non-zero.
     */
    int dividerColor=0;       //分割线颜色
    int dividerMarginleft=0;  //左边的margin
    int dividerMarginright=0; //右边的的marign
    int dividerHeight=0;      //高度

    public LinearListView(Context context) {
        super(context);
        init();
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        params =   new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        reuseview = new Stack<View>();
        clickListener=  new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position stored by layoutChild under the same tag key. The parent
                // passed on is null because this view is not an AdapterView.
                int position=(Integer) v.getTag(-1000098);
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(null,v,position,adapter.getItemId(position));
                }

            }
        };

        longClickListener=  new OnLongClickListener(){

            @Override
            public boolean onLongClick(View v) {
                // This returns true only when a listener exists; otherwise the touch may still end
                // in a normal click.
                boolean result=false;
                int position=(Integer) v.getTag(-1000098);
                if(itemLongClickListener!=null){
                    itemLongClickListener.onItemLongClick(null,v,position,adapter.getItemId(position));
                    result=true;
                }
                return result;
            }
        };


    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter=adapter;
        // Every data change rebuilds all rows from scratch.
        this.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                layoutChild();
            }
        });
        layoutChild();
    }


    public void setChildLayoutParams(LayoutParams params) {
        this.params = params;
    }


    //视图布局
    public void layoutChild(){
        synchronized (LinearListView.this){
            removeAllViews();
            for(int i=0;i<adapter.getCount();i++){
                // convertView is always null, so the adapter builds a view for each position. The
                // cast means item views must be ViewGroups so a divider can be appended.
                ViewGroup childView=(ViewGroup)adapter.getView(i,null,null);
                if(dividerColor!=0){
                    // A view without the position tag has not been laid out here before, so it
                    // gets a divider. A view the adapter hands back again already carries one as
                    // its last child.
                    if(childView.getTag(-1000098)==null){
                        View divider= new View(getContext());
                        LayoutParams dvparams =new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
                        dvparams.setMargins(dividerMarginleft, 0, dividerMarginright,0);
                        divider.setBackgroundColor( dividerColor);
                        childView.addView(divider ,dvparams);
                    }
                    // The divider is taken to be the last child and is hidden on the final row.
                    // For example, with 3 items, rows 0 and 1 show it and row 2 does not.
                    childView.getChildAt( childView.getChildCount()-1).setVisibility(i==adapter.getCount()-1?View.GONE: View.VISIBLE);
                }
                childView.setTag(-1000098, i);
                childView.setOnClickListener(clickListener);
                childView.setOnLongClickListener(longClickListener);
                addView(childView,params);
            }
        }
    }

    public void setOnItemClickListener( AdapterView.OnItemClickListener listener){
        this.itemClickListener=listener;
    }

    /**
     * Only stores the values; they apply on the next layoutChild, such as after setAdapter or a
     * data change.
     */
    public void setDivider(int dividerColor, int dividerMarginleft, int dividerMarginright, int dividerHeight) {
        this.dividerColor = dividerColor;
        this.dividerMarginleft = dividerMarginleft;
        this.dividerMarginright = dividerMarginright;
        this.dividerHeight = dividerHeight;
    }

    public void setOnItemLongClickListener( AdapterView.OnItemLongClickListener listener){
        this.itemLongClickListener=listener;
    }

}
