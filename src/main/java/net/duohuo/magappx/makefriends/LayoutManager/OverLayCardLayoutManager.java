/*
 * Lays out the last few adapter items as a stacked deck of cards, with the final position on top.
 * Each layout pass scraps every attached view and re-adds up to MAX_SHOW_COUNT items from the end
 * in ascending order, so later positions are drawn over earlier ones. Every card is centred
 * horizontally at a fixed offset from the top. Cards below the top one are then narrowed, faded
 * and shifted according to their depth.
 */
package net.duohuo.magappx.makefriends.LayoutManager;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;

public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {
        private static final String TAG="swipecard";
        /**
         * Width reduction per level of depth, so level 1 is drawn at 96% width.
         */
        public static float SCALE_GAP = 0.04f;
        /**
         * Downward shift per level. It converts 5dp to pixels once, when the class loads, so the
         * application from Ioc must already be available then.
         */
        public static int TRANS_Y_GAP = IUtil.dip2px(Ioc.getApplication(), 5);
        public static final int MAX_SHOW_COUNT = 4;
        boolean isPadding;

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Records the flag and hands the same value back.
         */
        public boolean isSetPadding(boolean padding) {
            isPadding = padding;
            return padding;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            Log.e("swipecard", "onLayoutChildren() called with: recycler = [" + recycler + "], state = [" + state + "]");
            // Scrapping first means every pass rebuilds the stack from nothing, and with zero
            // items nothing is re-added.
            detachAndScrapAttachedViews(recycler);
            int itemCount = getItemCount();
            if (itemCount < 1) {
                return;
            }

            // With 10 items begin is 6, so positions 6 to 9 are shown; with 3 items all of them
            // are shown from 0.
            int begin = itemCount < MAX_SHOW_COUNT ? 0 : itemCount - MAX_SHOW_COUNT;
            for (int i = begin; i < itemCount; i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                // Half of this leftover width becomes the left edge, which centres the card.
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(child);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(child);
                // Every card's top edge sits 70dp below the top of the RecyclerView, whatever the
                // card's height.
                int startheight=IUtil.dip2px(Ioc.getApplication(),70);
                LogUtil.i("zmh",i+"   getWidth():="+getWidth()+"   getHeight()="+getHeight()+"   "+getDecoratedMeasuredWidth(child)+"   "+getDecoratedMeasuredHeight(child));
                        layoutDecoratedWithMargins(child, widthSpace / 2, startheight, widthSpace / 2 + getDecoratedMeasuredWidth(child),
                                startheight + getDecoratedMeasuredHeight(child));


                // Depth below the top card. With 10 items, position 9 is level 0 and gets no
                // transform, and positions 8, 7 and 6 are levels 1, 2 and 3.
                int level = itemCount - i - 1;
                if (level > 0) {
                    // Both branches below overwrite this alpha, so it never lasts.
                    child.setAlpha(1-0.2f*level);
                    // Levels 1 and 2 take this branch. Level 2 ends at 92% width, a 10dp shift and
                    // alpha 0.8.
                    if (level < MAX_SHOW_COUNT - 1) {
                        child.setScaleX(1-SCALE_GAP * level);
                        child.setTranslationY(TRANS_Y_GAP * level);
                        child.setAlpha(1-0.1f*level);
                    } else {
                        // the bottom-most card takes the look of the one above it
                        child.setTranslationY(0);
                        // Level 3 thus gets alpha 0.8 and 92% width, the same as level 2 but with
                        // no shift.
                        child.setAlpha(1-0.1f*(level-1));
                        child.setScaleX(1-SCALE_GAP * (level-1));

                    }
                }
            }
        }

    }
