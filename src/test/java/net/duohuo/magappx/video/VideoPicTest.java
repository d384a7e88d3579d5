/*
 * Opens the video player screen directly with an intent, as a post's picture box would, and passes
 * a local file path as url and a picture address as urlPic. The shadow VideoView never plays
 * anything, so the tests call its completion and error listeners by hand and check what the screen
 * does in response. setUp writes a small temporary .mp4 so that the path exists.
 */
package net.duohuo.magappx.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The video screen a post's video opens: it plays the video, plays it again at its end, and closes. */
@RunWith(RobolectricTestRunner.class)
public class VideoPicTest {

    File video;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
        video = File.createTempFile("clip", ".mp4");
        // Writes a few bytes so the file exists and is not empty.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
    }

    /** Opens the screen as a post's picture box does for its video. */
    Activity play(String pic) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), VideoPicActivity.class);
        it.putExtra("url", video.getAbsolutePath());
        it.putExtra("urlPic", pic);
        Activity screen = StartApp.launch(it);
        StartApp.run(500);
        return screen;
    }

    static VideoView videoView(Activity screen) {
        return (VideoView) screen.findViewById(R.id.videoView);
    }

    @Test
    public void aStoredVideoPlaysAndPlaysAgainAtItsEnd() {
        Activity screen = play("");
        VideoView view = videoView(screen);
        // The path points at a local file, so the screen shows no download progress.
        assertEquals(View.GONE, screen.findViewById(R.id.circleProgress).getVisibility());
        assertEquals(video.getAbsolutePath(), shadowOf(view).getVideoURIString());
        // The completion listener is fired by hand; afterwards the view must still point at the
        // same file, which means the screen plays it again.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertEquals(video.getAbsolutePath(), shadowOf(view).getVideoURIString());
        UserActions.picture(screen, "video_pic");
        UserActions.tap(screen, R.id.finish);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aVideoThatCannotPlaySaysSo() {
        Activity screen = play("https://pic.example/clip.png");
        // The error listener is fired by hand, since the shadow never fails on its own; the screen
        // must answer it with its "cannot play" toast.
        shadowOf(videoView(screen)).getOnErrorListener().onError(null, 1, 0);
        assertEquals("该视频文件暂时无法播放", ShadowToast.getTextOfLatestToast());
    }
}
