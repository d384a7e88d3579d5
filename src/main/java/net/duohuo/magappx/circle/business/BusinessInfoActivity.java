/*
 * Shows the detail screen for one business circle. onCreate reads the circle id, an optional forum
 * id, the share card JSON and a display type from the intent. It then builds either a show-style
 * or a forum-style header, plus a join bar, inside showTopV. Each loader sends one GET request; on
 * success it parses the data into a model and feeds the join state and the content to its two
 * views. On destroy the screen fires a "showInfo" event on the shared EventBus.
 */
package net.duohuo.magappx.circle.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import net.duohuo.magappx.circle.forum.dataview.ThreadInfoTopView;
import net.duohuo.magappx.circle.forum.model.ThreadInfoModel;
import net.duohuo.magappx.circle.show.dataview.ShowInfoDataView;
import net.duohuo.magappx.circle.show.model.ShowInfo;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;

/**
 * 商家圈详情
 */
@SchemeName("businessInfo")
public class BusinessInfoActivity extends MagBaseActivity {

    @BindView(R.id.show_top)
    LinearLayout showTopV;

    @Extra
    String typeShare;

    String circle_id;

    String fid;

    /**
     * Display type passed to both header views; it stays 2 unless the intent supplies a non-empty
     * type string.
     */
    int type = 2;

    Share share;

    /**
     * Created by whichever loader runs; that loader's request callback later writes the join state
     * into it.
     */
    CircleJoinBottomView joinBottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_info);
        Intent it = getIntent();
        share = JSON.parseObject(it.getStringExtra("shareCardData"), Share.class);
        circle_id = it.getStringExtra("circle_id");
        fid = it.getStringExtra("fid");
        // The "type_share" extra wins over the injected typeShare field, so "type_share"="1" gives
        // type 1 even if typeShare is "3". Text that is not a decimal integer makes parseInt throw
        // NumberFormatException.
        String typeStr = it.hasExtra("type_share") ? it.getStringExtra("type_share") : typeShare;
        if (!TextUtils.isEmpty(typeStr)) {
            type = Integer.parseInt(typeStr);
        }
        getNavigator().setTitle("详情");
        // An empty or missing fid selects the show-style layout; any other value selects the
        // forum-style request, which sends both fid and circle_id.
        if (TextUtils.isEmpty(fid)) {
            loadShowInfo();
        } else {
            loadForumInfo();
        }
    }

    /**
     * 动态类商家圈
     */
    private void loadShowInfo() {
        final ShowInfoDataView showInfoDataView = new ShowInfoDataView(this, type, share);
        // The header view is added before the join bar, so the bar always follows the content
        // inside showTopV.
        showTopV.addView(showInfoDataView.getRootView());
        joinBottomView = new CircleJoinBottomView(this);
        showTopV.addView(joinBottomView.getRootView());
        Net net = Net.url("https://app.magsite.example/mag/circle/v1/show/circleView");
        net.param("circle_id", circle_id);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On a failed result neither the join bar nor the header receives any data.
                if (result.success()) {
                    ShowInfo showInfo = JSON.parseObject(result.getData().toJSONString(), ShowInfo.class);
                    joinBottomView.setData(new JoinInfo(showInfo.isjoined(), circle_id));
                    showInfoDataView.setData(showInfo);
                }
            }
        });
    }

    /**
     * 帖子类商家圈
     */
    private void loadForumInfo() {
        final ThreadInfoTopView topView = new ThreadInfoTopView(this, type);
        showTopV.addView(topView.getRootView());
        joinBottomView = new CircleJoinBottomView(this);
        showTopV.addView(joinBottomView.getRootView());
        Net net = Net.url("https://forum-app.example/mag/circle/v1/forum/forumDetail");
        net.param("fid", fid);
        net.param("circle_id", circle_id);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    ThreadInfoModel infoModel = JSON.parseObject(result.getData().toJSONString(), ThreadInfoModel.class);
                    joinBottomView.setData(new JoinInfo(infoModel.isjoined(), circle_id));
                    topView.setData(infoModel);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners registered for "showInfo" are notified each time this screen is destroyed.
        Ioc.get(EventBus.class).fireEvent("showInfo");
    }
}
