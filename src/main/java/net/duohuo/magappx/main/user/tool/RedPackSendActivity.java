/*
 * Lets the user send a red packet: the screen takes an amount, a count and a message, posts them
 * to the sendRedPacket endpoint, and opens a PayPopWindow built from the PayInfo in the server
 * reply. After payment succeeds, the activity takes the reply's "readPack" object, adds the user
 * id, the type and a share link, and returns it to its caller as a JSON string with RESULT_OK. The
 * type and typeValue extras decide whether the count row is shown, and both are sent unchanged
 * with the request.
 */
package net.duohuo.magappx.main.user.tool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.pay.MagPayer;
import net.duohuo.magappx.common.pay.PayInfo;
import net.duohuo.magappx.common.pay.PayPopWindow;
import net.duohuo.magappx.common.util.InputNumUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class RedPackSendActivity extends MagBaseActivity {
    @BindColor(R.color.grey_light_deep)
    int grey_light_deep;
    @BindColor(R.color.grey_dark)
    int grey_dark;
    @BindView(R.id.money)
    EditText moneyV;
    @BindView(R.id.num)
    EditText numV;
    @BindView(R.id.des)
    EditText desV;
    @BindView(R.id.to_pay)
    @ClickAlpha
    TextView toPayV;
    @BindView(R.id.money_all)
    TextView moneyTv;

    @Extra(name = "type", def = "1")
    String type;

    @Extra(name = "typeValue", def = "0")
    String typeValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_pack_activity);
        findViewById(R.id.icon_navi_back).setVisibility(View.INVISIBLE);
        setTitle("发红包");
        getNavigator().setBackgroundColor(getResources().getColor(R.color.grey_bg));
        getNavigator().hideLineV();
        getNavigator().setNaviBackTitle("关闭");
        ((TextView)findViewById(R.id.navi_back_text)).setTextColor(grey_light_deep);
        ((TextView)findViewById(R.id.navi_title)).setTextColor(grey_dark);
        // The count starts at 1, so pay() accepts it unless the user edits it; when the count row
        // is hidden for type "2", this value is what the check in pay() sees.
        numV.setText("1");
        // Showing the keyboard is posted 10 ms later instead of called directly, so it runs after
        // onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IUtil.showSoftInput(moneyV);
            }
        }, 10);
        // type is never null here because the injected default is "1"; only type "2" hides the
        // count row.
        if(type.equals("2")) {
            findViewById(R.id.numLayout).setVisibility(View.GONE);
        }
        // Each edit of the amount echoes the raw text plus the currency suffix into moneyTv, with
        // no parsing or rounding; typing "12.5" shows "12.5元".
        InputNumUtil.moneyStyle(moneyV, new InputNumUtil.ExtraHandle() {
            @Override
            public void afterTextChanged(Editable edt) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                      moneyTv.setText(s.toString() + "元" );
            }
        });

        InputNumUtil.IntegerStyle(numV, null);
    }

    /**
     * Validation runs in order: an empty amount stops first, then an empty count or a count below
     * 1; either case shows a toast and sends nothing.
     */
    @OnClick(R.id.to_pay)
    public void pay() {
        if(TextUtils.isEmpty(moneyV.getText().toString())) {
            showToast("金额不可为空");
            return;
        }
        String num = numV.getText().toString();
        // Integer.parseInt is reached only when num is non-empty, because isEmpty short-circuits
        // the condition.
        if(TextUtils.isEmpty(num) || Integer.parseInt(num) < 1) {
            showToast("数量必须大于0");
            return;
        }
        IUtil.hideSoftInput(moneyV);
        IUtil.hideSoftInput(numV);
        Net net = Net.url("https://api.service.example/mag/operative/v1/redPacket/sendRedPacket");
        net.param("money", moneyV.getText().toString());
        // For type "2" the count sent is always 1, whatever numV holds.
        net.param("num", type.equals("2") ? 1 : numV.getText().toString());
        // An empty message falls back to the field's hint text, so the server receives the
        // placeholder rather than an empty des.
        net.param("des", TextUtils.isEmpty(desV.getText().toString()) ? desV.getHint().toString() : desV.getText().toString());
        net.param("type", type);
        net.param("type_value", typeValue);
        net.post(new Task<Result>() {
            @Override
            public void onResult(final Result result) {
                if (result.success()) {
                    // The whole data object is parsed into PayInfo for the popup; its "readPack"
                    // child is read later, only after payment succeeds.
                    PayInfo payInfo = JSONObject.parseObject(result.getData().toJSONString(), PayInfo.class);
                    PayPopWindow payPopWindow = new PayPopWindow(getActivity(), payInfo);
                    payPopWindow.setPayCallBack(new MagPayer.PayCallBack() {
                        @Override
                        public void onWalletSuccess() {
                            // Reuses the launching intent, so its original extras travel back to
                            // the caller along with readPack.
                            Intent it = getIntent();
                            JSONObject readPack = result.getData().getJSONObject("readPack");
                            readPack.put("user_id", Ioc.get(UserPreference.class).getUserId());
                            readPack.put("type", type);
                            // The share link appends the packet id to the redpacket URL; an id of
                            // 42 gives "...redpacket?id=42".
                            readPack.put("link", "https://api.service.example/mag/operative/v1/redPacket/redpacket?id=" + readPack.getString("id"));
                            it.putExtra("readPack", readPack.toJSONString());
                            getActivity().setResult(Activity.RESULT_OK, it);
                            super.onWalletSuccess();
                        }

                        @Override
                        public void onSuccess() {
                            // When isWalletPaid() is true, onWalletSuccess has already put the
                            // result, so this branch skips building it a second time.
                            if(!isWalletPaid()) {
                                Intent it = getIntent();
                                JSONObject readPack = result.getData().getJSONObject("readPack");
                                readPack.put("user_id", Ioc.get(UserPreference.class).getUserId());
                                readPack.put("type", type);
                                readPack.put("link", "https://api.service.example/mag/operative/v1/redPacket/redpacket?id=" + readPack.getString("id"));
                                it.putExtra("readPack", readPack.toJSONString());
                                getActivity().setResult(Activity.RESULT_OK, it);
                            }
                            // finish() runs whether or not this branch set the result, closing the
                            // screen once payment succeeds.
                            finish();
                        }

                        @Override
                        public void onFail(int payType, String errMag) {
                        }
                    });

                    payPopWindow.show(getActivity());
                }
            }
        });
    }
}
