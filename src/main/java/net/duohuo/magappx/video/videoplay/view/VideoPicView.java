/*
 * Stacks a preview image, a circular progress indicator and a video player in one frame, and plays
 * a video from a local file. downVideo is the entry point. It sets the preview, then plays url
 * directly if it is an existing file. Otherwise it plays a cached copy named from the url's MD5,
 * or downloads one while updating the progress circle. loadView wires the player so that
 * onPrepared hides the progress and, 300 ms later, the preview. Completion and error go to the two
 * listeners, so both must be set before a video can end.
 */
package net.duohuo.magappx.video.videoplay.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.File;

import net.duohuo.core.net.Net;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.util.MD5Encoder;
import net.duohuo.magappx.common.view.PhotoDraweeView;

/**
 * 带预览图的视频视图，先下载视频到本地缓存再播放，并显示下载进度
 */

public class VideoPicView extends FrameLayout
        implements MediaPlayer.OnPreparedListener {

    private Context context;

    private String path = "/duohuo/magapp/video";

    private MyVideoView videoView;
    private PhotoDraweeView frescoImageView;
    private CircleProgressbarView progressbarView;
    /**
     * Download progress in whole percent, capped at 100 in onProgress.
     */
    private int percent;
    /**
     * Full path of the cache file chosen by downVideo; the error handler deletes this path.
     */
    private  String videoName;
    private boolean isEmptyVideo;
    private int height;
    private int width;

    private int picW;
    private int picH;
    private String picUrl;
    private long contentL;

    private int mVideoW;
    private int mVideoH;

    public VideoPicView(Context context) {
        super(context);
        initView(context);
    }

    public VideoPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View customView = LayoutInflater.from(context).inflate(R.layout.video_pic_view, null);
        videoView = (MyVideoView) customView.findViewById(R.id.videoView);
        frescoImageView = (PhotoDraweeView) customView.findViewById(R.id.frescoView);
        progressbarView = (CircleProgressbarView) customView.findViewById(R.id.circleProgress);

        // width and height hold the display size as read once at construction.
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        addView(customView);
    }

    public void loadView(String urls){
        // isEmptyVideo records whether an empty path came in, but the player is still given the
        // parsed Uri.
        isEmptyVideo = TextUtils.isEmpty(urls);
        videoView.setVideoURI(Uri.parse(urls));
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // listener is used without a null check, so setOnPlayFinishListener must be called
                // before any video finishes.
                listener.OnFinish();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(final MediaPlayer mp, int what, int extra) {
                // The same rule holds for errorListener. The cached file is then deleted on a
                // worker thread, so the next downVideo downloads it again instead of reusing the
                // same copy. Delete failures are ignored.
                errorListener.OnError();
                ThreadWorker.execute(new Task(context) {
                    @Override
                    public void doInBackground() {
                        super.doInBackground();
                        try {
                            FileUtil.deleteFile(videoName);
                        } catch (Exception e) {

                        }
                    }
                });
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener afterwards.
                return true;
            }
        });
    }

    // 加载视频
    public void downVideo(String url, String urlPic) {

        this.picUrl = urlPic;

        if(!TextUtils.isEmpty(urlPic)){
            setVideoPic(urlPic);
        }

        // A url that is already a local file path plays at once, with no caching.
        File currentFile = new File(url);

        if (currentFile.exists()) {
            progressbarView.setVisibility(GONE);
            loadView(url);
        } else {
            File sdDir = Environment.getExternalStorageDirectory();//获取跟目录
            String videoName1 = null;
            try {
                // The same url always maps to the same cache file, VIDEO_ followed by the MD5 of
                // url and .mp4, in the hidden .video folder.
                videoName1 = MD5Encoder.encode(url);
            } catch (Exception e1) {
                // If hashing throws, the last ten characters of url form the name instead. For
                // example, a url ending in clip12.mp4 gives VIDEO_clip12.mp4.mp4.
                int end = url.length();
                int start = url.length() - 10;
                videoName1 = url.substring(start, end);
            }
            File cacheDir = new File(sdDir + "/duohuo/magapp/.video/");
            // Creates the cache folder and any missing parents on first use.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            videoName = cacheDir + "/VIDEO_" + videoName1 + ".mp4";
            File file = new File(videoName);
            Net netRequest;
            // A copy downloaded earlier skips the network entirely.
            if (file.exists()) {
                progressbarView.setVisibility(View.GONE);
                loadView(videoName);
            } else {
                netRequest = Net.url(url);
                // The library's own progress display is turned off, and progressbarView shows
                // download progress instead.
                netRequest.showProgress(false);
                netRequest.download(videoName, new net.duohuo.core.net.Task() {
                    @Override
                    public void onProgress(long curLen, long totalLen) {
                        super.onProgress(curLen, totalLen);
                        // Multiplying before dividing keeps whole-percent precision in long
                        // arithmetic. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                        percent = (int) ((100 * curLen) / totalLen);
                        // The cap covers a current length larger than the reported total.
                        if(percent > 100){
                            percent = 100;
                        }
                        Log.d("加载进度。。。。。。。", percent + "");
                        progressbarView.setPrecent(percent);
                    }

                    @Override
                    public void onResult(Object obj) {
                        // The result's string form is passed to loadView as the path to play.
                        loadView(obj.toString());

                    }
                });
            }
        }
    }

    //设置预览图
    public void setVideoPic(String url){
        if(url == null || TextUtils.isEmpty(url)){
            return;
        }
        // The progress circle appears together with the preview; onPrepared, or an existing local
        // or cached file, hides it again.
        progressbarView.setVisibility(VISIBLE);
        frescoImageView.setImageURI(url);
    }

    //暂停视频
    public void setVideoPause() {
        videoView.pause();
    }

    //开始播放视频
    public void startVideo(){
        videoView.start();
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        progressbarView.setVisibility(View.GONE);
        // reset clears the shown progress, so a later download starts from zero.
        progressbarView.reset();

        // The preview is hidden only if one was set, and only 300 ms after the player is prepared.
        if(!TextUtils.isEmpty(picUrl)){
            //播放时，消失
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    frescoImageView.setVisibility(GONE);
                }
            }, 300);
        }

        mVideoW = mp.getVideoWidth();
        mVideoH = mp.getVideoHeight();

        // Hands the decoded video size to MyVideoView before playback begins.
        videoView.setVideoWH(mVideoW,mVideoH);

        // Playback starts here on the prepared player, not through startVideo.
        mp.start();
    }

    /**
     * Called on completion without a null check; setOnPlayFinishListener sets it.
     */
    private OnPlayFinishListener listener;
    public void setOnPlayFinishListener(OnPlayFinishListener listener) {
        this.listener = listener;
    }
    //视频播放结束的监听
    public interface OnPlayFinishListener{
        void OnFinish();
    }

    /**
     * Called on error without a null check; setOnPlayErrorListener sets it.
     */
    private OnPlayErrorListener errorListener;
    public void setOnPlayErrorListener(OnPlayErrorListener errorListener) {
        this.errorListener = errorListener;
    }
    //视频播放错误的监听
    public interface OnPlayErrorListener{
        void OnError();
    }


}
