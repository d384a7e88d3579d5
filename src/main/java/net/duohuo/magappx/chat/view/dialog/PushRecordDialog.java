/*
 * Shows a bottom-sheet with one action, clearing the stored push records. A tap opens a
 * confirmation through IDialog. On the positive button every PushRecordBean row is deleted from
 * DhDB and the OnClearListener is told, so the caller can refresh its list. Either answer closes
 * the sheet. The database comes in through the constructor, and the field is also the @Inject
 * target of the matching proxy. The caller shows the sheet and must set the listener first.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.PushRecordBean;

public class PushRecordDialog extends Dialog {

    private Activity context;
    /**
     * Set by the constructor; an IProxy inject call replaces it with the Ioc instance.
     */
    @Inject
    DhDB db;

    private OnClearListener listener;

    public PushRecordDialog(Activity context,DhDB db) {
        super(context);
        this.context = context;
        this.db = db;
        init();
    }

    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pushrecord_dialog);
        ButterKnife.bind(this, window.getDecorView());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.AnimBottom;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    @OnClick(R.id.panel_clearNotify)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.panel_clearNotify:
                IUtil.touchAlpha(view);
                Ioc.get(IDialog.class).showDialog(context, "提示", "确定清空推送记录？", new DialogCallBack() {
                    @Override
                    public void onClick(int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE){
                            db.deleteAll(PushRecordBean.class);
                            // Called without a null check, so setOnClearListener must come before
                            // the user confirms.
                            listener.OnClearSuccess();
                        }
                        // Runs for any button, so declining also closes the sheet.
                        dismiss();
                    }
                });
                break;
        }
    }

    public void setOnClearListener(OnClearListener listener){
        this.listener = listener;
    }


    /**
     * Callback fired right after the database rows are deleted.
     */
    public interface OnClearListener{
        void OnClearSuccess();
    }
}
