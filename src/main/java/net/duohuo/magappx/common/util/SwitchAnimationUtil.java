/*
 * Slides a view in or out with a translate animation. A weak map keeps the last requested state
 * for each view, so a repeated request during an animation is ignored and an opposite request
 * reverses it. When a slide-out ends, the view is set to GONE.
 */
package net.duohuo.magappx.common.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 面板的滑入/滑出切换
 */
public class SwitchAnimationUtil {

	private static final int DURATION = 250;

	/**
	 * 每个 view 最近一次要切换到的状态（动画进行中时以它为准，否则以可见性为准）
	 */
	private static final Map<View, Boolean> targets = new WeakHashMap<>();

	/**
	 * @param show       true 滑入显示，false 滑出隐藏
	 * @param horizontal true 从右侧滑入/滑出（悬浮广告），false 从底部滑入/滑出（底部面板）
	 */
	public static void switchView(Context context, final boolean show, final View view, boolean horizontal) {
		if (view == null) {
			return;
		}
		Boolean target = targets.get(view);
		Animation running = view.getAnimation();
		boolean animating = running != null && !running.hasEnded();
		// While animating, the view is VISIBLE in both directions, so the stored target is the
		// real state. Otherwise visibility decides. For example, a second hide during a hide finds
		// current false and returns.
		boolean current = animating && target != null ? target : view.getVisibility() == View.VISIBLE;
		if (show == current) {
			return;
		}
		targets.put(view, show);
		// Offsets are fractions of the view's own size: showing moves from 1 (one full width or
		// height off to the right or bottom) to 0, and hiding does the reverse.
		float from = show ? 1f : 0f;
		float to = show ? 0f : 1f;
		TranslateAnimation animation = horizontal
				? new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
				: new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
		animation.setDuration(DURATION);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Boolean target = targets.get(view);
				// The target is read when the animation ends, so if a show has replaced a hide,
				// the earlier animation's end does not hide the view.
				if (target != null && !target) {
					view.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.clearAnimation();
		// The view must be visible for a slide-in to be seen; a slide-out hides it only in
		// onAnimationEnd.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
}
