/*
 * An ItemTouchHelper callback that allows dragging only, never swiping. Grid layouts can drag in
 * four directions and other layouts only up and down. A move between holders of the same view type
 * goes to an adapter that implements OnItemMoveListener, and drag start and end go to holders that
 * implement OnDragVHListener. Long-press dragging is off, so a drag starts only when code calls
 * startDrag.
 */
package net.duohuo.magappx.find.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖拽排序回调，拖拽由适配器在编辑模式下手动开始
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * 适配器实现，用于交换数据
     */
    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    /**
     * ViewHolder 实现，用于拖拽时改变样式
     */
    public interface OnDragVHListener {
        void onItemSelected();

        void onItemFinish();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe directions are 0, so items can only be dragged and onSwiped has nothing to handle.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 不同类型的 item 之间不能交换
        if (source.getItemViewType() != target.getItemViewType()) {
            // Returning false keeps items apart, for example stopping a channel from being dragged
            // onto a header.
            return false;
        }
        // The adapter updates its data and sends the move notification. True tells the helper that
        // the move happened.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Dim the holder when it enters any non-idle state, which here means a drag. On idle the
        // holder passed may be null, so the cast is skipped.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs when the drag ends, so the holder's normal look is restored here.
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 由适配器在编辑模式下长按时开始拖拽
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
