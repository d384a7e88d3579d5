/*
 * Main screen with a bottom tab bar: onCreate builds the tabs from the site configuration or five
 * built-in defaults, selects the first, then wires up the unread badge, the push receiver, a popup
 * ad and any link handed over in the intent. The tab type string decides which fragment class and
 * icons each TabView gets, and the chat tab is kept so its badge can be updated. refreshMsgCount
 * sums unread database rows and the conversation fragment's total, and runs from onCreate, on
 * clicks of that tab and on each refresh_msg_count event. onDestroy undoes the bus listener,
 * receiver and static reference set up in onCreate.
 */
package net.duohuo.magappx.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.NotifyReceiver;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;
import net.duohuo.magappx.chat.fragment.ConversationFragment;
import net.duohuo.magappx.chat.util.TimeStampUtil;
import net.duohuo.magappx.circle.circle.CircleFragmentGroup;
import net.duohuo.magappx.circle.circle.CircleFragmentList;
import net.duohuo.magappx.circle.circle.CircleFragmentTree;
import net.duohuo.magappx.circle.circle.CircleListFragment;
import net.duohuo.magappx.circle.circle.CircleTabFragment;
import net.duohuo.magappx.circle.show.ShowIndexListFragment;
import net.duohuo.magappx.circle.show.ShowListFragment;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.view.popup.AdvertPopupWindow;
import net.duohuo.magappx.common.web.WebTabFragment;
import net.duohuo.magappx.find.FindFragment;
import net.duohuo.magappx.index.IndexFragment;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.indextab.TabGroup;
import net.duohuo.magappx.main.indextab.TabView;
import net.duohuo.magappx.main.login.UserApi;

/**
 * 首页：底部tab，tab由站点配置 tab_content.tabs 决定（未配置时为默认的 首页/圈子/秀/发现/消息）
 */
@SchemeName("mainIndex")
public class IndexTabActivity extends MagBaseActivity implements TabView.OnTabClickListener {

    /**
     * Static pointer to the live instance, set in onCreate and cleared in onDestroy only if it
     * still points here, so a newer instance created before an older one is destroyed keeps its
     * reference.
     */
    public static IndexTabActivity mainActivity;

    /**
     * 秀tab所在圈子是否开启了文字内容发布（ShowIndexListFragment 加载圈子信息后设置）
     */
    public boolean isOpenContent = false;

    @Inject
    EventBus bus;

    @Inject
    ConfigService configService;

    TabGroup tabGroup;

    /**
     * Tabs in display order; only types that addTab recognises end up here, so index 0 is the
     * first valid configured tab.
     */
    List<TabView> tabViews = new ArrayList<>();

    /**
     * Tab that carries the badge; stays null when no chat tab is configured, which makes
     * refreshMsgCount return at once.
     */
    TabView msgTabView;

    private long exitTime = 0;

