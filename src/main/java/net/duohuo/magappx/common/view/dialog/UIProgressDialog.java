/*
 * Shows a translucent, title-less progress dialog from the ui_dialog_progress layout, with an
 * optional message. The message is applied in onCreate and hidden when null or empty, so
 * setContent only matters before the first show.
 */
package net.duohuo.magappx.common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.duohuo.magapp.R;

public class UIProgressDialog extends AlertDialog{

	Context mContext;
	TextView contentV;
	CharSequence content;
	public UIProgressDialog(Context context,CharSequence content) {
		super(context,R.style.Translucent_NoTitle);
		mContext = context;
		this.content = content;
	}

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     this.setContentView(R.layout.ui_dialog_progress);
	     contentV = (TextView)findViewById(R.id.content);
	     // The content view is shown only when there is text, so a null or empty message hides the
	     // row.
	     if(!TextUtils.isEmpty(content)){
	    	 contentV.setVisibility(View.VISIBLE);
	    	 contentV.setText(content);
	     }else{
	    	 contentV.setVisibility(View.GONE); 
	     }
	 }

	public void setContent(String content) {
		this.content = content;
		
	}
     
}
