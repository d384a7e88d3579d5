/*
 * An ImageView used as a two-state check box. The state lives in checked, and each click flips it.
 * setChecked swaps between the on and off drawables and calls the listener only when the value
 * really changes. setCheckedOnly redraws without notifying.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import net.duohuo.magapp.R;

public class ImageCheckBox extends ImageView {

    boolean checked=false;
    /**
     * These are the default drawables, and setCheckBg replaces both ids.
     */
    int checkOn= R.drawable.uikit_check_on;
    int checkUn=R.drawable.uikit_check_un;

    OnCheckChangeListener onCheckChangeListener;

    public ImageCheckBox(Context context) {
        super(context);
        // A box created in code starts checked. No listener can be set yet, so no callback fires
        // here.
        setChecked(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches toggle the state the same way, and setChecked decides whether to
                // notify.
                if(onCheckChangeListener==null){
                    setChecked(checked?false:true);
                    return;
                }
                if(onCheckChangeListener!=null){
                    if(!isChecked()){
                        setChecked(true);
                    } else{
                        setChecked(false);
                    }
                }

            }
        });
    }


    public ImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A box inflated from XML starts unchecked. This call only draws the off image and fires
        // no change.
        setCheckBg(checkOn, checkUn);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public OnCheckChangeListener getOnCheckChangeListener() {
        return this.onCheckChangeListener;
    }


    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * Re-applies the current state so the new drawables show at once. The value is unchanged, so
     * no listener is called.
     */
    public void setCheckBg(int on,int un){
        this.checkOn=on;
        this.checkUn=un;
        //会触发自身变化方法
        setChecked(isChecked());
    }

    public void setChecked(boolean checked) {
        boolean oldChecked=this.checked;
        this.checked = checked;
        if(checked)
            setImageResource(checkOn);
        else
            setImageResource(checkUn);
        // For example, true after false calls onChange(this, true), while true after true only
        // redraws.
        if(oldChecked!=checked && onCheckChangeListener!=null){
            onCheckChangeListener.onChange(this,checked);
        }
    }
    /**
     * Updates the state and the image but never calls the listener.
     */
    public void setCheckedOnly(boolean checked){
        this.checked = checked;
        if(checked)
            setImageResource(checkOn);
        else
            setImageResource(checkUn);
    }


    public interface OnCheckChangeListener{
        void onChange(View v, boolean check);
    }
}
