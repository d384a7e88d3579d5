/*
 * Lets the user reorder the children of a FixedGridLayout by long-press and drag. bindClick must
 * run after the grid has its children. A long press takes a snapshot of the child into a floating
 * ImageView on the window's decor view and marks the child as removed. Later touch moves drag that
 * image and update the grid's blank slot. On release the listener gets the original index and the
 * slot, and the grid markers reset to -2. Dragging works only while moveAble is true.
 */
package net.duohuo.magappx.find.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.duohuo.magappx.common.view.FixedGridLayout;

public class DragHelp implements View.OnTouchListener, View.OnLongClickListener {

    public interface OnItemMovedListener{
        public void OnItemMoved(int removed, int now);
    }

    FixedGridLayout gridView;

    /**
     * The initial -3 and the reset value -2 are both below 0, so a release with no hovered slot
     * reports no move.
     */
    int blank = -3;
    ImageView  moveView;

    public boolean moveAble = false;
    Activity activity;

    public void setMoveAble(boolean moveAble){
        this.moveAble = moveAble;
    }

    public void bindClick(){
        for(int i =0;i<gridView.getChildCount();i++) {
            View view = gridView.getChildAt(i);
            view.setOnTouchListener(this);
            view.setOnLongClickListener(this);
        }
    }


    public DragHelp(Activity activity, FixedGridLayout gridView) {
        this.activity = activity;
        this.gridView = gridView;
    }

    OnItemMovedListener onItemMovedListener;

    public void setOnItemMovedListener(OnItemMovedListener onItemMovedListener) {
        this.onItemMovedListener = onItemMovedListener;
    }

    public ImageView getMoveView() {
        if (moveView == null) {
            moveView = new ImageView(activity);
            // The floating view is sized from child 0 plus 10 pixels, so the grid needs a laid-out
            // child before the first drag.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(gridView.getChildAt(0).getWidth()+10, gridView.getChildAt(0).getHeight()+10);
            ((ViewGroup)activity.getWindow().getDecorView()).addView(moveView,  params);
        }

        return moveView;
    }

    boolean isMove = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(moveAble) {
            final ImageView imageView = getMoveView();
            if (event.getAction() == MotionEvent.ACTION_UP && isMove) {
                isMove = false;
                // The move is reported before blank is reset, so the listener receives the final
                // slot.
                if(onItemMovedListener!=null && blank > -1) {
                    onItemMovedListener.OnItemMoved(gridView.indexOfChild(v),blank);
                }
                blank = -2;
                gridView.setBlank(blank);
                gridView.setRemoved(-2);
                imageView.setVisibility(View.GONE);
                if (activity instanceof SwipeBackActivity) {
                    ((SwipeBackActivity) activity).setSwipeBackEnable(true);
                }

            } else {
                if (isMove)
                    callMoveView(v, event.getRawX(), event.getRawY());
            }
        }
        // Returning false leaves the event to the child, so long-click detection keeps working.
        return false;
    }


    public void callMoveView(View v,  float x, float y) {
        final ImageView imageView = getMoveView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)imageView.getLayoutParams();
        // Offsetting by half the size centres the snapshot on the finger.
        params.topMargin = (int) y -imageView.getHeight()/2;
        params.leftMargin = (int) x -imageView.getWidth()/2;
        imageView.setLayoutParams(params);

        for (int i =0;i< gridView.getChildCount();i++){
            View view = gridView.getChildAt(i);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int startX = location[0];
            int startY = location[1];
            if(x> startX && x < startX + view.getWidth()
                    && y> startY && y < startY + view.getHeight()){
                // With blank at -3 and the finger over child 2, -3<=2 gives blank 3. With blank at
                // 5 and the finger over child 1, blank becomes 1.
                blank = blank<=i? i+1 : i;
                gridView.setBlank(blank);
            }
        }
    }


    @Override
    public boolean onLongClick(View v) {
        if(moveAble){
            gridView.setRemoved(gridView.indexOfChild(v));
            final ImageView imageView = getMoveView();
            imageView.setVisibility(View.VISIBLE);
            v.setDrawingCacheEnabled(true);
            Bitmap bitmap = v.getDrawingCache();
            // The drawing cache is copied before it is disabled, so the bitmap stays usable
            // afterwards.
            bitmap = Bitmap.createBitmap(bitmap);
            v.setDrawingCacheEnabled(false);
            imageView.setImageBitmap(bitmap);
            isMove = true;

            int[] location = new int[2];

            v.getLocationOnScreen(location);
            final int startX = location[0];
            final int startY = location[1];


            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)imageView.getLayoutParams();
            // The -5 offsets match the extra 10 pixels in the view's size, so the snapshot starts
            // centred over the pressed child.
            params.topMargin = startY-5;
            params.leftMargin = startX-5;
            imageView.setLayoutParams(params);
            ((SwipeBackActivity)activity).setSwipeBackEnable(false);
        }


        // Returning false leaves the long click unconsumed.
        return false;
    }
}
