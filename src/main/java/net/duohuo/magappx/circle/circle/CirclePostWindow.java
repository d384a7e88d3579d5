/*
 * Shows a full-screen popup of posting actions built from the JSON array in
 * SiteConfig.post_config, where each entry supplies an icon_url, a name, a des text and a link.
 * show() reads that array, opens the popup at the top of the activity window, inflates one row per
 * entry and slides the rows in from the left one after another. Each row keeps its JSON entry as
 * its tag. A tap on a row goes through UserApi.afterLogin, and only the login callback closes the
 * popup and opens the entry's link through UrlScheme. A tap on the backdrop simply dismisses the
 * popup.
 */
package net.duohuo.magappx.circle.circle;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.login.UserApi;

public class CirclePostWindow extends PopupWindow implements View.OnClickListener{

	LinearLayout actionsV;
	Activity mContext;
	LayoutInflater inflater;
	
	public CirclePostWindow(Activity context) {
		// The content view fills the display width and the parent height, so it acts as the
		// backdrop: a tap that no row consumes reaches this listener and closes the popup.
		super(LayoutInflater.from(context).inflate(R.layout.circle_post_pop_window, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
		mContext  = context;
		setFocusable(true);
		// PopupWindow uses a background drawable to close on outside touches and the back key, so
		// an empty one is set even though nothing visible is drawn.
		setBackgroundDrawable(new BitmapDrawable());
		getContentView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		ButterKnife.bind(this,getContentView());
		inflater = LayoutInflater.from(context);
	}
	
	
	/**
	 * Slides one row along X from the position given by from to the one given by to, with an
	 * overshoot at the end. The start is delayed by i * 50 ms, so rows arrive in list order: with
	 * three entries, rows 0, 1 and 2 start after 0, 50 and 100 ms, and each takes 400 ms.
	 */
	public void addInAmin(final ViewGroup action,int i,int from,int to){
		ObjectAnimator anim = ObjectAnimator.ofFloat(action, "translationX", from,to);
		anim.setStartDelay(i*50);
		anim.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				// Rows are made INVISIBLE before the animation, so during the start delay they do
				// not show at their final position; they appear only once they start moving.
				action.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		anim.setInterpolator(new OvershootInterpolator());
		anim.setDuration(400).start();
	}
	
	
	
	public void show(Activity ac){
		SiteConfig siteConfig = Ioc.get(SiteConfig.class);
		JSONArray postArray = JSON.parseArray(siteConfig.post_config);
		// A missing or unparseable post_config leaves the popup unshown, and no rows are built.
		if(postArray == null){
			return ;
		}
		showAtLocation(ac.getWindow().getDecorView(), Gravity.TOP, 0, 0);
		ObjectAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.close), "rotation", -90f,0f).setDuration(300);
		anim.start();
		// Rows are added to this container on every call and none are removed, so each call
		// appends a full set of rows after any rows that are already there.
		this.actionsV = (LinearLayout) getContentView().findViewById(net.duohuo.core.R.id.actions);
		for (int i = 0; i < postArray.size(); i++) {
			JSONObject postJo = postArray.getJSONObject(i);
			View itemV  = inflater.inflate(R.layout.circle_post_pop_window_item, null);
			actionsV.addView(itemV);
			ViewGroup action = (ViewGroup) itemV.findViewById(R.id.itemlayout);
			// The row layout must have the icon as child 0 of itemlayout and a group holding the
			// name (child 0) and description (child 1) as child 1; these casts fail if that order
			// changes.
			FrescoImageView iconV = (FrescoImageView)action.getChildAt(0);
			iconV.loadView(postJo.getString("icon_url"),R.drawable.bg_round_grey , true);
		    TextView nameV = (TextView)((ViewGroup)action.getChildAt(1)).getChildAt(0);
		    nameV.setText(postJo.getString("name"));
		    TextView desV = (TextView)((ViewGroup)action.getChildAt(1)).getChildAt(1);
		    desV.setText(postJo.getString("des"));
		    action.setVisibility(View.INVISIBLE);
		    // The row starts one full display width to the left, which is fully off-screen, and
		    // moves to its laid-out position at 0.
		    addInAmin(action, i, -IUtil.getDisplayWidth(), 0);
		    action.setOnClickListener(this);
		    // The tag is read back in onClick to find the link, so it must be the row's own JSON
		    // entry.
		    action.setTag(postJo);
		    IUtil.touchAlpha(action);
		}

	}
	
	private View findViewById(int resId){
		return getContentView().findViewById(resId);
	}
	
	@Override
	public void dismiss() {
		superDismiss();
	}
	
	public void superDismiss(){
		super.dismiss();
	}
	

	@Override
	public void onClick(final View v) {
		// If the user is not signed in, nothing happens here until the login callback runs; v is
		// final so the callback can read its tag later.
		UserApi.afterLogin(mContext, new UserApi.LoginCallBack() {
			
			@Override
			public void onLogin() {
				superDismiss();
				JSONObject jo = (JSONObject) v.getTag();
				if(jo != null){
					UrlScheme.toUrl(mContext, jo.getString("link"));
				}
			}
		});
		
	}

}
