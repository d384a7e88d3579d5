/*
 * Owns the recording dialog and swaps its icon and label for each phase of a recording.
 * showRecordingDialog inflates a fresh dialog each time. recording, wantToCancel, tooShort and
 * updateVoiceLevel act only while that dialog is showing. dismissDialog closes the dialog and
 * drops it, so later update calls do nothing until it is shown again. The flag field records
 * whether the cancel prompt is up, so level updates don't overwrite the cancel icon.
 */
package net.duohuo.magappx.chat.util.audio;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.magapp.R;

public class DialogManager {
	private Dialog mDialog;

	private ImageView mIcon;
	private TextView mLable;

	private Context mContext;
	private boolean flag; // 返回一个标志，用来判断是否是取消

	public  DialogManager(Context context ){
		this.mContext=context;

		// Seven level frames, indexed 0 to 6 by updateVoiceLevel.
		micImages = new int[] {
				R.drawable.toast_vioce_record_1,
						R.drawable.toast_vioce_record_2,
						R.drawable.toast_vioce_record_3,
						R.drawable.toast_vioce_record_4,
						R.drawable.toast_vioce_record_5,
						R.drawable.toast_vioce_record_6,
						R.drawable.toast_vioce_record_7 };
	}

	@SuppressLint("InflateParams")
	public void  showRecordingDialog(){
		mDialog=new Dialog(mContext,R.style.AudioDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.dialog_recorder, null);
		mDialog.setContentView(view);
		mIcon = (ImageView) view.findViewById(R.id.id_recorder_dialog_icon);
		mLable = (TextView) view.findViewById(R.id.id_recorder_dialog_label);
		mDialog.show();
		// A new dialog starts out not in the cancel state, so level frames are drawn.
		flag = false;
	}

	public void recording(){

		if(mDialog!=null&& mDialog.isShowing()){
			flag = false;
			mIcon.setVisibility(View.VISIBLE);
			mLable.setVisibility(View.VISIBLE);
			mIcon.setImageResource(R.drawable.toast_vioce_record);
			mLable.setBackgroundColor(Color.TRANSPARENT);
			mLable.setText("手指上滑，取消发送");
		}
	}

	//将要取消的时候显示
	public void wantToCancel(){
		if(mDialog!=null&& mDialog.isShowing()){
			flag = true;
			mIcon.setVisibility(View.VISIBLE);
			mLable.setVisibility(View.VISIBLE);
			mIcon.setImageResource(R.drawable.toast_vioce_cancel);
			mLable.setBackgroundColor(Color.RED);
			mLable.setText("松开手指，取消发送");
		}
	}
	//录音时间过短
	public void tooShort() {
		if (mDialog != null && mDialog.isShowing()) {
			mIcon.setVisibility(View.VISIBLE);
			mLable.setVisibility(View.VISIBLE);
			mIcon.setImageResource(R.drawable.voice_to_short);
			mLable.setText("录音时间过短");
		}
	}

	//隐藏对话框
	public void dismissDialog(){
		if(mDialog!=null&& mDialog.isShowing()){
			mDialog.dismiss();
			// Dropping the reference makes every later update call skip until showRecordingDialog
			// builds a new dialog.
			mDialog=null;
		}
	}
	//图片的变化取决于分贝的大小
	private int[] micImages;
	public void updateVoiceLevel(int level) {
		if (mDialog != null && mDialog.isShowing()) {
			// Doubled, then capped at 6. For example, level 2 becomes frame 4, and level 5 becomes
			// 10, which is capped to frame 6.
			level = level*2;
			if (level > 6) level = 6;
			// While the cancel prompt is up, the cancel icon stays in place of the level frame.
			if (!flag) {
				mIcon.setImageResource(micImages[level]);
			}
			mIcon.setVisibility(View.VISIBLE);
			mLable.setVisibility(View.VISIBLE);
		}
	}
}
