/*
 * Fetches the decoded image for a url through the Fresco pipeline and copies the bitmap. It
 * decodes a QR code from the copy in a background AsyncTask. When text is found, it shows an
 * action sheet whose single item opens that text through UrlScheme. It only runs with an Activity
 * context, because the sheet is shown on one.
 */
package net.duohuo.magappx.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.zxing.decoding.QRCodeDecoder;

import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.view.ActionSheet;

/**
 * 长按图片识别其中的二维码，识别到时给出“识别图中二维码”，点选后跳转
 */
public class RecognitionUtil {

	public static void decode(final Context context, String url) {
		if (TextUtils.isEmpty(url) || !(context instanceof Activity)) {
			return;
		}
		ImageRequest request = ImageRequest.fromUri(Uri.parse(API.fixUrl(url)));
		DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context);
		dataSource.subscribe(new BaseBitmapDataSubscriber() {
			@Override
			protected void onNewResultImpl(Bitmap bitmap) {
				if (bitmap == null || bitmap.isRecycled()) {
					return;
				}
				// The pipeline's bitmap is only valid during this callback, so a private copy is
				// what the background thread decodes.
				final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
				new AsyncTask<Void, Void, String>() {
					@Override
					protected String doInBackground(Void... params) {
						return QRCodeDecoder.syncDecodeQRCode(copy);
					}

					@Override
					protected void onPostExecute(final String result) {
						// The activity may have closed while decoding ran, so no sheet is shown on
						// a finishing activity.
						if (TextUtils.isEmpty(result) || ((Activity) context).isFinishing()) {
							return;
						}
						ActionSheet sheet = new ActionSheet(context);
						sheet.setItems("识别图中二维码");
						sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
							@Override
							public void onAction(Integer item) {
								UrlScheme.toUrl(context, result);
							}
						});
						sheet.show((Activity) context);
					}
				}.execute();
			}

			@Override
			protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
			}
		}, UiThreadImmediateExecutorService.getInstance());
	}
}
