/*
 * An ImageView that acts as a checkbox by showing one of two drawable resources and flipping
 * between them on each click. setChecked stores the state, swaps the image and notifies the
 * optional listener only when the value actually changes. setCheckedOnly updates state and image
 * without notifying. setCheckBg replaces both drawables and redraws the current state.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import net.duohuo.magapp.R;

public class DhCheckBox extends ImageView {
    OnCheckChangeListener onCheckChangeListener;

    boolean checked = false;
    /**
     * Default images; setCheckBg can replace both.
     */
    int checkon = R.drawable.uikit_check_on;

    int checkun = R.drawable.uikit_check_un;

    public DhCheckBox(Context context) {
        super(context);
        // Built from code, the box starts checked, while the XML constructor starts unchecked; no
        // listener can be set yet, so this call notifies nobody.
        setChecked(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckChangeListener == null) {
                    // Both branches flip the state; any notification comes from setChecked.
                    setChecked(checked ? false : true);
                } else {
                    if (onCheckChangeListener != null) {
                        if (!isChecked()) {
                            setChecked(true);
                        }else{
                            setChecked(false);
                        }
                    }
                }

            }
        });
    }


    public DhCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Re-applies the default drawables with the current false state, so the unchecked image
        // shows right after inflation.
        setCheckBg(checkon,checkun);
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
        return onCheckChangeListener;
    }

    public void setOnCheckChangeListener(
            OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }
    public void setCheckBg(int checkon, int checkun){
        this.checkon = checkon;
        this.checkun = checkun;
        // Re-setting the same value only refreshes the image, because setChecked notifies only
        // when old and new states differ.
        setChecked(isChecked());
    }

    public void setChecked(boolean checked) {
        boolean oldchecked = this.checked;
        this.checked = checked;
        if (checked) {
            setImageResource(checkon);
        } else {
            setImageResource(checkun);
        }
        // For example, calling setChecked(true) twice in a row fires onChange only once.
        if (oldchecked != checked && onCheckChangeListener != null) {
            onCheckChangeListener.onChange(this, checked);
        }
    }
    /**
     * Lets callers sync the box from their own data without getting an onChange callback for their
     * own change.
     */
    public void setCheckedOnly(boolean checked) {
        this.checked= checked;
        if (checked) {
            setImageResource(checkon);
        } else {
            setImageResource(checkun);
        }
    }

    public interface OnCheckChangeListener {
        public void onChange(View view, boolean ischecked);
    }

}
