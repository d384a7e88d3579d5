/*
 * Shows system-styled dialogs and toasts. It covers a progress dialog hosted in a DialogFragment,
 * alert dialogs with optional buttons, item lists, and short or long toasts. Button and item
 * clicks go to an optional DialogCallBack with the platform's which value.
 */
package net.duohuo.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 系统样式的对话框与提示
 */
public class DialogImpl implements IDialog {

    @Override
    public DialogFragment showProgress(Context activity, CharSequence message) {
        return showProgress(activity, "", message);
    }

    @Override
    public DialogFragment showProgress(Context context) {
        return showProgress(context, "加载中...");
    }

    @Override
    public DialogFragment showProgress(Context context, CharSequence title, CharSequence message) {
        // A progress dialog needs an Activity's fragment manager, so any other context gets no
        // dialog and null.
        if (!(context instanceof Activity)) {
            return null;
        }
        // Title and message are set on fields before show; onCreateDialog reads them when the
        // fragment builds its dialog.
        ProgressFragment progress = new ProgressFragment();
        progress.title = title;
        progress.message = message;
        // Shown under the tag progress; the returned fragment can be dismissed by the caller.
        progress.show(((Activity) context).getFragmentManager(), "progress");
        return progress;
    }

    @Override
    public void showToastShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public Dialog showDialog(Context context, CharSequence message, CharSequence positiveBtn, DialogCallBack callBack) {
        // Single-button form: an empty title and an empty negative label, so only the positive
        // button appears.
        return showDialog(context, "", message, "", positiveBtn, callBack);
    }

    @Override
    public Dialog showDialog(Context context, CharSequence title, CharSequence message, CharSequence negativeBtn,
                             CharSequence positiveBtn, final DialogCallBack callBack) {
        // which is the platform button code, BUTTON_POSITIVE or BUTTON_NEGATIVE, not a position;
        // with a null callBack a click only closes the dialog.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) {
                    callBack.onClick(which);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        // An empty label leaves that button out entirely.
        if (!TextUtils.isEmpty(negativeBtn)) {
            builder.setNegativeButton(negativeBtn, listener);
        }
        if (!TextUtils.isEmpty(positiveBtn)) {
            builder.setPositiveButton(positiveBtn, listener);
        }
        return builder.show();
    }

    @Override
    public Dialog showItemDialog(Context context, CharSequence title, CharSequence[] items, final DialogCallBack callBack) {
        // Here which is the zero-based index of the tapped entry in items.
        return new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) {
                    callBack.onClick(which);
                }
            }
        }).show();
    }

    /**
     * Holds title and message as plain fields, which are copied into a ProgressDialog when the
     * fragment creates its dialog.
     */
    public static class ProgressFragment extends DialogFragment {
        CharSequence title;
        CharSequence message;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setTitle(title);
            dialog.setMessage(message);
            return dialog;
        }
    }
}
