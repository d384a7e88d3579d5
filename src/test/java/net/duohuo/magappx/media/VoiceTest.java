/*
 * Records a voice message in a chat by holding the recorder button, first too briefly and then
 * long enough. It checks what the other IM account receives: the play time, the file size, the
 * upload URL, and the duration label shown in the chat. It then logs in as the receiver, taps the
 * voice bubble, and captures every source the media player is asked to open. That capture must be
 * exactly one source: the locally cached copy named by the MD5 of the URL, of the size the message
 * states.
 */
package net.duohuo.magappx.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.mobileim.conversation.YWAudioMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.standin.ImServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.openimui.AlichatHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A voice message: hold the record button (the microphone stand-in leaves the recording), release, sent to both sides, played. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Recorder.class)
public class VoiceTest {

    static void touch(View button, int action) {
        long now = SystemClock.uptimeMillis();
        // Touches the middle of the button in view coordinates, so the button must already be laid
        // out; a width and height of 0 would put the touch at its corner.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, button.getWidth() / 2f, button.getHeight() / 2f, 0));
    }

    /** Presses the button, holds it for the given time (real time: the recorder counts it so) and releases it. */
    static void hold(View button, long millis) throws InterruptedException {
        touch(button, MotionEvent.ACTION_DOWN);
        UserActions.longPress(button);
        Thread.sleep(millis);
        StartApp.run(200);
        touch(button, MotionEvent.ACTION_UP);
        // Advances the app by 1500 after the release so that the send has finished before the
        // caller's checks read the IM state.
        StartApp.run(1500);
    }

    @Test
    public void aVoiceMessageIsRecordedAndSentToBothSides() throws InterruptedException {
        Activity tabs = Screens.start();
        StartApp.login(tabs, "alice", "alice123");
        Activity chat = Screens.chat(3, "鲍勃");
        UserActions.tap(chat, R.id.chat_bottom_voice);
        View button = chat.findViewById(R.id.chat_btn_recorder);
        assertEquals("按住说话", UserActions.text(button));
        hold(button, 100); // too short: nothing is sent
        // Checked on the sender's own conversation: a too-short hold leaves it with no latest
        // message at all.
        assertEquals(null, AlichatHelper.getInstance().getImCore().getConversationService().getConversationByUserId(Screens.im(3)).getLastestMessage());
        hold(button, 2500);
        UserActions.picture(chat, "chat_voice");

        YWMessage got = ImServer.core(Screens.im(3), "").getConversationService().getConversationByUserId(Screens.im(2)).getLastestMessage();
        YWAudioMessageBody body = (YWAudioMessageBody) got.getMessageBody();
        // A 2500 ms hold must come out as at least 1 second of play time.
        assertTrue(body.getPlayTime() >= 1);
        // The chat labels a voice message with its seconds followed by two single quotes, for
        // example a play time of 2 shows as "2''".
        assertTrue(UserActions.texts(chat).toString(), UserActions.texts(chat).contains(body.getPlayTime() + "''"));
        assertTrue(body.getFileSize() > 6);
        assertTrue(body.getContent(), body.getContent().startsWith("https://upload.example/im/"));

        // bob, logged in, hears it: the recording comes from the IM's file server and the player plays it
        final List<DataSource> played = new ArrayList<DataSource>();
        // Every source the player is asked to prepare is recorded here, and each one is reported
        // as a 1000 ms clip with no preparation delay, so playback can start without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        StartApp.login(tabs, "bob", "bob123");
        Activity bobs = Screens.chat(2, "爱丽丝");
        UserActions.picture(bobs, "chat_voice_received");
        assertTrue(UserActions.texts(bobs).toString(), UserActions.texts(bobs).contains(body.getPlayTime() + "''"));
        UserActions.tap(bobs, R.id.chat_voice_other);
        // Polls for up to 50 rounds of 100, stopping as soon as anything has been played, since
        // the file is first downloaded.
        for (int t = 0; t < 50 && played.isEmpty(); t++) {
            StartApp.run(100);
        }
        // The downloaded copy sits in the app's audio folder, under the MD5 of the message's URL.
        File heard = new File(FileUtil.getDir("audio"), StrUtil.md5(body.getContent()));
        // A singleton list means exactly one play, and it must be of the local file rather than
        // the URL.
        assertEquals(java.util.Collections.singletonList(DataSource.toDataSource(heard.getAbsolutePath())), played);
        assertEquals(body.getFileSize(), heard.length());
    }
}
