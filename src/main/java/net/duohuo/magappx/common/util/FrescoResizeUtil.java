/*
 * Loads an image into a drawee view and, once the final image arrives, sets the view's width so
 * that it keeps the image's aspect ratio at the view's current height.
 */
package net.duohuo.magappx.common.util;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 按图片宽高比调整控件宽度（等级、勋章等高度固定、宽度不定的小图）
 */
public class FrescoResizeUtil {

	public static void loadPic(final SimpleDraweeView view, String url) {
		if (view == null) {
			return;
		}
		if (TextUtils.isEmpty(url)) {
			// An empty url clears the image and leaves the width as it was.
			view.setImageURI((Uri) null);
			return;
		}
		DraweeController controller = Fresco.newDraweeControllerBuilder()
				.setUri(Uri.parse(url))
				.setOldController(view.getController())
				.setControllerListener(new BaseControllerListener<ImageInfo>() {
					@Override
					public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
						if (imageInfo == null || imageInfo.getHeight() <= 0) {
							return;
						}
						ViewGroup.LayoutParams params = view.getLayoutParams();
						if (params == null) {
							return;
						}
						// A fixed layout height is preferred. wrap_content and match_parent are
						// negative, so they fall back to the measured height, and a view not yet
						// measured (0) is skipped.
						int height = params.height > 0 ? params.height : view.getHeight();
						if (height <= 0) {
							return;
						}
						// For example, height 40 and a 120x60 image give a width of 40*120/60 =
						// 80; integer division truncates any remainder.
						params.width = height * imageInfo.getWidth() / imageInfo.getHeight();
						view.setLayoutParams(params);
					}
				})
				.build();
		view.setController(controller);
	}
}
