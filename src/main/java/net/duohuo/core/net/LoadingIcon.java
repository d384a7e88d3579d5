/*
 * Shows a view and spins it without end while loading, then stops the spin and hides the view. The
 * loading flag is kept even when no view was given, so isLoading still reports the state of the
 * calls.
 */
package net.duohuo.core.net;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 旋转的加载图标：加载时显示并转动，结束后隐藏
 */
public class LoadingIcon implements Loading {

    private final View view;
    /**
     * Set before the null-view check in both loading and stopLoading, so it follows the calls
     * made, not what is on screen.
     */
    private boolean loading = false;

    public LoadingIcon(View view) {
        this.view = view;
    }

    @Override
    public void loading() {
        loading = true;
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        // A pivot at half the view's own width and height turns it about its centre. It makes one
        // turn every 800 ms, repeated forever at a linear rate so the speed never eases in or out.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    @Override
    public void stopLoading() {
        loading = false;
        if (view == null) {
            return;
        }
        // clearAnimation is needed because the rotation repeats infinitely and would otherwise
        // keep running.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    public boolean isLoading() {
        return loading;
    }
}
