/*
 * Shows a community assistant's detail screen. onCreate requests the assistant's info by id and,
 * on success, bindView fills the head image, name, description and a button label from the
 * returned JSON. Pressing the button just closes the screen.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("communityInfo")
public class CommunityInfoActivity extends MagBaseActivity{

    @BindView(R.id.assistantHead)
    FrescoImageView assistantHeadV;

    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;

    @BindView(R.id.des)
    TextView desV;

    @BindView(R.id.go)
    TextView goV;

    /**
     * Filled from the intent by CommunityInfoActivity$$Proxy and sent as the id parameter of the
     * detail request.
     */
    @Extra
    String assistantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_info);
        setTitle("详情");

        Net net = Net.url(API.Chat.assistantDetailInfo);
        net.param("id",assistantId);
        net.showProgress(false);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // No error is shown on failure; the views keep whatever the layout gives them.
                if(result.success()){
                    bindView(result.getData());
                }
            }
        });
    }

    private void bindView(JSONObject result){
        assistantHeadV.loadView(result.getString("pic_url"), R.color.image_def,true);
        titleV.setText(result.getString("name"));
        desV.setText(result.getString("des"));
        // The button label reuses name, with a fixed word in front of it.
        goV.setText("进入" + result.getString("name"));
    }

    @OnClick(R.id.go)
    public void goClick(){
        finish();
    }
}
