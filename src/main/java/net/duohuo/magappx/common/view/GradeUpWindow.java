/*
 * Shows a level-up popup over the bottom of the screen with a description text. One button closes
 * the popup and another opens the user-group info page. Every close that goes through dismiss also
 * fires a GET to that same page's URL and ignores the result. toGradeDes uses superDismiss, which
 * closes the popup without that request.
 */
package net.duohuo.magappx.common.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;

public class GradeUpWindow extends PopupWindow {

    Activity mActivity;

    public GradeUpWindow(Activity activity, String des) {
        // The popup spans the full display width and matches the parent's height.
        super(LayoutInflater.from(activity).inflate(R.layout.layout_grade_up, null)
                , IUtil.getDisplayWidth()
                , ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = activity;
        ButterKnife.bind(this, getContentView());
        // Being focusable with a background drawable lets the back key and outside touches close
        // the popup, and those closes also go through dismiss.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        TextView desV=(TextView) getContentView().findViewById(R.id.des);
        desV.setText(des);
    }

    /**
     * 显示popupWindow
     */
    public void show(Activity ac) {
        // The popup is anchored to the bottom of the window's decor view, and its inner layout
        // fades in over 200 ms.
        showAtLocation(ac.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View v = getContentView().findViewById(R.id.layout);
        ObjectAnimator.ofFloat(v, "alpha", 0F, 1F).setDuration(200).start();
    }

    @OnClick(R.id.close)
    public void onClickLayout() {
        dismiss();
    }

    @OnClick(R.id.gradedes)
    public void toGradeDes() {
        // The page is opened inside the app. superDismiss then closes the popup without sending
        // the request that dismiss sends.
        UrlScheme.toUrl(mActivity, API.User.aboutusergroup + mActivity.getResources().getString(R.string.link));
        superDismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After the popup closes, the same URL is requested in the background, and the empty
        // callback discards the response.
        Net request = Net.url(API.User.aboutusergroup + mActivity.getResources().getString(R.string.link));
        request.get(new Task<Result>() {

            @Override
            public void onResult(Result result) {

            }
        });
    }


    public void superDismiss() {
        super.dismiss();
    }
}
