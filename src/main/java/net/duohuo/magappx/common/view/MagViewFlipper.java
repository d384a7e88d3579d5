package net.duohuo.magappx.common.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 脱离窗口时停止定时翻页，并忽略系统抛出的异常
 */
public class MagViewFlipper extends ViewFlipper {
    public MagViewFlipper(Context context) {
        super(context);
    }

    public MagViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            stopFlipping();
        } catch (Exception e) {
        }
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
        }

    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        try {
            clearAnimation();
        } catch (Exception e) {

        }

        return super.onSaveInstanceState();
    }

}
