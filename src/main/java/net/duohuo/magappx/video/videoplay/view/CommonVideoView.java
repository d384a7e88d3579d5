/*
 * Builds a video player in code: a MyVideoView filling the frame, a centred loading spinner, and a
 * bottom bar with a play/pause label, a seek bar, a time label and a full-screen label. startUrl
 * loads and starts the source. onPrepared hides the spinner, sizes the video and posts
 * progressRunnable, which refreshes the bar every 500 ms while playing. Pause, completion and
 * detachment remove that runnable, and the prepared flag keeps user seeks off until the player is
 * ready. Tapping the video toggles the bar; the full-screen label flips the host activity's
 * orientation.
 */
package net.duohuo.magappx.video.videoplay.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 全屏视频播放：播放/暂停、进度拖动、横竖屏切换
 */
public class CommonVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private MyVideoView videoView;
    private ProgressBar loadingV;
    private LinearLayout controllerV;
    private TextView playV;
    private SeekBar seekBar;
    private TextView timeV;
    private TextView screenV;

    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean prepared = false;

    /**
     * Reposts itself only while the video plays, so after a pause or the end the loop stops after
     * one last update; anything that restarts playback must post it again.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (videoView.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public CommonVideoView(Context context) {
        this(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        videoView = new MyVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        loadingV = new ProgressBar(context);
        addView(loadingV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        controllerV = new LinearLayout(context);
        controllerV.setOrientation(LinearLayout.HORIZONTAL);
        controllerV.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        controllerV.setPadding(pad, pad, pad, pad);
        controllerV.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        playV = newText(context, "播放");
        seekBar = new SeekBar(context);
        timeV = newText(context, "00:00/00:00");
        screenV = newText(context, "全屏");
        controllerV.addView(playV);
        controllerV.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        controllerV.addView(timeV);
        controllerV.addView(screenV);
        addView(controllerV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        playV.setOnClickListener(this);
        screenV.setOnClickListener(this);
        videoView.setOnClickListener(this);
    }

    private TextView newText(Context context, String text) {
        TextView textV = new TextView(context);
        textV.setTextColor(Color.WHITE);
        textV.setText(text);
        int pad = (int) (5 * getResources().getDisplayMetrics().density);
        textV.setPadding(pad, 0, pad, 0);
        return textV;
    }

    /**
     * 播放网络或本地视频
     */
    public void startUrl(String url) {
        // Cleared so that drags on the seek bar are ignored until the new source reports
        // onPrepared.
        prepared = false;
        loadingV.setVisibility(VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        // VideoView remembers a start() asked for before preparation and begins playing once
        // ready, so the label already shows pause.
        videoView.start();
        playV.setText("暂停");
    }

    /**
     * 暂停
     */
    public void setVideoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        playV.setText("播放");
        // Stops the refresh loop so the time label stays at the paused position.
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * 1 竖屏，其他 横屏
     */
    public void setPortrait(int portrait) {
        // Orientation is only requested when the context is an Activity; otherwise only the label
        // changes.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(portrait == 1
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        screenV.setText(portrait == 1 ? "全屏" : "退出全屏");
    }

    private void updateProgress() {
        int duration = videoView.getDuration();
        int position = videoView.getCurrentPosition();
        // Before preparation VideoView's getDuration gives a non-positive value, so the seek bar
        // is left alone and the total shows as 00:00.
        if (duration > 0) {
            seekBar.setMax(duration);
            seekBar.setProgress(position);
        }
        timeV.setText(formatTime(position) + "/" + formatTime(Math.max(duration, 0)));
    }

    private String formatTime(int ms) {
        // Truncates to whole seconds, so 125,900 ms gives "02:05"; minutes are not wrapped into
        // hours, so 3,725,000 ms gives "62:05".
        int second = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        loadingV.setVisibility(GONE);
        videoView.setVideoWH(mp.getVideoWidth(), mp.getVideoHeight());
        handler.post(progressRunnable);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playV.setText("播放");
        handler.removeCallbacks(progressRunnable);
        // One last update so the bar and time show the end position after the loop has been
        // removed.
        updateProgress();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        loadingV.setVisibility(GONE);
        timeV.setText("视频无法播放");
        // Returning true marks the error handled, so VideoView shows no dialog of its own and does
        // not go on to onCompletion.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == playV) {
            if (videoView.isPlaying()) {
                setVideoPause();
            } else {
                videoView.start();
                playV.setText("暂停");
                handler.post(progressRunnable);
            }
        } else if (v == screenV) {
            // Asks for the opposite of the current orientation: landscape leads to setPortrait(1),
            // anything else to setPortrait(0).
            boolean landscape = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            setPortrait(landscape ? 1 : 0);
        } else if (v == videoView) {
            controllerV.setVisibility(controllerV.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser skips the changes updateProgress makes through setProgress, which would
        // otherwise seek the player to its own position every 500 ms.
        if (fromUser && prepared) {
            videoView.seekTo(progress);
            updateProgress();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the main-thread Handler would keep running the loop and holding this view
        // after it leaves the window while the video plays.
        handler.removeCallbacks(progressRunnable);
    }
}
