/*
 * Turns orientation readings, sent as messages with what 0x378 and the angle in degrees in arg1,
 * into one of four orientations. The result is saved for RecordVideoControl to read, and the icon
 * is rotated to match. Angles exactly on 0, 45, 135, 225 or 315 match no branch and change
 * nothing.
 */
package net.duohuo.magappx.video.videorecord.handler;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.nineoldandroids.animation.ObjectAnimator;

import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class GetOrientationHandler extends Handler {
	private ImageView imageView;
	private int flag = 0;
	private int rotationTimes = 0;
	private SharedPreferencesUtil sp;
	public GetOrientationHandler(ImageView imageView) {
		this.imageView = imageView;
		sp = new SharedPreferencesUtil();
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0x378){
			int ori = msg.arg1;
			if (45<ori && ori<135) {
				sp.saveOrientation(90);
				changeIconOrientation(-90);
				flag = -90;
			}else if (135 < ori && ori < 225) {
				sp.saveOrientation(180);
				changeIconOrientation(180);
				flag = 180;
			}else if (225 < ori && ori < 315) {
				sp.saveOrientation(270);
				changeIconOrientation(90);
				flag = 90;
			}else if((315 < ori && ori < 360)||(0 < ori && ori < 45)){
				sp.saveOrientation(0);
				changeIconOrientation(0);
				flag = 0;
			}
		}
		super.handleMessage(msg);
	}
	
	private void changeIconOrientation(float r) {
		// flag still holds the previous angle at this point, so the icon animates only when the
		// angle changes or on the very first call. For example, ori 100 twice skips the second
		// call, since flag is -90 and rotationTimes is 1. Each animation starts from 0.
		if((flag != r)||(rotationTimes < 1)){
			ObjectAnimator.ofFloat(imageView, "rotation", 0,r).setDuration(100).start();
			rotationTimes++;
		}
	}
}
