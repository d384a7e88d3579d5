/*
 * Shows circles as a two-pane tree. The left list holds categories loaded from the circle tree
 * request. The right list holds every category's circles flattened, each group led by a title row.
 * The shared JSONObject jo reaches both adapters as catObj and carries the selected category id
 * plus the choose and direct-post flags. Tapping a category scrolls the right list to its group,
 * and scrolling the right list moves the left selection. Five event-bus messages reload the left
 * list, whose success callback rebuilds the right one.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.circle.dataview.CircleListLeftDataView;
import net.duohuo.magappx.circle.circle.dataview.CircleListRightDataView;
import net.duohuo.magappx.circle.circle.model.CircleListLeftItem;
import net.duohuo.magappx.circle.circle.model.CircleListRightItem;
import net.duohuo.magappx.main.indextab.TabFragment;

@FragmentSchemeName("groupTree")
public class CircleFragmentTree extends TabFragment {
    @BindView(R.id.navi_back)
    View naviBack;
    @BindView(R.id.navi_back_text)
    TextView naviBackText;
    @BindView(R.id.navi_action)
    ImageView naviActionV;
    @BindView(R.id.listleft)
    ListView listLeft;
    @BindView(R.id.listright)
    ListView listRight;

    @BindView(R.id.navi_title)
    TextView naviTitle;

    DataPageAdapter adapterLeft;
    DataPageAdapter adapterRight;

    /**
     * Shared state read through catObj by both adapters: catid is the selected category, and
     * isChoose and isDirectPost come from the arguments.
     */
    JSONObject jo = new JSONObject();

    List<CircleListLeftItem> listLeftItems;
    List<CircleListRightItem> listRightItems;
    private EventBus bus;
    /**
     * Repeat factor for the right adapter; at 1 the data is shown once.
     */
    private int looperCount = 1;
    /**
     * A left tap sets this just before setSelection, so the next scroll callback does not
     * overwrite the tapped category; the scroll listener clears it.
     */
    boolean isOnSelect = false;

    boolean isChooseForPost = false;
    boolean isDirectPost = false;

    String evenBus[] = new String[]{"circle_tree_change","loginSuccess","switchAcccount","sign_out","circle_join_change"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_index_style_two, null);
        ButterKnife.bind(this, view);
        naviTitle.setText(getResources().getString(R.string.tab_circle));
        naviBack.setVisibility(View.GONE);
        // Arguments may be absent. Any exception here leaves the defaults: tab title shown, back
        // hidden, not choosing.
        try {
            String name = getArguments().getString("name");
            if (TextUtils.isEmpty(name)) {
                naviTitle.setText(getResources().getString(R.string.tab_circle));
                naviBack.setVisibility(View.GONE);
            } else {
                showNaviTitle();
            }
            // choose equal to 1 turns on choose mode; type equal to 1 also forces direct posting.
            isChooseForPost = "1".equals(getArguments().getString("choose"));

            if("1".equals(getArguments().getString("type",""))){
                isChooseForPost = true;
                isDirectPost = true;
            }
        } catch (Exception e) {
        }

        return view;
    }

    /**
     * Used when the fragment is opened with a name. It shows a back control labelled with the
     * circle tab title, which finishes the hosting activity.
     */
    public void showNaviTitle() {
        naviTitle.setText("全部");

        naviBack.setVisibility(View.VISIBLE);
        naviBackText.setText(getResources().getString(R.string.tab_circle));
        naviBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapterLeft = new DataPageAdapter(getActivity(), "https://site.example/mag/circle/v1/Circle/circleTree", CircleListLeftItem.class, CircleListLeftDataView.class);
        adapterLeft.set("catObj", jo);
        // When choosing, the tree request carries is_post=1.
        if (isChooseForPost) {
            adapterLeft.param("is_post", "1");
        }
        // The starting catid is a fixed literal. It changes on a left tap or when the right list
        // scrolls into another group.
        jo.put("catid", "catid");
        jo.put("isChoose", isChooseForPost);
        jo.put("isDirectPost", isDirectPost);
        adapterLeft.next();
        listLeft.setAdapter(adapterLeft);
        adapterLeft.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int from) {
                // Rebuilds the right list from scratch on each successful left load. Each
                // category's circles are tagged with its id, and a title row goes first. For
                // category A with 2 circles and B with none, the rows are A-title, A1, A2,
                // B-title, with isDefault true only on B's title.
                if (task.getResult().success()) {
                    adapterRight.clear();
                    listLeftItems = JSON.parseArray(task.getResult().getList().toJSONString(), CircleListLeftItem.class);
                    for (int i = 0; i < task.getResult().getList().size(); i++) {
                        JSONObject obj = task.getResult().getList().getJSONObject(i);
                        JSONArray array = obj.getJSONArray("circle_list");
                        if (array == null) {
                            array = new JSONArray();
                        }
                        for (int j = 0; j < array.size(); j++) {
                            array.getJSONObject(j).put("catid", obj.getString("id"));
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("title", obj.getString("name"));
                        jsonObject.put("catid", obj.getString("id"));

                        if (array == null || array.size() < 1) {
                            jsonObject.put("isDefault", true);
                        } else {
                            jsonObject.put("isDefault", false);
                        }
                        array.add(0, jsonObject);
                        listRightItems = JSON.parseArray(array.toJSONString(), CircleListRightItem.class);
                        adapterRight.addAll(listRightItems);
                    }
                }
            }
        });

        // Counts and positions repeat the data looperCount times, mapping each position back with
        // modulo. With 3 rows and looperCount 2, position 4 shows row 1.
        adapterRight = new DataPageAdapter(getActivity(), "", CircleListRightItem.class, CircleListRightDataView.class) {
            @Override
            public int getCount() {
                return super.getCount() * looperCount;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                return super.getView(position % super.getCount(), convertView, parent);
            }

            @Override
            public Object getItem(int position) {
                return super.getItem(position % super.getCount());
            }

            @Override
            public <T> T getTItem(int position) {
                return super.getTItem(position % super.getCount());
            }
        };
        listRight.setAdapter(adapterRight);
        adapterRight.set("catObj", jo);
        listRight.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Does nothing while the list is empty, while a header is at the top, or right
                // after a left tap, which clears the flag.
                if (totalItemCount == 0 || listRight.getHeaderViewsCount() > firstVisibleItem || isOnSelect) {
                    if (isOnSelect) {
                        isOnSelect = false;
                    }
                    return;
                }
                // The top visible row's catid becomes the selected category, whether that row is a
                // title or a circle, since both are tagged. The left list redraws only when the id
                // differs.
                CircleListRightItem item = (CircleListRightItem) adapterRight.getItem(firstVisibleItem - listRight.getHeaderViewsCount());
                String tcatid = item.getCatid();

                if (!TextUtils.isEmpty(tcatid)) {
                    if (!tcatid.equals(jo.getString("catid"))) {
                        jo.put("catid", tcatid);
                        adapterLeft.notifyDataSetChanged();
                    }


                }

            }
        });
        listLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped category, then finds its title row in the right list, where
                // each earlier category takes its circles plus one title row. For example, tapping
                // index 2 after groups of 3 and 1 circles gives count 4 and selection 4 + 2 = 6,
                // the third title row.
                if(listLeftItems != null) {
                    for (int i = 0; i < listLeftItems.size(); i++) {
                        if (i == position) {
                            jo.put("catid", listLeftItems.get(position).getId());
                            adapterLeft.notifyDataSetChanged();
                        }
                    }

                    int count = 0;

                    for (int i = 0; i < position; i++) {
                        count += listLeftItems.get(i).getCircleList().size();
                    }
                    isOnSelect = true;
                    listRight.setSelection(count + position);
                }
            }
        });
        adapterRight.notifyDataSetChanged();
        bus = Ioc.get(EventBus.class);
        // Each of these events reloads the left tree, whose success callback then rebuilds the
        // right list. The listener key is the class simple name, and onDestroy unregisters with
        // the same key.
        bus.registerListener("circle_tree_change", getClass().getSimpleName(), new OnEventListener(){
            @Override
            public boolean doInUI(Event event) {
                //reset
                adapterLeft.refresh();
                return super.doInUI(event);
            }
        });

        bus.registerListener("loginSuccess", getClass().getSimpleName(), new OnEventListener(){
            @Override
            public boolean doInUI(Event event) {
                //reset
                adapterLeft.refresh();
                return super.doInUI(event);
            }
        });
        bus.registerListener("switchAcccount", getClass().getSimpleName(), new OnEventListener(){
            @Override
            public boolean doInUI(Event event) {
                //reset
                adapterLeft.refresh();
                return super.doInUI(event);
            }
        });
        bus.registerListener("sign_out", getClass().getSimpleName(), new OnEventListener(){
            @Override
            public boolean doInUI(Event event) {
                //reset
                adapterLeft.refresh();
                return super.doInUI(event);
            }
        });
        bus.registerListener("circle_join_change", getClass().getSimpleName(), new OnEventListener(){
            @Override
            public boolean doInUI(Event event) {
                //reset
                adapterLeft.refresh();
                return super.doInUI(event);
            }
        });
    }

    /**
     * Opens the site's search page, but only when a search URL is configured.
     */
    @OnClick(R.id.navi_action)
    public void onNavActionClick(View view) {
        SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        if (!TextUtils.isEmpty(siteConfig.seekUrl)) {
            UrlSchemeProxy.search(getActivity()).url(siteConfig.seekUrl).go();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the five listeners by the same event names and key used to register them.
        bus.unregisterListener("circle_tree_change", getClass().getSimpleName());
        bus.unregisterListener("loginSuccess", getClass().getSimpleName());
        bus.unregisterListener("switchAcccount", getClass().getSimpleName());
        bus.unregisterListener("sign_out", getClass().getSimpleName());
        bus.unregisterListener("circle_join_change", getClass().getSimpleName());
    }
}
