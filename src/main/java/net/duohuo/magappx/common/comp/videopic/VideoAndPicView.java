/*
 * Shows one Pic either as a zoomable image or as a playing video, depending on whether the Pic has
 * a video URL. loadView sets which children are visible and starts either the image load or
 * playback. When the video view is ready it calls onPrepared, which hides the loading circle,
 * starts the player and resizes portrait video to the screen width. Image taps go to an optional
 * PicClickListener. Build the view with the one-argument constructor, because only it inflates the
 * children that loadView uses.
 */
package net.duohuo.magappx.common.comp.videopic;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.view.LoadingCircleView;
import net.duohuo.magappx.common.view.PhotoDraweeView;
import net.duohuo.magappx.video.videoplay.view.MyVideoView;

import uk.co.senab.photoview.lately.OnPhotoTapListener;

public class VideoAndPicView extends FrameLayout implements MediaPlayer.OnPreparedListener,OnPhotoTapListener {
    private Context context;
    private MyVideoView videoView;
    private PhotoDraweeView frescoImageView;
    private int itemWidth;
    /**
     * Set by each loadView call; true means image mode.
     */
    private boolean isEmptyVideo;
    private LoadingCircleView loadingCircleView;
    private ProgressBar progressBar;

    /**
     * This constructor inflates nothing and leaves context and every child field null.
     */
    public VideoAndPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoAndPicView(Context context) {
        super(context);
        this.context = context;
        itemWidth = IUtil.getDisplayWidth();
        // The layout is inflated with no parent and added afterwards, so the root element's
        // layout_ attributes from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.video_pic_view,null);

        videoView = (MyVideoView) view.findViewById(R.id.videoView);
        frescoImageView = (PhotoDraweeView) view.findViewById(R.id.frescoView);
        loadingCircleView = (LoadingCircleView) view.findViewById(R.id.loading);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        addView(view);
    }


    /**
     * A null pic leaves the view unchanged.
     */
    public void loadView(Pic pic) {
        if (pic != null) {
            pic.getUrl();
            String videoUrl = pic.getVideoUrl();
            // An empty or null video URL selects image mode, which shows the image and progress
            // bar and hides the video and loading circle. A video URL gives the reverse.
            isEmptyVideo = TextUtils.isEmpty(videoUrl);
            videoView.setVisibility(isEmptyVideo ? View.GONE : View.VISIBLE);
            frescoImageView.setVisibility(isEmptyVideo ? View.VISIBLE : View.GONE);
            loadingCircleView.setVisibility(isEmptyVideo ? View.GONE : View.VISIBLE);
            progressBar.setVisibility(!isEmptyVideo ? View.GONE : View.VISIBLE);

            videoView.setOnPreparedListener(this);
            frescoImageView.setOnPhotoTapListener(this);

            if (isEmptyVideo) {
                setPicLayout(pic);
                // Image mode pauses any earlier playback.
                setVideoPause();
            } else {
                videoView.setVideoURI(Uri.parse(videoUrl));
                // The duration is read right after the URI is set and passed to the loading
                // circle, which then animates automatically.
                final int duration = videoView.getDuration();
                loadingCircleView.setProgerss(duration, true);
                loadingCircleView.startAnimAutomatic(true);
                startVideo();
            }
        }
    }

    private void setPicLayout(Pic pic) {
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(Uri.parse(pic.getUrl()));
        controller.setAutoPlayAnimations(true);
        // Passing the old controller lets Fresco reuse it when the photo view is rebound to
        // another Pic.
        controller.setOldController(frescoImageView.getController());
        // Only the final image is acted on: it hides the progress bar and passes the decoded width
        // and height to the photo view. Intermediate images and failures are ignored, so after a
        // failure the progress bar stays visible.
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                if (imageInfo == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                frescoImageView.update(imageInfo.getWidth(), imageInfo.getHeight());
                imageInfo.getQualityInfo();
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


    public void setVideoPause(){
        videoView.pause();
    }
    public void startVideo(){
        videoView.start();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        //进入就开始播放
        loadingCircleView.setVisibility(GONE);
        loadingCircleView.stopAnimAutomatic();
        mediaPlayer.start();

        // Portrait video, meaning height greater than width, is scaled to the screen width with
        // its ratio kept. For example, a 720x1280 video on a 1080-pixel screen becomes 1080x1920.
        // Landscape and square video keep their native size. A zero dimension skips resizing,
        // which also avoids dividing by zero.
        int mVideoW = mediaPlayer.getVideoWidth();
        int mVideoH = mediaPlayer.getVideoHeight();

        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);

        int screen_width = wm.getDefaultDisplay().getWidth();

        if (mVideoW!=0 && mVideoH!=0) {
           if(mVideoH > mVideoW) {
               //高大于宽情况下
               mVideoH = screen_width * mVideoH / mVideoW;
               mVideoW = screen_width;
              videoView.setVideoWH(mVideoW,mVideoH);
           }else {
               //宽大于高
               videoView.setVideoWH(mVideoW,mVideoH);
           }

        }
    }

    private PicClickListener picClickListener;
    public void setPicClickListener(PicClickListener picClickListener){
        this.picClickListener = picClickListener;
    }

    public interface PicClickListener{
        void picClick();
    }

    /**
     * Taps on the image are ignored when no listener is set.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        if(picClickListener !=null) {
            picClickListener.picClick();
        }
    }
}
