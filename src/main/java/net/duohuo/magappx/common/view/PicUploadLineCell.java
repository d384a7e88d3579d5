/*
 * Relative layout cell whose uploadSuccess hides its loading child once an upload finishes; the
 * layout must contain a view with id loading.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import net.duohuo.magapp.R;

public class PicUploadLineCell extends RelativeLayout {


    public PicUploadLineCell(Context context) {
        super(context);
    }

    public PicUploadLineCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void uploadSuccess() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }
}
