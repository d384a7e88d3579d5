/*
 * Home screen fragment that builds a tab strip and swipeable pages from a tab list loaded through
 * ConfigService under the key "index_fragment". init compares the uniqid lists of the shown tabs
 * and the loaded page. Only when they differ does it reparse, rebuild the adapter with one lazily
 * filled fragment slot per tab, and select the requested page after a 300 ms delay; otherwise it
 * just switches page. Event bus listeners call init again, and the "index_fragment_change" one is
 * added in onResume and removed in onStop. refresh either auto-refreshes the current page's list
 * when it sits at the top, or scrolls it back to the top.
 */
package net.duohuo.magappx.index;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.Tab;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.SecTabView;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.more.view.AllColumnPopuView;
import net.duohuo.magappx.more.view.ShortPopuView;

public class IndexFragment extends TabFragment {

    @BindView(R.id.tabs)
    SecTabView tabsBox;//标题box
    @BindView(R.id.page)
    ViewPager pageView;

    @BindView(R.id.navi_action)
    View naviActionV;

    @BindView(R.id.navi_title)
    View navititlepicV;

    @BindView(R.id.feature_dot)
    View dotV;

    @BindColor(R.color.grey_bg)
    int grey_bg;

    /**
     * Tabs currently shown; replaced by the parsed list in init and indexed by pager position, so
     * it must stay the same size as fragments.
     */
    List<Tab> tabs = new ArrayList<>();
    /**
     * Raw JSON of the tabs last applied; getItem reparses it to read each position's uniqid, so it
     * must stay in step with tabs.
     */
    String tabstring = "";

    /**
     * One slot per tab, filled lazily by getItem; getCount returns its size, so the page count is
     * set by how many null slots init adds.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    FragmentStatePagerAdapter adapter;

    AppPreference appPreference;

    EventBus bus;


    ConfigService configService;

    ListView listV;


    private boolean isShowLeftTiped = false;
    private boolean isShowRightTiped = false;

    /**
     * Set true before a scroll-to-top in refresh and cleared by scrollListener once the list stops
     * at the top or can't be pushed further, which ends the retry loop.
     */
    private boolean canScroll = true;//控制滑动悬场，不覆盖问题

