/*
 * Shows hot circles the user has not joined yet, each pre-checked, and joins every still-checked
 * one when join is tapped. onCreate fetches the list once and fills the shared items list that
 * CheckBoxAdapter displays. joinClick reads the checked flags from those same items, posts one
 * join request per circle and counts down replies in joining. After the last reply it fires
 * circle_join_change and circle_tree_change and closes the screen.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.adapter.CheckBoxAdapter;
import net.duohuo.magappx.circle.circle.model.RecommendItem;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 登录后推荐加入的圈子（加入的圈子不足时）
 */
@SchemeName("recommend")
public class RecommendActivity extends MagBaseActivity {
    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.join)
    View joinV;

    List<RecommendItem> items = new ArrayList<>();
    CheckBoxAdapter adapter;
    /**
     * Number of join requests still waiting for a reply.
     */
    int joining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        getNavigator().setTitle("推荐圈子");
        adapter = new CheckBoxAdapter(this, items);
        listView.setAdapter(adapter);
        Net net = Net.url("https://app.community.example/mag/circle/v1/circle/circleHotList");
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On failure the list stays empty, and a later join tap just closes the screen.
                if (result.success()) {
                    List<RecommendItem> list = JSON.parseArray(result.getList().toJSONString(), RecommendItem.class);
                    items.clear();
                    for (RecommendItem item : list) {
                        // Already joined circles are dropped and the rest start checked, so
                        // tapping join without changes joins them all.
                        if (!item.isjoined()) {
                            item.isChecked = true;
                            items.add(item);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.join)
    public void joinClick(View v) {
        List<RecommendItem> checked = new ArrayList<>();
        for (RecommendItem item : items) {
            if (item.isChecked) {
                checked.add(item);
            }
        }
        // With nothing checked there is nothing to send, so the screen closes without firing
        // either event.
        if (checked.isEmpty()) {
            finish();
            return;
        }
        // joining is set to the full count before any request is sent, so an early reply cannot
        // reach zero too soon. For example, three checked circles start it at 3, and the screen
        // closes on the third reply.
        joining = checked.size();
        for (RecommendItem item : checked) {
            Net net = Net.url("https://portal.example/mag/circle/v1/show/circleAttention");
            net.param("circle_id", item.getId());
            net.post(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    // The counter drops on every reply regardless of success, so a failed join
                    // still counts toward closing.
                    joining--;
                    if (joining <= 0) {
                        Ioc.get(EventBus.class).fireEvent("circle_join_change");
                        Ioc.get(EventBus.class).fireEvent("circle_tree_change");
                        finish();
                    }
                }
            });
        }
    }
}
