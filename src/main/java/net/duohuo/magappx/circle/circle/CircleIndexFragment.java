package net.duohuo.magappx.circle.circle;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.ListUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.circle.circle.model.CircleUpdateCount;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;

/**
 * 圈子首页tab类
 */

public class CircleIndexFragment implements DataPage.DataBuilder, DataPage.OnLoadSuccessCallBack {

    @BindView(R.id.listview)
    MagListView listView;
    LinearLayout topLayout;

    private DataPageAdapter adapter;
    @Inject
    DhDB db;
    Activity context;
    View view;
    @Inject
    EventBus eventBus;

    /**
     * Each of these events refreshes the list. The same names are unregistered on activity
     * destroy, keyed by the simple class name.
     */
    String[] events = new String[]{"loginSuccess",
            "circle_join_change",
            "loginOut"};

    public CircleIndexFragment(Activity context) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.include_listview, null);
        view.setBackgroundResource(R.color.grey_bg);
        ButterKnife.bind(this, view);
        // Must run before init, which uses eventBus directly and db through buildList.
        ProxyTool.inject(this);
        init();
    }

    public View getView() {
        return view;
    }

    public void init() {
        adapter = new DataPageAdapter(context, "https://app.portal.example/mag/circle/v1/circle/CircleIndex", "circle_item");
        adapter.cache();
        //圈子标志
        View v = LayoutInflater.from(context).inflate(R.layout.data_view_panel_title, null);
        View more = LayoutInflater.from(context).inflate(R.layout.circle_findmore_panl, null);
        adapter.setView("title", v);
        // The findmore panel's second child opens the group category index, so that layout must
        // keep at least two children.
        adapter.setView("findmore", more);
        View to_login = LayoutInflater.from(context).inflate(R.layout.circle_index_not_add, null);
        // Tapping starts login. The list reloads only through the loginSuccess listener below, not
        // through this empty callback.
        to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserApi.afterLogin(context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                    }
                });
            }
        });

        ((ViewGroup)more).getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlSchemeProxy.groupCateIndex(context).go();
            }
        });
        adapter.hideProgress();//不显示进度条
        adapter.setView("to_login", to_login);
        adapter.setDataBuilder(this);
        adapter.singlePage();
        adapter.addOnLoadSuccessCallBack(this);
        listView.setBackgroundResource(R.color.white);
        //获取置顶字段
        topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        // The header is added before setAdapter, because older ListView versions throw if a header
        // is added after the adapter is set.
        listView.addHeaderView(topLayout);

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.hideMoreView();

        for (String event : events) {
            eventBus.registerListener(event, getClass().getSimpleName(), new OnEventListener() {
                @Override
                public boolean doInUI(Event event) {
                    adapter.hideProgress();
                    adapter.refresh();
                    return super.doInUI(event);
                }
            });
        }
        adapter.singlePage();
        // Starts the first load. buildList and onLoadSuccess handle its result.
        adapter.next();
        // This class has no lifecycle of its own, so its listeners are removed when the hosting
        // activity is destroyed.
        Ioc.get(ActivityManager.class).registerLifecycle(context, new ActivityManager.CallBack() {
            @Override
            public void onDestroyed(Context context) {
                super.onDestroyed(context);
                for (String event : events) {
                    eventBus.unregisterListener(event, CircleIndexFragment.this.getClass().getSimpleName());
                }
            }
        });
    }


    @Override
    public List buildList(Result result, int page) {
        List list = new ArrayList();
        if (!UserApi.checkLogin()) {
            TypeBean<Object> blank = new TypeBean<>();
            blank.setType("blank");
            list.add(blank);
            list.add("to_login");
        }
        // 设置已读
        List<CircleUpdateCount> updateList = db.queryAll(CircleUpdateCount.class);
        // If two stored records share a catid, the last one wins.
        Map<String, CircleUpdateCount> map = new HashMap<>();
        for (CircleUpdateCount circleUpdateCount : updateList) {
            map.put(circleUpdateCount.catid, circleUpdateCount);
        }
        // my_circle_list must be present, since toJSONString is called on the array directly.
        List<CircleItem> myCircleList = JSON.parseArray(result.json().getJSONArray("my_circle_list").toJSONString(), CircleItem.class);
        if (myCircleList.size() > 0 && UserApi.checkLogin()) {
            // The last of the user's circles is drawn without a bottom line.
            myCircleList.get(myCircleList.size() - 1).setBottomLine(false);
            List list1 = TypeBean.fromList(myCircleList, "circle_item_user");
            ListUtil.addAll(list, list1);
            list.add("findmore");
            for (CircleItem circle : myCircleList) {
                CircleUpdateCount count = map.get("" + circle.getId());
                if (count != null) {
                    // For example, totalcount 15 with a stored count of 12 gives updateCount 3,
                    // and the in-memory record moves to 15. With no record, all 15 count as new.
                    circle.updateCount = circle.totalcount - count.count;
                    count.count = circle.totalcount;

                } else {
                    circle.updateCount = circle.totalcount;
                }
            }
        }
        for (int i = 0; i < result.getList().size(); i++) {
            JSONObject circleItemJo = result.getList().getJSONObject(i);
            // Each raw item is marked before parsing so that the resulting CircleItem beans carry
            // isCircleIndex.
            circleItemJo.put("isCircleIndex", true);
        }
        List beans = TypeBean.parseList(result.getList().toJSONString(), CircleItem.class);

        // The title row appears only when there are recommended items.
        if (beans != null && beans.size() > 0) {
            list.add("title");
            ListUtil.addAll(list, beans);
        }
        return list;
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // Tops are rebuilt only for a successful first page. removeAllViews stops a refresh from
        // stacking a second copy.
        if (page == 1 && task.getResult().success()) {
            topLayout.removeAllViews();
            JSONArray top = task.getResult().json().getJSONArray("tops");
            if (top != null && top.size() != 0)
                DataViewUtil.addView(topLayout, top);
        }
    }

}
