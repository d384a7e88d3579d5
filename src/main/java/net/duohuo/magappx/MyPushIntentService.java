/*
 * Handles Umeng push messages: it parses the JSON payload, drops messages that need a newer build,
 * and then either broadcasts the message or posts a system notification. The notification can
 * carry an image that Fresco loads asynchronously. When asked, it also saves the push to the local
 * database. sendNotification is the single place notifications are posted, and it always uses the
 * same id.
 */
package net.duohuo.magappx;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.umeng.message.UmengMessageService;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.AppUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.PushRecordBean;
import net.duohuo.magappx.main.WelcomeActivity;

public class MyPushIntentService extends UmengMessageService {

	@Override
	public void onMessage(final Context context, final Intent intent) {
		final String message = intent.getStringExtra("body");
		// Any exception, such as a missing "body" or "extra" object, is caught below and the
		// message is dropped without a notification.
		try {
			final JSONObject entity = JSON.parseObject(message);
			// The outer payload nests its own "body" object, which carries title, text, img and an
			// "extra" object with supportversion, link and addToHistory.
			final JSONObject msgJo = entity.getJSONObject("body");
			final JSONObject extraJo = msgJo.getJSONObject("extra");

			String supportversion = extraJo.getString("supportversion");
			// An empty supportversion skips the check. Otherwise a message is dropped only when
			// its parsed build number is strictly greater than this app's build_version.
			if (!TextUtils.isEmpty(supportversion) && (getBuildVersion(supportversion) > getBuildVersion(getResources().getString(R.string.build_version)))) {
				return;
			}
			// Query parameters from the link become the notification's extras, with the raw
			// message and link added below.
			final Bundle bundle = UrlScheme.getParamMap(extraJo.getString("link"));

			String jump = extraJo.getString("link");

			// When isAppRunningBackground returns false, the message is broadcast with action
			// packageName + "push" instead of being shown as a notification.
			if (!AppUtil.isAppRunningBackground(context)) {
				Intent it = new Intent();
				it.putExtra("link", jump);
				it.putExtra("msg", msgJo.toJSONString());
				it.putExtra("ummessage", message);
				it.setAction(getPackageName() + "push");
				sendBroadcast(it);
			} else {
				bundle.putString("ummessage", message);

				bundle.putString("link", jump);

				if (TextUtils.isEmpty(msgJo.getString("img"))) {
					sendNotification(context, null, msgJo, bundle);
				} else {
					ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(msgJo.getString("img")));
					ImageRequest imageRequest = builder.build();
					// The fetch is asynchronous, so onMessage returns before the notification
					// appears. The callbacks run on the UI thread.
					DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, null);
					dataSource.subscribe(new BaseBitmapDataSubscriber() {
						@Override
						public void onNewResultImpl(@Nullable Bitmap bitmap) {
							if (bitmap == null || bitmap.isRecycled()) {
								// A null or recycled bitmap, a cancellation and a failure all fall
								// back to a notification without an image.
								sendNotification(context, null, msgJo, bundle);
								return;
							}
							sendNotification(context, bitmap, msgJo, bundle);
						}

						@Override
						public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
							super.onCancellation(dataSource);
							sendNotification(context, null, msgJo, bundle);
						}

						@Override
						public void onFailureImpl(DataSource dataSource) {
							sendNotification(context, null, msgJo, bundle);
						}
					}, UiThreadImmediateExecutorService.getInstance());
				}
			}
			// This runs in both branches, and before any image callback fires.
			if (extraJo.getIntValue("addToHistory") == 1) {
				DhDB db = Ioc.get(DhDB.class);
				PushRecordBean recordBean = new PushRecordBean();
				recordBean.setTitle(msgJo.getString("title"));
				recordBean.setLink(jump);
				recordBean.setText(msgJo.getString("text"));
				recordBean.setTimestamp(System.currentTimeMillis());
				db.save(recordBean);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Takes the first five characters and strips the dots: "4.2.1" gives 421 and "10.2.3" gives
	 * "10.2." and then 102. Null, strings shorter than five characters and non-digits all yield 0.
	 */
	public static int getBuildVersion(String fullVersion) {
		int buildVersion = 0;
		try {
			buildVersion = Integer.parseInt(fullVersion.substring(0, 5).replace(".", ""));
		} catch (Exception ignore) {

		}
		return buildVersion;
	}

	public void sendNotification(Context context, Bitmap bitmap, JSONObject msgJo, Bundle bundle) {
		if (bitmap == null || bitmap.isRecycled()) {
			Notification notification = AppUtil.notify(context, net.duohuo.magapp.R.drawable.ic_launcher, msgJo.getString("title"), msgJo.getString("text"), WelcomeActivity.class, bundle);
			NotificationManager mNm = Ioc.get(NotificationManager.class);
			// Because the id is fixed, each new push replaces the previous notification.
			mNm.notify(10086, notification);
			return;
		}
		Notification notification = AppUtil.notify(context, bitmap, net.duohuo.magapp.R.drawable.ic_launcher, msgJo.getString("title"), msgJo.getString("text"), WelcomeActivity.class, bundle);
		NotificationManager mNm = Ioc.get(NotificationManager.class);
		mNm.notify(10086, notification);
	}
}
