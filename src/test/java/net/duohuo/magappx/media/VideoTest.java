/*
 * Drives the app under Robolectric through two ways of sending a video in a one-to-one chat:
 * picking a clip from the album, and recording one on the camera screen. Each test logs in as
 * alice, opens the chat, goes through the picker or recorder screens, lets the uploads finish, and
 * then reads the first attachment the StandInServer holds. It checks that attachment against the
 * last message the IM core of the receiving account got, comparing the URL and the play time. The
 * album test then taps the sent bubble and checks that the player was handed the downloaded file.
 * touch and record feed raw touch events to the record button.
 */
package net.duohuo.magappx.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.conversation.YWVideoMessageBody;
import com.alibaba.mobileim.standin.ImServer;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.video.videoedit.VideoPreprocessActivity;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;
import net.duohuo.magappx.video.videorecord.VideoRecordActivity;
import net.duohuo.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Video: a video from the album is previewed, uploaded with its frame, sent in a chat, and played from the site's URL. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Device.Recorder.class)
public class VideoTest {

    @Test
    public void aVideoFromTheAlbumIsSentInAChatAndPlays() {
        Activity tabs = Screens.start();
        // One picture and one 4000 ms video are put on the device, so the album grid below counts
        // exactly 2 items and the clip's label reads "00:04".
        Device.photo("tree.jpg", 300, 200, 0xff22aa22);
        Device.video("walk.mp4", 4000);
        StartApp.login(tabs, "alice", "alice123");
        Activity chat = Screens.chat(3, "鲍勃");
        UserActions.tap(chat, R.id.chat_more);
        UserActions.tapText(chat, "相册");
        Activity album = Device.opened(chat, PicPickAlbumActivity.class);
        GridView grid = (GridView) album.findViewById(R.id.gridview);
        // Two cells, one for the photo and one for the video seeded above; a third item on the
        // device would break this count.
        assertEquals(2, grid.getCount());
        UserActions.picture(album, "album_video");
        assertTrue(UserActions.texts(album).toString(), UserActions.texts(album).contains("00:04"));
        // Index 0 is the video because the album lists the newest item first.
        PictureTest.tapPicture(album, 0); // the video, newest: picking it goes on at once
        Activity preview = Device.opened(album, VideoPreprocessActivity.class);
        UserActions.picture(preview, "video_preview");
        UserActions.tapText(preview, "完成");
        Device.back(album, preview);
        assertTrue(album.isFinishing());
        Device.back(chat, album);
        Device.uploaded(2);
        StartApp.run(1000);

        // The first attachment is taken to be this video, so the server must start the test with
        // no attachments; the type check guards that reading.
        JSONObject video = StandInServer.state().getJSONArray("attachments").getJSONObject(0);
        assertEquals("video", video.getString("type"));
        // Reads from the receiving side, the IM core of account Screens.im(3), and takes the last
        // message of its conversation with Screens.im(2).
        YWVideoMessageBody got = (YWVideoMessageBody) ImServer.core(Screens.im(3), "").getConversationService()
                .getConversationByUserId(Screens.im(2)).getLastestMessage().getMessageBody();
        assertEquals(video.getString("url"), got.getContent());
        // 4 is the 4000 ms clip counted in whole seconds.
        assertEquals(4, got.getPlayTime());

        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chat_main_recyclerView);
        UserActions.picture(chat, "chat_video");
        // The first child of the message list is taken as the sent video's bubble, so this relies
        // on the chat having no earlier messages.
        UserActions.tap(messages.getChildAt(0).findViewById(R.id.chat_video_me));
        Activity player = Device.opened(chat, VideoPicActivity.class);
        VideoView view = (VideoView) player.findViewById(R.id.videoView);
        // the player fetched the video from the site's URL and plays the fetched file
        UserActions.picture(player, "video_play");
        // The local file's length must equal the size the server recorded at upload, which proves
        // the player plays the fetched copy and not the remote URL directly.
        assertEquals(video.getIntValue("size"), new java.io.File(shadowOf(view).getVideoURIString()).length());
    }

    /**
     * Sends one touch event at (10, 10) in the view's own coordinates, with its down time and
     * event time both set to now; record uses it for both the press and the release.
     */
    static void touch(View view, int action) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Holds the record button for the given real time (the screen measures it so) and lets go. */
    static void record(Activity camera, long millis) throws InterruptedException {
        View button = camera.findViewById(R.id.rl_button);
        assertTrue(UserActions.onScreen(button));
        touch(button, android.view.MotionEvent.ACTION_DOWN);
        // Runs the app's main looper for 700 so the press is handled before the real-time wait
        // starts.
        StartApp.run(700);
        Thread.sleep(millis);
        // Runs the looper for another 200 after the sleep so the screen catches up before it sees
        // the release.
        StartApp.run(200);
        touch(button, android.view.MotionEvent.ACTION_UP);
        StartApp.run(500);
    }

    @Test
    public void aVideoRecordedWithTheCameraIsSentInAChat() throws InterruptedException {
        Activity tabs = Screens.start();
        StartApp.login(tabs, "alice", "alice123");
        Activity chat = Screens.chat(3, "鲍勃");
        UserActions.tap(chat, R.id.chat_more);
        UserActions.tapText(chat, "拍照");
        Activity camera = Device.opened(chat, VideoRecordActivity.class);
        UserActions.picture(camera, "video_record");
        // A 100 ms hold is under the screen's minimum, so it only raises the "录制时间太短" toast and
        // records nothing.
        record(camera, 100);
        assertEquals("录制时间太短", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A 2200 ms real hold is long enough to record; the message below reports it as a play
        // time of 2.
        record(camera, 2200);
        UserActions.picture(camera, "video_recorded");
        UserActions.tap(camera, R.id.btn_record_ok);
        Device.back(chat, camera);
        Device.uploaded(2);
        StartApp.run(1000);
        JSONObject video = StandInServer.state().getJSONArray("attachments").getJSONObject(0);
        YWVideoMessageBody got = (YWVideoMessageBody) ImServer.core(Screens.im(3), "").getConversationService()
                .getConversationByUserId(Screens.im(2)).getLastestMessage().getMessageBody();
        assertEquals(video.getString("url"), got.getContent());
        assertEquals(2, got.getPlayTime());
    }
}
