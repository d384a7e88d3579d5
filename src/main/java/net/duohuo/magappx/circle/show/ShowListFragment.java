/*
 * A tab fragment that shows one circle's post feed, with a header card for the circle, a "动态"/"圈友"
 * tab row and a floating post button. Two paged adapters share one list: one for posts and one for
 * members. The tab row swaps between them, and refreshing either adapter also reloads the circle
 * info. That info fills the shared model, circleTitle and circleId, which the header, the share,
 * details and posting actions then read. When no circleId arrives in the intent, the fragment runs
 * in home-tab mode: the camera icon opens the posting sheet, and the share, details and floating
 * buttons are hidden.
 */
package net.duohuo.magappx.circle.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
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
import net.duohuo.magappx.circle.show.dataview.ShowCircleFriendDataView;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadDataView;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.circle.show.model.ShowCircleFriendInfo;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.circle.show.model.ShowListHeadModel;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;

public class ShowListFragment extends TabFragment implements ShowListHeadTab.OnTabChangeListener, AbsListView.OnScrollListener {


    /**
     * Used as the search button inside a circle and as the camera (post) button in home mode.
     */
    @BindView(R.id.navi_action)
    ImageView naviAction;
    @BindView(R.id.navi_action_second)
    ImageView shareV;
    @BindView(R.id.navi_action_third)
    ImageView details;
    @BindView(R.id.listview)
    MagListView listview;
    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;

    /**
     * Floating post button that slides sideways out of view while the list scrolls and comes back
     * when it stops.
     */
    @BindView(R.id.floatButton)
    ImageView floatAdV;
    ShowListHeadDataView headDataView;
    LayoutInflater inflater;
    DataPageAdapter adapter;
    /**
     * Cached root view, so that a second onCreateView returns the same tree without running init
     * again.
     */
    View view;
    private DataPageAdapter pageAdapter;
    String circleId;
    String apis[] = new String[]{"https://app.example/mag/circle/v1/show/contentNew", "https://app.example/mag/circle/v1/show/contentHotv2"};
    ShowListHeadTab tabs;
    //圈子标题
    String circleTitle = "";

    //是否正在switch
    boolean isSwitchining = false;
    /**
     * The two "switching" flags make sure only one slide animation of the floating button runs at
     * a time.
     */
    boolean isSwitchOuting = false;

    //悬浮按钮是否显示
    boolean isSwitchShow = true;

    /**
     * Latest scroll state, read when an animation ends to decide whether to run the opposite one.
     */
    boolean isScrolling = false;


