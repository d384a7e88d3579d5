/*
 * Sizes a SimpleDraweeView from a width and an aspect ratio and loads a network image through
 * Fresco, decoded at that size. A second helper shows an app resource through a res URI built from
 * the package name and id.
 */
package net.duohuo.magappx.chat.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 聊天图片加载
 */
public class FrescoUtils {

    /**
     * 按给定宽度和宽高比显示网络图片
     */
    public static void loadNetImage(SimpleDraweeView view, String url, int width, float ratio) {
        // A ratio of zero or less would divide by zero or give a negative height, so it falls back
        // to a square.
        if (ratio <= 0) {
            ratio = 1;
        }
        // For example, width 300 with ratio 1.5 gives 200; the cast truncates any fraction.
        int height = (int) (width / ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params only gets the aspect ratio applied.
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        view.setAspectRatio(ratio);
        // A null or empty url clears the image instead of loading.
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        // Each decode size is kept at least 1 pixel, so a zero width still gives a valid size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(Math.max(width, 1), Math.max(height, 1)))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    /**
     * 显示资源图片
     */
    public static void loadResPic(Context context, SimpleDraweeView view, int resId) {
        view.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + resId));
    }
}
