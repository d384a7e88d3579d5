/*
 * Records microphone audio into AMR-NB files with random UUID names in one directory, through a
 * single shared instance. prepareAudio creates and starts a MediaRecorder, then notifies the
 * listener, and getVoiceLevel polls it while recording. release stops it and keeps the file, while
 * cancel also deletes the file and clears the stored path.
 */
package net.duohuo.magappx.chat.util.audio;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录音管理：通过 MediaRecorder 录制 amr 语音
 */
public class AudioManager {

    private MediaRecorder mMediaRecorder;
    private String mDir;
    private String mCurrentFilePath;

    /**
     * getInstance uses dir only on its first call; later calls with another directory still get
     * the first one.
     */
    public static AudioManager mInstance;

    private boolean isPrepared;

    public AudioStateListener mAudioStateListener;

    /**
     * 录音准备好的回调
     */
    public interface AudioStateListener {
        void wellPrepared();
    }

    private AudioManager(String dir) {
        mDir = dir;
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        mAudioStateListener = listener;
    }

    public static AudioManager getInstance(String dir) {
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioManager(dir);
                }
            }
        }
        return mInstance;
    }

    /**
     * 开始录音
     */
    public void prepareAudio() {
        try {
            // This is reset first, so a failed start leaves getVoiceLevel returning 1.
            isPrepared = false;
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, generateFileName());
            // The path is stored before recording starts, so it is set even when starting fails.
            mCurrentFilePath = file.getAbsolutePath();

            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPrepared = true;
            if (mAudioStateListener != null) {
                mAudioStateListener.wellPrepared();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * 当前音量等级，1 到 maxLevel
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared && mMediaRecorder != null) {
            try {
                // getMaxAmplitude gives a peak of 0 to 32767, so the level runs from 1 to
                // maxLevel. For example, maxLevel 7 with amplitude 16384 gives 7*16384/32768+1 =
                // 4.
                return maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
            }
        }
        return 1;
    }

    /**
     * 结束录音，保留文件
     */
    public void release() {
        if (mMediaRecorder != null) {
            try {
                // stop throws a RuntimeException when no audio was captured, for example right
                // after start. It is caught so that release still runs.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isPrepared = false;
    }

    /**
     * 取消录音，删除文件
     */
    public void cancel() {
        // The recorder is stopped and released before its file is deleted.
        release();
        if (mCurrentFilePath != null) {
            File file = new File(mCurrentFilePath);
            file.delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
