package net.duohuo.core.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;

/**
 * Shows progress, toast, confirm and list dialogs; progress and dialog methods return what they
 * show so callers can dismiss it.
 */
public interface IDialog {

    /**
     * Button result codes; -1 and -2 equal DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
     */
    public static final int CANCLE = -2;
    public static final int YES = -1;

    /**
     * 显示 加载中 对话框
     *
     * @param activity
     * @return
     */
    DialogFragment showProgress(Context activity, CharSequence message);

    /**
     * 显示 加载中 对话框
     *
     * @param context
     * @return
     */
    DialogFragment showProgress(Context context);
    DialogFragment showProgress(Context context,CharSequence title,CharSequence message);
    /**
     * 显示类似 Toast 的提示
     *
     * @param context
     * @param message
     */
    void showToastShort(Context context, CharSequence message);
    void showToastLong(Context context, CharSequence message);

    /**
     * 显示带按钮选择的对话框
     *
     * @param context
     * @param message
     * @param positiveBtn 确定按钮的文字
     * @param callBack    点击后的回调
     * @return
     */
    Dialog showDialog(Context context, CharSequence message,
                      CharSequence positiveBtn,
                      DialogCallBack callBack);

    /**
     * Two-button variant with a title; the callback gets the clicked button.
     */
    Dialog showDialog(Context context, CharSequence title, CharSequence message,
                      CharSequence positiveBtn,CharSequence negativeBtn,
                      DialogCallBack callBack);
    /**
     * 显示列表选择对话框
     *
     * @param context
     * @param items
     * @param callBack
     * @return
     */
    Dialog showItemDialog(Context context, CharSequence title,
                          CharSequence[] items, DialogCallBack callBack);
}
