/*
 * Shows a share panel whose buttons send the bound item's link to WeChat Moments, WeChat, QQ,
 * Qzone or Weibo through the UMeng share SDK. The constructor inflates the layout and binds its
 * views through setView(layout). It then hides the buttons of any platform whose app id or secret
 * string resource is empty. Each button click calls share with a platform constant, and share
 * builds a web card from getData() and starts a ShareAction. The action's listener shows a
 * progress dialog on start and hides it on result, error or cancel, while the cancel button only
 * forwards to the callback registered with setCancelCallback.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

public class NewPostSquareDataView extends DataView<FriendDynamicBean> {
	/**
	 * Supplied by the host so it can react when the cancel button is pressed.
	 */
	public interface CancelCallback{
		public void cancelListener();
	}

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

	public CancelCallback cancelCallback;

	/**
	 * Progress is shown or hidden only when the context is a MagBaseActivity, and any exception
	 * from those calls is swallowed so a share callback cannot crash the panel.
	 */
	private UMShareListener umShareListener = new UMShareListener(){
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			LogUtil.i("xsx", "开始");
			try {
			if(getContext() instanceof MagBaseActivity)
			((MagBaseActivity)getContext()).showProgress("分享中");
			}catch (Exception e){

			}
		}
		@Override
		public void onResult(SHARE_MEDIA share_media) {
			LogUtil.i("xsx", "成功");
			try {
				if(getContext() instanceof MagBaseActivity)
					((MagBaseActivity)getContext()).hideProgress();
			}catch (Exception e){

			}
		}
		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			LogUtil.i("xsx", "失败："+throwable.getMessage());
			try {
				if(getContext() instanceof MagBaseActivity)
					((MagBaseActivity)getContext()).hideProgress();
			}catch (Exception e){

			}
		}
		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			LogUtil.i("xsx", "取消");
			try {
				if(getContext() instanceof MagBaseActivity)
					((MagBaseActivity)getContext()).hideProgress();
			}catch (Exception e){

			}
		}
	};

	public NewPostSquareDataView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.share_post_popwindow_item, null);
		setView(layout);
		// Must run after setView(layout), because it reads the bound button fields, which are null
		// before binding.
		setView();
	}

	private void setView(){
		// A platform group is hidden when either its id or its secret resource is empty; for
		// example, a blank qq_secret hides both the QQ and the Qzone buttons.
		if(TextUtils.isEmpty(getContext().getResources().getString(R.string.wx_appid)) || TextUtils.isEmpty(getContext().getResources().getString(R.string.wx_secret))){
			circleFriendView.setVisibility(View.GONE);
			wxFriendView.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(getContext().getResources().getString(R.string.qq_appid)) || TextUtils.isEmpty(getContext().getResources().getString(R.string.qq_secret))){
			qqView.setVisibility(View.GONE);
			qqZoneView.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(getContext().getResources().getString(R.string.sina_appid)) || TextUtils.isEmpty(getContext().getResources().getString(R.string.sina_secret))){
			sinaView.setVisibility(View.GONE);
		}

	}

	@Override
	public void bindView(FriendDynamicBean data) {
		// Only logs the item; share reads the fields it needs from getData() at click time.
		LogUtil.i("xsx", "data: "+data.toString());
	}

	@OnClick(R.id.circle_friend)
	public void shareCircleFriend(){
		share(SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	@OnClick(R.id.wx_friend)
	public void shareWx(){
		share(SHARE_MEDIA.WEIXIN);
	}

	@OnClick(R.id.qq)
	public void shareQq(){
		share(SHARE_MEDIA.QQ);
	}

	@OnClick(R.id.qq_qzone)
	public void shareQqZone(){
		share(SHARE_MEDIA.QZONE);
	}

	@OnClick(R.id.sina)
	public void shareSina(){
		share(SHARE_MEDIA.SINA);
	}

	@OnClick(R.id.cancel)
	public void cancelClick(){
		if(cancelCallback != null)
			cancelCallback.cancelListener();
	}

	/**
	 * Requires getData() to be non-null and getContext() to be an Activity, since the context is
	 * cast for ShareAction. The thumbnail falls back to the launcher icon when the picture URL is
	 * empty, and the description falls back to a fixed prompt when the share text is empty.
	 */
	public void share(final SHARE_MEDIA shareMedia) {
		UMWeb web = new UMWeb(getData().getShareLinkurl());
		String pic = getData().getSharepicurl();
		UMImage img;
		if (TextUtils.isEmpty(pic)) {
			img = new UMImage(getContext(), R.drawable.ic_launcher);
		} else {
			img = new UMImage(getContext(),pic );
		}
		web.setThumb(img);  //缩略图
		web.setDescription(TextUtils.isEmpty(getData().getShareDes()) ? "点击查看详情" : getData().getShareDes());//描述
		web.setTitle(getData().getShareTitle());//标题
		// The outcome comes back through umShareListener, which hides the progress dialog again.
		new ShareAction((Activity) getContext()).withMedia(web).setPlatform(shareMedia).setCallback(umShareListener).share();
	}

	public void setCancelCallback(CancelCallback cancelCallback) {
		this.cancelCallback = cancelCallback;
	}
}