    View.OnClickListener naviActionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!"tab_circle_id".equals(circleId)) {
                UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        setAction();
                    }
                });

            }
        }
    };

    /**
     * A long press opens the post editor directly, skipping the action sheet. It always returns
     * true, so the press is consumed even when nothing happens.
     */
    View.OnLongClickListener naviActionLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (!"tab_circle_id".equals(circleId)) {
                UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        UrlSchemeProxy.showPost(getActivity()).circle_id(circleId).circleTitle(circleTitle).go();
                    }
                });

            }
            return true;
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflation and init run only once per fragment instance; later calls reuse the cached
        // tree.
        if (view == null) {
            view = inflater.inflate(R.layout.include_list_tab_activity, null);
            View backV = view.findViewById(R.id.navi_back);
            backV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            view.setBackgroundResource(R.color.white);

            ButterKnife.bind(this, view);


            // An empty intent extra means the fragment sits on the home tab. The id then comes
            // from SiteConfig.tabcontent, and the "tab_circle_id" placeholder is used if that is
            // also empty.
            circleId = getActivity().getIntent().getStringExtra("circleId");
            if (TextUtils.isEmpty(circleId)) {
                //如果是首页的圈子
                SiteConfig config = Ioc.get(SiteConfig.class);
                if (config.tabcontent != null) {
                    circleId = config.tabcontent.getString("circle_id");
                }

                if (TextUtils.isEmpty(circleId)) {
                    circleId = "tab_circle_id";
                }
                // Home mode has no screen to go back to, so the back view is removed and the tab
                // title is shown.
                TextView titleV = (TextView) view.findViewById(R.id.navi_title);
                titleV.setText(getResources().getString(R.string.tab_mid));
                ((ViewGroup) backV.getParent()).removeView(backV);
            }

            init();
        }
        return view;
    }

    public void init() {
        listview.setBackgroundResource(R.color.white);


        // Post feed adapter; every refresh also reloads the circle header info.
        adapter = new DataPageAdapter(getActivity(), "https://app.example/mag/circle/v1/Show/contentNewv2", "show_item") {
            @Override
            public void refresh() {
                super.refresh();
                loadCircleInfo();
            }
        };


        adapter.param("circle_id", circleId);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                // Maps the server's style_type to the _type key that selects an item view. For
                // example, the list [{style_type:"pintu"},{style_type:"friends"},{}] on page 1
                // sets the wrap layout and becomes _type "pintu", "show_friends" and nothing. A
                // failed result or an empty list returns null.
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        // Only the first item of page 1 decides whether every row gets the wrap
                        // layout; later pages leave that setting alone.
                        if(page==1){
                            JSONObject showItemJo = jsonArray.getJSONObject(0);
                            if (showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("pintu")){
                                showItemJo.put("_type","pintu");
                                adapter.setWrapLayout(R.layout.dataview_wrap_layout,R.id.container);
                            }else{
                                adapter.setWrapLayout(0,0);
                            }
                        }
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject showItemJo = jsonArray.getJSONObject(i);
                            if (showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("pintu")){
                                showItemJo.put("_type","pintu");
                            }
                            if (showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("friends")){
                                showItemJo.put("_type","show_friends");
                            }
                        }

                        String array = jsonArray.toJSONString();
                        return TypeBean.parseList(array, ShowItem.class);
                    }
                }
                return null;
            }
        });
        headDataView = new ShowListHeadDataView(getActivity());

        // Home mode again, judged by the intent extra rather than by circleId, which may already
        // be filled from SiteConfig.
        if (TextUtils.isEmpty(getActivity().getIntent().getStringExtra("circleId"))) {
            //首页的圈子
            headDataView.hideShowBox();
            headDataView.setHome(true);
            floatAdV.setVisibility(View.GONE);

            naviAction.setVisibility(View.VISIBLE);
            naviAction.setImageResource(R.drawable.toolbar_icon_camera_n);
            naviAction.setOnClickListener(naviActionClick);
            naviAction.setOnLongClickListener(naviActionLongClick);
            shareV.setVisibility(View.GONE);
            details.setVisibility(View.GONE);
        } else {
            //进入的圈子
            floatAdV.setVisibility(View.VISIBLE);
            naviAction.setVisibility(View.VISIBLE);
            shareV.setVisibility(View.VISIBLE);
            details.setVisibility(View.VISIBLE);

            // naviBg and naviWhite are read here but not used in this method.
            int naviBg = getResources().getColor(R.color.navigator_bg);
            int naviWhite = getResources().getColor(R.color.white);
            naviAction.setImageResource(R.drawable.navi_icon_search_f);
            shareV.setImageResource(R.drawable.navi_icon_share);
            details.setImageResource(R.drawable.navi_icon_detail);
            shareV.setOnClickListener(shareClick);
            // Hides the floating button while the list moves and shows it on idle. A later
            // setOnScrollListener call on the same list replaces this listener.
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        switchIn();
                        isScrolling = false;
                    } else {
                        switchOut();
                        isScrolling = true;
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        }

        // Header order matters: the circle card comes first and the tab row last, and the
        // handler's setSelection targets that last header.
        listview.addHeaderView(headDataView.getRootView());
        tabs = new ShowListHeadTab(getActivity(), "动态", "圈友");
        // The tab row stays invisible until loadCircleInfo succeeds.
        tabs.setVisible(View.INVISIBLE);
        tabs.setOnTabChangeListener(this);
        listview.addHeaderView(tabs.getRootView());

        // Member list adapter with 40 rows per page; its first page is requested now, so switching
        // to the "圈友" tab shows data at once.
        pageAdapter = new DataPageAdapter(getActivity(), "https://app.example/mag/circle/v1/show/contentUser", ShowCircleFriendInfo.class, ShowCircleFriendDataView.class) {
            @Override
            public void refresh() {
                super.refresh();
                loadCircleInfo();
            }
        };

        pageAdapter.param("circle_id", circleId);
        pageAdapter.param("step", 40);
        pageAdapter.next();

        listview.setAdapter(adapter);

        // This fragment's own onScroll pins or restores the tab row.
        listview.setOnScrollListener(this);

        pageAdapter.cache();
        adapter.cache();
        listview.setAutoLoad();

    }

    /**
     * Slides the floating button back in, but only if it is hidden and no animation is running.
     * The animated value runs from -50dp to 0, and translationX is set to -3 times it. So at a
     * density where 50dp is 100px, the button moves from 300px right of its place back to 0.
     */
    public void switchIn(){
        if(isSwitchShow){
            return;
        }

        if(isSwitchOuting){
            return;
        }

        if(isSwitchining ){
            return;
        }

        // Cleared only in onAnimationEnd; until then both switch methods return early.
        isSwitchining = true;

        final float start = -IUtil.dip2px(getActivity(), 50);
        float end = 0;

        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setTarget(floatAdV);
        // The listeners are added after start(), so they only catch frames and the end that come
        // after this call.
        animator.setDuration(300).start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                isSwitchShow = true;
                isSwitchining = false;

                // If scrolling resumed during the slide-in, the button goes straight back out.
                if (isScrolling) {
                    switchOut();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewHelper.setTranslationX(floatAdV, -(Float) animation.getAnimatedValue() * 3);
            }
        });
    }

    /**
     * Mirror of switchIn: the value runs from 0 to -50dp, so translationX grows from 0 to 3 times
     * 50dp and the button slides off to the right. It runs only when the button is shown and idle.
     */
    public void switchOut(){
        if(!isSwitchShow){
            return;
        }
        if(isSwitchOuting){
            return;
        }
        if(isSwitchining ){
            return;
        }

        isSwitchOuting = true;

        float start = 0;
        float end = -IUtil.dip2px(getActivity(), 50);

        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setTarget(floatAdV);
        animator.setDuration(300).start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isSwitchShow = false;
                isSwitchOuting = false;
                // If scrolling stopped during the slide-out, the button returns at once.
                if (!isScrolling) {
                    switchIn();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewHelper.setTranslationX(floatAdV, -(Float) animation.getAnimatedValue() * 3);
            }
        });
    }

    @OnClick(R.id.navi_action)
    public void onNavActionClick(View view) {
        // Search is limited to this circle and uses the site's configured search URL.
        if (!TextUtils.isEmpty(circleId)) {
            SiteConfig config = Ioc.get(SiteConfig.class);
            UrlSchemeProxy.search(getContext()).circleId(circleId).url(config.seekUrl).go();
        }
    }


    @OnClick(R.id.navi_action_third)
    public void detail(){
        // Nothing happens until loadCircleInfo has filled model.
        if (model != null) {
            Share cardShare = model.getCircle().getCardShare();

            Intent it = new Intent();
            it.setClass(getActivity(), ShowInfoActivity.class);
            // The card share is wrapped in a fastjson object so it can go into the intent as a
            // JSON string. That extra is added only when a card share exists.
            JSONObject object = new JSONObject();
            object.put("shareCard", cardShare);
            if (cardShare != null) {
                it.putExtra("shareCardData", object.getJSONObject("shareCard").toString());
            }
            it.putExtra("circle_id", "" + model.getCircle().getId());
            it.putExtra("type_share", "4");
            startActivity(it);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load. Through the refresh override this also fetches the circle info.
        adapter.refresh();
    }

    private void setAction() {
        final ActionSheet sheet = new ActionSheet(getActivity());
        // Three rows, each using the same item layout. Their tags "0", "1" and "2" follow the
        // order of the cases in the switch below.
        View firstV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
        ((TextView) firstV.findViewById(R.id.name)).setText("拍摄");
        ((TextView) firstV.findViewById(R.id.des)).setText("照片或小视频");

        View secondV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
        ((TextView) secondV.findViewById(R.id.name)).setText("从相册选择");
        ((TextView) secondV.findViewById(R.id.des)).setText("照片或小视频");

        View thirdV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
        ((TextView) thirdV.findViewById(R.id.name)).setText("长文");
        ((TextView) thirdV.findViewById(R.id.des)).setText("编辑多图文");

        firstV.setOnClickListener(sheet);
        firstV.setTag("0");

        secondV.setTag("1");

        thirdV.setTag("2");

        sheet.addItemView(firstV);

        secondV.setOnClickListener(sheet);
        sheet.addItemView(secondV);

        sheet.addItemView(thirdV);
        thirdV.setOnClickListener(sheet);

        sheet.show(getActivity());
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer item) {

                switch (item) {
                    case 0:
                        // Camera and album posts start for a result (4099 and 4102).
                        // onActivityResult refreshes the feed on RESULT_OK whatever the request
                        // code is.
                        UrlSchemeProxy.showPost(getActivity()).addVideoFromCamera(true).circle_id(circleId).circleTitle(circleTitle).goForResult(4099);
                        break;
                    case 1:
                        UrlSchemeProxy.showPost(getActivity()).addPicFromPick(true).circle_id(circleId).circleTitle(circleTitle).goForResult(4102);
                        break;
                    case 2:
                        UrlSchemeProxy.longcontentPost(getActivity()).circleId(circleId).title(circleTitle).go();
                        break;
                }

            }
        });
    }


    @OnEvent(name = "circle_join_change")
    public boolean onJoinChange(Event event) {
        // Expects exactly [String circleId, Boolean joined]; any other shape is ignored. The
        // method returns true on every path.
        Object[] params = event.getParams();
        if (params == null || params.length != 2) {
            return true;
        }

        String circleId = (String) params[0];
        boolean isJoin = (boolean) params[1];
        // Events for other circles are ignored, so only the matching header updates its join
        // state.
        if (!this.circleId.equals(circleId)) {
            return true;
        }

        //加入圈子成功，修改圈子的原始数据
        headDataView.getData().getCircle().setJoined(isJoin);
        headDataView.notifyChange();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the feed whenever a "show_post" event arrives. The listener is keyed by the
        // host activity's simple name, which onStop uses to remove it.
        Ioc.get(EventBus.class).registerListener("show_post", getActivity().getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
    }


    /**
     * Circle info from the last successful loadCircleInfo. It stays null until then, and the share
     * and details buttons check for that.
     */
    ShowListHeadModel model = null;

    private void loadCircleInfo() {

        // Fetched without a progress dialog and with caching on, and called from both adapters'
        // refresh.
        Net net = Net.url("https://app.example/mag/circle/v1/show/circleInfo"); // 设置请求URL
        net.param("circle_id", circleId);
        net.showProgress(false);
        net.cache();
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    try {
                        String plain = result.plain();
                        // circleId is replaced by the id the server returns. Later requests, the
                        // share link and the post actions use that id, not the one from the
                        // intent.
                        circleId = result.json().getJSONObject("circle").getString("id");
                        // The whole response body is parsed into the header model. Any parse or
                        // lookup error is caught and dropped, which leaves the previous model and
                        // title in place.
                        model = JSON.parseObject(plain, ShowListHeadModel.class);
                        circleTitle = model.getCircle().getName();
                        headDataView.setData(model);
                        // The tab row appears only after the header data is set.
                        tabs.setVisible(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
            }
        });

    }


    View.OnClickListener shareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The share info must be loaded; otherwise a "loading, try later" toast is shown.
            if (model != null && model.getCircle() != null && model.getCircle().getShareInfo() != null) {
                Share share = new Share();
                share.platforms = "ALL";
                share.pic = model.getCircle().getShareInfo().getSharePic();
                share.title = model.getCircle().getShareInfo().getTitle();
                share.description = model.getCircle().getShareInfo().getDes();
                share.url = model.getCircle().getShareInfo().getShareUrl();
                share.shareType = share.shareChatCard;
                share.typeText = share.circle;
                // In-app link for sharing to chat. For circle id 12 this gives appcode followed by
                // "://showList?circleId=12".
                share.toChatUrl = UrlScheme.appcode + "://showList?circleId=" + circleId;

                SharePopWindow window = new SharePopWindow(getActivity());
                window.setShare(share);
                window.setTopicStyle();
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
                        Share cardShare = model.getCircle().getCardShare();
                        if (cardShare != null) {
                            // Null cover and description become empty strings before they go to
                            // the share-card screen.
                            if (cardShare.coverPicUrl == null) {
                                cardShare.coverPicUrl = "";
                            }
                            if (cardShare.description == null) {
                                cardShare.description = "";
                            }
                            UrlSchemeProxy.shareCard(getActivity()).linkUrl(cardShare.url).topicHeadBgUrl(cardShare.coverPicUrl).topicHeadUrl(cardShare.pic).topicTitle(cardShare.title).des(cardShare.description).go();
                        }
                    }

                });
                window.show(getActivity());
            } else {
                Ioc.get(IDialog.class).showToastShort(getActivity(), "数据加载中，请稍后再试...");
            }


        }
    };


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the tab index: 1 shows the member adapter, and any other value
            // shows the post feed.
            if (msg.what == 1) {
                listview.setAdapter(pageAdapter);
            } else {
                listview.setAdapter(adapter);
            }
            // Scrolls so the last header, the tab row, is at the top after the adapter swap.
            listview.setSelection(listview.getHeaderViewsCount() - 1);
        }

    };

    @OnClick(R.id.floatButton)
    public void floatButtonClick() {
        setAction();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The lookup sits in a try block, so an error in it (for example getActivity() being
            // null) cannot escape onStop.
            Ioc.get(EventBus.class).unregisterListener("show_post", getActivity().getClass().getSimpleName());
        } catch (Exception e) {

        }
    }

    @Override
    public void onTabChange(int tab) {
        // The tab index becomes msg.what for the handler above.
        handler.sendEmptyMessageAtTime(tab, 100);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // resetTabs runs only while the tabs are still inside the list and the first visible row
        // is a header. For example, with two headers and firstVisibleItem 0, 0 + 1 <= 2 holds.
        // Once isOutParent is true, every later scroll goes to tabsAddTo.
        if (!tabs.isOutParent() && firstVisibleItem + 1 <= listview.getHeaderViewsCount()) {
            tabs.resetTabs();
        } else {
            tabs.tabsAddTo(tabsLayout);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful child result refreshes the post feed, with the adapter's progress view
        // hidden.
        if (resultCode == Activity.RESULT_OK) {
            adapter.hideProgress();
            adapter.refresh();
        }
    }

    /**
     * 导航栏被点击
     */
    @OnClick(R.id.navi_bar)
    public void naviBarClick() {
        // The null check covers a tap that arrives before the views are bound.
        if (listview != null) {
            listview.smoothScrollToPosition(0);
        }
    }

}
