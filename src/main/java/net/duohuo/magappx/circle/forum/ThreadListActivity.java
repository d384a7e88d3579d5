/*
 * Shows the paged thread list of a forum (fid), optionally scoped to a circle, with three header
 * views above the rows. onCreate configures a cached DataPageAdapter and wires the header's
 * order/type/hot/sort callbacks, each of which changes one request parameter and refreshes.
 * onLoadSuccess rebuilds the headers from the page-1 response and records isLoadSuccess, showSort
 * and name, which the post button reads later. onActivityResult merges the filter page's JSON into
 * the request parameters (request 4105) or just refreshes after posting (4104). The "threadPost"
 * listener registered in onCreate is removed in onDestroy.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.Iterator;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.forum.dataview.ThreadItemDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadListHeadDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadListTopHeadDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadSecondEmptyDataView;
import net.duohuo.magappx.circle.forum.model.SecondEmptyItem;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.circle.forum.model.ThreadContent;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagSearchListView;
import net.duohuo.magappx.main.login.UserApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadListActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {


    /**
     * Header with the circle data and filter controls; its data comes from onLoadSuccess, and
     * onJoinChange updates its joined flag.
     */
    ThreadListHeadDataView headV;
    ThreadListTopHeadDataView topsV;
    ThreadSecondEmptyDataView secondEmptyDataView;

    @Extra
    String fid;
    @Extra
    String circleId;
    @BindView(R.id.listview)
    MagSearchListView listview;
    DataPageAdapter adapter;
    @Inject
    DhDB db;
    @Inject
    EventBus bus;
    String name;
    /**
     * Set true once a loaded circle has at least one sort type and never set back to false here;
     * it switches the post button from threadPost to threadSort.
     */
    boolean showSort = false;

    /**
     * Shared by the header callbacks and onLoadSuccess: onHotChange sets its essence flag and page
     * 1 sets hasList before it is handed to secondEmptyDataView.
     */
    private SecondEmptyItem secondEmptyItem;
    /**
     * The last filter selections returned by the filter page; they are sent back to it on the next
     * open and cleared when the sort changes.
     */
    private String firstJsonStr = "";
    private String secondJsonStr = "";

    /**
     * Stays false until a load reports success, and the post button does nothing until then.
     */
    private boolean isLoadSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_search_activity);
        adapter = new DataPageAdapter(getActivity(), "https://app.magsite.example/mag/circle/v1/forum/forumViewv3",
                ThreadContent.class, ThreadItemDataView.class);
        // circle_id is sent only when non-empty, while fid is sent even if null.
        if (!TextUtils.isEmpty(circleId)) {
            adapter.param("circle_id", circleId);
        }
        adapter.setKeyName("tid");
        adapter.param("fid", fid);
        adapter.cache();
        adapter.addOnLoadSuccessCallBack(this);

        // A "threadPost" event refreshes the list; the simple class name is the tag onDestroy uses
        // to unregister it.
        bus.registerListener("threadPost", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.hideProgress();
                adapter.refresh();
                return super.doInUI(event);
            }
        });

        headV = new ThreadListHeadDataView(this);
        headV.setOnAction(new ThreadListHeadDataView.OnAction() {
            // The last sort id chosen in onSortChange, reused by onSortByFilter; it is 0 until a
            // sort is picked.
            public int sortId;

            @Override
            public void onOrderChange(ThreadCircle.OrdersBean order) {
                adapter.param("order", order.getValue());
                adapter.refresh();
            }

            @Override
            public void onTypeChange(ThreadCircle.TypesBeanX.TypesBean type) {
                // Deselecting a type sends an empty string instead of its id.
                adapter.param("type", type.isSelect() ? type.getId() : "");
                adapter.refresh();
            }

            @Override
            public void onHotChange(boolean isHot) {
                secondEmptyItem.setEssence(isHot);
                if (isHot) {
                    // digest is sent as true only while hot is on, and set to null otherwise.
                    adapter.param("digest", isHot);
                } else {
                    adapter.param("digest", null);
                }
                adapter.refresh();
            }

            @Override
            public void onSortChange(ThreadCircle.SortsBean.TypesBeanXX sort) {
                sortId = sort.getId();
                // Clearing the stored filter strings makes the next filter page open with no
                // previous selection.
                firstJsonStr = "";
                secondJsonStr = "";
                adapter.param("sortid", sort.isSelect() ? sortId : "");
                // The filter box is shown only while a sort is selected.
                headV.getRootView().findViewById(R.id.filter_box).setVisibility(sort.isSelect() ? View.VISIBLE : View.GONE);
                adapter.refresh();
            }

            @Override
            public void onSortByFilter() {
                // The result comes back to onActivityResult under request code 4105.
                UrlSchemeProxy.filter_activity(ThreadListActivity.this)
                        .sortid(sortId)
                        .fid(fid)
                        .firstJsonStr(firstJsonStr)
                        .secondJsonStr(secondJsonStr)
                        .goForResult(4105);
            }
        });

        // Created here, but the header callbacks above only run later, and onHotChange writes to
        // it.
        secondEmptyItem = new SecondEmptyItem();

        topsV = new ThreadListTopHeadDataView(this);

        secondEmptyDataView = new ThreadSecondEmptyDataView(this);

        listview.setBackgroundResource(R.color.white);

        // Header order is fixed: circle header, then pinned threads, then the empty-state view,
        // then the list rows.
        listview.addHeaderView(headV.getRootView());
        listview.addHeaderView(topsV.getRootView());
        listview.addHeaderView(secondEmptyDataView.getRootView());
        listview.setAdapter(adapter);
        listview.autoLoad();

        getNavigator().setSecondAction(R.drawable.navi_icon_post_n,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showSort and name come from a successful response, so the button is ignored
                // until one arrives.
                if (!isLoadSuccess){
                    return;
                }
                // A null circleId becomes "" before it is passed to the next screen.
                if (circleId == null) {
                    circleId = "";
                }
                UserApi.afterLogin(ThreadListActivity.this, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        // Both routes use request code 4104, whose result refreshes the list.
                        if (showSort) {
                            UrlSchemeProxy.threadSort(ThreadListActivity.this).fid(fid).circleId(circleId).goForResult(
                                    4104);
                        } else {
                            UrlSchemeProxy.threadPost(ThreadListActivity.this).circleId(circleId).fid(fid)
                                    .name(name).goForResult(4104);
                        }
                    }
                });

            }
        });

        listview.getHeadView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search page opens only when the site config has a non-empty seekUrl.
                SiteConfig config = Ioc.get(SiteConfig.class);
                if (!TextUtils.isEmpty(config.seekUrl)) {
                    UrlSchemeProxy.search(getActivity())
                            .url(config.seekUrl)
                            .fid(fid)
                            .go();
                }
            }
        });
        // This runs after addOnLoadSuccessCallBack, so the first response reaches onLoadSuccess.
        adapter.next();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 4105) {// 将筛选结果的键值作为参数传给后台
                firstJsonStr = data.getStringExtra("firstJson");
                secondJsonStr = data.getStringExtra("secondJson");
                boolean isFilterEmpty;
                // The filter counts as empty when both strings contain "{}" or the first contains
                // "clickReset". For example, "{}" and "{}" give true, which is then passed to
                // headV.setFilterBox.
                if ((firstJsonStr.contains("{}") && secondJsonStr.contains("{}")) || firstJsonStr.contains("clickReset")) {
                    isFilterEmpty = true;
                } else {
                    isFilterEmpty = false;
                }
                headV.setFilterBox(isFilterEmpty);
                // Keys from the second JSON are written after the first, so a shared key takes the
                // second value. For example, {"a":"1"} and {"a":"2"} send a=2. Each value is
                // turned into a string by optString.
                JSONObject sumJson = new JSONObject();
                try {
                    JSONObject firstJson = new JSONObject(firstJsonStr);
                    Iterator<String> firstIterator = firstJson.keys();
                    while (firstIterator.hasNext()) {
                        String key = firstIterator.next();
                        String value = firstJson.optString(key);
                        sumJson.put(key, value);
                    }
                    JSONObject secondJson = new JSONObject(secondJsonStr);
                    Iterator<String> secondIterator = secondJson.keys();
                    while (secondIterator.hasNext()) {
                        String key = secondIterator.next();
                        String value = secondJson.optString(key);
                        sumJson.put(key, value);
                    }
                    Iterator<String> sumIterator = sumJson.keys();
                    while (sumIterator.hasNext()) {
                        String key = sumIterator.next();
                        String value = sumJson.optString(key);
                        adapter.param(key, value);
                    }
                    adapter.hideProgress();
                    adapter.refresh();
                } catch (JSONException e) {
                    // On malformed JSON the filter box has already been updated but no parameters
                    // are applied and the list is not refreshed.
                    e.printStackTrace();
                }

            } else if (requestCode == 4104) {
                // The post or sort screen finished, so the list is reloaded to include the change.
                adapter.hideProgress();
                adapter.refresh();
            }
        }

    }

    /**
     * Expects params of exactly [String circle id, Boolean joined]; any other shape is ignored.
     * The header changes only when the id equals this circle's id. It always returns true.
     */
    @OnEvent(name = "circle_join_change")
    public boolean onJoinChange(Event e) {
        Object[] objects = e.getParams();
        if (objects == null || objects.length != 2) {
            return true;
        }
        String id = (String) objects[0];
        boolean join = (boolean) objects[1];
        if (circleId != null && circleId.equals(id)) {
            headV.getData().setJoined(join);
            headV.notifyChange();
        }
        return true;
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        if (task.getResult() != null) {
            // Every response with a result updates isLoadSuccess, so a later failure turns the
            // post button off again.
            isLoadSuccess = task.getResult().success();
            if(!isLoadSuccess){
                ViewStub viewStub = (ViewStub) findViewById(R.id.empty_box);
                // The null check skips this block when the layout has no stub under this id.
                if(viewStub != null){
                    viewStub.inflate();
                    View emptyView = findViewById(R.id.listview_empty);
                    // An empty message becomes "", and the text is rendered as HTML.
                    String failMsg = TextUtils.isEmpty(task.getResult().msg())? "" : task.getResult().msg();
                    ((TextView) emptyView.findViewById(R.id.list_empty_text)).setText(Html.fromHtml(failMsg));
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            // The headers are rebuilt only from a successful first page; later pages just add
            // rows.
            if (isLoadSuccess && page == 1) {
                com.alibaba.fastjson.JSONObject json = task.getResult().json();
                if (json != null) {
                    JSONArray toplist = json.getJSONArray("toplist");
                    // A missing or empty toplist clears the pinned section by passing null.
                    if (toplist != null && toplist.size() > 0) {
                        List<ThreadContent> threadContents = JSON.parseArray(toplist.toJSONString(),
                                ThreadContent.class);
                        if (threadContents != null && threadContents.size() >= 0) {
                            topsV.setData(threadContents);
                        }
                    } else {
                        topsV.setData(null);
                    }

                    if (json.getJSONObject("circle") != null) {
                        ThreadCircle circle = JSON.parseObject(json.getJSONObject("circle").toJSONString(),
                                ThreadCircle.class);
                        // showSort turns true only when the circle has a sorts object with a
                        // non-empty types list.
                        if (circle.getSorts() != null && circle.getSorts().getTypes() != null && circle.getSorts().getTypes().size() > 0) {
                            showSort = true;
                        }
                        name = circle.getName();
                        getNavigator().setTitle(circle.getName());
                        headV.setData(circle);
                        JSONArray jsonArray = task.getResult().getList();
                        // Only the page-1 list decides hasList, which drives the empty-state
                        // header.
                        boolean hasList = jsonArray != null && jsonArray.size() > 0;
                        secondEmptyItem.setHasList(hasList);
                        secondEmptyDataView.setData(secondEmptyItem);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bus may be null if injection never ran, so unregistering is guarded.
        if (bus != null) {
            bus.unregisterListener("threadPost", getClass().getSimpleName());
        }
    }

}
