/*
 * A popup that closes on outside touches and opens centred above its anchor instead of below it.
 */
package net.duohuo.magappx.chat.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 自定义菜单的二级菜单弹窗，显示在菜单项的上方
 */
public class CustomMenuPopupWindow extends PopupWindow {

    public CustomMenuPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // For example, an anchor at x 100 that is 200 wide, with a 120-wide popup, gives x 140.
        // The constructor sizes must be real pixel values, because getWidth and getHeight return
        // them.
        int x = location[0] + (anchor.getWidth() - getWidth()) / 2;
        int y = location[1] - getHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
