/*
 * Shows a red-packet dialog and opens the packet through a network request. onCreate binds the
 * views, injects the infos extra, slides the box up, and fills the head image, name and
 * description from the JSON in infos. Tapping open spins the button and posts the packet id and
 * key. The reply code then decides between three outcomes: return a result and open the detail
 * page, open the detail page only, or show a sold-out state. The parsed JSON is kept in jo and
 * shared by every handler.
 */
package net.duohuo.magappx.main.user.tool;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class RedPackOpenActivity extends Activity {

    @BindView(R.id.head)
    SimpleDraweeView headV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.subtitle)
    TextView subtitleV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.box)
    RelativeLayout box;
    @BindView(R.id.open)
    View openV;
    @BindView(R.id.detail)
    TextView detailV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_pack_open_activity);
        // Views must be bound and infos injected before the parse below, because it reads infos
        // and then fills the views.
        ButterKnife.bind(this);
        ProxyTool.inject(this);
        // The box starts 400 dp below its place and slides up to 0 over 200 ms.
        ObjectAnimator anim =
                ObjectAnimator.ofFloat(box, "translationY", IUtil.dip2px(this, 400),0).setDuration(200);
        anim.start();
        // Both click handlers use jo and depend on this parse having run. infos is read as a JSON
        // object holding user_head, user_name, des, id, key and msgId.
        jo = JSONObject.parseObject(infos);
        headV.setImageURI(jo.getString("user_head"));
        nameV.setText(jo.getString("user_name"));
        desV.setText(jo.getString("des"));

    }

    @Extra String infos;
    JSONObject jo;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @OnClick(R.id.open)
    public void onClick(){
        // A 500 ms spin repeated up to 100 more times, serving as a busy indicator while the
        // request runs.
        final ObjectAnimator anim = ObjectAnimator.ofFloat(openV, "rotationY", 0, 360).setDuration(500);
        anim.setRepeatCount(100);
        anim.start();
        Net request = Net.url("https://app.client.example/mag/operative/v1/redPacket/receiveRedPacket");
        request.param("id", jo.getString("id"));
        request.param("key", jo.getString("key"));

        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    String msgId = jo.getString("msgId");
                    // The receive state is stored under msgId whenever the request succeeds,
                    // before the data code is checked.
                    Ioc.get(SharedPreferencesUtil.class).setReceiveState(msgId, true);
                    // data is taken through its string form and parsed as an integer. A value of 1
                    // means the packet was received: the link is added to jo, the updated JSON
                    // goes back to the caller with RESULT_OK, and the detail page opens.
                    if(Integer.valueOf(result.get("data").toString()) == 1){
                        Intent intent = getIntent();
                        jo.put("link", "https://app.client.example/mag/operative/v1/redPacket/redpacket?id="+jo.getString("id"));
                        intent.putExtra("infos", jo.toJSONString());
                        RedPackOpenActivity.this.setResult(RESULT_OK, intent);
                        UrlScheme.toUrl(RedPackOpenActivity.this, "https://app.client.example/mag/operative/v1/redPacket/redpacket?id="+jo.getString("id"));
                        finish();
                    }else if(Integer.valueOf(result.get("data").toString()) == -1){
                        UrlScheme.toUrl(RedPackOpenActivity.this, "https://app.client.example/mag/operative/v1/redPacket/redpacket?id="+jo.getString("id"));
                        finish();
                    }else if(Integer.valueOf(result.get("data").toString()) == 0){
                        subtitleV.setVisibility(View.INVISIBLE);
                        desV.setText("手慢了，红包派完了");
                        detailV.setVisibility(View.VISIBLE);
                        openV.setVisibility(View.GONE);
                    }
                    // Reached only on success, whatever the data code; in the finishing branches
                    // the activity is already closing.
                    anim.cancel();
                }
            }
        });

    }

    @OnClick(R.id.detail)
    public void toDetail(){
        UrlScheme.toUrl(this, "https://app.client.example/mag/operative/v1/redPacket/redpacket?id="+jo.getString("id"));
        finish();
    }

}
