/*
 * Loads a list of people from the make-friends list endpoint and shows them as a stack of
 * overlapping cards in a RecyclerView, which the user dismisses by swiping or with the like and
 * unlike buttons. onCreate sends the request; only a successful result fills makeFriendsListItem,
 * attaches the card layout manager, adapter and swipe helper, and wires the buttons to isLike.
 * isLike animates the top card off screen while pulling the cards beneath it forward, then drops
 * the last list element and refreshes the adapter. The list, the adapter and the isAnimating flag
 * are shared by the load callback, the swipe callback and the animation.
 */
package net.duohuo.magappx.makefriends;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.makefriends.LayoutManager.OverLayCardLayoutManager;
import net.duohuo.magappx.makefriends.adapter.CardAdapter;
import net.duohuo.magappx.makefriends.model.MakeFriendsListItem;
import net.duohuo.magappx.makefriends.swipcallback.MakeFriendsSwipeCallback;

public class LoveActivity extends MagBaseActivity {


    @BindView(R.id.recycler)
    RecyclerView recyclerV;

    /**
     * Filled from the response; the same list object goes to the adapter and the swipe callback,
     * so removing from it here changes what both see.
     */
    List<MakeFriendsListItem> makeFriendsListItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_activity);

        setTitle("心动交友");

        // The request sends fixed longitude and latitude values and shows no progress dialog;
        // nothing below is set up until its callback runs.
        Net request = Net.url(API.MakeFriends.makeFriendsList);
        request.param("userLng", 118.750093);
        request.param("userLat", 31.944613);


        request.showProgress(false);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On a failed result the recycler stays empty and the like and unlike views get no
                // listener, so taps on them do nothing.
                if(result.success()) {
                    makeFriendsListItem = JSON.parseArray(result.getList().toString(), MakeFriendsListItem.class);
                    recyclerV.setLayoutManager(new OverLayCardLayoutManager());
                    adapter = new CardAdapter(getActivity(), makeFriendsListItem);
                    recyclerV.setAdapter(adapter);
                    // Swipe gestures go through this callback and button taps go through isLike;
                    // both act on the same list and RecyclerView.
                    MakeFriendsSwipeCallback callback = new MakeFriendsSwipeCallback(recyclerV, makeFriendsListItem);
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
                    itemTouchHelper.attachToRecyclerView(recyclerV);
                    // The navigator action only rebinds the adapter from the current list
                    // contents.
                    getNavigator().setActionText("test", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    likeV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isLike(true);
                        }
                    });
                    unlikeV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isLike(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Set from animation start to animation end; isLike ignores calls while it is set, so a second
     * tap within the 300 ms run starts no second animation.
     */
    boolean isAnimating = false;

    CardAdapter adapter;

    @BindView(R.id.like)
    View likeV;
    @BindView(R.id.unlike)
    View unlikeV;


    /**
     * Flings the top card right for like or left for unlike and lifts the cards below it one step;
     * it relies on makeFriendsListItem and adapter, which are only set after a successful load.
     */
    public void isLike(final boolean islike) {
        if (recyclerV.getChildCount() >= 1 && !isAnimating) {
            ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);

            // The last child is treated as the top card and the three before it as the next
            // layers; getChildAt returns null for an index below zero, so with fewer than four
            // children the missing layers are null and skipped below.
            final View topV = recyclerV.getChildAt(recyclerV.getChildCount() - 1);
            final View secondV = recyclerV.getChildAt(recyclerV.getChildCount() - 2);
            final View thirdV = recyclerV.getChildAt(recyclerV.getChildCount() - 3);
            final View forthV = recyclerV.getChildAt(recyclerV.getChildCount() - 4);

            animator.setTarget(recyclerV.getChildAt(recyclerV.getChildCount() - 1));
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value runs from 0 to 1 over 300 ms; at 0.5 the top card is half
                    // a display width away and rotated 7.5 degrees, ending one full width off
                    // screen at 15 degrees, negated for unlike.
                    float curDx = IUtil.getDisplayWidth() * (float) (animation.getAnimatedValue());
                    if (!islike) {
                        curDx = -curDx;
                    }
                    topV.setTranslationX(curDx);
                    if (islike) {
                        topV.setRotation(15 * (float) animation.getAnimatedValue());
                    } else {
                        topV.setRotation(-15 * (float) animation.getAnimatedValue());
                    }

                    // Each lower card moves into the slot above it: the second goes from alpha 0.9
                    // to 1.0 and from a Y offset of TRANS_Y_GAP to 0, the third from 0.8 to 0.9
                    // and from two gaps to one, and each scale grows by SCALE_GAP from 0.96, 0.92
                    // or 0.88.
                    if (null != secondV) {
                        secondV.setScaleX(OverLayCardLayoutManager.SCALE_GAP * (float) animation.getAnimatedValue() + 0.96f);
                        secondV.setAlpha(0.1f * (float) animation.getAnimatedValue() + 0.9f);
                        secondV.setTranslationY(OverLayCardLayoutManager.TRANS_Y_GAP - OverLayCardLayoutManager.TRANS_Y_GAP * (float) animation.getAnimatedValue());
                    }
                    if (null != thirdV) {
                        thirdV.setScaleX(OverLayCardLayoutManager.SCALE_GAP * (float) animation.getAnimatedValue() + 0.92f);
                        thirdV.setTranslationY(2 * OverLayCardLayoutManager.TRANS_Y_GAP - OverLayCardLayoutManager.TRANS_Y_GAP * (float) animation.getAnimatedValue());
                        thirdV.setAlpha(0.1f * (float) animation.getAnimatedValue() + 0.8f);
                    }
                    if (null != forthV) {
                        forthV.setScaleX(OverLayCardLayoutManager.SCALE_GAP * (float) animation.getAnimatedValue() + 0.88f);
                        // The fourth card keeps its offset of two gaps and only gains scale and
                        // alpha, from 0.7 to 0.8.
                        forthV.setTranslationY((2 * OverLayCardLayoutManager.TRANS_Y_GAP));
                        forthV.setAlpha(0.1f * (float) animation.getAnimatedValue() + 0.7f);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isAnimating = false;
                    // Removing the last element assumes the top child shows that element; the top
                    // view's rotation and translation are reset before the refresh so the rebound
                    // view does not keep the off-screen offset.
                    makeFriendsListItem.remove(makeFriendsListItem.size()-1);
                    topV.setRotation(0);
                    topV.setTranslationX(0);
                    adapter.notifyDataSetChanged();

                }
            });
            animator.start();
        }
    }

}
