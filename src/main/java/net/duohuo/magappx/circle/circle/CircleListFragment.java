/*
 * Shows a paged list of info items filtered by category, with server-configured headers on top. On
 * activity creation it fetches the circle recommendation config, adds any top views as list
 * headers and loads the first category's items through a paged adapter. When at least two
 * categories come back, a tab header is added, and a scroll listener pins it into a fixed box or
 * returns it to the list. A tab change stores the chosen id and posts a handler message that
 * reloads the list. Each adapter refresh also refetches the config and rebuilds the tabs, relying
 * on the shared fields catId, siez, refreshSize, isSize and listItem.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.circle.model.CircleListItem;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.view.CircleTabHeadView;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;

public class CircleListFragment extends TabFragment implements CircleTabHeadView.OnStringTabChangeListener {

    DataPageAdapter adapter;
    String catId;
    /**
     * siez is the category count from the first config load, or from the last refresh that
     * returned fewer categories; refreshSize is the count from the latest refresh.
     */
    int siez = 0, refreshSize = 0;
    /**
     * Set after a tab-driven reload so that the next config refresh knows whether to compare
     * category counts.
     */
    boolean isSize = false;
    List<CircleListItem> listItem;
    @BindColor(R.color.grey_bg)
    int grey_bg;

    @BindView(R.id.navi_tabs)
    LinearLayout naviTabs;
    @BindView(R.id.navi_title)
    TextView naviTitle;
    @BindView(R.id.listview)
    MagListView listView;
    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;
    @BindView(R.id.navi_action)
    View naviActionV;
    LinearLayout topLayout;

    private CircleTabHeadView tabs;
    /**
     * Reloads the selected category from the first page, then scrolls to the last header, which is
     * the tab row when tabs are shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateCatId(catId, true);
            isSize = true;
            listView.setSelection(listView.getHeaderViewsCount() - 1);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not taken from the container.
        View view = inflater.inflate(R.layout.circle_frament_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        naviTitle.setText(getResources().getString(R.string.tab_circle));

        topLayout = new LinearLayout(getActivity());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        View listPading = View.inflate(getActivity(), R.layout.listv_item_line, null);
        //圈子顶部分隔栏
        tabs = new CircleTabHeadView(getActivity());
        tabs.setOnStringTabChangeListener(this);
        // Headers are stacked in order: top views, then the divider, then the tabs if added.
        listView.addHeaderView(topLayout);
        listView.addHeaderView(listPading);
        listView.setBackgroundResource(R.color.white);
        //第一次请求圈子顶部置顶字段
        Net net = Net.url("https://app.portal.example/mag/circle/v1/circle/circleRecommend");
        net.showProgress(false);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                JSONArray top = result.json().getJSONArray("tops");
                // Top views are added only when the server returns a non-empty array.
                if (top != null && top.size() != 0) {
                    DataViewUtil.addView(topLayout, top);
                }
                //第一次请求顶部配置
                listItem = JSON.parseArray(result.json().getJSONArray("cats_config").toJSONString(), CircleListItem.class);
                //设置数量大小
                siez = listItem.size();
                //设置第一次加载为初始cat_id
                if (siez > 0) {
                    // The first category's list starts through next(), not refresh(), so the
                    // config is not fetched a second time.
                    updateCatId(listItem.get(0).getCatId(), false);
                }
                //是否加载圈子tab
                if (listItem.size() > 1) {
                    listView.addHeaderView(tabs.getRootView());
                    //传第一次加载字段
                    tabs.setTabs(listItem);
                } else {
                    tabs.setTabs(null);
                }
            }
        });

        // Items are requested by the cat_id param. The refresh override also refetches the config
        // so the tabs follow server changes.
        adapter = new DataPageAdapter(getActivity(), "https://app.portal.example/mag/info/v2/info/infoListByCatId", "info_item") {
            @Override
            public void refresh() {
                super.refresh();
                //请求圈子顶部置顶字段
                refreshNetData();
            }
        };
        listView.setAdapter(adapter);
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                if (task.getResult().success()) {
                    if (listItem.size() > 1) {
                        // Installed again after every successful load; each call replaces the
                        // earlier listener.
                        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // With three headers, tab row at index 2: firstVisibleItem 0 or 1
                                // gives 1 or 2 <= 2, so the tabs reset into the list. At 2, 3 <= 2
                                // fails, so the tabs move into tabsLayout.
                                if (!tabs.isOutParent(0) && firstVisibleItem + 1 <= listView.getHeaderViewsCount() - 1) {
                                    tabs.resetTabs();
                                } else {
                                    tabs.tabsAddTo(tabsLayout);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 刷新圈子请求顶部配置字段数据
     */
    public void refreshNetData() {
        Net net = Net.url("https://app.portal.example/mag/circle/v1/circle/circleRecommend");
        net.showProgress(false);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                listItem = JSON.parseArray(result.json().getJSONArray("cats_config").toJSONString(), CircleListItem.class);
                refreshSize = listItem.size();
                // Removed before the optional re-add so the tab header is never added twice.
                listView.removeHeaderView(tabs.getRootView());

                if (listItem.size() > 1) {
                    listView.addHeaderView(tabs.getRootView());
                    tabs.setTabs(listItem);
                } else {
                    tabs.setTabs(null);
                }
                //是否重新加载资讯列表请求参数
                if (isSize) {
                    if (refreshSize < siez) {
                        tabs.TabSize(siez);
                        siez = refreshSize;
                        isSize = false;
                    } else {
                        updateCatId(catId,false);//更新分类ID
                    }
                }
            }
        });
    }

    /**
     * true clears and refetches through refresh(), which in turn triggers refreshNetData; false
     * loads the next page with the new param.
     */
    public void updateCatId(String catId,boolean isRefersh) {
        adapter.param("cat_id", catId);
        if (isRefersh) {
            adapter.refresh();
        } else {
            adapter.next();
        }
    }

    //搜索标签
    @OnClick(R.id.navi_action)
    public void onNavActionClick(View view) {
        SiteConfig config = Ioc.get(SiteConfig.class);
        // Search opens only when a search URL is configured.
        if (!TextUtils.isEmpty(config.seekUrl)) {
            UrlSchemeProxy.search(getActivity()).url(config.seekUrl).go();
        }
    }

    //接收头部tabs改变监听
    @Override
    public void onTabStringChange(int tab, String id) {
        catId = id;
        // With fewer than two categories the id is stored but nothing reloads; the message code is
        // the tab index, which handleMessage ignores.
        if (listItem.size() > 1)
            handler.sendEmptyMessageAtTime(tab, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending reload messages so they cannot reach this fragment's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