    /**
     * Cached root view; it is inflated and bound only once, and later onCreateView calls return
     * the same bound views.
     */
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.index_fragment, null);
            configService = Ioc.get(ConfigService.class);
            ButterKnife.bind(this, view);
            bus = Ioc.get(EventBus.class);
        }

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        IUtil.init(getActivity());

        appPreference = Ioc.get(AppPreference.class);
        // Empty lists make init's in-memory id string empty, so any loaded page listing at least
        // one tab counts as changed and is built in full.
        fragments = new ArrayList<>();
        tabs = new ArrayList<>();


        init(0);//fragment初始化时默认加载第一个,tab也是默认第一个被选中

        tabsBox.setBackgroundColor(grey_bg);
        tabsBox.bindPage(pageView);
        // Registration is skipped when checkEvent reports true for "index_fragment"; either way
        // clearEvents is then called for that key, and the listener rebuilds from page 0.
        if (!bus.checkEvent("index_fragment")) {
            Ioc.get(net.duohuo.core.eventbus.EventBus.class).registerListener("index_fragment", IndexFragment.this.getClass().getSimpleName(), new OnEventListener() {
                @Override
                public boolean doInUI(Event event) {
                    init(0);
                    return super.doInUI(event);
                }
            });
        }
        bus.clearEvents("index_fragment");


    }


    @OnClick(R.id.navi_action)
    public void onNavActionClick(View v) {
        ShortPopuView popuView = new ShortPopuView(getActivity());
        popuView.showAtLocation(pageView, Gravity.CENTER, 0, 0);
    }

    /**
     * Rebuilds tabs and pages from the loaded page, or only selects position when the tab ids are
     * unchanged; an empty loaded page leaves everything as it is.
     */
    public void init(final int position) {


        String tabspage = configService.loadPage("index_fragment");
        String tids = "";//内存的jsonString中的id
        // Ids are joined with a trailing comma, e.g. uniqids a and b give "a,b,"; the loaded page
        // gets the same treatment so the two strings can be compared.
        for (Tab t : tabs) {
            tids += t.uniqid + ",";
        }


        String cids = "";//文件中的jsonString的id
        List<Tab> listsoff = JSON.parseArray(tabspage, Tab.class);
        // listsoff may be null, in which case cids stays empty.
        if (listsoff != null) {
            for (Tab t : listsoff) {
                cids += t.uniqid + ",";
            }
        }

        if (!TextUtils.isEmpty(tabspage)) {//有缓存

            // Order matters: the same ids in a different order, e.g. "a,b," against "b,a,", give
            // different digests and trigger a rebuild.
            if (tabstring == null || !StrUtil.md5(tids).equals(StrUtil.md5(cids))) {//如果两份json不相等
                tabstring = tabspage;
            } else {
                // Ids unchanged: only switch page, and only if position is in range.
                if (tabs.size() > 0 && tabs.size() > position) {
                    pageView.setCurrentItem(position);
                }
                return;
            }

            // tabs now refers to a fresh list, which the more-button listener reads at click time
            // to find the selected tab's uniqid.
            tabs = JSON.parseArray(tabstring, Tab.class);

            boolean showMore = Ioc.get(SiteConfig.class).is_open_index_multi_column == 1;
            if (showMore) {//是否加载更多专区
                tabsBox.setMore(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AllColumnPopuView popuView = new AllColumnPopuView(getActivity(),
                                tabs.get(pageView.getCurrentItem()).uniqid);
                        popuView.show(getActivity());
                    }
                });
            }

            // The strip is hidden only when there is at most one tab and the more button is off;
            // e.g. one tab with multi column off gives GONE.
            tabsBox.setVisibility(tabs.size() > 1 || showMore ? View.VISIBLE : View.GONE);
            tabsBox.addTabs(tabs);
            // Refilled with nulls, one per tab, so each page's fragment is built on its first
            // request in getItem.
            fragments.clear();
            for (int i = 0; i < tabs.size(); i++) {
                fragments.add(null);
            }
            // The getHost check keeps getResources from running while the fragment is detached;
            // the title picture is hidden whenever a text title is set.
            if (getHost() != null && !TextUtils.isEmpty(getResources().getString(R.string.index_title))) {
                navititlepicV.setVisibility(View.GONE);
            }
            adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

                @Override
                public Fragment getItem(int position) {
                    if (fragments.get(position) != null) {

                        return fragments.get(position);
                    }
                    // A link that maps to no fragment still yields an empty Fragment, so the pager
                    // has a page at that position.
                    Fragment f2 = UrlScheme.urlToFragment(tabs.get(position).link);
                    if (f2 == null) {
                        return new Fragment();
                    }
                    Bundle bundle = f2.getArguments();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    if (position == 0) {//给IndexPageFragment的一个强制通知，用以标记此IndexPageFragment为主页的频道
                        bundle.putString("_page", "index_page");
                    }
                    if (!TextUtils.isEmpty(tabstring)) {
                        // The uniqid is read from the raw JSON at the same index, which lines up
                        // with tabs because tabs was parsed from tabstring.
                        bundle.putString("uniqid", JSON.parseArray(tabstring).getJSONObject(position).getString("uniqid"));
                        bundle.putString("position", String.valueOf(position));
                    }
                    f2.setArguments(bundle);
                    // Cached so later requests for this position return the same instance.
                    fragments.set(position, f2);

                    return fragments.get(position);

                }

                @Override
                public int getItemPosition(Object object) {
                    // POSITION_NONE makes the pager drop and recreate every page on a data change
                    // instead of keeping the old ones.
                    return POSITION_NONE;
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public void finishUpdate(ViewGroup container) {

                    // A NullPointerException from the base finishUpdate is caught and ignored, so
                    // it does not propagate out of the pager.
                    try {
                        super.finishUpdate(container);
                    } catch (NullPointerException nullPointerException) {
                    }

                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    super.destroyItem(container, position, object);

                }
            };


            pageView.setAdapter(adapter);

            if (tabs.size() > 0 && tabs.size() > position) {

                // Page selection runs on handler 300 ms after the new adapter is set, not right
                // after setAdapter.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        pageView.setCurrentItem(position);
                    }
                }, 300);

            }


        }


    }

    @Override
    public void refresh() {
        // Looks for a view with id listview in the current page's fragment; listV keeps the last
        // list found when the current page has none.
        Fragment fragment = null;
        if (fragments.size() > pageView.getCurrentItem()) {
            fragment = fragments.get(pageView.getCurrentItem());
        }
        if (fragment != null && fragment.getView() != null) {//找listV

            listV = (ListView) fragment.getView().findViewById(R.id.listview);

        }
        if (listV != null) {
            boolean isTop = false;
            // At top means the first item is showing and its top edge is at 0, or the list has no
            // children; e.g. first position 0 with child top -12 is not at top.
            if (listV.getFirstVisiblePosition() == 0) {
                View topChildView = listV.getChildAt(0);
                isTop = (topChildView == null || topChildView.getTop() == 0);
            }
            if (isTop) {
                if (listV instanceof MagListView) {
                    ((MagListView) listV).autoRefresh();
                }
            } else {
                // Scrolls to the top and lets scrollListener keep nudging the list until it
                // settles there.
                canScroll = true;
                listV.smoothScrollToPosition(0);//如果没有到达顶部，让其置顶
                listV.setOnScrollListener(scrollListener);
            }
        }

    }

    /**
     * Each time scrolling stops, this scrolls toward position 0 again while the first visible
     * position is not 0, the first child is offset and canScroll holds; otherwise it clears
     * canScroll so later stops do nothing.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                if (listV.getFirstVisiblePosition() != 0 && listV.getChildAt(0).getTop() != 0 && canScroll) {
                    listV.smoothScrollToPosition(0);
                } else {//否则不再继续置顶
                    canScroll = false;
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Bound to the looper of the thread that constructs the fragment; used to delay page selection
     * in init.
     */
    Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // Hides the feature dot once the preference says the search update has been seen.
        if (appPreference.hasSeeSearchUpdate) {
            dotV.setVisibility(View.GONE);
        }
        // Registered on each resume under the class's simple name and removed in onStop, so only a
        // fragment that has not stopped reacts; the first event param must be an Integer page
        // index.
        Ioc.get(net.duohuo.core.eventbus.EventBus.class).registerListener("index_fragment_change", IndexFragment.this.getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                init((Integer) event.getParams()[0]);
                return super.doInUI(event);
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        Ioc.get(net.duohuo.core.eventbus.EventBus.class).unregisterListener("index_fragment_change", IndexFragment.this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
