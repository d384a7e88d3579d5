/*
 * A popup offering a praise toggle and a comment action next to a list item. It slides in from the
 * right when shown, and an overridden dismiss() slides it back out before popDismiss() actually
 * closes it. Praising goes through UserApi.afterLogin. When adding a praise, a fade-and-grow
 * animation plays and the callback fires when it ends. When removing one, the callback fires at
 * once. Both action paths close the popup with popDismiss(), so the slide-out is skipped. Callers
 * must set the OnClickCallback before any button is tapped.
 */
package net.duohuo.magappx.circle.show.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.UserApi;

public class CircleItemPopWin extends PopupWindow {
	Context mContext;
	/**
	 * Set at construction and never changed: true means the praise button adds a praise with the
	 * animation, false means it removes one immediately.
	 */
	boolean ispraise;
	View containV;

	OnClickCallback onClickCallback;
	View praisepicV;
	/**
	 * Guard so praiseCallback(true) fires at most once per popup instance, even if doPraiseAnimal
	 * runs again.
	 */
	boolean isStart = true;

	public CircleItemPopWin(Context context, boolean isPraise) {
		super(LayoutInflater.from(context).inflate(R.layout.item_applaud_pop, null), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.ispraise = isPraise;
		this.mContext = context;
		containV = (View) getContentView().findViewById(R.id.contain);
		praisepicV = (View) getContentView().findViewById(R.id.praisepic);
		TextView textV=(TextView) getContentView().findViewById(net.duohuo.core.R.id.text);
		textV.setText(isPraise?"赞":"取消");
		getContentView().findViewById(R.id.zanline).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The action runs only once the user is logged in, and the stored context must be
				// an Activity for this cast to succeed.
				UserApi.afterLogin((Activity) mContext, new UserApi.LoginCallBack() {
					@Override
					public void onLogin() {
						if (ispraise) {
							doPraiseAnimal();
						} else {
							// Removal skips the animation: the callback fires and the window
							// closes right away, without the slide-out.
							onClickCallback.praiseCallback(false);
							popDismiss();
						}
					}
				});
			}
		});
		getContentView().findViewById(R.id.commentline).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Throws if setOnClickCallback was never called, since onClickCallback is used
				// without a check.
				onClickCallback.commentCallback();
				popDismiss();
			}
		});
		// The transparent background (color 0), together with outside-touchable and focusable,
		// lets a tap outside the popup close it.
		setBackgroundDrawable(new ColorDrawable(0));
		this.setOutsideTouchable(true);
		this.setFocusable(true);
	}

	/**
	 * 赞的动画
	 */

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void doPraiseAnimal() {
		praisepicV.setVisibility(View.VISIBLE);
		// The animated value runs from 1 to 0 over 500 ms. The update listener added below applies
		// it to the praise image.
		ObjectAnimator anim = ObjectAnimator.ofFloat(praisepicV, "zhy", 1f, 0f).setDuration(500);
		anim.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if(isStart){
					onClickCallback.praiseCallback(true);
					isStart=false;
				}
				
				// Closes directly, so after the praise animation the content does not slide out.
				popDismiss();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		anim.start();
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public void onAnimationUpdate(ValueAnimator animation) {
				float cVal = (Float) animation.getAnimatedValue();
				praisepicV.setAlpha(cVal);
				// Scale grows as alpha fades: a cVal of 1 gives scale 1, 0.5 gives 2, and 0 gives
				// 3, so the image triples in size as it vanishes.
				praisepicV.setScaleX(1 + 2 * (1 - cVal));
				praisepicV.setScaleY(1 + 2 * (1 - cVal));

			}
		});
	}

	public void show(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// The popup's top-left corner goes 145dp left of and 2dp above the anchor's on-screen
		// top-left, so the popup sits to the anchor's left.
		this.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - IUtil.dip2px(mContext, 145), location[1] - IUtil.dip2px(mContext, 2));

		// The content starts shifted 140dp right and slides to 0 over 250 ms, so it appears to
		// come out from the anchor.
		ValueAnimator animator = ValueAnimator.ofFloat(IUtil.dip2px(mContext, 140), 0f);
		animator.setTarget(containV);
		animator.setDuration(250).start();
		animator.addUpdateListener(new AnimatorUpdateListener() {
			@SuppressLint("NewApi")
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float cVal = (Float) animation.getAnimatedValue();
				ViewHelper.setTranslationX(containV, cVal);
			}
		});
	}

	@Override
	public void dismiss() {
		// Reverse of the show animation: the content slides from 0 to 140dp right, and the window
		// only closes once the animation ends.
		ValueAnimator animator = ValueAnimator.ofFloat(0f, IUtil.dip2px(mContext, 140));
		animator.setTarget(containV);
		animator.setDuration(250).start();
		animator.addUpdateListener(new AnimatorUpdateListener() {
			@SuppressLint("NewApi")
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float cVal = (Float) animation.getAnimatedValue();
				ViewHelper.setTranslationX(containV, cVal);
			}
		});
		animator.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				popDismiss();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}
	/**
	 * Closes the window at once through PopupWindow.dismiss, bypassing the animated override
	 * above.
	 */
	public void  popDismiss() {
		super.dismiss();
	}
	public void setOnClickCallback(OnClickCallback onClickCallback) {
		this.onClickCallback = onClickCallback;
	}

	public interface OnClickCallback {
		public void praiseCallback(boolean add);

		public void commentCallback();
	}

}
