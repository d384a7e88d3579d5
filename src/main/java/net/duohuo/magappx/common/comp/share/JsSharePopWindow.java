/*
 * Popup that shows a share card built from a JSON string (title, picture, link, description,
 * platform): the user's avatar and name, an optional header image, and a QR code of the link. The
 * constructor parses the JSON, fills the card, records the card's laid-out size and hides platform
 * buttons that are not requested or not configured. Tapping save or a platform button captures the
 * card into a bitmap (scaled to 720 px wide when wider) and either writes it to the DCIM folder or
 * shares it as an image through Umeng, with this popup as the share listener. Share outcomes hide
 * the progress dialog, report success to the server and forward to an optional CallBack.
 */
package net.duohuo.magappx.common.comp.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zxing.encoding.EncodingHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class JsSharePopWindow extends PopupWindow implements UMShareListener {
	String platform;
	String naviTitle;
	String linkUrl;
	String tips;
	String des;
	private final Activity mContext;
	FrescoImageView avatarV;
	TextView nameV;
	TextView tipV;
	FrescoImageView topicHeadBgV;
	ImageView qrcodeV;
	TextView descerntipsV;
	LinearLayout shareCardBoxV;
	TextView fromAppV;
	
	View rlSharePlatBoxV;
	View wxCircleFriendV;
	View wxFriendV;
	View qqV;
	View qzoneV;
	View sinaV;
	
	String appName;
	private CallBack callBack;
	
	/**
	 * Also assigned directly from Ioc in the constructor, so it is set whether or not the proxy
	 * injection runs.
	 */
	@Inject
	UserPreference preference;

	String topicHeadBgUrl;

	private int displayWidth;

	private final int VIEWVISIBLE = 1;

	/**
	 * True until the first capture; getScreen uses it to clamp the recorded height only once.
	 */
	boolean isLoadFinished = true;

	private int imageWidth;

	private int imageHeight;
	
	public JsSharePopWindow(Activity context,String shareStr) {
		super(LayoutInflater.from(context).inflate(R.layout.activity_js_call_native_share_card, null),
				IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
		mContext = context;
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		preference = Ioc.get(UserPreference.class);
		this.avatarV = (FrescoImageView) getContentView().findViewById(R.id.avatar);
		this.nameV = (TextView) getContentView().findViewById(R.id.name);
		this.tipV = (TextView) getContentView().findViewById(R.id.tip);
		this.topicHeadBgV = (FrescoImageView) getContentView().findViewById(R.id.topic_headBg);
		this.qrcodeV = (ImageView) getContentView().findViewById(R.id.qrcode);
		this.descerntipsV = (TextView) getContentView().findViewById(R.id.descerntips);
		this.shareCardBoxV = (LinearLayout) getContentView().findViewById(R.id.share_card_box);

		this.fromAppV =(TextView) getContentView().findViewById(R.id.fromApp);
		this.rlSharePlatBoxV =getContentView().findViewById(R.id.rl_share_plat_box);

		getContentView().findViewById(R.id.navi_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		appName = mContext.getResources().getString(R.string.app_name);
		// The card content width is the screen width minus 30 dp, and the header image below is
		// sized from it.
		displayWidth = IUtil.getDisplayWidth() - IUtil.dip2px(mContext, 30);
		int two = IUtil.dip2px(mContext, 2);
		// With an empty string nothing is parsed, so every share field stays null and the title
		// falls back to the default below.
		if (!TextUtils.isEmpty(shareStr)) {
			JsShare share = JSON.parseObject(shareStr, JsShare.class);
			tips = share.title;
			topicHeadBgUrl =share.pic;
			linkUrl = share.url;
			naviTitle = share.naviTitle;
			des = share.description;
			platform = share.platform;
		}
		if (TextUtils.isEmpty(naviTitle)) {
			naviTitle = "分享";
		}
		// WEIBO is renamed to SINA so it matches both the platform button tags checked in setView
		// and the SHARE_MEDIA constant name used on click.
		if("WEIBO".equals(platform))
		{
			platform = "SINA";
		}
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
		// Encodes the link as a QR image 70 dp wide with the launcher icon as its logo.
		Bitmap qrcodeBitmap = EncodingHandler.createQRImage(linkUrl, IUtil.dip2px(mContext, 70), bitmap);//带logo的二维码
		((TextView) getContentView().findViewById(R.id.navi_title)).setText(naviTitle);
		getContentView().findViewById(R.id.navi_action).setVisibility(View.GONE);
		tipV.setText(tips);
		boolean hasBackground = !TextUtils.isEmpty(topicHeadBgUrl);
		if (hasBackground) {
			// 如果有背景图，先将原始比例设为420:315
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topicHeadBgV.getLayoutParams();
			params.width = displayWidth;
			// Keeps the header at 420:315; for example a 1020 px width gives 1020*315/420 = 765 px
			// height.
			params.height = displayWidth*315/420;
			topicHeadBgV.setLayoutParams(params);
			topicHeadBgV.loadView(topicHeadBgUrl, R.color.grey_bg);
		} else {
			topicHeadBgV.setVisibility(View.GONE);
		}
		descerntipsV.setText(des);
		qrcodeV.setImageBitmap(qrcodeBitmap);
		fromAppV.setText("来自 「" + appName + "APP」");
		avatarV.loadView(preference.getHead(), R.drawable.default_card_head);
		avatarV.asCircle(two);
		// Logged-in users see their own name before the invitation text; others get a fixed
		// anonymous label.
		nameV.setText(UserApi.checkLogin()? (preference.getName() + " 的邀请") : "一个神秘 的邀请");

		//监听shareCardBoxV的宽高 来在弹出分享form时 记录该宽高 作为getScreen的宽高值
		shareCardBoxV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onGlobalLayout() {
				// Removes itself after the first layout pass, so the size is recorded once;
				// removeOnGlobalLayoutListener needs API 16, hence the TargetApi mark.
				shareCardBoxV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				imageWidth = shareCardBoxV.getWidth();
				imageHeight = shareCardBoxV.getHeight();
			}
		});
		
		wxCircleFriendV =getContentView().findViewById(R.id.circle_friend);
		wxFriendV =getContentView().findViewById(R.id.wx_friend);
		qqV =getContentView().findViewById(R.id.qq);
		qzoneV =getContentView().findViewById(R.id.qq_qzone);
		sinaV =getContentView().findViewById(R.id.sina);
		
		// Save and every platform button share one listener, which tells them apart by view id and
		// by the tag string.
		getContentView().findViewById(R.id.save).setOnClickListener(shareItemClick);
		wxCircleFriendV.setOnClickListener(shareItemClick);
		wxFriendV.setOnClickListener(shareItemClick);
		qqV.setOnClickListener(shareItemClick);
		qzoneV.setOnClickListener(shareItemClick);
		sinaV.setOnClickListener(shareItemClick);

		setView();
	}

	/**根据不同的平台 显隐不能同的分享平台item*/
	private void setView(){
		//动态显隐平台
		LinearLayout shareplat = (LinearLayout) getContentView().findViewById(R.id.shareplat);
		// Starts at child 1, leaving the first child as is; each later child needs a String tag,
		// shown only when the platform is ALL or equals that tag.
		for (int i = 1; i < shareplat.getChildCount(); i++) {
			View v = shareplat.getChildAt(i);
			v.setVisibility( !"ALL".equals(platform) && !((String)v.getTag()).equals(platform) ? View.GONE : View.VISIBLE);
		}
		// Independently of the requested platform, a platform's buttons are hidden when its app id
		// or secret string resource is empty.
		if(TextUtils.isEmpty(getContentView().getResources().getString(R.string.wx_appid)) || TextUtils.isEmpty(getContentView().getResources().getString(R.string.wx_secret))){
			wxCircleFriendV.setVisibility(View.GONE);
			wxFriendV.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(getContentView().getResources().getString(R.string.qq_appid)) || TextUtils.isEmpty(getContentView().getResources().getString(R.string.qq_secret))){
			qqV.setVisibility(View.GONE);
			qzoneV.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(getContentView().getResources().getString(R.string.sina_appid)) || TextUtils.isEmpty(getContentView().getResources().getString(R.string.sina_secret))){
			sinaV.setVisibility(View.GONE);
		}
	}


	/**
	 * 分享itemClick 监听 保存到本地或分享到第三方
	 */
	View.OnClickListener shareItemClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				JsShare share = new JsShare();
				Bitmap bitmap = getScreen();
				// A null capture skips scaling; anything wider than 720 px is scaled down before
				// save or share.
				if(bitmap!=null && bitmap.getWidth()>720){
					bitmap = setImgSize(bitmap);
				}
				if(view.getId()==R.id.save){
					saveImageToSysAlbum(bitmap);
				}else{
					share.mBitmap=bitmap;//不为空的时候 则分享bitmap
					share.type=1;
					share.platforms="ALL";
					// The button tag must be a SHARE_MEDIA constant name; an unknown name throws
					// and the catch below drops the click silently.
					SHARE_MEDIA share_media = SHARE_MEDIA.valueOf((String)view.getTag());
					UMImage image ;
					// When the capture was skipped, the image falls back to the share's picture
					// fields, or to the launcher icon when both are empty.
					if (share.mBitmap != null) {
						image = new UMImage(mContext, share.mBitmap);
					} else {
						if(TextUtils.isEmpty(share.pic) && TextUtils.isEmpty(share.imageurl)) {
							image = new UMImage(mContext, R.drawable.ic_launcher);
						} else {
							image = new UMImage(mContext, share.type == 1 ? share.imageurl : share.pic);
						}
					}
					if(share.type == 1){
						new ShareAction(mContext).withMedia(image).setPlatform(share_media).setCallback(JsSharePopWindow.this)
								.share();
					}else{
						UMWeb web = new UMWeb(share.url);
						web.setThumb(image);
						if (TextUtils.isEmpty(share.description)) {
							share.description = "点击查看详情";
						}
						web.setDescription(share.description);
						web.setTitle(share.title);
						new ShareAction(mContext).withMedia(web).setPlatform(share_media)
								.setCallback(JsSharePopWindow.this).share();
					}

				}

			}catch (Exception e){

			}

		}
	};

	/**
	 * 将bitmap宽度缩放到720
	 * @param bm
	 * @return
	 */
	public Bitmap setImgSize(Bitmap bm) {

		// 获得图片的宽高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 设置想要的大小
		int newWidth = 720;
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		// Both axes use the same factor, keeping the aspect ratio; a 1080x2400 capture gets
		// 720/1080 = 0.667 and becomes 720x1600.
		matrix.postScale(scaleWidth, scaleWidth);
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
				true);
		return newbm;
	}

	/**
	 * 长图截取 获取内存和显示的图片大小
	 * @return
	 */
	
	public Bitmap getScreen() {
		// 判断是否加载完成
		if (isLoadFinished) {
			// 截取高度不超过shareCardBoxV的当前高度
			if (shareCardBoxV.getHeight() != 0 && imageHeight > shareCardBoxV.getHeight()) {
				imageHeight = shareCardBoxV.getHeight();
			}
			isLoadFinished = false;
		}
		Bitmap bmp;
		// 加载完成后 每点击一次分享按钮 走一次
		bmp = Bitmap.createBitmap(imageWidth, 1, Bitmap.Config.ARGB_8888);
		int rowBytes = bmp.getRowBytes();
		int bytes = rowBytes * imageHeight;
		// 实际长图大小bytes不能大于最大内存 否则 不截取大图
		if (bytes >= getAvailMemory()) {
			bmp = null;
		}else {
			// A zero width or height, as before the first layout pass, makes createBitmap throw,
			// and the click handler's catch swallows it.
			bmp = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			// The white fill gives any transparent parts of the card a solid background in the
			// saved or shared image.
			canvas.drawColor(Color.WHITE);
			shareCardBoxV.draw(canvas);
		}
		return bmp;
	}


	/**
	 * maxMemory is the heap ceiling the VM will try to use, not the memory currently free.
	 */
	private long getAvailMemory() {
		// 获得最大可用内存
		return Runtime.getRuntime().maxMemory();
	}


	@Override
	public void onStart(SHARE_MEDIA share_media) {
		// The progress dialog is shown only when the host activity is a MagBaseActivity.
		try {
			if(mContext instanceof MagBaseActivity){
				((MagBaseActivity) mContext).showProgress("分享中");
			}	
		} catch (Exception e) {}
		
	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		try {
			if(mContext instanceof MagBaseActivity){
				((MagBaseActivity) mContext).hideProgress();
			}	
		} catch (Exception e) {}
		
		// Tells the server a share succeeded, passing the navigation title and link; the response
		// is ignored.
		Net net = Net.url("https://app.host.example/mag/user/v1/share/successCallBack");
		net.param("title", naviTitle);
		net.param("url", linkUrl);
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
			}
		});
		
		if(null != callBack){
			// The callback receives the SHARE_MEDIA name of the platform that succeeded.
			callBack.onShareSuccess(share_media.toString());
		}
		
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		try {
			if(mContext instanceof MagBaseActivity){
				((MagBaseActivity) mContext).hideProgress();
			}
			
			if(null != callBack){
				// Errors go to the same onShareCancle callback as cancels, carrying the
				// throwable's message instead of a platform name.
				callBack.onShareCancle(throwable.getMessage());
			}	
		} catch (Exception e) {}
		
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		try {

			if(mContext instanceof MagBaseActivity){
				((MagBaseActivity) mContext).hideProgress();
			}	
			
			if(null != callBack){
				callBack.onShareCancle(share_media.toString());
			}
			
		} catch (Exception e) {}
		
	}

	// 由分享功能调用
	/**
	 * 保存功能 存入相册
	 * @param bmp
	 */
	private void saveImageToSysAlbum(Bitmap bmp) {
		// Nothing is written when external storage is not mounted or the capture is null, yet the
		// gallery scan below still runs.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && bmp != null) {
			try {
				File tempFile = new File(Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DCIM).getPath()
						+ "/" + String.valueOf(System.currentTimeMillis()) + ".png");
				if (tempFile.exists()) {
					tempFile.delete();
				}
				try {
					tempFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(tempFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// PNG is lossless, so the quality value of 100 has no effect on the output.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				try {
					fOut.flush();
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Toast.makeText(mContext, "保存到" + tempFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 按系统版本通知相册更新
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 通知相册更新
			MediaScannerConnection
					.scanFile(
							mContext,
							new String[]{Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_DCIM).getPath()
									+ "/"}, null, null);
		} else {
			// 通知相册更新
			mContext.sendBroadcast(
					new Intent(
							Intent.ACTION_MEDIA_MOUNTED,
							Uri.parse("file://"
									+ Environment.getExternalStorageDirectory())));
			// Below KitKat a media-mounted broadcast is sent as well before the same DCIM scan.
			MediaScannerConnection
					.scanFile(
							mContext,
							new String[]{Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_DCIM).getPath()
									+ "/"}, null, null);
		}
	}
	
	public void show(Activity ac)
	{
		// Shows the popup at the bottom of the activity's decor view, then slides the platform box
		// up 250 dp and fades it in over 200 ms.
		showAtLocation(ac.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		View v =  getContentView().findViewById(R.id.rl_share_plat_box);
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY",
				IUtil.dip2px(mContext, 250), 0).setDuration(200);
		ObjectAnimator.ofFloat(v, "alpha", 0f, 1f).setDuration(200).start();
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}
			@Override
			public void onAnimationEnd(Animator animator) {
				// The platform box is made visible once the slide finishes.
				rlSharePlatBoxV.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationCancel(Animator animator) {
			}
			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		});
		animator.start();
	}
	
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	public void setCallBack(CallBack back){
		callBack = back;
	}
	
	/**
	 * A class with empty methods rather than an interface, so callers override only the events
	 * they need.
	 */
	public static class CallBack{
		public void onShareSuccess(String share_media){}
		public void onShareCancle(String share_media){}
	}
}
