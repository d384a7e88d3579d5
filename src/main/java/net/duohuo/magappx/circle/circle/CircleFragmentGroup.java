/*
 * Shows circles grouped by category in a paged list. The data builder turns each category's
 * circle_list into rows of two, and the first row of a category carries the category name. After a
 * successful first page, the response's "tops" array is drawn into a header above the list. Four
 * event-bus events refresh the adapter. They are registered under the class's simple name and
 * removed under the same key in onDestroy. The search button opens the configured seek URL when it
 * is set.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.circle.dataview.CircleGroupDataView;
import net.duohuo.magappx.circle.circle.model.CircleGroupItem;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;

/**
 * 圈子分组
 */
public class CircleFragmentGroup extends TabFragment {

    @BindView(R.id.navi_tabs)
    LinearLayout naviTabs;
    @BindView(R.id.navi_title)
    TextView naviTitle;
    @BindView(R.id.navi_action)
    ImageView naviActionV;
    @BindView(R.id.listview)
    MagListView listView;

    DataPageAdapter adapter;

    private EventBus bus;

    LinearLayout topLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_index_style_four, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        naviTitle.setText(getResources().getString(R.string.tab_circle));
        // Each parsed row becomes a CircleGroupItem and is shown by CircleGroupDataView.
        adapter = new DataPageAdapter(getActivity(), "https://app.site.example/mag/circle/v1/circle/circleClassifyList", CircleGroupItem.class, CircleGroupDataView.class);
        adapter.setDataBuilder(new DataPage.DataBuilder() {

            @Override
            public List buildList(Result result, int page) {
                // A failed result returns null instead of an empty list.
                List list = null;
                if (result.success()) {
                    JSONArray jsa = new JSONArray();
                    for (int i = 0; i < result.getList().size(); i++) {
                        JSONObject showItemJo = result.getList().getJSONObject(i);
                        JSONArray array = showItemJo.getJSONArray("circle_list");
                        JSONArray jsonArray = new JSONArray();
                        // 处理列表数据，改变显示结构
                        for (int j = 0; j < array.size() + array.size() % 2; j += 2) {
                            JSONObject jo = new JSONObject();
                            JSONArray ziArray = new JSONArray();
                            ziArray.add(array.getJSONObject(j));
                            jo.put("item", ziArray);

                            // 添加标题
                            if (j == 0) {
                                jo.put("title", showItemJo.getString("name"));
                            }
                            jsonArray.add(jo);

                            // The row object is already in jsonArray, but ziArray is the same
                            // instance, so adding the second circle here still shows up in that
                            // row.
                            if (j + 1 < array.size()) {
                                ziArray.add(array.getJSONObject(j + 1));
                            }
                        }
                        jsa.addAll(jsonArray);
                    }
                    // Rows from every category are flattened in response order before being parsed
                    // as one list.
                    list = TypeBean.parseList(jsa.toJSONString(), CircleGroupItem.class);
                }
                return list;

            }
        });

        // The header container is added before setAdapter, which is the order older ListView
        // versions require for header views.
        topLayout = new LinearLayout(getContext());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        listView.addHeaderView(topLayout);

        adapter.cache();
        adapter.next();
        listView.setAdapter(adapter);

        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                // Only the first page rebuilds the header, so a refresh clears stale tops. If the
                // new response has none, the header stays empty.
                if (page ==1 && task.getResult().success()) {
                    topLayout.removeAllViews();
                    JSONArray top = task.getResult().json().getJSONArray("tops");
                    if (top == null || top.size() == 0) {
                        return;
                    }
                    DataViewUtil.addView(topLayout, top);
                }
            }
        });

        bus = Ioc.get(EventBus.class);
        // 销毁时注销
        bus.registerListener("circle_join_change", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });

        // Logging in, logging out and switching accounts each reload the list from page one, just
        // as a join change does.
        bus.registerListener("loginSuccess", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        bus.registerListener("sign_out", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        bus.registerListener("switchAcccount", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
    }

    // 搜索
    @OnClick(R.id.navi_action)
    public void onNavActionClick(View view) {
        SiteConfig config = Ioc.get(SiteConfig.class);
        // With no seek URL configured, the search button does nothing.
        if (!TextUtils.isEmpty(config.seekUrl)) {
            UrlSchemeProxy.search(getActivity()).url(config.seekUrl).go();
        }
    }

    @Override
    public void onDestroy() {
        // All four listeners are removed here. Otherwise their callbacks would keep refreshing an
        // adapter whose fragment is gone.
        super.onDestroy();
        bus.unregisterListener("circle_join_change", getClass().getSimpleName());
        bus.unregisterListener("loginSuccess", getClass().getSimpleName());
        bus.unregisterListener("sign_out", getClass().getSimpleName());
        bus.unregisterListener("switchAcccount", getClass().getSimpleName());
    }
}
