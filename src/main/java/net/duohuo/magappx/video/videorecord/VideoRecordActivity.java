/*
 * Runs a full-screen capture screen. A short tap takes a photo, and a press held past 500 ms
 * records video against a progress ring spanning 15 seconds. Touch handling, a main-looper Handler
 * and the recording flag drive the flow: ACTION_DOWN schedules startRecord, and release either
 * stops the recording or takes a photo. Both paths end in showPreview. From the preview, cancel
 * deletes the files and returns to the camera, while confirm returns the paths as extras in a
 * RESULT_OK intent. Camera and recorder work goes to SurfaceCameraView, whose recorder callbacks
 * are posted to the main handler before they change state.
 */
package net.duohuo.magappx.video.videorecord;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.video.videoplay.view.MyVideoView;
import net.duohuo.magappx.video.videorecord.handler.GetOrientationHandler;
import net.duohuo.magappx.video.videorecord.util.SavePhotoLocal;
import net.duohuo.magappx.video.videorecord.view.CircleProgressBar;
import net.duohuo.magappx.video.videorecord.view.SurfaceCameraView;

/**
 * 拍摄：轻触拍照，按住录像（最长 15 秒），确认后返回 photo 或 video 路径
 */
@SchemeName("videoRecord")
public class VideoRecordActivity extends MagBaseActivity {

    /**
     * The progress bar max is MAX_SECOND * 1000 = 15000, so progress is measured in milliseconds
     * since recordStart.
     */
    private static final int MAX_SECOND = 15;
    /**
     * stopRecord discards recordings shorter than MIN_SECOND * 1000 = 1000 ms.
     */
    private static final int MIN_SECOND = 1;
    /**
     * Delay in ms between touch down and startRecord. Lifting the finger before it runs counts as
     * a tap.
     */
    private static final long LONG_PRESS = 500;

