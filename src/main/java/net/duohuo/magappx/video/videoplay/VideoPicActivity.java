/*
 * Shows a video with an optional preview image in a VideoPicView. onCreate passes the injected url
 * and urlPic to downVideo, which sets the preview, finds or downloads the video file and starts
 * playback. When playback ends, downVideo is called again with no preview, so the video replays
 * through the same cache lookup. A playback error shows a toast.
 */
package net.duohuo.magappx.video.videoplay;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.Extra;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.video.videoplay.view.VideoPicView;

import okhttp3.Call;

public class VideoPicActivity extends MagBaseActivity {

    @BindView(R.id.videoPicView)
    VideoPicView videoPicView;

    @Extra(def = "")
    String urlPic;

    @Extra
    String url;

    private String videoName;
    private Call call;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videopic_view);
        setSwipeBackEnable(false);

        // TextUtils.isEmpty covers a null urlPic too, so null and empty both pass an empty string
        // and no preview is set.
        if (!TextUtils.isEmpty(urlPic)){
            videoPicView.downVideo(url,urlPic);
        }else{
            videoPicView.downVideo(url,"");
        }

        // Reloading instead of seeking back repeats the file and cache check in downVideo on each
        // replay.
        videoPicView.setOnPlayFinishListener(new VideoPicView.OnPlayFinishListener() {
            @Override
            public void OnFinish() {
                videoPicView.downVideo(url,"");
            }
        });

        videoPicView.setOnPlayErrorListener(new VideoPicView.OnPlayErrorListener() {
            @Override
            public void OnError() {
                showToast("该视频文件暂时无法播放");
            }
        });

    }

    /**
     * The close button just ends the activity.
     */
    @OnClick(R.id.finish)
    public void onClick() {
            finish();
    }

}
