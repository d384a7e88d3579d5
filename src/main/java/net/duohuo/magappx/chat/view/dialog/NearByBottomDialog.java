/*
 * Shows a bottom-sheet filter for a nearby-people screen. Picking a sex row passes a code to the
 * onSexChosen callback and closes the sheet. Clean-exit asks for confirmation, clears the user's
 * location on the server, and then finishes the host Activity. Unlike ChatBottomDialog, init does
 * not show the window, so the caller calls show(). The caller must register a callback with getSex
 * first, because onClick calls it without a null check.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

public class NearByBottomDialog extends Dialog {

    private Activity context;
    /**
     * Receives the sex code; set through getSex.
     */
    private onSexChosen onSexChosen;

    /**
     * Codes as sent by onClick: 2 for the girls-only row, 1 for the boys-only row, 0 for everyone.
     */
    public interface onSexChosen{
        void setSex(int sex);
    }

    @BindView(R.id.dialog_only_girl)
    TextView dialogOnlyGirl;
    @BindView(R.id.dialog_only_boy)
    TextView dialogOnlyBoy;
    @BindView(R.id.dialog_all)
    TextView dialogAll;
    @BindView(R.id.dialog_clean_exit)
    TextView dialogCleanExit;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;

    @OnClick({R.id.dialog_only_girl, R.id.dialog_only_boy, R.id.dialog_all, R.id.dialog_clean_exit, R.id.dialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_only_girl:
                IUtil.touchAlpha(view);
                onSexChosen.setSex(2);
                this.dismiss();
                break;
            case R.id.dialog_only_boy:
                IUtil.touchAlpha(view);
                onSexChosen.setSex(1);
                this.dismiss();
                break;
            case R.id.dialog_all:
                IUtil.touchAlpha(view);
                onSexChosen.setSex(0);
                this.dismiss();
                break;
            // The confirmation dialog is separate from this sheet, so this sheet closes at once
            // and the confirmation stays up.
            case R.id.dialog_clean_exit:
                IUtil.touchAlpha(view);
                cleanAndExit();
                this.dismiss();
                break;
            case R.id.dialog_cancel:
                IUtil.touchAlpha(view);
                this.dismiss();
                break;
        }
    }


    public NearByBottomDialog(Activity context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.near_by_bottom_dialog);
        ButterKnife.bind(this, window.getDecorView());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.AnimBottom;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    /**
     * On the positive button it posts clearLocation, and the Task finishes the host Activity
     * whatever the result object holds; any other button does nothing.
     */
    private void cleanAndExit() {
        Ioc.get(IDialog.class).showDialog(context, "提示", "确定退出附近的人？", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == DialogInterface.BUTTON_POSITIVE){
                    Net request = Net.url("https://app.host.example/mag/user/v1/UserNotify/clearLocation");
                    request.post(new Task(){
                        @Override
                        public void onResult(Object result) {
                            context.finish();
                        }
                    });
                }
            }
        });

    }

    /**
     * Despite its name this only stores the callback; call it before the sheet can be tapped.
     */
    public void getSex(onSexChosen onSexChosen) {
        this.onSexChosen = onSexChosen;
    }


}
