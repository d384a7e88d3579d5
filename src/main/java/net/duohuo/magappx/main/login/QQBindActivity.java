/*
 * Runs QQ authorization through the UMeng share SDK as soon as the screen opens, then posts the
 * returned access token and openid to the server's bindQQ endpoint. onCreate shows a progress
 * indicator. Every exit path (auth error, cancel, missing uid, request error or result) ends in
 * finish. The finish override hides that indicator before closing.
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

@SchemeName("qqBind")
public class QQBindActivity extends MagBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        授权中
        showProgress("授权中");
        // Authorization starts straight away with no user input; the screen only lives for the
        // length of the auth and the bind request.
        qqOauth();
    }

    //发起qq授权
    public void qqOauth() {
        UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
        mShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Success from the SDK still counts as failure when the map is null or uid is
                // empty; access_token and openid are not checked, so either may reach bindQQ as
                // null.
                if(data==null || TextUtils.isEmpty(data.get("uid"))) {
                    showToast("QQ授权失败,请重新授权");
                    finish();
                    return;
                }
//                qq访问令牌
                String accessToken = data.get("access_token");
//                openid
                String openid = data.get("openid");
                bindQQ(accessToken, openid);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showToast("QQ授权失败,请重新授权");
                finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Cancelling closes the screen with no toast, unlike the error path.
                finish();
            }
        });
    }
    //    绑定qq
    private void bindQQ(String accessToken, String openid) {
        Net request = Net.url("https://app.example/mag/user/v1/user/bindQQ");
//        qq访问令牌
        request.param("access_token",accessToken);
//        openid
        request.param("openid",openid);
        // Both callbacks close the screen, and onResult does not read the Result, so the screen
        // closes whatever the server answered.
        request.post(new Task<Result>(){
            @Override
            public void onError() {
                super.onError();
                finish();
            }

            @Override
            public void onResult(Result result) {
                finish();
            }
        });

    }

    /**
     * Overridden so every path that calls finish also hides the progress started in onCreate.
     */
    @Override
    public void finish() {
        hideProgress();
        super.finish();
    }
}