    NotifyReceiver notifyReceiver = new NotifyReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNavigatorBar(false);
        setContentView(R.layout.index_tab_activity);
        setSwipeBackEnable(false);
        mainActivity = this;
        tabGroup = new TabGroup(this);
        tabGroup.setOnTabClickListener(this);
        addTabs();
        if (tabViews.size() > 0) {
            tabGroup.onTabClick(tabViews.get(0));
        }
        // Registered under the class simple name so onDestroy can remove exactly this listener
        // with the same key.
        bus.registerListener("refresh_msg_count", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                refreshMsgCount();
                return super.doInUI(event);
            }
        });
        refreshMsgCount();
        // The broadcast action is the package name followed by push, so only intents sent with
        // that action reach notifyReceiver.
        registerReceiver(notifyReceiver, new IntentFilter(getPackageName() + "push"));
        showIndexAd();
        toUrl(getIntent());
    }

    /**
     * 按站点配置添加底部tab
     */
    private void addTabs() {
        // Any failure while reading config.tabcontent is swallowed, leaving tabs null so the
        // defaults below are used.
        JSONArray tabs = null;
        SiteConfig config = Ioc.get(SiteConfig.class);
        try {
            if (config.tabcontent != null) {
                tabs = config.tabcontent.getJSONArray("tabs");
            }
        } catch (Exception e) {
        }
        // A missing or empty tabs array falls back to index, group, show, explore and chat, in
        // that order.
        if (tabs == null || tabs.size() == 0) {
            tabs = new JSONArray();
            tabs.add(tab("index", getString(R.string.index_title)));
            tabs.add(tab("group", getString(R.string.tab_circle)));
            tabs.add(tab("show", getString(R.string.tab_mid)));
            tabs.add(tab("explore", getString(R.string.tab_find)));
            tabs.add(tab("chat", "消息"));
        }
        for (int i = 0; i < tabs.size(); i++) {
            JSONObject tab = tabs.getJSONObject(i);
            // Entries whose type is empty or unknown give null and are dropped, so a config of
            // three entries with one unknown type yields two tabs.
            TabView tabView = addTab(tab.getString("type"), tab.getString("name"));
            if (tabView != null) {
                tabViews.add(tabView);
            }
        }
    }

    private JSONObject tab(String type, String name) {
        JSONObject tab = new JSONObject();
        tab.put("type", type);
        tab.put("name", name);
        return tab;
    }

    /**
     * Maps a tab type to its icons and fragment class and adds it to tabGroup, returning null for
     * an empty or unrecognised type. The three web-backed types share WebTabFragment and differ
     * only in the webType extra handed to it.
     */
    private TabView addTab(String type, String name) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        TabView tabView = null;
        switch (type) {
            case "index":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_home_n, R.drawable.tabbar_icon_home_f, IndexFragment.class);
                break;
            case "group":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_circle_n, R.drawable.tabbar_icon_circle_f, CircleFragmentGroup.class);
                break;
            case "group_list":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_circle_n, R.drawable.tabbar_icon_circle_f, CircleFragmentList.class);
                break;
            case "group_tree":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_circle_n, R.drawable.tabbar_icon_circle_f, CircleFragmentTree.class);
                break;
            case "group_tab":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_circle_n, R.drawable.tabbar_icon_circle_f, CircleTabFragment.class);
                break;
            case "circle_list":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_circle_n, R.drawable.tabbar_icon_circle_f, CircleListFragment.class);
                break;
            case "wap_group":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_circle_n, R.drawable.tabbar_icon_circle_f, WebTabFragment.class);
                tabView.setExtraInfor("webType", "wap_group");
                break;
            case "show":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_show_n, R.drawable.tabbar_icon_show_f, ShowIndexListFragment.class);
                break;
            case "show_list":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_show_n, R.drawable.tabbar_icon_show_f, ShowListFragment.class);
                break;
            case "web":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_web_n, R.drawable.tabbar_icon_web_f, WebTabFragment.class);
                tabView.setExtraInfor("webType", "web");
                break;
            case "explore":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_find_n, R.drawable.tabbar_icon_find_f, FindFragment.class);
                break;
            case "wap_explore":
                tabView = tabGroup.addTab(name, R.drawable.tabbar_icon_find_n, R.drawable.tabbar_icon_find_f, WebTabFragment.class);
                tabView.setExtraInfor("webType", "wap_explore");
                break;
            case "chat":
                // Only chat uses addTabWithCount, giving the tab a badge; if several chat entries
                // exist, msgTabView ends up as the last one.
                tabView = tabGroup.addTabWithCount(name, R.drawable.tabbar_icon_msg_n, R.drawable.tabbar_icon_msg_f, ConversationFragment.class);
                msgTabView = tabView;
                break;
            default:
                break;
        }
        return tabView;
    }

    @Override
    public void onTabClick(TabView v) {
        if (v == msgTabView) {
            refreshMsgCount();
        }
    }

    /**
     * 消息tab的未读数：未读系统通知、社区助手消息与会话未读
     */
    public void refreshMsgCount() {
        if (msgTabView == null) {
            return;
        }
        int count = 0;
        // Logged-out users always get 0, which clears the badge.
        if (UserApi.checkLogin()) {
            DhDB db = Ioc.get(DhDB.class);
            // If a query throws, the counts already added are kept; for example 2 unread notices
            // and a failing community query still give 2.
            try {
                count += db.queryList(SystemNotifyDbBean.class, "isRead=0").size();
                count += db.queryList(CommunityDbBean.class, "is_read=0").size();
            } catch (Exception e) {
            }
            TabFragment fragment = msgTabView.getFragment();
            // The conversation total is added only when the tab's fragment is a
            // ConversationFragment that is attached to the activity.
            if (fragment instanceof ConversationFragment && fragment.isAdded()) {
                count += ((ConversationFragment) fragment).getUnreadMsgCountTotal();
            }
        }
        msgTabView.setUnReadCount(count);
    }

    /**
     * 首页弹窗广告，每天最多一次
     */
    private void showIndexAd() {
        // Both TimeStampUtil checks must pass; CacheUtils.openIndexPopAd is updated below only
        // after a popup is actually shown, so a skipped or empty ad leaves it unchanged.
        if (!TimeStampUtil.openPopupIndexAd(8, 24) || !TimeStampUtil.judgeIndexPopAdTime(this)) {
            return;
        }
        List<PicAd> ads = configService.listAdFromCache("index_popup_content");
        // Shows the popup only when the cached list has a first ad with at least one picture.
        if (ads != null && ads.size() > 0 && ads.get(0).getPics() != null && ads.get(0).getPics().size() > 0) {
            new AdvertPopupWindow(this, ads);
            CacheUtils.putLong(this, CacheUtils.openIndexPopAd, System.currentTimeMillis());
        }
    }

    /**
     * 打开启动页或推送交过来的链接
     */
    private void toUrl(Intent intent) {
        final String toUrl = intent.getStringExtra("toUrl");
        if (TextUtils.isEmpty(toUrl)) {
            return;
        }
        // Removing the extra stops the same link from being opened again by a later call that
        // reads this intent.
        intent.removeExtra("toUrl");
        // Posting to the decor view runs the jump on the main thread after the current work, such
        // as onCreate, has returned.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                UrlScheme.toUrl(IndexTabActivity.this, toUrl);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, then opens its
        // link.
        setIntent(intent);
        toUrl(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit: a press at 0 ms shows the hint, a second at
            // 1500 ms finishes, while one at 2500 ms shows the hint again and restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back is consumed either way, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregisterListener("refresh_msg_count", getClass().getSimpleName());
        unregisterReceiver(notifyReceiver);
        if (mainActivity == this) {
            mainActivity = null;
        }
    }
}
