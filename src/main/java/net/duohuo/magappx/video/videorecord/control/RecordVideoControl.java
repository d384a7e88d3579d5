/*
 * Records video from an open Camera into a new file through MediaRecorder, using the 480p
 * CamcorderProfile settings. record() creates the output path, then initRecord() unlocks the
 * camera, configures the recorder and starts it. A Timer task then runs once per second: it
 * reports the path and, on tick mRecordMaxTime, stops recording and reports completion. lockTime
 * keeps the camera from being unlocked twice until a timer tick or a failure resets it.
 * stopRecord() halts the timer and the recorder, releaseRecord() frees the recorder, and onError()
 * resets a recorder that reports an error. The orientation hint comes from the value that
 * GetOrientationHandler saves through SharedPreferencesUtil.
 */
package net.duohuo.magappx.video.videorecord.control;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.magappx.chat.util.MakeFilePath;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class RecordVideoControl implements MediaRecorder.OnErrorListener{
	private MediaRecorder mMediaRecorder;
	private File mVecordFile=null;//视频保存的路径地址
	private CamcorderProfile mProfile;
	private SurfaceHolder mSurfaceHolder;
	private Timer mTimer;
	private TimerTask mTask;
	private int mTimeCount;//计时器记录录制时间
	private int mRecordMaxTime;//一次拍摄最长的时间
	private SurfaceView mSurfaceView;
	private OnRecordFinishListener  mOnRecordFinishListener; 
	private int lockTime=0;
	private SharedPreferencesUtil sp;
	
	public RecordVideoControl(SurfaceView surfaceView){
		this.mSurfaceView=surfaceView;
		mSurfaceHolder=mSurfaceView.getHolder();
		// The limit counts timer ticks, which are one second apart.
		mRecordMaxTime=15;
		sp=new SharedPreferencesUtil();
	}
	//创建录制视频的文件路径
	
	private void createRecordDir() {
		mVecordFile = new File(MakeFilePath.createFilePath(770));
		Log.e("Path:", mVecordFile.getAbsolutePath());
	}
	
	private void initRecord(Camera mCamera,boolean isFront) throws IOException {
		// When lockTime is already 1, nothing is set up here, yet record() still starts the timer.
		if(lockTime < 1){
			// The camera must be unlocked before setCamera, or MediaRecorder cannot take control
			// of it.
			mCamera.unlock();//解锁，交给MediaRecorder使用
			lockTime++;
			mProfile=CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
			mMediaRecorder=new MediaRecorder();
			mMediaRecorder.setCamera(mCamera);
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// MediaRecorder requires this order: sources, then output format, then encoders and
			// sizes; otherwise it throws IllegalStateException.
			mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mMediaRecorder.setOnErrorListener(this);
			mMediaRecorder.setOutputFormat(mProfile.fileFormat);//输出格式
				
			mMediaRecorder.setVideoEncoder(mProfile.videoCodec);//视频编码格式  
			mMediaRecorder.setAudioEncoder(mProfile.audioCodec);//  音频编码格式
			mMediaRecorder.setVideoSize(mProfile.videoFrameWidth, mProfile.videoFrameHeight);//视频尺寸  
			mMediaRecorder.setVideoFrameRate(mProfile.videoFrameRate);//视频帧频率 
			
			// This is a fixed 1*1024*1024 = 1,048,576 bits per second, not the profile's video bit
			// rate.
			mMediaRecorder.setVideoEncodingBitRate(1*1024*1024);
			mMediaRecorder.setAudioEncodingBitRate(mProfile.audioBitRate);
			mMediaRecorder.setAudioChannels(mProfile.audioChannels);
			mMediaRecorder.setAudioSamplingRate(mProfile.audioSampleRate);
			mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
			// Saved 0/90/180/270 gives a back-camera hint of 90/180/270/0 and a front-camera hint
			// of 270/180/90/0. For example, org 270 gives 270+90 = 360 for the back camera, which
			// is mapped to 0.
			int org=sp.getOrientation();
			if(isFront){
				mMediaRecorder.setOrientationHint(360-(org+90) != 360 ? 360-(org+90) : 0);
			}else{
				mMediaRecorder.setOrientationHint((org+90) != 360 ? (org+90) : 0);
			}
			mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
	
			try {
				// An IOException from prepare() reaches the catch in record(). An
				// IllegalStateException is only printed here, so recording may silently not start.
				mMediaRecorder.prepare();
				mMediaRecorder.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}	
	}
	
	public void  record(final Camera mCamera,boolean isFront,OnRecordFinishListener onRecordFinishListener){
		this.mOnRecordFinishListener=onRecordFinishListener;
		createRecordDir();
		try {
			initRecord(mCamera,isFront);
			// The counter must be zeroed before the first tick, because that tick runs
			// immediately.
			mTimeCount=0;
			mTimer=new Timer();
			mTask=new TimerTask() {

				 @Override 
				 public void run() {	
					 	// Each tick resets lockTime, so a later record() call can build a new
					 	// recorder.
					 	lockTime = 0;
						mTimeCount++;
						if (mOnRecordFinishListener!=null) {
							mOnRecordFinishListener.onRecordPath(mVecordFile.getAbsolutePath());
						}
						Log.e("正在录制：", mTimeCount+"秒");
						// This runs on the Timer thread, so both listener callbacks arrive off the
						// UI thread. stop() cancels the timer from inside its own task.
						if (mTimeCount==mRecordMaxTime) {//录制结束
								stop(mCamera); 
							
							if (mOnRecordFinishListener!=null) {
								mOnRecordFinishListener.onRecordFinished(true);
							}
						}
					} 
			};
			// The first tick fires with no delay and counts as 1, so tick 15 comes about 14
			// seconds after start.
			mTimer.scheduleAtFixedRate(mTask, 0, 1000);
		} catch (IOException e) {
			e.printStackTrace();
			// After a failed setup, the recorder is freed and lockTime is cleared so the next
			// record() call can try again.
			releaseRecord();
			lockTime = 0;
		}
	}

	public void stop(Camera camera){
		stopRecord();
		camera.stopPreview();
	}

	public void stopRecord(){	

		if (mTimer!=null&&mTask!=null) {
			// A cancelled Timer cannot be reused, so record() always makes a new one.
			mTimer.cancel();//停止计时
			mTask.cancel();//停止任务
		}
		//停止录制
		if (mMediaRecorder!=null) {
			// Detaching the listener and preview first keeps onError from firing while the
			// recorder stops.
			mMediaRecorder.setOnErrorListener(null);
			mMediaRecorder.setPreviewDisplay(null);
			try {
				// stop() throws a RuntimeException when no valid data was recorded, such as right
				// after start; every failure here is only printed.
				mMediaRecorder.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
	}

	public void releaseRecord(){
		if (mMediaRecorder!=null) {
			mMediaRecorder.setOnErrorListener(this);
			try {
			mMediaRecorder.release();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Nulling the recorder makes later stopRecord() and releaseRecord() calls skip it.
		mMediaRecorder=null;
		
	}
	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
			if (mr!=null) {
				try {
				// reset() returns the recorder to its idle state, so it needs full configuration
				// again before it can record.
				mr.reset();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
	}
	
	public interface OnRecordFinishListener{
		public void onRecordFinished(boolean fin);
		public void onRecordPath(String path);
	}

}
