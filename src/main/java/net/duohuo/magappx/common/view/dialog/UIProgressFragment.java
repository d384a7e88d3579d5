/*
 * Wraps UIProgressDialog in a DialogFragment. The message from setMsg is passed in when
 * onCreateDialog builds the dialog, so setMsg must precede show. msg is not saved in the state
 * bundle, so a recreated fragment shows no message.
 */
package net.duohuo.magappx.common.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class UIProgressFragment extends DialogFragment{
        
		CharSequence msg;
	
		 public void setMsg(CharSequence msg) {
			this.msg = msg;
		}

     @Override
     public Dialog onCreateDialog(Bundle savedInstanceState) 
     {
          UIProgressDialog progress = new UIProgressDialog(getActivity(), msg);
          return progress;
     }
}
