/*
 * A popup panel of social share buttons built on the Umeng share SDK. The constructor inflates the
 * layout and binds the views through SharePostPopWindow_ViewBinding. show displays the panel,
 * fades it in and then hides any platform whose credential resources are empty. Each platform
 * button calls share with its SHARE_MEDIA value. share builds a web card, starts a ShareAction
 * whose listener shows and hides progress on a MagBaseActivity host, and then reports through the
 * cancel callback.
 */
package net.duohuo.magappx.common.comp.share;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class SharePostPopWindow extends PopupWindow {

	@BindView(R.id.circle_friend)
	View circleFriendView;
	@BindView(R.id.wx_friend)
	View wxFriendView;
	@BindView(R.id.qq)
	View qqView;
	@BindView(R.id.qq_qzone)
	View qqZoneView;
	@BindView(R.id.sina)
	View sinaView;

	@BindView(R.id.share_titlt_view)
	View shareTitltView;
	@BindView(R.id.share_icon_view)
	View shareIconView;

	Context mContext;

	/**
	 * Nothing in this class calls dismiss, so the owner should close the popup here. It fires on
	 * the cancel button and also right after each share is started.
	 */
	public interface  CancelCallback{
		void cancelListener();
	}

	public CancelCallback cancelCallback;
	public void setCancelCallback(CancelCallback cancelCallback){
		this.cancelCallback = cancelCallback;
	}

	public SharePostPopWindow(Context context, String title, String des,
			String pic, String url) {
		// The width is the display width and the height fills the parent, so the popup's own
		// layout spans the screen.
		super(LayoutInflater.from(context).inflate(
				R.layout.share_post_popwindow_item, null),
				IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
		// The @BindView fields stay null until this bind runs, so no view may be touched before
		// it.
		ButterKnife.bind(this,getContentView());
		mContext=context;

	}
	/**
	 * A platform is hidden when either its app id or its secret string is empty. For example, an
	 * empty wx_secret hides both WeChat buttons even if wx_appid is set. Views only ever go to
	 * GONE here, never back to visible.
	 */
	private void setView(){
		if (TextUtils.isEmpty(mContext.getResources().getString(R.string.wx_appid))||TextUtils.isEmpty(mContext.getResources().getString(R.string.wx_secret))){
			circleFriendView.setVisibility(View.GONE);
			wxFriendView.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(mContext.getResources().getString(R.string.qq_appid))||TextUtils.isEmpty(mContext.getResources().getString(R.string.qq_secret))){
			qqView.setVisibility(View.GONE);
			qqZoneView.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(mContext.getResources().getString(R.string.sina_appid))||TextUtils.isEmpty(mContext.getResources().getString(R.string.sina_secret))){
			sinaView.setVisibility(View.GONE);
		}

	}

	/**
	 * Each of the five platform handlers only passes its SHARE_MEDIA constant to share.
	 */
	@OnClick(R.id.circle_friend)
	public void shareCircleFriend() {
		share(SHARE_MEDIA.WEIXIN_CIRCLE);
	}
	@OnClick(R.id.wx_friend)
	public void shareWx() {
		share(SHARE_MEDIA.WEIXIN);
	}
	@OnClick(R.id.qq)
	public void shareQq() {
		share(SHARE_MEDIA.QQ);
	}
	@OnClick(R.id.qq_qzone)
	public void shareQqZone() {
		share(SHARE_MEDIA.QZONE);
	}
	@OnClick(R.id.sina)
	public void shareSina() {
		share(SHARE_MEDIA.SINA);
	}

	@OnClick(R.id.cancel)
	public void cancelClick(){
		// Without a registered callback, a cancel tap does nothing.
		if(cancelCallback!=null){
			cancelCallback.cancelListener();
		}
	}

	public void show(Activity ac) {
		// The decor view only serves as the anchor for a centred, zero-offset placement.
		showAtLocation(ac.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		View v = getContentView().findViewById(R.id.layout);
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f).setDuration(200);
		animator.start();

		// This runs after showAtLocation, so the hiding takes place on every show, after the
		// window is already up.
		setView();
	}

	/**
	 * Every callback touches progress only when the context is a MagBaseActivity. Otherwise it
	 * only logs, and any exception from the progress calls is swallowed.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			LogUtil.i("xsx","开始");
			try {
				if (mContext instanceof MagBaseActivity) {
					MagBaseActivity magBaseActivity = (MagBaseActivity) mContext;
					magBaseActivity.showProgress("分享中");
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			LogUtil.i("xsx","成功");
			try {
				if (mContext instanceof MagBaseActivity) {
					MagBaseActivity magBaseActivity = (MagBaseActivity) mContext;
					magBaseActivity.hideProgress();
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			LogUtil.i("xsx","失败："+t.getMessage());
			try {
				if (mContext instanceof MagBaseActivity) {
					MagBaseActivity magBaseActivity = (MagBaseActivity) mContext;
					magBaseActivity.hideProgress();
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			LogUtil.i("xsx","取消");
			try {
				if (mContext instanceof MagBaseActivity) {
					MagBaseActivity magBaseActivity = (MagBaseActivity) mContext;
					magBaseActivity.hideProgress();
				}
			} catch (Exception e) {
			}
		}
	};


	/**
	 * The context must be an Activity, because it is cast for ShareAction.
	 */
	public void share(SHARE_MEDIA type){
		UMWeb web = new UMWeb("http://www.baidu.com");

		UMImage image;
		String pic ="";
		if (TextUtils.isEmpty(pic)) {
			image= new UMImage(mContext, R.drawable.ic_launcher);
		} else {
			image = new UMImage(mContext, pic);
		}
		web.setThumb(image);
		web.setDescription(TextUtils.isEmpty("") ? "点击查看详情" : "");
		web.setTitle("分享...");


		new ShareAction((Activity) mContext).withMedia(
				web).setPlatform(type).setCallback(umShareListener)
				.share();
		// This runs as soon as the share is handed to the SDK, not when the listener reports the
		// result.
		cancelClick();
	}

}
