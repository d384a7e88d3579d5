/*
 * Shows the detail of one circle show. onCreate reads the share card JSON, the circle id and the
 * share type from the intent and sets the title. It then stacks a show view and a join bar inside
 * showTopV. A single request for the circle fills both views. When the activity is destroyed, it
 * fires a "showInfo" event on the EventBus.
 */
package net.duohuo.magappx.circle.show;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.CircleJoinBottomView;
import net.duohuo.magappx.circle.circle.model.JoinInfo;
import net.duohuo.magappx.circle.show.dataview.ShowInfoDataView;
import net.duohuo.magappx.circle.show.model.ShowInfo;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;

@SchemeName("showInfodetail")
public class ShowInfoActivity extends MagBaseActivity {

    @BindView(R.id.show_top)
    LinearLayout showTopV;

    ShowInfoDataView showInfoDataView;

    @Extra
    String typeShare;
    String circle_id;
    int type = 0;



    Share share;

    CircleJoinBottomView joinBottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_info);

        Intent it = getIntent();
        String data = it.getStringExtra("shareCardData");
        share = JSON.parseObject(data,Share.class);
        circle_id=  it.getStringExtra("circle_id");
        // type_share must be a decimal integer string. If the extra is missing or not numeric,
        // parseInt throws and onCreate fails.
        type= Integer.parseInt(it.getStringExtra("type_share"));

        setDataNavi();

        setDataTop();


    }

    private void setDataNavi() {

        getNavigator().setTitle("详情");

    }

    private void setDataTop() {

        // Both views are added before the request runs, so they stay unfilled until a result
        // arrives.
        showInfoDataView = new ShowInfoDataView(this,type,share);
        showTopV.addView(showInfoDataView.getRootView());

        joinBottomView =new CircleJoinBottomView(this);
        showTopV.addView(joinBottomView.getRootView());




        // Loads the circle's join state and show details
        Net net= Net.url("https://app.magsite.example/mag/circle/v1/show/circleView");

        net.param("circle_id",circle_id);

        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {

                // A failed result leaves both views as they were first built, and no error is
                // shown here.
                if(result.success()){

                    ShowInfo showInfo = JSON.parseObject(result.getData().toJSONString(),ShowInfo.class);

                    // The join bar takes only the joined flag from the response and the circle id
                    // from the intent.
                    joinBottomView.setData(new JoinInfo(showInfo.isjoined(),circle_id));


                    showInfoDataView.setData(showInfo);


                }

            }
        });

    }









    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ioc.get(EventBus.class).fireEvent("showInfo");

    }
}
