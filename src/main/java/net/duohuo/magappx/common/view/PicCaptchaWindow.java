/*
 * Bottom-anchored popup that asks the user to type the characters shown in a server-supplied
 * picture, then checks them with a POST. The constructor binds the views, sets the starting state
 * of the next button and loads the first picture, and show() fades the popup in. Tapping the
 * picture reloads it. Tapping next sends the code, and the loading icon makes sure only one
 * request is running at a time. A passing code fires the pic_captcha_success event and closes the
 * window, while a rejected code shows the error view.
 */
package net.duohuo.magappx.common.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class PicCaptchaWindow extends PopupWindow {

    @BindView(R.id.next)
    TextView nextV;
    @BindView(R.id.edit)
    TextView editV;
    @BindView(R.id.piccode)
    FrescoImageView piccodeV;
    @BindView(R.id.error)
    View errorV;
    @BindView(R.id.loading)
    View loadingV;

    /**
     * Wraps loadingV; its loading state also serves as the in-flight flag that onNext checks
     * before sending.
     */
    LoadingIcon loadingIcon;
    Activity mActivity;

    public PicCaptchaWindow(Activity ac) {
        super(LayoutInflater.from(ac).inflate(R.layout.layout_pic_captcha, null),
                IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = ac;
        ButterKnife.bind(this, getContentView());
        loadingIcon = new LoadingIcon(loadingV);
        setFocusable(true);
        // A PopupWindow needs a background before outside touches or the back key can dismiss it
        // on older Android releases.
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Called once by hand so the next button starts out disabled and dimmed while the field is
        // still empty.
        onCaptchaChange();

        // The current time as a query value makes each request a distinct URL, so a fresh picture
        // is fetched instead of a cached one.
        FrescoResizeUtil.loadPic(piccodeV, "https://app.example/captcha?time=" + System.currentTimeMillis());
    }

    public void show() {
        // Showing a window over a finishing activity can fail with a bad window token, so the call
        // is skipped in that case.
        if (!mActivity.isFinishing()) {
            showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            View v = getContentView().findViewById(R.id.layout);
            ObjectAnimator.ofFloat(v, "alpha", 0, 1).setDuration(200).start();
        }
    }

    @OnTextChanged(R.id.edit)
    public void onCaptchaChange() {
        // Empty text makes next unclickable and draws it at 0.8 alpha; any text restores
        // clickability and full opacity.
        nextV.setClickable(!TextUtils.isEmpty(editV.getText().toString()));
        ViewHelper.setAlpha(nextV, TextUtils.isEmpty(editV.getText().toString()) ? 0.8f : 1f);
    }

    @OnClick(R.id.piccode)
    public void onRefreshPic() {
        FrescoResizeUtil.loadPic(piccodeV, "https://app.example/captcha?time=" + System.currentTimeMillis());
    }

    @OnClick(R.id.next)
    public void onNext() {
        // Taps while a request is running are ignored, so one tap sends at most one request.
        if (!loadingIcon.isLoading()) {
            if (TextUtils.isEmpty(editV.getText().toString())) {
                Ioc.get(IDialog.class).showToastShort(mActivity, "请填写验证码");
                return;
            }
            loadingIcon.loading();
            Net net = Net.url("https://app.example/mag/user/v1/User/verifyPicSecurityCode");
            net.param("security_code", editV.getText().toString());
            net.showProgress(false);
            net.post(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    loadingIcon.stopLoading();
                    if (result.success()) {
                        errorV.setVisibility(View.GONE);
                        Ioc.get(IDialog.class).showToastShort(mActivity, "验证成功");
                        Ioc.get(EventBus.class).fireEvent("pic_captcha_success");
                        dismiss();
                    } else {
                        // A rejected code only reveals the error view; the picture is not
                        // reloaded.
                        errorV.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    // A network failure only clears the loading state so next can be tapped again;
                    // the error view stays as it was.
                    loadingIcon.stopLoading();
                }
            });
        }
    }
}
