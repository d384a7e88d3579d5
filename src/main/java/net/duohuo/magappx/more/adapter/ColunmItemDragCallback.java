/*
 * Lets the user drag column tiles within the editable range of an AllColumnAdapter grid while the
 * adapter is in edit mode, with swiping turned off. getMovementFlags decides which holders may be
 * picked up, onMove passes accepted moves to adapter.itemMove, and onChildDrawOver outlines the
 * dragged tile with a gray dashed rectangle. Each call reads the adapter's isEdit, fix and
 * getSeparator() afresh, so the callback follows their current values.
 */
package net.duohuo.magappx.more.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ColunmItemDragCallback extends ItemTouchHelper.Callback{
    AllColumnAdapter adapter;

    public ColunmItemDragCallback(AllColumnAdapter adapter) {
        this.adapter = adapter;
        mPaint = new Paint();
        mPaint.setColor(Color.GRAY);
        mPaint .setAntiAlias(true);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        // The intervals {5, 5} draw 5 pixels and skip 5 pixels, and the phase of 5 shifts where
        // the pattern starts.
        PathEffect effect =new DashPathEffect(new float[]{5, 5}, 5);//虚线
        mPaint.setPathEffect(effect);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        // Only positions from fix through getSeparator() inclusive can be picked up; for example,
        // fix 2 and separator 6 allow positions 2 to 6. Any other holder, or any holder outside
        // edit mode, gets 0, so ItemTouchHelper ignores it.
        if(adapter.isEdit &&viewHolder.getLayoutPosition() >=adapter.fix && viewHolder.getLayoutPosition() <=adapter.getSeparator() ){
            // 上下左右都可以
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;//  不需要响应滑动
        }else{
            return 0;// 不支持拖动和移动
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }



    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPos = viewHolder.getAdapterPosition();// 得到拖动ViewHolder的position
        int toPos = target.getAdapterPosition();// 得到目标ViewHolder的position
        boolean res =  false;
        // The drop range starts at fix+1, one past the pick-up range, so an item at position fix
        // can be dragged away but nothing can land on it. Returning false leaves the adapter
        // unchanged.
        if (toPos >= adapter.fix+1 && toPos<=adapter.getSeparator() ) {
            adapter.itemMove(fromPos,toPos);
            res =true;
        }
        return res;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }


    private Paint mPaint;



    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // The outline is drawn while the finger is down, or while the item still has both an x and
        // a y offset. It is inset 10 pixels on every side of the item view.
        if((dX !=0 && dY !=0)|| isCurrentlyActive){
            c.drawRect(viewHolder.itemView.getLeft()+10, viewHolder.itemView.getTop()+10, viewHolder.itemView.getRight()-10, viewHolder.itemView.getBottom()-10, mPaint);
        }

    }




}
