/*
 * Claim dialog for a shared card or coupon. It reads a JSON string from the "infos" extra, fills
 * in the sender's avatar, name and message, and slides the panel into view. Tapping the claim
 * button calls the receive endpoint, which may mark the message as received and hand the infos
 * back to the caller. The screen then closes and opens the card's receive page.
 */
package net.duohuo.magappx.main.user.tool;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class TicketOpenActivity extends Activity {

    @BindView(R.id.head)
    SimpleDraweeView headV;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.subtitle)
    TextView subtitleV;

    @BindView(R.id.des)
    TextView desV;

    @BindView(R.id.box)
    LinearLayout box;

    /**
     * A JSON string; this class reads the keys user_head, user_name, des, id and msgId.
     */
    @Extra(name = "infos")
    String infos;

    JSONObject jo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_ticket);
        // Views are bound first, and ProxyTool.inject fills infos. Both must happen before the
        // parse below, or jo would be built from a null string.
        ButterKnife.bind(this);
        ProxyTool.inject(this);
        // The panel starts 400dp below its place and moves up over 200ms.
        ObjectAnimator.ofFloat(box, "translationY", IUtil.dip2px(this, 400), 0).setDuration(200).start();
        jo=JSON.parseObject(infos);
        headV.setImageURI(jo.getString("user_head"));
        nameV.setText(jo.getString("user_name"));
        desV.setText(jo.getString("des"));
    }

    @Override
    public void finish() {
        super.finish();
        // Swaps the default exit transition for the fade pair.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @OnClick(R.id.getticket)
    public void getTicket() {
        Net net = Net.url("https://app.example/mag/user/v1/Card/receiveCard");
        net.param("id", jo.getString("id"));
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On success, msgId is stored as received. Only a data value of 1 returns
                // RESULT_OK with infos to the caller; otherwise no result is set.
                if (result.success()) {
                    String msgId = jo.getString("msgId");
                    Ioc.get(SharedPreferencesUtil.class).setReceiveState(msgId,true);
                    if (Integer.valueOf(result.get("data").toString()) == 1) {
                        Intent intent = getIntent();
                        intent.putExtra("infos", infos);
                        TicketOpenActivity.this.setResult(RESULT_OK, intent);
                    }
                }
                // This runs whether or not the call succeeded: the dialog closes and the receive
                // page for the same id opens.
                finish();
                UrlScheme.toUrl(TicketOpenActivity.this, "https://app.example/mag/user/v1/card/receiveCardView?id=" + jo.getString("id"));
            }
        });
    }
}
