/*
 * Circle tab screen that loads a recommendation payload, turns it into list headers and category
 * tabs, then shows a paged list of items for the selected category. onActivityCreated adds the
 * top-block and divider headers, requests circleRecommend, and on reply adds the tabs header and
 * calls updateCatId with the first category. updateCatId sets cat_id on the adapter and refreshes
 * it, and buildList reshapes each returned page by its style before parsing. A tab change stores
 * catId and posts a delayed message; the handler then refreshes with that catId and scrolls to the
 * tabs. listItem stays unset until the recommend reply arrives.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.circle.model.CircleListItem;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.NetTabHeadView;
import net.duohuo.magappx.info.model.InfoItem;
import net.duohuo.magappx.main.indextab.TabFragment;

public class CircleFragmentList extends TabFragment implements NetTabHeadView.OnStringTabChangeListener {
    @BindView(R.id.navi_tabs)
    LinearLayout naviTabs;
    @BindView(R.id.navi_title)
    TextView naviTitle;
    @BindView(R.id.navi_action)
    ImageView naviActionV;
    @BindView(R.id.listview)
    MagListView listView;

    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;

    @BindColor(R.color.grey_bg)
    int grey_bg;

    DataPageAdapter adapter;
    private NetTabHeadView tabs;
    LinearLayout topLayout;

    String catId;

    List<CircleListItem> listItem;

    /**
     * The message's what holds the tab position but is ignored; catId is read from the field set
     * in onTabStringChange. setSelection(getHeaderViewsCount() - 1) targets the last header, which
     * is the tabs header once it has been added (with three headers, index 2).
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateCatId(catId);
            listView.setSelection(listView.getHeaderViewsCount() - 1);

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_index_style_three, null);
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
        tabs = new NetTabHeadView(getActivity());
        tabs.setOnStringTabChangeListener(this);


        // Header order matters: topLayout and the divider come first, so the tabs header added in
        // the reply callback is always last, which the handler's scroll and onScroll's threshold
        // depend on.
        listView.addHeaderView(topLayout);
        listView.addHeaderView(listPading);
        listView.setBackgroundResource(R.color.white);

        Net circleNet =  Net.url("https://site.example/mag/circle/v1/circle/circleRecommend");
        circleNet.showProgress(false);
        circleNet.get(new Task<Result>() {
                          @Override
                          public void onResult(Result result) {
                              JSONArray top = result.json().getJSONArray("tops");
                              if(top != null && top.size() > 0){
                                  DataViewUtil.addView(topLayout,top);
                              }
                              // The tabs header is added and the first category loaded only when
                              // cats_config is non-empty; tabs.setTabs runs either way.
                              listItem = JSON.parseArray(result.json().getJSONArray("cats_config").toJSONString(),CircleListItem.class);
                              if(listItem.size() > 0){
                                  listView.addHeaderView(tabs.getRootView());
                                  updateCatId(listItem.get(0).getCatId());
                              }
                              tabs.setTabs(listItem);
                          }
                      });





        // Nothing loads until updateCatId sets cat_id and refreshes.
        adapter = new DataPageAdapter(getActivity(), "https://site.example/mag/info/v2/info/infoListByCatId", "info_item");
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int from) {
                JSONArray jsonArray = null;
                // A failed result returns null instead of a list.
                if (result.success()) {
                    jsonArray = result.json().getJSONArray("list");
                    String type =  result.json().getString("style");
                    if (jsonArray == null) {
                        jsonArray = new JSONArray();
                    }
                    // Card style pairs items two per row into show_waterfally entries, each
                    // holding a show_item array.
                    if ("kapian".equals(type)) {
                            JSONArray arrays = new JSONArray();
                            try {
                                // If the adapter's last row is a ShowItem with a single waterfall
                                // item, the first new item fills that row and is removed from this
                                // page. Any exception here, such as from an empty page, is
                                // swallowed and the page is paired unchanged.
                                if (adapter.getValues().size() > 0 && ((TypeBean)adapter.getTItem(adapter.getCount() - 1)).getData() instanceof ShowItem) {
                                    if (( (ShowItem)((TypeBean)adapter.getTItem(adapter.getCount() - 1)).getData()).getWetherFallyItems().size() ==1) {
                                        ((ShowItem)((TypeBean)adapter.getTItem(adapter.getCount() - 1)).getData()).getWetherFallyItems().add(JSON.parseObject(jsonArray.getJSONObject(0).toJSONString(), ShowItem.WetherFallyItem.class));

                                        jsonArray.remove(0);
                                    }
                                }
                           } catch (Exception e) {

                            }
                            // startPosition equals the size, so the % 2 term is 0 and the loop
                            // walks i = 0, 2, 4… over the page. For five items that gives rows
                            // [0,1], [2,3] and [4], the last row holding one item.
                            int startPosition = jsonArray.size();
                            for (int i = 0; i < jsonArray.size() + (jsonArray.size() - startPosition) % 2; i+=2) {
                                JSONObject jo = new JSONObject();
                                JSONArray ziArray = new JSONArray();
                                arrays.add(jo);
                                jo.put("show_item", ziArray);
                                jo.put("_type","show_waterfally");
                                ziArray.add(jsonArray.getJSONObject(i));
                                if (i + 1 < jsonArray.size()) {
                                    ziArray.add(jsonArray.getJSONObject(i + 1));
                                }
                            }
                            jsonArray =  arrays;
                    }else {
                        // The wrap layout is chosen only when from is 1: weibo and pintu styles
                        // wrap each item in dataview_wrap_layout_q's container, and any other
                        // style clears it with 0, 0.
                        if (from == 1) {
                            if ("weibo".equals(type) || "pintu".equals(type)) {
                                adapter.setWrapLayout(R.layout.dataview_wrap_layout_q, R.id.container);
                            } else {
                                adapter.setWrapLayout(0, 0);
                            }
                        }
                        // Each item's _type is set from style_type (pintu → pintu, normal →
                        // show_friends), else from its own style weibo → weibo_from_circle_forum.
                        // Items matching none keep whatever _type they came with.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject showItemJo = jsonArray.getJSONObject(i);
                            if ("pintu".equals(showItemJo.getString("style_type"))) {
                                showItemJo.put("_type", "pintu");
                            } else if ("normal".equals(showItemJo.getString("style_type"))) {
                                showItemJo.put("_type", "show_friends");
                            }else if ("weibo".equals(showItemJo.getString("style"))){
                                showItemJo.put("_type", "weibo_from_circle_forum");
                            }

                        }
                    }
                    // Both branches re-serialize the reshaped array so TypeBean.parseList can
                    // build InfoItem-backed rows.
                    String array = jsonArray.toJSONString();
                    return TypeBean.parseList(array, InfoItem.class);
                }
                return null;
            }
        });
        listView.setAdapter(adapter);
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int from) {
                // The scroll listener is installed only after a successful load with more than one
                // category. Each such load sets a new listener, replacing the previous one.
                if(task.getResult().success()){
                    if(listItem.size() > 1){
                        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // While isOutParent(0) is false, the tabs move into tabsLayout
                                // once firstVisibleItem + 1 exceeds the last header's index;
                                // otherwise resetTabs is called. With three headers,
                                // firstVisibleItem 2 gives 3 > 2, so the tabs are pinned. When
                                // isOutParent(0) is true, they are always placed in tabsLayout.
                                if(!tabs.isOutParent(0)){
                                    if(firstVisibleItem + 1 > listView.getHeaderViewsCount() - 1){
                                        tabs.tabsAddTo(tabsLayout);
                                    }else{
                                        tabs.resetTabs();
                                    }
                                }else{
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
     * Setting the param before refresh makes the reload query the new category.
     */
    public void updateCatId(String catId) {
        adapter.param("cat_id", catId);
        adapter.refresh();
    }

    /**
     * Opens search with SiteConfig's seekUrl taken from Ioc, and does nothing when that URL is
     * empty.
     */
    @OnClick(R.id.navi_action)
    public void onNavActionClick(View view) {
        SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        if (!TextUtils.isEmpty(siteConfig.seekUrl)) {
            UrlSchemeProxy.search(getActivity()).url(siteConfig.seekUrl).go();
        }
    }

    @Override
    public void onTabStringChange(int position, String key) {
        //update cat
        this.catId = key;
        // short delay before refreshing and scrolling to the tabs
         if(listItem.size() > 1){
             // Only with more than one category is a refresh scheduled, 100 ms later, through the
             // handler. The position is passed solely as the message's what.
             handler.sendEmptyMessageDelayed(position,100);
         }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops a delayed tab refresh from touching the adapter and list
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
