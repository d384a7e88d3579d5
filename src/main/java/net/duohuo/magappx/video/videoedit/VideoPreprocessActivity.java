/*
 * Previews a chosen video before publishing and hands it back to the caller. onCreate reads the
 * path and an optional duration from the intent and cancels with a toast if the file is missing.
 * Otherwise it loops the video in a MyVideoView and wires the navigator's action text to done(),
 * which returns RESULT_OK with the path in a one-element JSON array under result and the duration
 * under duration. onPause, onResume and onDestroy pause, restart and stop the player.
 */
package net.duohuo.magappx.video.videoedit;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;

import java.io.File;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.video.videoplay.view.MyVideoView;

/**
 * 发布前的视频预处理：预览所选视频，确认后返回视频路径（result 为路径的 JSON 数组）和时长
 */
public class VideoPreprocessActivity extends MagBaseActivity {

    MyVideoView videoView;

    String videoPath;

    String duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preprocess);
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        duration = getIntent().getStringExtra("duration");
        getNavigator().setTitle("视频预览");
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            showToast("视频文件不存在");
            setResult(RESULT_CANCELED);
            finish();
            // Returning here leaves videoView null, which is why the lifecycle methods below check
            // it before use.
            return;
        }
        videoView = (MyVideoView) findViewById(R.id.video_preview);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                videoView.setVideoWH(mp.getVideoWidth(), mp.getVideoHeight());
                if (TextUtils.isEmpty(duration)) {
                    // The player fills this in only when the intent gave no duration; MediaPlayer
                    // reports milliseconds, so a 15 s clip gives "15000". If done() runs before
                    // preparation, duration stays as the intent gave it.
                    duration = String.valueOf(mp.getDuration());
                }
            }
        });
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();
        getNavigator().setActionText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    private void done() {
        JSONArray result = new JSONArray();
        result.add(videoPath);
        Intent it = new Intent();
        it.putExtra("result", result.toJSONString());
        it.putExtra("duration", duration);
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
