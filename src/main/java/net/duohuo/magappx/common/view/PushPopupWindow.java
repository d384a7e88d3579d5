/*
 * Full-width popup shown centered over an activity that offers open and close choices for
 * notifications and passes the choice to an optional listener.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

public class PushPopupWindow extends PopupWindow {

    @BindView(R.id.box)
    View boxV;

    Context mContext;

    public PushPopupWindow(Context ac) {
        super(LayoutInflater.from(ac).inflate(R.layout.push_pop_layout, null),
                IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, getContentView());
        mContext = ac;
        setFocusable(true);
        // Color value 0 is fully transparent, so only the inflated layout is seen while the popup
        // still has a background.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    /**
     * The activity is taken at show time, so the constructor needs only a Context.
     */
    public void show(Activity ac) {
        showAtLocation(ac.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * 开启或关闭通知
     */
    @OnClick({R.id.open, R.id.close})
    public void openAndCloseClick(View v) {
        // Both buttons share this handler: open passes true and close passes false. Without a
        // listener a tap does nothing, and the popup stays open either way.
        if (listener != null) {
            listener.openNotification(v.getId() == R.id.open);
        }
    }

    private PushPopupClickListener listener;

    public void setListener(PushPopupClickListener listener) {
        this.listener = listener;
    }

    public interface PushPopupClickListener {

        void openNotification(boolean open);
    }

}
