/*
 * Turns a press-and-hold into a voice recording that is sent, cancelled or rejected as too short.
 * A long click sets mReady and asks AudioManager to prepare. Its wellPrepared callback posts to
 * mHandler, which shows the dialog, sets isRecording and starts a thread that adds 0.1 to mTime
 * every 100 ms and posts level updates. Finger moves switch between the recording and cancel
 * states by position. ACTION_UP picks the outcome from mReady, isRecording, mTime and
 * mCurrentState, then reset() clears all four for the next press.
 */
package net.duohuo.magappx.chat.util.audio;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class AudioRecorderButton extends Button {
	
	/**
	 * Pixels the finger may go above the top edge or below the bottom edge before the gesture
	 * counts as a cancel.
	 */
	private static final int DISTANCE_Y_CANCEL=50;
	private int mCurrentState=1;  //记录状态，使用了状态机
	private boolean isRecording=false;    // 是否开始录音
	/**
	 * Set only by the long click; a release without it means nothing was prepared.
	 */
	private  boolean mReady;
	private DialogManager mDialogManager;
	private AudioManager mAudioManager;
	
	private  AudioFinishRecorderCallBack finishRecorderCallBack;   //录音完成后的回调接口
	
	public interface AudioFinishRecorderCallBack{
		public void onFinish(float time,String filePath);
	}
	
	private static final int  STATE_NORMAL =1;
	private static final int STATE_RECORDING=2;
	private static final int STATE_CANCEL=3;
	
	
	/**
	 * The level thread advances this by 0.1 per 100 ms tick, so the 0.6 threshold on release means
	 * roughly six ticks.
	 */
	private float mTime;   //计算录音的获取时间
	
	private static  final int MSG_AUDIO_PREPARED =0X110;
	private static final int MSG_VOICE_CHANGED=0X111;
	private static final int MSG_DIALOG_DIMISS=0X112;
	
	public AudioRecorderButton(Context context) {
		this(context, null);
		
	}
	public AudioRecorderButton(Context context,  AttributeSet attrs) {
		super(context, attrs);
		
		mDialogManager=new DialogManager(context);
		String dir = Environment.getExternalStorageDirectory() + "/duohuo/magapp/chat/.MagVoice/";
		mAudioManager =AudioManager.getInstance(dir);
		// The prepared callback only posts a message, so the dialog and the flag change happen
		// inside mHandler.
		mAudioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
			
			@Override
			public void wellPrepared() {
				mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
			}
		});
		
		setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				mReady=true;
				mAudioManager.prepareAudio();
				return false;
			}
		});
		
	}
	
	//设置录音完成的回调
	public  void setFinishRecorderCallBack(AudioFinishRecorderCallBack listener){
		finishRecorderCallBack=listener;
	}
	
	/**
	 * Loops until reset() clears isRecording. Each pass sleeps 100 ms, adds 0.1 to mTime and asks
	 * the handler to refresh the level icon.
	 */
	private Runnable  mGetVoiceLevelRunnable=new Runnable() {
		@Override
		public void run() {
			
			while(isRecording){
				try {
					Thread.sleep(100);
					mTime+=0.1f;
					mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what){
				
				// isRecording becomes true only here, after preparation, so MOVE events before
				// that leave the state alone.
				case MSG_AUDIO_PREPARED:
					mDialogManager.showRecordingDialog();
					isRecording=true;
					new Thread(mGetVoiceLevelRunnable).start();
					break;
				case  MSG_VOICE_CHANGED:
					// The level is requested with 7 as its argument; DialogManager then doubles it
					// and caps it at 6.
					mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(7));
					break;
				// Posted with a one-second delay so the too-short message stays visible before the
				// dialog closes.
				case  MSG_DIALOG_DIMISS:
					mDialogManager.dismissDialog();
					break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action=event.getAction();
		int x=(int) event.getX();
		int y = (int) event.getY();
		Log.d("asdfasdfasdfasdfasdfasd", "" + y);
		switch (action){
			case  MotionEvent.ACTION_DOWN:
				changeState(STATE_RECORDING);
				break;
			case  MotionEvent.ACTION_MOVE:
				if(isRecording){
					if(wantToCancel(x,y)){
						changeState(STATE_CANCEL);
					}else{
						changeState(STATE_RECORDING);
					}
					// Near the bottom (y at least height minus 150 px), the normal recording
					// prompt is shown again, after the state change above.
					if (y >= getHeight() - 150){
						mDialogManager.recording();
					}
				}
				
				break;
			case MotionEvent.ACTION_UP:
				// A release before the long click fired: no recording exists, so only the flags
				// and text are restored.
				if(!mReady){
					reset();
					return super.onTouchEvent(event);
				}
				// 没有开始录音或录音时间过短
				if (!isRecording || mTime < 0.6f) {
					mDialogManager.tooShort();
					mAudioManager.cancel();
					mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1000);// 1s dismiss
				}
				else if (mCurrentState == STATE_RECORDING) {
					
					// The recording is kept: close the dialog and release the recorder, then pass
					// the elapsed seconds and file path to the callback if one is set.
					mDialogManager.dismissDialog();
					// release
					mAudioManager.release();
					// chat audio button callback
					if (finishRecorderCallBack != null)
						finishRecorderCallBack.onFinish(mTime, mAudioManager.getCurrentFilePath());
				}
				
				else if (mCurrentState == STATE_CANCEL) {
					mDialogManager.dismissDialog();
					mAudioManager.cancel();
				}
				
				
				// Runs after every prepared release, so the next press starts in STATE_NORMAL with
				// mTime at zero.
				reset();
				break;
		}
		
		return super.onTouchEvent(event);
	}
	
	// 恢复状态和标志位
	private void reset() {
		isRecording = false;
		mTime = 0;
		mReady = false;
		changeState(STATE_NORMAL);
	}
	
	/**
	 * True when x leaves [0, width] or y leaves [-50, height+50]. For example, with a height of
	 * 100, y=140 keeps recording and y=-60 cancels.
	 */
	private boolean wantToCancel(int x, int y) {
		if (x < 0 || x > getWidth())
		{   //超过按钮的宽度
			return true;
		}
		// 超过按钮的高度
		if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * 改变状态
	 */
	private void changeState(int state)
	{
		// Acts only on a real change, so repeated MOVE events in the same zone don't redo the text
		// and dialog updates.
		if (mCurrentState != state)
		{
			mCurrentState = state;
			switch (state)
			{
				case STATE_NORMAL:
					setText("按住说话");
					break;
				case STATE_RECORDING:
					setText("松开结束");
					if (isRecording){
						mDialogManager.recording();
					}
					// 不中断，继续执行取消提示
				case STATE_CANCEL:
					mDialogManager.wantToCancel();
					
					break;
			
			}
		}
	}
}
