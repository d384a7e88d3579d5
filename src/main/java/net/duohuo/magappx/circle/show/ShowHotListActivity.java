/*
 * Activity that lists a circle's hot show content, filtered by a four-tab time range that sits at
 * the top of the list. onCreate injects title and circleId, builds the tab header and creates a
 * paged adapter that starts with type 3. onTabChange swaps the type parameter and reloads the
 * list. Each page is tagged and parsed into ShowItem objects, the same way as in ShowFragment.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Result;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("groupContentRank")
public class ShowHotListActivity extends MagBaseActivity implements ShowListHeadTab.OnTabChangeListener {
    /**
     * The default literal here matches the fallback that the proxy applies when the title extra is
     * missing or empty.
     */
    @Extra(def = "热门推荐")
    String title;
    @Extra
    String circleId;
    @BindView(R.id.listview)
    MagListView listview;
    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;
    ShowListHeadTab tabs;
    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_list_hot);
        setTitle(title);
        // The four labels map to tab indexes 0 to 3, which onTabChange turns into type values.
        tabs = new ShowListHeadTab(getActivity(), "24小时", "本周", "本月", "全部");
        tabs.setOnTabChangeListener(this);
        // tabsAddTo runs before the tabs' root view is added as a list header.
        tabs.tabsAddTo(tabsLayout);
        listview.addHeaderView(tabs.getRootView());
        listview.setBackgroundResource(R.color.white);
        adapter = new DataPageAdapter(getActivity(), "https://app.example/mag/circle/v1/show/contentHotv2",
                "show_item");
        adapter.param("circle_id", circleId);
        // Type 3 matches tab 0, the tab selected when the screen opens.
        adapter.param("type", 3);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {

                if (result.success()) {

                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {

                        // The first item of page one decides the wrap layout for the whole
                        // adapter.
                        if (page == 1) {

                            JSONObject showItemJo = jsonArray.getJSONObject(0);
                            if (showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("pintu")) {
                                showItemJo.put("_type","pintu");

                                adapter.setWrapLayout(R.layout.dataview_wrap_layout, R.id.container);

                            }else{

                                adapter.setWrapLayout(0, 0);

                            }

                        }

                        // Only pintu items get a _type here, and other items keep what the server
                        // sent.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject showItemJo = jsonArray.getJSONObject(i);

                            if (showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("pintu")) {

                                showItemJo.put("_type","pintu");
                            }
                        }

                        String array = jsonArray.toJSONString();
                        return TypeBean.parseList(array, ShowItem.class);
                    }
                }
                // Null is returned both for a failed request and for an empty list.
                return null;

            }
        });
        // refresh() runs before setAdapter, so the first request starts before the list is bound.
        adapter.refresh();
        listview.setAdapter(adapter);
    }

    @Override
    public void onTabChange(int tab) {
        if (tab == 0) {
            adapter.param("type", 3);
        }else if (tab==1){
            adapter.param("type",2);
        }else if (tab==2){
            adapter.param("type",1);
        }else if (tab==3){
            adapter.param("type",null);
        }
        listview.autoRefresh();
        // Scrolls to the last header row: with one header this is setSelection(0).
        listview.setSelection(listview.getHeaderViewsCount()-1);
    }
}