    @BindView(R.id.mask)
    FrameLayout mMaskLayout;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.video_camera_progress)
    CircleProgressBar progressBar;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.video_camera_slider)
    ImageView videoCameraSlider;
    @BindView(R.id.video_show_view)
    RelativeLayout videoShowView;
    @BindView(R.id.video_camera_view)
    RelativeLayout videoCameraView;
    @BindView(R.id.btn_switch_camera)
    ImageView btnSwitchCameraV;
    @BindView(R.id.video_camera_tip)
    TextView videoCameraTip;

    SurfaceCameraView surfaceCameraView;
    ImageView photoPreviewV;
    /**
     * Created in code and placed inside mVideoView to play back the recorded clip.
     */
    MyVideoView videoPreviewV;

    /**
     * Bound to the main looper, so every runnable posted here, including the recorder callbacks,
     * runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    GetOrientationHandler orientationHandler;
    OrientationEventListener orientationListener;

    /**
     * True from startRecord until stopRecord, the finish callback, onPause or showCamera clears
     * it. The progress loop, the switch button, touch release and the finish callback all check
     * it.
     */
    boolean recording = false;
    /**
     * Wall-clock start in ms, taken when startRecord runs, which is 500 ms after touch down.
     */
    long recordStart;
    /**
     * Whole recorded seconds, rounded down; returned as the duration extra.
     */
    int recordSeconds;
    String videoPath;
    String photoPath;

    /**
     * Posted on touch down with the LONG_PRESS delay and removed on release or cancel, so it runs
     * only when the press lasts 500 ms.
     */
    Runnable startRecordRunnable = new Runnable() {
        @Override
        public void run() {
            startRecord();
        }
    };

    /**
     * Sets the ring to elapsed ms and re-posts itself every 100 ms while recording. For example,
     * at 7300 ms in it draws 7300 of 15000. Once recording is false it stops rescheduling.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                progressBar.setProgress((int) (System.currentTimeMillis() - recordStart));
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are applied before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_record);
        setSwipeBackEnable(false);
        // Asks for camera and microphone access. Setup below continues without waiting for the
        // user's answer.
        requestPermission();
        surfaceCameraView = (SurfaceCameraView) findViewById(R.id.surface_camera);
        photoPreviewV = (ImageView) findViewById(R.id.photo_preview);
        videoPreviewV = new MyVideoView(this);
        // The preview player fills mVideoView in both directions.
        mVideoView.addView(videoPreviewV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Scale in milliseconds: 15 s becomes 15000.
        progressBar.setMax(MAX_SECOND * 1000);
        videoCameraTip.setText("轻触拍照，按住摄像");
        // Starts in capture mode, with the preview hidden and progress at 0.
        showCamera();

        // Orientation angles are forwarded as messages to a handler built around the switch-camera
        // button.
        orientationHandler = new GetOrientationHandler(btnSwitchCameraV);
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN (-1, reported when the device is near flat) is dropped, so
                // only real angles are sent.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                Message msg = orientationHandler.obtainMessage(0x378);
                msg.arg1 = orientation;
                orientationHandler.sendMessage(msg);
            }
        };
        // The listener is enabled only when the sensor can report orientation. onDestroy disables
        // it in either case.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }

        rlButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tap versus hold: down schedules recording after 500 ms. Up before that cancels
                // the schedule and takes a photo; up after it stops the recording. Example: a
                // release at 300 ms gives a photo, and a release at 2500 ms stops a 2000 ms
                // recording.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.postDelayed(startRecordRunnable, LONG_PRESS);
                        // Returning true on down is needed to receive the matching up or cancel
                        // events.
                        return true;
                    case MotionEvent.ACTION_UP:
                    // A cancel stops an active recording but never takes a photo.
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(startRecordRunnable);
                        if (recording) {
                            stopRecord();
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            takePhoto();
                        }
                        return true;
                }
                return false;
            }
        });
        btnSwitchCameraV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching lens is ignored while recording.
                if (!recording) {
                    surfaceCameraView.changeCamera();
                }
            }
        });
        videoCameraSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so the caller gets the default canceled result.
                finish();
            }
        });
        findViewById(R.id.btn_record_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards whatever was captured, clears both paths and restarts the camera, so
                // the next capture starts clean.
                deleteLocalFile(videoPath);
                deleteLocalFile(photoPath);
                videoPath = null;
                photoPath = null;
                showCamera();
                surfaceCameraView.resetCamera();
            }
        });
        findViewById(R.id.btn_record_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video and duration are added only when a video path exists, and photo only when
                // a photo path exists. duration is the whole-second count as a string.
                Intent it = new Intent();
                if (!TextUtils.isEmpty(videoPath)) {
                    it.putExtra("video", videoPath);
                    it.putExtra("duration", String.valueOf(recordSeconds));
                }
                if (!TextUtils.isEmpty(photoPath)) {
                    it.putExtra("photo", photoPath);
                }
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }

    private void requestPermission() {
        // Runtime permission checks exist only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            for (String permission : permissions) {
                // On the first missing permission, both are requested together with request code
                // 1. The return then ensures only one request is made.
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 1);
                    return;
                }
            }
        }
    }

    private void deleteLocalFile(String path) {
        // Does nothing for null or empty paths or for files already gone. The delete result is
        // ignored.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 拍摄界面
     */
    private void showCamera() {
        // Clearing the flag here also makes a late finish callback do nothing.
        recording = false;
        videoCameraView.setVisibility(View.VISIBLE);
        videoShowView.setVisibility(View.GONE);
        mMaskLayout.setVisibility(View.GONE);
        progressBar.setProgress(0);
        videoCameraTip.setVisibility(View.VISIBLE);
        // Stops the looping preview, so going back to capture leaves no playback running.
        videoPreviewV.stopPlayback();
    }

    /**
     * 预览界面
     */
    private void showPreview() {
        videoCameraView.setVisibility(View.GONE);
        videoShowView.setVisibility(View.VISIBLE);
        mMaskLayout.setVisibility(View.GONE);
        // A non-empty videoPath selects video preview; otherwise the photo file is decoded and
        // shown.
        boolean isVideo = !TextUtils.isEmpty(videoPath);
        mVideoView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        photoPreviewV.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        if (isVideo) {
            videoPreviewV.setVideoURI(Uri.parse(videoPath));
            // Once prepared, the clip loops and the view is sized to the video's width and height.
            videoPreviewV.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    videoPreviewV.setVideoWH(mp.getVideoWidth(), mp.getVideoHeight());
                }
            });
            videoPreviewV.start();
        } else {
            // BitmapFactory returns null for a file it cannot decode, which leaves the ImageView
            // empty.
            photoPreviewV.setImageBitmap(BitmapFactory.decodeFile(photoPath));
        }
    }

    private void startRecord() {
        // The flag and start time are set before the recorder starts, so the progress loop and
        // stopRecord measure from this moment.
        recording = true;
        recordStart = System.currentTimeMillis();
        videoCameraTip.setVisibility(View.GONE);
        handler.post(progressRunnable);
        surfaceCameraView.startRecord(new SurfaceCameraView.onRecordFilePath() {
            @Override
            public void onPath(final String path) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // stopRecord treats an empty videoPath as too short. A release before this
                        // post runs therefore discards the take.
                        videoPath = path;
                    }
                });
            }

            @Override
            public void onFinished(boolean isFinish) {
                // 达到最长时间
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The check skips this when a release (stopRecord) or onPause already
                        // ended the recording, so the preview is not shown twice.
                        if (recording) {
                            recording = false;
                            handler.removeCallbacks(progressRunnable);
                            // Whole seconds, rounded down: 15020 ms gives 15.
                            recordSeconds = (int) ((System.currentTimeMillis() - recordStart) / 1000);
                            showPreview();
                        }
                    }
                });
            }
        });
    }

    private void stopRecord() {
        // The flag and progress loop are cleared before measuring. A 900 ms take is below 1000 and
        // is dropped; a 3400 ms take gives recordSeconds 3 and a preview.
        recording = false;
        handler.removeCallbacks(progressRunnable);
        long duration = System.currentTimeMillis() - recordStart;
        recordSeconds = (int) (duration / 1000);
        surfaceCameraView.stopRecord();
        // A dropped take deletes its file, resets the path and returns to a fresh camera.
        if (duration < MIN_SECOND * 1000 || TextUtils.isEmpty(videoPath)) {
            showToast("录制时间太短");
            deleteLocalFile(videoPath);
            videoPath = null;
            showCamera();
            surfaceCameraView.resetCamera();
            return;
        }
        showPreview();
    }

    private void takePhoto() {
        // The mask covers the screen while the photo is taken. It is hidden again in the callback,
        // on failure too.
        mMaskLayout.setVisibility(View.VISIBLE);
        surfaceCameraView.takePhoto(new SurfaceCameraView.onBitmapResult() {
            @Override
            public void onResult(Bitmap bitmap) {
                mMaskLayout.setVisibility(View.GONE);
                if (bitmap == null) {
                    showToast("拍照失败");
                    return;
                }
                // Saving returns the file path; an empty result counts as a failed capture.
                photoPath = SavePhotoLocal.savePicture(bitmap);
                if (TextUtils.isEmpty(photoPath)) {
                    showToast("拍照失败");
                    return;
                }
                // Clearing videoPath makes showPreview and the OK button treat this capture as a
                // photo.
                videoPath = null;
                showPreview();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An active recording is ended through stopOnlyRecord with no preview. Clearing the flag
        // makes a later finish callback skip its preview as well.
        if (recording) {
            handler.removeCallbacks(progressRunnable);
            recording = false;
            surfaceCameraView.stopOnlyRecord();
        }
        // Playback pauses while the screen is not in front.
        videoPreviewV.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending runnable: the delayed start, the progress loop and any posted
        // recorder callbacks. None of them can then run after destruction.
        handler.removeCallbacksAndMessages(null);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        // Recorder resources are released last, after the handler and listener are stopped.
        surfaceCameraView.releaseRecord();
    }
}
