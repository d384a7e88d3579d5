/*
 * Drives a stacked-card swipe deck on a RecyclerView through ItemTouchHelper. Dragging is
 * disabled, swipes are gated by profile completeness, and the cards beneath the top one are
 * scaled, faded and shifted as the top card moves. onChildDraw records the swipe direction in
 * isLeftSwipe while drawing, and onSwiped uses that flag once the card is released. The list
 * passed in is changed in place: one item is removed per accepted swipe, then the adapter is told
 * its whole data set changed. Outcomes are reported through SwipeActionCallback.
 */
package net.duohuo.magappx.makefriends.swipcallback;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;

import java.util.List;

import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magappx.makefriends.LayoutManager.OverLayCardLayoutManager;
import net.duohuo.magappx.makefriends.model.MakeFriendsListItem;

/**
 * rv 的侧滑事件处理
 */
public class MakeFriendsSwipeCallback extends ItemTouchHelper.SimpleCallback {
    RecyclerView recyclerV;

    private static final int MAX_ROTATION = 15;//最大旋转角度
    private boolean isLeftSwipe;
    private SwipeActionCallback swipeActionCallback;

    List<MakeFriendsListItem> mDatas;
    /**
     * Stays false until setInfoPerfect is called, so until then every swipe only triggers
     * isShow(true).
     */
    boolean isInfoPerfect;

    public MakeFriendsSwipeCallback(RecyclerView recyclerV,List<MakeFriendsListItem> makeFriendsListItem) {
        super(0, MAX_ROTATION);
        this.recyclerV = recyclerV;
        mDatas = makeFriendsListItem;
    }

    public void setSwipeActionCall(SwipeActionCallback swipeActionCall) {
        this.swipeActionCallback = swipeActionCall;
    }

    /**
     * Returns the value it was given, so a caller can set and test it in one expression.
     */
    public boolean setInfoPerfect(boolean isInfoPerfect) {
        this.isInfoPerfect = isInfoPerfect;
        return isInfoPerfect;
    }

    public MakeFriendsSwipeCallback(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return super.isItemViewSwipeEnabled();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Incomplete profile: the item stays in the list, and the reset and refresh below redraw
        // it.
        if (!isInfoPerfect) {
            if(swipeActionCallback != null){
               swipeActionCallback.isShow(true);
            }
        } else {
            if(swipeActionCallback != null){
                // Reported before removal, so a size of 1 means this swipe empties the list.
                swipeActionCallback.isListEmpty(mDatas.size() <= 1);
                if (isLeftSwipe) {
                    swipeActionCallback.slideLeft();
                } else {
                    swipeActionCallback.slideRight();
                }
            }
            // Removes by the holder's layout position. The rotation reset below clears the tilt
            // that onChildDraw applied, because the view may be reused for another card.
            mDatas.remove(viewHolder.getLayoutPosition());
        }
        viewHolder.itemView.setRotation(0);
        recyclerV.getAdapter().notifyDataSetChanged();
    }

    public boolean isTopViewCenterInHorizontal(View topView) {
        // True when the card's horizontal center is within 150 px of the screen center. For
        // example, on a 1080 px screen a 900 px card at x 100 has its center at 550, and |540 -
        // 550| = 10, so it counts as centered.
        return Math.abs(IUtil.getDisplayWidth() / 2 - topView.getX() - topView.getWidth() / 2) < 150;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // While the card is near the center the threshold is Float.MAX_VALUE, so releasing it
        // there never counts as a swipe. Elsewhere, moving 0.3 of the view's size is enough.
        if (isTopViewCenterInHorizontal(viewHolder.itemView)) {
            return Float.MAX_VALUE;
        }
        return 0.3f;
    }


    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        LogUtil.i("zmh", defaultValue + "  escape");
        // The last child is taken as the top card. Returning MAX_VALUE near the center keeps a
        // fling from completing the swipe; the velocity threshold below works the same way.
        View topView = recyclerV.getChildAt(recyclerV.getChildCount() - 1);
        return isTopViewCenterInHorizontal(topView) ? Float.MAX_VALUE : super.getSwipeEscapeVelocity(defaultValue);
    }


    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        LogUtil.i("zmh", defaultValue + "  velocity");
        View topView = recyclerV.getChildAt(recyclerV.getChildCount() - 1);
        return isTopViewCenterInHorizontal(topView) ? Float.MAX_VALUE : super.getSwipeVelocityThreshold(defaultValue);
    }

    public float getThreshold(RecyclerView.ViewHolder viewHolder) {
        // Half the screen width is the distance at which the stacking effects below reach full
        // strength.
        return IUtil.getDisplayWidth() * 0.5f;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        Log.e("swipecard", "onChildDraw()  viewHolder = [" + viewHolder + "], dX = [" + dX + "], dY = [" + dY + "], actionState = [" + actionState + "], isCurrentlyActive = [" + isCurrentlyActive + "]");
        //比例，0-1
        double swipValue = Math.sqrt(dX * dX + dY * dY);
        // fraction grows with the total finger offset. On a 1080 px screen the threshold is 540,
        // so dX 300 and dY 400 give 500/540 ≈ 0.93, and anything past 540 is capped at 1.
        double fraction = swipValue / getThreshold(viewHolder);
        //边界修正 最大为1
        if (fraction > 1) {
            fraction = 1;
        }
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            //每个卡片的缩放、位移动画与手指在x,y方向上的位移量有关
            int level = childCount - i - 1;
            if (level > 0) {
                // Each lower card starts smaller and 0.1 fainter per level, then grows toward the
                // next level up as fraction nears 1. At level 1 with fraction 1, alpha reaches 1.
                child.setScaleX((float) (1 - OverLayCardLayoutManager.SCALE_GAP * level + OverLayCardLayoutManager.SCALE_GAP * fraction));
                child.setAlpha((float) (1 - 0.1 * level + 0.1 * fraction));
                // Only levels 1 and 2 slide up with the swipe. Deeper cards jump to the offset of
                // the level above as soon as a swipe starts, and sit at 0 when there is none.
                if (level < 3) {
                    child.setTranslationY((float) (OverLayCardLayoutManager.TRANS_Y_GAP * level - OverLayCardLayoutManager.TRANS_Y_GAP * fraction));
                } else {
                    if (fraction > 0) {
                        child.setTranslationY(OverLayCardLayoutManager.TRANS_Y_GAP * (level - 1));
                    } else {
                        child.setTranslationY(0f);
                    }
                }
            } else {
                //top view
                //旋转角度，从0-15
                float xFraction = dX / getThreshold(viewHolder);
                if (xFraction > 1) {
                    xFraction = 1;
                } else if (xFraction < -1) {
                    xFraction = -1;
                }
                child.setRotation(MAX_ROTATION * xFraction);
            }

        }

        // Direction comes from where the card sits, not from dX: a positive offset means the
        // card's center is left of the RecyclerView's center. At exactly 0 the previous direction
        // is kept.
        float offset = (recyclerV.getWidth() / 2 - viewHolder.itemView.getX() - viewHolder.itemView.getWidth() / 2);
        //根据偏移量判断滑动方向
        if (offset > 0) {
            isLeftSwipe = true;
        } else if (offset < 0) {
            isLeftSwipe = false;
        }

    }

    public interface SwipeActionCallback {

        void isShow(boolean isShow);

        void isListEmpty(boolean isShow);

        void slideLeft();

        void slideRight();

    }

}
