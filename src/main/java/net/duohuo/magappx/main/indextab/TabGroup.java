/*
 * Manages the home tab bar and the fragment shown under it. The constructor binds the tabs row
 * from the activity, and each addTab call inflates a TabView and registers this group as its click
 * listener. A click on a tab that needs login is stopped until the user is logged in. Otherwise
 * one fragment transaction hides the previous tab's fragment and adds or shows the new one in
 * R.id.content_frame, then currentTabView and the checked states are updated. Tapping the tab that
 * is already current calls refresh() on its fragment instead, and an outside listener is told only
 * about real switches.
 */
package net.duohuo.magappx.main.indextab;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.UserApi;

/**
 * 首页tab 容器，存放TabView， 虚拟一个指针指向当前的TabView，并对其他所有TabView进行管理
 */
public class TabGroup implements TabView.OnTabClickListener {
    /**
     * Outside listener; it is notified only after a switch to a different tab succeeds.
     */
    TabView.OnTabClickListener onTabClickListener;
    @BindView(R.id.tabs)
    LinearLayout tabsV;
    /**
     * The selected tab, or null until the first successful click.
     */
    TabView currentTabView;
    LayoutInflater inflater;
    FragmentActivity activity;


    public TabView getCurrentTabView(){
        return currentTabView;
    }

    public TabGroup(FragmentActivity activity) {
        this.activity = activity;
        // Binding looks up R.id.tabs in the activity, so the group must be created after the
        // activity's content view is set.
        ButterKnife.bind(this, activity);
        inflater = LayoutInflater.from(activity);
    }

    public TabView addTab(String text,int icon_n,int icon_f,Class<? extends TabFragment> clazz){
        View view = inflater.inflate(R.layout.index_tab_item,null);
        TabView tabView = new TabView(view,clazz);
        tabView.setIconAndText(icon_n,icon_f,text);
        tabView.setOnTabClickListener(this);
        addToTabs(view);
        return tabView;
    }

    public TabView addTabWithCount(String text,int icon_n,int icon_f,Class<? extends TabFragment> clazz){
        View view = inflater.inflate(R.layout.index_tab_item_with_count,null);
        TabView tabView = new TabView(view,clazz);
        tabView.setIconAndText(icon_n,icon_f,text);
        tabView.setOnTabClickListener(this);
        addToTabs(view);
        return tabView;
    }

    public void addCustomView(View v){
        addToTabs(v);
    }

    private void addToTabs(View view) {
        // Zero width with weight 1 gives every child an equal share of the row, e.g. four tabs
        // each get a quarter.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        tabsV.addView(view, params);
    }

    @Override
    public void onTabClick(TabView v) {
        // A tab that needs login and has no logged-in user starts the login flow and returns, so
        // neither the selection nor the fragment changes.
        if (v.needLogin) {
            boolean checkLogin = UserApi.checkLogin();
            if (!checkLogin) {
                UserApi.afterLogin(activity, null);
                return;
            }
        }

        if(v != currentTabView){
            // Old fragments are hidden, not removed, so each tab keeps its fragment and view state
            // across switches; commitAllowingStateLoss avoids an exception if this runs after
            // state was saved.
            FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
            if (currentTabView != null) {
                currentTabView.setChecked(false);
                beginTransaction.hide(currentTabView.getFragment());
            }

            // The first selection adds the lazily created fragment; later selections just show it
            // again.
            if (!v.getFragment().isAdded()) {
                beginTransaction.add(R.id.content_frame, v.getFragment()).commitAllowingStateLoss();
            } else {
                beginTransaction.show(v.getFragment()).commitAllowingStateLoss();
            }
            currentTabView = v;
            v.setChecked(true);
            if(onTabClickListener != null)  onTabClickListener.onTabClick(v);

        }else{
            // Re-tapping the current tab refreshes its page instead of switching.
            v.getFragment().refresh();
        }
    }

    public void setOnTabClickListener(TabView.OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }
}
