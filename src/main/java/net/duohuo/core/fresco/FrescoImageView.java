/*
 * Wraps Fresco's drawee view with helpers for placeholders, rounding and sized loading. The size
 * from setWidthAndHeight picks a server-side thumbnail in thumbUrl. When width and height are both
 * positive, load also caps the decode size. The size must therefore be set before loadView. The
 * image-server prefixes are static and shared by every instance.
 */
package net.duohuo.core.fresco;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Fresco 图片控件：占位图、圆形/圆角、按控件尺寸缩小，oss 与七牛的图片按宽度取缩略图
 */
public class FrescoImageView extends SimpleDraweeView {

    /**
     * Matched by startsWith; a null or empty prefix turns off that server's thumbnail rewrite.
     */
    private static String ossUrl;
    private static String qiniuUrl;

    /**
     * Left at 0 until set, which turns off both URL rewriting and resizing.
     */
    private int width;
    private int height;
    private ControllerListener controllerListener;

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 图片服务器地址：以它们开头的图片按控件宽度取缩略图
     */
    public static void setOssUrlAndQiniuUrl(String oss, String qiniu) {
        ossUrl = oss;
        qiniuUrl = qiniu;
    }

    /**
     * 按该尺寸解码图片
     */
    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void asCircle() {
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    /**
     * 圆角
     */
    public void asCircle(int radius) {
        // Gives the same rounding as setCornerRadius; the radius is in pixels.
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
    }

    /**
     * 圆形，圆外以背景色 color 填充
     */
    public void setCircle(int color) {
        getHierarchy().setRoundingParams(RoundingParams.asCircle().setOverlayColor(color));
    }

    public void setCornerRadius(int radius) {
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
    }

    public void loadView(String url, int defRes) {
        loadView(url, defRes, false);
    }

    public void loadView(String url, int defRes, boolean circle) {
        // Passing circle as false does not undo rounding that was set earlier.
        if (circle) {
            asCircle();
        }
        getHierarchy().setPlaceholderImage(defRes);
        // An empty url clears the controller so only the placeholder shows.
        if (TextUtils.isEmpty(url)) {
            setController(null);
            return;
        }
        load(Uri.parse(thumbUrl(url, width)));
    }

    public void loadLocalImage(String path, int defRes) {
        getHierarchy().setPlaceholderImage(defRes);
        // Local files skip thumbUrl but still get resize options when a size is set.
        load(Uri.fromFile(new File(path)));
    }

    public void loadThumbnailView(String url, int width, int height, int defRes) {
        // This size stays on the view and also applies to later loads.
        setWidthAndHeight(width, height);
        loadView(url, defRes);
    }

    /**
     * Example: with ossUrl P and width 200, P/a.jpg becomes
     * P/a.jpg?x-oss-process=image/resize,w_200, while P/a.jpg?v=1 gets &x-oss-process=... instead.
     * URLs under qiniuUrl gain imageView2/2/w/200 the same way. A URL that already carries its
     * directive is returned unchanged.
     */
    static String thumbUrl(String url, int width) {
        if (width <= 0) {
            return url;
        }
        if (!TextUtils.isEmpty(ossUrl) && url.startsWith(ossUrl) && !url.contains("x-oss-process")) {
            return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + width;
        }
        if (!TextUtils.isEmpty(qiniuUrl) && url.startsWith(qiniuUrl) && !url.contains("imageView2")) {
            return url + (url.contains("?") ? "&" : "?") + "imageView2/2/w/" + width;
        }
        return url;
    }

    private void load(Uri uri) {
        // FULL_FETCH lets the request go to the network, not only to caches.
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
        if (width > 0 && height > 0) {
            // ResizeOptions makes the decoder downsample to about this size.
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        // Passing the current controller via setOldController lets Fresco reuse it on each load;
        // animated images start playing on their own.
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setAutoPlayAnimations(true)
                .setControllerListener(controllerListener)
                .setOldController(getController())
                .build());
    }
}
