/*
 * Holds the login box's phone and code inputs, their icons and their clear buttons. It exposes
 * setters for hints, watchers and icons, and getters for the entered text. Fields are bound only
 * when the activity's layout has login_box; otherwise they stay null and no setter or getter can
 * be used.
 */
package net.duohuo.magappx.main.login.comp;

import android.app.Activity;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.duohuo.magapp.R;

public class LoginItemView {
	@BindView(R.id.phone)
	EditText phoneV;
	@BindView(R.id.code)
	EditText codeV;
	@BindView(R.id.getcode)
	TextView getCodeV;
	@BindView(R.id.icon_phone)
	ImageView iconPhoneV;
	@BindView(R.id.icon_code)
	ImageView iconCodeV;
	@BindView(R.id.clearphone)
	View clearPhoneV;
	@BindView(R.id.clearcode)
	View clearCodeV;
	Activity activity ;

	/**
	 * The activity is stored even when login_box is absent, so the returned object is never null
	 * but may be unbound.
	 */
	public static LoginItemView init(Activity activity){
			LoginItemView bar = new LoginItemView();
			bar.activity = activity ;
	    if(activity.findViewById(R.id.login_box)!=null){
	    	// Binds against the activity's views, so every id in LoginItemView_ViewBinding must be
	    	// present or binding throws.
	    	ButterKnife.bind(bar, activity);
	    }
	    return bar ;
	}
	
	/**
	 * Adds a watcher rather than replacing one, so repeated calls stack watchers on phoneV.
	 */
	public void setTextPhoneVChange(String hintstring,TextWatcher textwatcher) {
		phoneV.setHint(hintstring);
		phoneV.addTextChangedListener(textwatcher);
	}

	public void setCodeV(String hintstring,TextWatcher textwatcher) {
		codeV.setHint(hintstring);
		codeV.addTextChangedListener(textwatcher);
	}

	/**
	 * Only swaps the field reference; the layout and any bound view are untouched.
	 */
	public void setGetCodeV(TextView getCodeV) {
		this.getCodeV = getCodeV;
	}

	public void setIconPhoneV(int imageResoures) {
		iconPhoneV.setImageResource(imageResoures);
	}

	public void setIconCodeV(int imageResoures) {
		iconCodeV.setImageResource(imageResoures);
	}
	/**
	 * Returns an empty string, never null, when the field is blank.
	 */
	public String getPhoneVString(){
		return  phoneV.getText().toString() ;
	}
	public String getCodeVString(){
		return  codeV.getText().toString() ;
	}
}
