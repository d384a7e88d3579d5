/*
 * Shows one picture from a Pic in a zoomable Fresco drawee view inside this FrameLayout. The
 * single-context constructor inflates the layout, wires the tap listener and adds the inflated
 * tree as the only child. loadView then builds a Fresco controller for the picture's URL. When the
 * final image arrives, the progress bar is hidden and the photo view gets the image's pixel size.
 * Each photo tap is forwarded to the listener given to setPicClickListener, if any.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.videopic.VideoAndPicView;
import net.duohuo.magappx.common.dataview.model.Pic;

import uk.co.senab.photoview.lately.OnPhotoTapListener;

public class CommonPicView extends FrameLayout implements OnPhotoTapListener {
    private Context context;
    private PhotoDraweeView frescoImageView;
    private LoadingCircleView loadingCircleView;
    private int itemWidth;
    private ProgressBar progressBar;
    private VideoAndPicView.PicClickListener picClickListener;

    public CommonPicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonPicView(Context context) {
        super(context);
        this.context = context;
        this.itemWidth = IUtil.getDisplayWidth();
        // The layout is inflated with no parent, so its root's layout attributes are dropped.
        // addView then gives it FrameLayout's default params, which match the parent in both
        // directions.
        View view = LayoutInflater.from(context).inflate(R.layout.common_pic_layout, null);
        frescoImageView = (PhotoDraweeView) view.findViewById(R.id.frescoView);
        frescoImageView.setOnPhotoTapListener(this);
        loadingCircleView = (LoadingCircleView) view.findViewById(R.id.loading);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        addView(view);
    }

    public void loadView(Pic pic) {
        if (pic != null) {
            pic.getUrl();
            setPicLayout(pic);
        }
    }

    private void setPicLayout(Pic pic) {
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(Uri.parse(pic.getUrl()));
        // Animated images such as GIFs start playing as soon as Fresco sets them.
        controller.setAutoPlayAnimations(true);
        // Passing the current controller lets Fresco reuse it when this view is loaded again,
        // instead of building a fresh one.
        controller.setOldController(frescoImageView.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, final ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // With no image info there are no dimensions, so the spinner stays visible and the
                // photo view is not updated.
                if (imageInfo == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // Hands over the decoded size, for example 1080 and 720, only once a final image
                // with known dimensions exists.
                frescoImageView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        });
        frescoImageView.setController(controller.build());
    }

    public void setPicClickListener(VideoAndPicView.PicClickListener picClickListener) {
        this.picClickListener = picClickListener;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Taps made before a listener is set are ignored.
        if (picClickListener != null) {
            picClickListener.picClick();
        }
    }


    public interface PicClickListener {
        void picClick();
    }

}
