/*
 * Builds a full-screen popup that asks the user either to complete their profile or to pay before
 * chatting, chosen by the constructor's type argument. The constructor inflates the layout, sizes
 * the inner box and applies the window settings in setPopuWindow. It then fills in the text and
 * tap handling for type 0 or type 1; any other type leaves the image and the connect text hidden.
 * In pay mode the tap is forwarded to a payCallBack registered through payCallBck, so without one
 * the button does nothing.
 */
package net.duohuo.magappx.makefriends.popuview;

import android.app.ActionBar;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.makefriends.model.MakeFriendsIndexBean;

/**
 * 用户交友支付和完善提示
 */
public class PerfectInfoPopuView extends PopupWindow {


    private Context context;
    private View view;
    private TextView text;
    private TextView connect;
    private ImageView img;
    private ViewGroup layoutPopu;

    public PerfectInfoPopuView(final Context context, final MakeFriendsIndexBean friendsIndexBean, int type) {

        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.prompt_popwindow, null);
        setContentView(view);
        text = (TextView) view.findViewById(R.id.perfect);
        connect = (TextView) view.findViewById(R.id.connect);
        img = (ImageView) view.findViewById(R.id.img);
        // Both optional views start hidden, and each mode below turns on only the one it needs.
        img.setVisibility(View.GONE);
        connect.setVisibility(View.GONE);
        layoutPopu = (ViewGroup) view.findViewById(R.id.layout_popu);

        ViewGroup.LayoutParams params = layoutPopu.getLayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The inner box takes 25/32 of the screen width, while the window itself fills the screen.
        // For example, a 1080 px screen gives 1080*25/32 = 843 px after integer division.
        params.width = IUtil.getDisplayWidth() * 25 / 32;
        layoutPopu.setLayoutParams(params);

        setPopuWindow();

        if (type == 0) {
            img.setVisibility(View.VISIBLE);
            connect.setVisibility(View.GONE);
            // Mode 0 shows the image and makes the text a button that opens the bean's home link.
            text.setText("完善资料看更多");
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.i("xsx", "完善资料");
                    UrlScheme.toUrl(context, friendsIndexBean.getHomeLink());
                }
            });
        }

        if (type == 1) {
            img.setVisibility(View.GONE);
            connect.setVisibility(View.VISIBLE);
            String firstTip = "土豪任性，打赏";
            // The unit depends on payType: "1" uses the bean's gold name, and anything else uses
            // 元.
            SpannableString spannableString = new SpannableString(firstTip + friendsIndexBean.getPayValue()
                    + ("1".equals(friendsIndexBean.getPayType()) ? friendsIndexBean.getGoldName() : "元") + "，即可直接与TA对话");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red));
            // The red span starts right after firstTip and covers exactly payValue's characters.
            // firstTip is 7 characters, so a payValue of "10" is colored over indices 7 to 9.
            // payValue must be non-null because its length is read here.
            spannableString.setSpan(foregroundColorSpan, firstTip.length(), firstTip.length() + friendsIndexBean.getPayValue().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            connect.setText(spannableString);
            text.setText("果断支付");
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at tap time, so a callback set after construction
                    // is still used. With none set, the tap does nothing and the popup stays open.
                    if (payCallBack != null) {
                        payCallBack.payCallBck(true);
                    }
                }
            });
        }
    }

    private void setPopuWindow() {
        // Focusable and MATCH_PARENT in both directions, so the popup covers the whole screen and
        // takes input instead of the window behind it.
        setFocusable(true);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);// 需要键盘
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Consumes every touch on the full-screen root so nothing passes through. Dismissal is
        // decided only on ACTION_UP, by comparing the lift point with the box's left and bottom
        // edges.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int left = layoutPopu.getLeft();
                int bottom = layoutPopu.getBottom();
                int y = (int) motionEvent.getY();
                int x = (int) motionEvent.getX();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (x < left || y > bottom || y < bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void payCallBck(payCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    /**
     * Set through payCallBck and null until then.
     */
    private payCallBack payCallBack;

    public interface payCallBack {
        void payCallBck(boolean isPaid);
    }
}
