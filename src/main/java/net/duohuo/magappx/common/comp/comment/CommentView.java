/*
 * The only click handler passes the tapped upload-layout view to IUtil.touchAlpha.
 */
package net.duohuo.magappx.common.comp.comment;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

public class CommentView {

    /**
     * Always returns null, so callers get no instance.
     */
    public static CommentView init(Activity activity) {
        return null;
    }

    @OnClick(R.id.picuploadlayout)
    public void picupLoadLayoutCilck(View view) {
        IUtil.touchAlpha(view);
    }
}
