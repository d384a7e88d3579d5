/*
 * A base Activity that keeps every screen in portrait, binds ButterKnife and ProxyTool views after
 * setContentView, and adds a NavigatorBar unless it is turned off first. onResume and onPause pair
 * ProxyTool event injection and Umeng analytics, and onResume records the resumed screen in
 * currentActivity. Opening and finishing screens play fixed slide animations and ask for a GC; it
 * also offers a toast, one progress dialog at a time and delayed posting on a Handler.
 */
package net.duohuo.magappx.common.base;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.navibar.NavigatorBar;

public class MagBaseActivity extends SwipeBackActivity {
	DialogFragment progressDialog;
	Handler handler;
	NavigatorBar navigatorBar;
	
	/**
	 * 记录当前Activity
	 */
	public static MagBaseActivity currentActivity;
	boolean hasNavigatorBar=true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IUtil.init(this);
		//禁止横屏  
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	}

	public ViewGroup getRootView() {
		return (ViewGroup)getWindow().getDecorView();
	}
	
	/**
	 * Takes effect only if called before setContentView, which reads the flag.
	 */
	public void hasNavigatorBar(boolean  hasNavigatorBar){
		this.hasNavigatorBar=hasNavigatorBar;
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		if(hasNavigatorBar){
			navigatorBar = NavigatorBar.init(this);
		}
		// Binding runs after the layout is inflated, since the views must exist by then.
		ButterKnife.bind(this);
		ProxyTool.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProxyTool.injectEvent(this);
		currentActivity = this;
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ProxyTool.unInjectEvent(this);
		MobclickAgent.onPause(this);
	}

	


	public MagBaseActivity getActivity(){
		return this ;
	}

	@Override
	public void setTitle(CharSequence title) {
		if(title==null)
			title = "";

		// A lone % is escaped to %25 so URLDecoder does not reject it; "50%" becomes "50%25" and
		// decodes back to "50%". URLDecoder also turns "+" into a space.
		title = title.toString().replaceAll("%(?![0-9a-fA-F]{2})", "%25");
		try {
			title = URLDecoder.decode(title.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		super.setTitle(title);
		if(getNavigator()!=null){
			getNavigator().setTitle(title);
		}
	}

	public NavigatorBar getNavigator(){
		return navigatorBar;
	}

	public void showToast(String message) {
		Ioc.get(IDialog.class).showToastShort(this, message);
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so that this exit animation replaces the default one.
		overridePendingTransition(R.anim.alpha_in,R.anim.push_right_out);
		System.gc();
		IUtil.hideSoftInput(getWindow().getDecorView());
	}
	
	/**
	 * Finishes with the default transition and skips the animation, GC and keyboard hiding in
	 * finish.
	 */
	public void finishWithoutAnim() {
		super.finish();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out);
		System.gc();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out);
		System.gc();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Passes results to UMShareAPI so share and login flows can complete.
		UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);

	}
	
	public void showProgress(String title){
		// A second call while a dialog is showing is ignored and keeps the first title.
		if(progressDialog==null){
			progressDialog = Ioc.get(IDialog.class).showProgress(this,title);
		}
	}
	
	public void hideProgress(){
		if(progressDialog!=null){
			try {
				// A failed dismiss is ignored; the field is still cleared so a new dialog can be
				// shown.
				progressDialog.dismissAllowingStateLoss();
			} catch (Exception e) {
			}
			progressDialog = null;
		}
		
	}


	public void postDelay(Runnable runnable,long  delay){
		if(handler==null){
			// Created lazily on the first caller's thread, normally the main thread.
			handler = new Handler();
		}
		handler.postDelayed(runnable, delay);
	}
	
	/**
	 * Returns a new empty Bundle each call, never the intent's extras.
	 */
	public Bundle getArguments(){
		Bundle bundle  = new Bundle();
		return bundle;
	}
	
}
