/*
 * Builds the find tab as one paged, auto-loading list of recommended activities with several
 * headers above it: a page of configured data views, a blank spacer, and a "recommended
 * activities" title with an "all" link. Everything is created in onActivityCreated, after
 * onCreateView has inflated and bound the layout. A load callback uses only the first page to show
 * or hide the title row, depending on whether that page came back empty. refresh() either triggers
 * the list's auto refresh when the list is already at the very top, or scrolls back to the top.
 */
package net.duohuo.magappx.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.PageDataViews;
import net.duohuo.magappx.common.dataview.TitleMoreDataView;
import net.duohuo.magappx.common.dataview.TopBlankDataView;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;

public class FindFragment extends TabFragment {

    @BindView(R.id.listview)
    MagListView listView;

    DataPageAdapter adapter;

    TitleMoreDataView titleMoreDataView;

    TopBlankDataView topBlankDataView;

    /**
     * Header model for the recommended section; its more-title and more-link are filled in
     * onActivityCreated before it is bound to titleMoreDataView.
     */
    TitleMoreItem titleMoreItem = new TitleMoreItem("推荐活动", "", true, true, false);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_activity, null);
        view.setBackgroundResource(R.color.grey_bg);
        ButterKnife.bind(this,view);
        ProxyTool.inject(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView)getView().findViewById(R.id.navi_title)).setText(getResources().getString(R.string.tab_find));
        getView().findViewById(R.id.navi_back).setVisibility(View.GONE);

        adapter = new DataPageAdapter(getActivity(), "https://api.example/mag/activity/v1/activity/activityList", "find_item");
        adapter.cache();
        adapter.next();
        listView.setBackgroundResource(R.color.white);
        PageDataViews pageDataViews = new PageDataViews(getActivity(),"find_page");

        listView.addHeaderFromBottom(pageDataViews.getRootView());

        topBlankDataView = new TopBlankDataView(getActivity(), LayoutInflater.from(getActivity()).inflate(R.layout.top_blank, null));
        topBlankDataView.setData("1");
        listView.addHeaderView(topBlankDataView.getRootView());

        titleMoreDataView = new TitleMoreDataView(getActivity(), LayoutInflater.from(getActivity()).inflate(R.layout.more_title, null));
        titleMoreItem.setMoreTitle("全部");
        // The link is the app_code string followed by ://activitylist, so tapping "all" targets
        // the scheme name that AllFindActivity registers.
        titleMoreItem.setMoreLink(getResources().getString(R.string.app_code) + "://activitylist");
        titleMoreDataView.setData(titleMoreItem);
        listView.addHeaderView(titleMoreDataView.getRootView());

        // Only a successful first page changes the title row. A non-empty list shows the title
        // view's first child and an empty list hides it. Later pages and failed loads leave the
        // row as it was.
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                if (task.getResult().success() && page == 1 && task.getResult().getList() != null ) {
                    ((ViewGroup)titleMoreDataView.getRootView()).getChildAt(0).setVisibility(task.getResult().getList().size() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        listView.setAutoLoad();
        listView.setAdapter(adapter);
    }

    /**
     * If the list is already at the very top, this starts the list's auto refresh; anywhere else
     * it smooth-scrolls to position 0, so a second call after scrolling up will refresh.
     */
    @Override
    public void refresh() {
        if (listView != null) {
            boolean isTop = false;
            // Counts as the top only when item 0 is the first visible item and its view is either
            // absent or exactly at top 0. For example, a header scrolled up by 10 px has getTop()
            // of -10, so the list scrolls instead of refreshing.
            if (listView.getFirstVisiblePosition() == 0) {
                View topChildView = listView.getChildAt(0);
                if (topChildView == null || topChildView.getTop() == 0) {
                    isTop = true;
                } else {
                    isTop = false;
                }
            }
            if (isTop) {
                // listView is declared as MagListView, so this check passes for any non-null
                // value.
                if (listView instanceof MagListView) {
                    ((MagListView) listView).autoRefresh();
                }
            } else {
                listView.smoothScrollToPosition(0);
            }
        }

    }
}
