/*
 * Shows a message dialog with a title, content text and up to two text buttons, built from the
 * ui_dialog_msg layout. Title, content and button labels are kept in fields and applied only in
 * onCreate, so constructor arguments, setButtons and setContent must come before the first show.
 * Each button dismisses the dialog and then reports BUTTON_NEGATIVE or BUTTON_POSITIVE to the
 * callback. show and dismiss swallow any exception or error.
 */
package net.duohuo.magappx.common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.magapp.R;

public class MsgDialog extends AlertDialog{
	

	Context mContext;
	TextView contentV;
	CharSequence content;
	CharSequence title;
	public TextView cancelV;
	public TextView confirmV;
	TextView titleV;
	/**
	 * These default labels ("Cancel" and "OK") apply when setButtons is never called.
	 */
	CharSequence negativeButton = "取消";
	CharSequence positiveButton = "确定";
	DialogCallBack dialogCallBack;
	public MsgDialog(Context context,CharSequence title,CharSequence content,DialogCallBack dialogCallBack) {
		super(context);
		mContext = context;
		this.content = content;
		this.title = title;
		this.dialogCallBack = dialogCallBack;
	}

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     setContentView(R.layout.ui_dialog_msg);
	     contentV = (TextView)findViewById(R.id.content);
	     // The title id comes from the core library's R class, not this app's.
	     titleV = (TextView)findViewById(net.duohuo.core.R.id.title);
	     if(!TextUtils.isEmpty(title)){
	    	 titleV.setText(title);
	     }
	     cancelV = (TextView)findViewById(R.id.cancel);
	     confirmV = (TextView)findViewById(R.id.confirm);
	     if(!TextUtils.isEmpty(content)){
	    	 contentV.setText(content);
	     }
	     // A null or empty label hides that button. setText still runs, which is harmless.
	     boolean hasPositionButton = !TextUtils.isEmpty(positiveButton);
	     confirmV.setVisibility(hasPositionButton?View.VISIBLE:View.GONE);
	     confirmV.setText(positiveButton);
	     
	     boolean hasNegativeButton = !TextUtils.isEmpty(negativeButton);
	     cancelV.setVisibility(hasNegativeButton?View.VISIBLE:View.GONE);
	     cancelV.setText(negativeButton);
	     
	     
	     
	     cancelV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before the callback runs.
				dismiss();
				if(dialogCallBack != null)dialogCallBack.onClick(DialogInterface.BUTTON_NEGATIVE);
			}
		});
	     confirmV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(dialogCallBack != null)dialogCallBack.onClick(DialogInterface.BUTTON_POSITIVE);
			}
		});
	     // Without a callback the cancel button is hidden whatever its label, leaving only
	     // confirm, which just dismisses.
	     if(dialogCallBack==null)cancelV.setVisibility(View.GONE);
	 }

	public void setButtons(CharSequence negativeButton,
			CharSequence positiveButton) {
		this.negativeButton = negativeButton;
		this.positiveButton = positiveButton;
	}

	 
    @Override
    public void show() {
              
    	try{
              // Failures such as showing on a finished activity's window are swallowed, and the
              // dialog is simply not shown.
              super.show();
    	}catch(Exception |Error e){
    	       System.gc();
    	}
    }
    	 
    @Override
    public void dismiss() {
    	try{
              super.dismiss();
    	}catch(Exception |Error e){
    	       System.gc();
    	}
    }

	/**
	 * Has no effect once onCreate has run, because the text view is not updated here.
	 */
	public void setContent(String content) {
		this.content = content;
	}
     
}
