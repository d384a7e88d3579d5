/*
 * Supplies the app's concrete dialogs for the DialogImpl contract: confirm dialogs through
 * MsgDialog, progress through a UIProgressFragment added to the activity's fragment manager, and
 * item lists through an ActionSheet. Taps are reported to the caller's DialogCallBack, with the
 * chosen index for item lists.
 */
package net.duohuo.magappx.common.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.DialogImpl;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.view.ActionSheet;

public class MagDialog extends DialogImpl{

	@Override
	public Dialog showDialog(Context context, CharSequence title,
			CharSequence msg, CharSequence negativeButton,
			CharSequence positiveButton, final DialogCallBack dialogCallBack) {
		MsgDialog msgDialog = new MsgDialog(context, title, msg, dialogCallBack);
		// Buttons are set before show so they are in place when the dialog first appears.
		msgDialog.setButtons(negativeButton, positiveButton);
		msgDialog.show();
		return msgDialog;
	}

	@Override
	public DialogFragment showProgress(Context context, CharSequence title, CharSequence msg) {
		UIProgressFragment progress = null;
		try{
			progress = new UIProgressFragment();
			progress.setMsg(msg);
			// The cast requires context to be an Activity, and msg doubles as the fragment tag, so
			// it must be non-null.
			progress.show(((Activity) context).getFragmentManager(),msg.toString());
	
		}catch(Exception |Error e){
			progress = null;
		}
		return progress;
		
	}
	
	@Override
	public Dialog showItemDialog(Context context,CharSequence title, CharSequence[] items,final DialogCallBack callback) {
		Dialog bd = new AlertDialog.Builder(context)
        .setTitle(title)
        .setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	// The callback is optional; with null, a tap reports nothing.
            	if(callback != null){
            		callback.onClick(which);
            	}
            }
        }).create();
		ActionSheet as1 = new ActionSheet(context);
		List<CharSequence> list = new ArrayList<CharSequence>();
	    // Items are copied in order, so the index the ActionSheet reports matches the position in
	    // items.
	    for(CharSequence item:items){
	    	list.add(item);
	    }
	    as1.setItems(list);
	    as1.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
	        public void onAction(Integer which) {
	            if(callback != null){
	                callback.onClick(which);
	            }
	        }
	    });
	    // Shown on the activity from Ioc, not on the passed context.
	    as1.show(Ioc.getCurrentActivity());
		return bd;
	}

	 
}
