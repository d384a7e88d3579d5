/*
 * Plays one audio file at a time on the music stream, reusing one MediaPlayer that is reset before
 * each new file. After release, the next playSound builds a new player.
 */
package net.duohuo.magappx.chat.util.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放
 */
public class MediaPlayerManager {

    private MediaPlayer mMediaPlayer;

    public void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Reset returns the player to idle so the next playSound can set a source.
                    // Returning false lets the player go on to call the completion listener.
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
