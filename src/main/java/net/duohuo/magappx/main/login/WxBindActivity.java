/*
 * Handles the "wxBind" scheme by running WeChat OAuth through UMShareAPI and, on success, posting
 * the returned access_token and openid to a bind endpoint. A progress dialog is shown in onCreate
 * before authorisation starts. Each shown callback path ends in finish, which this class overrides
 * to hide that dialog first.
 */
package net.duohuo.magappx.main.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("wxBind")
public class WxBindActivity extends MagBaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Shown before OAuth starts; the finish override hides it, so no path needs its own
        // hideProgress.
        showProgress("授权中");
        wxOauth();
    }

    public void wxOauth(){
        UMShareAPI mShareAPI = UMShareAPI.get(getActivity()) ;
        mShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener(){
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Success is judged by a non-empty uid, but only access_token and openid are sent.
                // Either is null if its key is absent.
                if (data != null && !TextUtils.isEmpty(data.get("uid"))) {
                    String token = data.get("access_token");
                    String openid = data.get("openid");
                    bindWx(token, openid);
                } else {
                    showToast("微信授权失败,请重新授权");
                    finish();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                showToast("微信授权失败,请重新授权");
                finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // A cancel closes quietly with no toast, unlike onError.
                finish();
            }
        });
    }


    private void bindWx(String token, String openid) {
        Net  request = Net.url("https://app.example/mag/user/v1/user/bindWx");
        request.param("access_token" ,token);
        request.param("openid", openid);
        // onError calls super first so the base task's error handling still runs. onResult
        // finishes without reading the result.
        request.post(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                WxBindActivity.this.finish();
            }

            @Override
            public void onResult(Result result) {
                WxBindActivity.this.finish();
            }
        });
    }

    /**
     * Hides the progress dialog on every path that finishes this activity.
     */
    @Override
    public void finish() {
        hideProgress();
        super.finish();
    }
}
