/*
 * Shows a Fresco image clipped to a circle by setting circular rounding params on the drawee
 * hierarchy from both constructors.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;

import net.duohuo.core.fresco.FrescoImageView;

/**
 * 圆形图片（头像）
 */
public class RoundImageView extends FrescoImageView {

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Rounding is set only when a hierarchy already exists; otherwise the image is left
        // unrounded.
        if (hasHierarchy()) {
            getHierarchy().setRoundingParams(RoundingParams.asCircle());
        }
    }
}
