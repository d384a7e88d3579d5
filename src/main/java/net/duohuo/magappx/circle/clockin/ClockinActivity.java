/*
 * Shows one clock-in circle as a list whose headers are the circle's info view and a two-tab bar,
 * followed by a paged content feed; the navigation bar turns from transparent to solid as the list
 * scrolls. loadClockInfo fetches the circle info into model, which the header, the detail screen
 * and sharing all read; until it arrives, detail and share only show a wait toast. Tab changes go
 * through handler, which points the one shared DataPageAdapter at the newest or the hot feed.
 * Event-bus listeners registered in onCreate and removed in onDestroy reload the info and the
 * feed, and a clockInSuccess event also submits a clock-in record and shows the result popup.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.clockin.dataview.ClockInContentDataView;
import net.duohuo.magappx.circle.clockin.dataview.ClockInDataView;
import net.duohuo.magappx.circle.clockin.model.ClockInBack;
import net.duohuo.magappx.circle.clockin.model.ClockInContentLists;
import net.duohuo.magappx.circle.clockin.model.ClockInModel;
import net.duohuo.magappx.circle.clockin.model.ClockInTaskData;
import net.duohuo.magappx.circle.clockin.view.PopuWinClockView;
import net.duohuo.magappx.circle.show.ShowInfoActivity;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("punchCardList")
public class ClockinActivity extends MagBaseActivity implements ShowListHeadTab.OnTabChangeListener, AbsListView.OnScrollListener {

    @BindView(R.id.clock_listview)
    MagListView clockListview;
    /**
     * One adapter serves both tabs; handler swaps its URL instead of creating another adapter.
     */
    DataPageAdapter dataPageAdapter;

    /**
     * The tab bar starts as a list header, and onScroll moves it into tabsLayout once the list
     * scrolls past the headers.
     */
    ShowListHeadTab tabs;
    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;
    @Extra(def ="")
    String circleId;

    @Extra
    String taskId;

    ClockInDataView clockInDataView;

    @BindView(R.id.icon_navi_back)
    ImageView iconNaviBack; // 返回按钮
    @BindView(R.id.navi_back_text)
    TextView naviBackText; // 返回文字
    @BindView(R.id.navi_line)
    View naviLine;
    @BindView(R.id.navigator_bar)
    LinearLayout navigatorBar;
    @BindView(R.id.navi_action)
    ImageView search;
    @BindView(R.id.navi_action_second)
    ImageView shareV;
    @BindView(R.id.navi_action_third)
    ImageView details;

    private String title;
    private String plain;
    @Inject
    EventBus eventBus;
    /**
     * Message built by clockInTask from the latest clock-in response and shown in its popup.
     */
    private String clockIntexts; //打卡完成提示语

    /**
     * Stays null until loadClockInfo succeeds; detail and shareClick test it before use.
     */
    ClockInModel model = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clockin_activity);
        // initView must run before loadClockInfo, whose callback hands the result to the
        // clockInDataView created there; refresh registers listeners that use dataPageAdapter.
        init();
        initView();
        loadClockInfo();
        refresh();
    }

    private void clockInTask() {

        // Without a task id, no request is made and no popup appears.
        if (taskId != null) {
            Net net = Net.url("https://app.clockin.example/mag/circle/v1/PunchCard/addPunchCardRecord");
            net.param("circle_id", circleId);
            net.param("task_id", taskId);
            net.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        // The response's data is itself a JSON string, so it is parsed twice:
                        // first into ClockInBack, then its text into ClockInTaskData.
                        ClockInBack lists = JSON.parseObject(result.plain(), ClockInBack.class);
                        String text = lists.getData();
                        ClockInTaskData datas = JSON.parseObject(text, ClockInTaskData.class);
                        // Equal counts mean every task is done, and the message reports the gold
                        // coins earned. Otherwise it shows progress: 2 punches of 5 tasks gives a
                        // 2/5 message followed by the number of users who have finished.
                        if (datas.getPunch_card_num() == datas.getTask_num()) {
                            clockIntexts = "你已完成本圈子的打卡任务,总共获得" + datas.getGold_coins_num();
                        } else {
                            clockIntexts = "打卡完成" + datas.getPunch_card_num() + "/" + datas.getTask_num() + ",目前已有" + datas.getEnd_user_num() + "人完成打卡任务";
                        }

                        PopuWinClockView popuWinClockView = new PopuWinClockView(ClockinActivity.this, clockIntexts, circleId);
                        popuWinClockView.showAtLocation(View.inflate(ClockinActivity.this, R.layout.clockin_activity, null), Gravity.CENTER, 0, 0);

                    }

                }

            });

        }


    }

    /**
     * Shows the three right-hand action icons in their white variants, matching the transparent
     * bar that initView sets.
     */
    public void init() {
        search.setVisibility(View.VISIBLE);
        shareV.setVisibility(View.VISIBLE);
        details.setVisibility(View.VISIBLE);
        search.setImageResource(R.drawable.navi_icon_search_white);
        shareV.setImageResource(R.drawable.navi_icon_share_white);
        details.setImageResource(R.drawable.navi_icon_detail_white);
    }

    public void loadClockInfo() {
        Net net = Net.url("https://app.clockin.example/mag/circle/v1/PunchCard/circleInfo");
        net.param("circle_id", circleId);
        net.cache();
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // The data part is re-serialised, parsed into ClockInModel and handed to the
                    // header view; a failed result leaves model and the header unchanged.
                    plain = result.getData().toJSONString();
                    model = JSON.parseObject(plain, ClockInModel.class);

                    title = model.getName();
                    clockInDataView.setData(model);
                }
            }
        });
    }

    private void initView() {
        //透明导航栏
        setTranBg();
        //初始化群信息
        clockListview.setBackgroundColor(Color.WHITE);
        // Headers are added before setAdapter, which older ListView versions require. These two
        // headers are what onScroll and handler offset past.
        clockInDataView = new ClockInDataView(this, circleId, taskId);
        clockListview.addHeaderView(clockInDataView.getRootView());

        //数据列表 tab初始化
        tabs = new ShowListHeadTab(this, "打卡", "心得");
        tabs.setOnTabChangeListener(this);
        clockListview.addHeaderView(tabs.getRootView());

        //初始化列表
        dataPageAdapter = new DataPageAdapter(this, "https://app.clockin.example/mag/circle/v1/PunchCard/contentNew", ClockInContentLists.class, ClockInContentDataView.class);
        // Only circle_id is sent; the tab choice is carried by the URL that handler sets.
        dataPageAdapter.param("circle_id", circleId);

        dataPageAdapter.next();
        clockListview.setAdapter(dataPageAdapter);
        clockListview.setAutoLoad();
        dataPageAdapter.cache();
        dataPageAdapter.hideProgress();
        // onScroll drives both the tab pinning and the bar colour.
        clockListview.setOnScrollListener(this);


        clockInDataView.setOnClockListener(new ClockInDataView.OnClockListener() {
            @Override
            public void clockSuccess() {
                // After a clock-in from the header, the circle info and the current feed are both
                // reloaded so the counts and the entries agree.
                loadClockInfo();
                dataPageAdapter.refresh();
            }
        });

    }

    /**
     * 设置透明导航栏
     */
    private void setTranBg() {
        // Sets the transparent state. The bar and divider get Color.alpha(0), which is 0, and then
        // the fade drawable becomes the bar background; icons and back text turn white so they
        // show over the header.
        iconNaviBack.setImageResource(R.drawable.pic);
        naviLine.setBackgroundColor(Color.alpha(0));
        naviBackText.setTextColor(Color.WHITE);
        navigatorBar.setBackgroundColor(Color.alpha(0));
        search.setImageResource(R.drawable.navi_icon_search_white);
        shareV.setImageResource(R.drawable.navi_icon_share_white);
        details.setImageResource(R.drawable.navi_icon_detail_white);
        navigatorBar.setBackground(getResources().getDrawable(R.drawable.navi_fade_bg));
    }

    /**
     * 设置白色底背景
     */
    private void setWidthBg() {
        // Sets the solid state used once the header is scrolled away: the bar colour comes from
        // navigator_bg, the icons switch to their dark variants, and the divider uses list_line.
        navigatorBar.setBackgroundColor(getResources().getColor(R.color.navigator_bg));
        iconNaviBack.setImageResource(R.drawable.navi_icon_back);
        int idColor = getResources().getColor(R.color.navigator_bg);
        int idTitle = getResources().getColor(R.color.white);
        search.setImageResource(R.drawable.navi_icon_search_f);
        shareV.setImageResource(R.drawable.navi_icon_share);
        details.setImageResource(R.drawable.navi_icon_detail);

        naviBackText.setTextColor(getResources().getColor(R.color.navigator_action));
        naviLine.setBackgroundColor(this.getResources().getColor(R.color.list_line));
    }

    /**
     * Created on the main thread, so messages are handled there. The message's what is the tab
     * index: 0 loads the newest feed, 1 the hot feed, and any other value only re-selects.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dataPageAdapter.setUrl("https://app.clockin.example/mag/circle/v1/PunchCard/contentHot");
                // The adapter is set again after its URL changes and then refreshed, so the list
                // reloads from the new endpoint.
                clockListview.setAdapter(dataPageAdapter);
                dataPageAdapter.refresh();
            } else if (msg.what == 0) {
                dataPageAdapter.setUrl("https://app.clockin.example/mag/circle/v1/PunchCard/contentNew");
                clockListview.setAdapter(dataPageAdapter);
                dataPageAdapter.refresh();
            }
            // Jumps to the first row after the headers, so the new feed starts just under the tab
            // bar.
            clockListview.setSelection(clockListview.getHeaderViewsCount());
        }
    };

    /**
     * 切换tab
     */
    @Override
    public void onTabChange(int num) {
        // The tab index is passed as the message's what value, as handleMessage expects.
        handler.sendEmptyMessageAtTime(num, 100);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // i is the first visible position. While the tabs are still inside the list and that
        // position is within the headers, they are reset in place; otherwise they are moved into
        // tabsLayout. With two headers, positions 0 and 1 keep them and 2 onward pins them.
        if (!tabs.isOutParent() && i + 1 <= clockListview.getHeaderViewsCount()) {
            tabs.resetTabs();
        } else {
            tabs.tabsAddTo(tabsLayout);
        }
        // Sets the bar style: position 0 gives the transparent bar and 2 or more gives the solid
        // bar. At exactly 1, the result depends on how far the top child is scrolled.
        if (i == 1) {
            // 获取滚动高度
            View view = absListView.getChildAt(0);
            if (view != null) {
                // The top child's negative offset gives the scrolled distance in pixels. It is
                // converted with IUtil.px2dip and compared with 152; at 152 or more the bar turns
                // solid.
                int scorll = -view.getTop();
                if (IUtil.px2dip(this, scorll) >= 152) {// 背景恢复正常
                    setWidthBg();
                } else {
                    setTranBg();
                }
            }
        } else if (i > 1) {
            setWidthBg();
        } else {
            setTranBg();
        }
    }

    /**
     * 搜索
     */
    @OnClick(R.id.navi_action)
    public void onNavActionClick(View v) {
        // Search opens only with a non-empty circle id, scoped to this circle and using the search
        // URL from SiteConfig.
        if (!TextUtils.isEmpty(circleId)) {
            SiteConfig config = Ioc.get(SiteConfig.class);
            UrlSchemeProxy.search(getActivity()).punchCardCircleId(circleId).url(config.seekUrl).go();
        }
    }

    @OnClick(R.id.navi_action_third)
    public void detail() {
        // Before the circle info arrives, only a toast is shown.
        if (model == null) {
            Ioc.get(IDialog.class).showToastShort(getActivity(), "数据加载中，请稍后再试...");
            return;
        }
        Share cardShare = model.getCardShare();
        Intent it = new Intent();
        it.setClass(getActivity(), ShowInfoActivity.class);
        // Putting the card share into a JSONObject and reading it back gives its JSON object form,
        // which is sent as a string extra; a null card sends a null extra.
        JSONObject object = new JSONObject();
        object.put("shareCard", cardShare);
        JSONObject shareCardJson = object.getJSONObject("shareCard");
        it.putExtra("shareCardData", shareCardJson == null ? null : shareCardJson.toString());
        it.putExtra("circle_id", circleId);
        it.putExtra("type_share", "1");
        startActivity(it);

    }

    /**
     * 分享
     */
    @OnClick(R.id.navi_action_second)
    public void shareClick() {

        // Sharing needs both the circle info and its share info; otherwise the wait toast is
        // shown.
        if (model!=null&&model.getShareInfo()!=null){
            Share share = new Share();
            share.platforms = "ALL"; // 显示全部平台
            share.pic = model.getShareInfo().getSharePic();
            share.title = model.getShareInfo().getTitle();
            share.description = model.getShareInfo().getDes();
            share.url = model.getShareInfo().getShareUrl();
            share.shareType = share.shareChatCard; // 分享类型为 聊天卡片
            share.typeText = share.circle; // 分享的聊天卡片文案前缀
            // The chat link reopens this screen through the app's URL scheme, with the circle id
            // passed as circle_id.
            share.toChatUrl = UrlScheme.appcode + "://punchCardList?circle_id=" + circleId; // 分享给好友的链接
            SharePopWindow window = new SharePopWindow(getActivity());
            window.setTopicStyle();
            window.setShare(share);
            window.setCallBack(new SharePopWindow.CallBack() {
                @Override
                public void onShareSuccess(String share_media) {
                }

                @Override
                public void onRefresh() {
                }

                @Override
                public void onReport() {

                }



                @Override
                public void onCard() {
                    Share cardShare = model.getCardShare();
                    if (cardShare != null){
                        // Null cover and description become empty strings before they are passed
                        // to the share-card screen; a null card does nothing.
                        if (cardShare.coverPicUrl == null){
                            cardShare.coverPicUrl = "";
                        }
                        if (cardShare.description == null){
                            cardShare.description = "";
                        }
                        UrlSchemeProxy.shareCard(getActivity())
                                .linkUrl(cardShare.url)
                                .topicHeadBgUrl(cardShare.coverPicUrl)
                                .topicHeadUrl(cardShare.pic)
                                .topicTitle(cardShare.title)
                                .des(cardShare.description)
                                .go();
                    }
                }
            });
            window.show(getActivity());
        }else {
            Ioc.get(IDialog.class).showToastShort(getActivity(), "数据加载中，请稍后再试...");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 事件库绑定
     */
    private void refresh() {
        // Each listener is registered under this class's simple name as its tag, the same pair
        // onDestroy uses to remove it. recordOk, loginSuccess, showInfo and clockInRemind all just
        // reload the circle info and the feed.
        eventBus.registerListener("recordOk", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                loadClockInfo();
                dataPageAdapter.refresh();
                return super.doInUI(event);
            }
        });
        eventBus.registerListener("loginSuccess", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                loadClockInfo();
                dataPageAdapter.refresh();
                return super.doInUI(event);
            }
        });

        eventBus.registerListener("showInfo", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                loadClockInfo();
                dataPageAdapter.refresh();
                return super.doInUI(event);
            }
        });

        eventBus.registerListener("clockInSuccess", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // clockInSuccess must carry the task id and then the circle id, as strings. They
                // replace the current ids before the record is submitted; without params nothing
                // happens and false is returned.
                Object[] objects = event.getParams();
                if (objects != null) {
                    taskId = (String) objects[0];
                    circleId = (String) objects[1];
                    clockInTask();
                    loadClockInfo();
                    dataPageAdapter.refresh();
                    return super.doInUI(event);
                }
                return false;
            }
        });

        eventBus.registerListener("clockInRemind", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {

                loadClockInfo();
                dataPageAdapter.refresh();


                return super.doInUI(event);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes, by event name and tag, the five registrations made in refresh.
        if(eventBus!=null) {
            eventBus.unregisterListener("clockInSuccess", getClass().getSimpleName());
        }
        eventBus.unregisterListener("loginSuccess", getClass().getSimpleName());

        eventBus.unregisterListener("showInfo", getClass().getSimpleName());

        eventBus.unregisterListener("recordOk", getClass().getSimpleName());

        eventBus.unregisterListener("clockInRemind", getClass().getSimpleName());


    }

    /**
     * 点击导航栏返回顶部
     */
    @OnClick(R.id.navi_bar)
    public void naviBarClick(){

        // Tapping the bar scrolls smoothly back to position 0, the circle info header.
        if(clockListview != null){
            clockListview.smoothScrollToPosition(0); // 返回到顶部
        }
    }
}
