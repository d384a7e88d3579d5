/*
 * Plays one video full screen in a CommonVideoView, starting it from the injected url as soon as
 * the layout is set. An isLandScape flag, set by a landscape configuration change, decides what
 * Back does. In landscape, Back asks the view to return to portrait and consumes the key.
 * Otherwise the activity finishes. Playback pauses whenever the activity pauses.
 */
package net.duohuo.magappx.video.videoplay;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import net.duohuo.core.annotation.Extra;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.video.videoplay.view.CommonVideoView;

/**
 * 视频播放页面
 */
public class VideoPlayActivty extends MagBaseActivity {

    @Extra(def = "http://112.253.22.157/17/z/z/y/u/zzyuasjwufnqerzvyxgkuigrkcatxr/hc.yinyuetai.com/D046015255134077DDB3ACA0D7E68D45.flv")
    String url;

    @BindView(R.id.common_videoView)
    CommonVideoView commonVideoView;
    /**
     * Only a landscape configuration change sets this to true, and only Back clears it. The
     * portrait branch of onConfigurationChanged leaves it unchanged.
     */
    private boolean isLandScape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for the whole window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.video_player_view);

        setSwipeBackEnable(false);

        // url is never empty here, because the injector falls back to a fixed address.
        commonVideoView.startUrl(url);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches apply the same match-parent size; only the landscape branch records the
        // orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横竖屏切换
            commonVideoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            isLandScape = true;
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            commonVideoView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isLandScape) { //点击返回键时，此时全屏时，取消全屏
            commonVideoView.setPortrait(1);
            isLandScape = false;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !isLandScape) { //非全屏时，退出
            // After finish(), control still falls through to super.onKeyDown, which also receives
            // the Back key.
            finish();
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops the video from playing on while the activity is in the background.
        commonVideoView.setVideoPause();
    }

}
