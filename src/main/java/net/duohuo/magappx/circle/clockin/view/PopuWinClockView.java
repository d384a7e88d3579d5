/*
 * Shows a popup after a successful clock-in with a message, a close button and a button that opens
 * the post editor for the circle. The constructor inflates the layout, binds views, then fills the
 * text; both buttons dismiss the popup.
 */
package net.duohuo.magappx.circle.clockin.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * 打卡成功弹窗
 */
public class PopuWinClockView extends PopupWindow {

    @BindView(R.id.clock_text)
    TextView clockText;

    Context context;
    String circleId;

    public PopuWinClockView(Context context, String text, String circleId) {
        super(LayoutInflater.from(context).inflate(R.layout.clockin_popwindow, null)
                , IUtil.getDisplayWidth()
                , ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.circleId = circleId;
        // Must run before setText below, since clockText is null until bound.
        ButterKnife.bind(this, getContentView());
        setFocusable(true);
        // Focusable so it receives the back key; the empty BitmapDrawable gives it the non-null
        // background that older platform versions need before they dismiss it on back or outside
        // touch.
        setBackgroundDrawable(new BitmapDrawable());
        clockText.setText(text);
    }

    @OnClick(R.id.close)
    public void onClose() {
        dismiss();
    }

    /**
     * 写打卡心得
     */
    @OnClick(R.id.clock_record)
    public void toRecord() {
        UrlSchemeProxy.recordPost(context).circleId(circleId).go();
        dismiss();
    }
}
