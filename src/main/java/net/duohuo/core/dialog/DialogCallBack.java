/*
 * Click callback; what is the button code or item index the dialog passed.
 */
package net.duohuo.core.dialog;

/**
 * 对话框按钮或列表项的点击回调
 */
public interface DialogCallBack {

    void onClick(int what);
}
