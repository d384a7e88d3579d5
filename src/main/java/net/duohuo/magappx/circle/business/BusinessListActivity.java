/*
 * Shows a merchant circle page whose list mode the server chooses. After the location component
 * answers, loadCircleInfo fetches the header data, and its type field decides whether intiList
 * builds a two-tab show feed (initCircle) or a forum thread list with order, type, sort and filter
 * controls (initForum). The adapter field holds the active list, and click handlers, activity
 * results and an event-bus listener refresh it by changing its params. Until the header request
 * succeeds, the share and detail buttons only show a loading toast. Scrolling drives the
 * navigation bar style and slides the float button out and back in.
 */
package net.duohuo.magappx.circle.business;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.Iterator;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.business.dataview.BusinessListHeadDataView;
import net.duohuo.magappx.circle.business.dataview.ForumTabHeadView;
import net.duohuo.magappx.circle.business.model.BusinessListHeadItem;
import net.duohuo.magappx.circle.forum.dataview.FroumDataView;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.circle.show.dataview.ShowCircleFriendDataView;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.circle.show.model.GpsItem;
import net.duohuo.magappx.circle.show.model.ShowCircleFriendInfo;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.util.LocationCmp;
import net.duohuo.magappx.common.util.PositionUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;

import org.json.JSONException;

@SchemeName("businessCircle")
public class BusinessListActivity extends MagBaseActivity implements AbsListView.OnScrollListener, ShowListHeadTab.OnTabChangeListener {

    @BindView(R.id.listview)
    MagListView listView;
    /**
     * The main list: the show feed in circle mode or the thread list in forum mode. All param
     * changes, refreshes and the cache call act on this one, and the handler swaps it back in when
     * the first tab is chosen.
     */
    DataPageAdapter adapter;

    @BindView(R.id.navi_action_third)
    ImageView detailV;
    @BindView(R.id.navi_action)
    ImageView searchV;
    @BindView(R.id.navi_action_second)
    ImageView shareV;
    int offset;
    /**
     * Created only in circle mode; onScroll touches it only when isCircle is true, so it is never
     * used while still null.
     */
    ShowListHeadTab tabs;
    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;
    @Inject
    EventBus bus;

    @Extra
    String fid;
    private ForumTabHeadView forumTabHeadView;
    /**
     * Forum metadata parsed from the first page of the thread list; forum-mode detailsClick
     * refuses to open until it and its share info exist.
     */
    private ThreadCircle circle;

    @Extra
    String circleId;
    /**
     * True when the header type is "2"; it stays false until loadCircleInfo succeeds, so any
     * earlier logic takes the forum branches.
     */
    private boolean isCircle;

    @BindView(R.id.navigator_bar)
    LinearLayout navigatorBar;
    @BindView(R.id.navi_bar)
    RelativeLayout naviBar;
    @BindView(R.id.icon_navi_back)
    ImageView iconNaviBack;
    @BindView(R.id.navi_back_text)
    TextView naviBackText;
    @BindView(R.id.navi_line)
    View naviLine;
    @BindDrawable(R.drawable.navi_fade_bg)
    Drawable navi_fade_bg;
    @BindColor(R.color.navigator_action)
    int navigator_action;
    BusinessListHeadDataView headV;

    private BusinessListHeadItem businessListHeadItem;
    /**
     * Raw selections returned by the filter screen (request 4105) as JSON object strings;
     * filterParams merges them into list params, and the hot and sort handlers reset them.
     */
    private String firstJsonStr = "";

    private String secondJsonStr = "";

    /**
     * Friend list for the second circle tab, loaded alongside the feed but attached to the list
     * only when the handler receives tab 1.
     */
    private DataPageAdapter pageAdapter;
    /**
     * Coordinates for the home request; a longitude of zero is treated as no fix, and neither
     * value is sent.
     */
    private double lng;
    private double lat;
    /**
     * True when the map key string resource is non-empty; the location callback then converts
     * received coordinates through PositionUtil before storing them.
     */
    boolean hasGoogleMapKey = false;
    /**
     * Circle name from the header data, passed as the title to the posting screens.
     */
    private String name = "";
    /**
     * Set on the first forum page when the circle defines at least one sort type; the float button
     * then opens the sort chooser instead of the post editor.
     */
    private boolean showSort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list);
        ButterKnife.bind(this);
        listView.setBackgroundResource(R.color.white);
        // The head data view becomes the first list header before any data arrives, so the
        // mode-specific header added later by intiList sits below it; onScroll and the tab handler
        // rely on that header count.
        headV = new BusinessListHeadDataView(this);
        listView.addHeaderView(headV.getRootView());
        listView.setOnScrollListener(this);
        String googleMapKey = getResources().getString(R.string.googleMapKey);
        hasGoogleMapKey = !TextUtils.isEmpty(googleMapKey);
        // The list is built only inside this callback, so nothing loads until the location
        // component answers; a null location still loads, just without coordinates.
        Ioc.get(LocationCmp.class).getLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    loadCircleInfo();
                } else {
                    lng = location.getLongitude();
                    lat = location.getLatitude();
                    if (hasGoogleMapKey) {
                        GpsItem gpsItem = PositionUtil.convertLatLongFromBD(hasGoogleMapKey, lat, lng);
                        lat = gpsItem.getWgLat();
                        lng = gpsItem.getWgLon();
                    }
                    loadCircleInfo();
                }
            }
        });
        // The list opens at the top of the header image, so the bar starts transparent with white
        // icons.
        setTranBg();
        searchV.setVisibility(View.VISIBLE);
        shareV.setVisibility(View.VISIBLE);
        detailV.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.navi_action)
    public void selectClick() {
        // Search opens only when the site config has a search URL, scoped by circleId in circle
        // mode and by fid otherwise.
        SiteConfig config = Ioc.get(SiteConfig.class);
        if (!TextUtils.isEmpty(config.seekUrl)) {
            if (isCircle) {
                UrlSchemeProxy.search(getActivity()).url(config.seekUrl).circleId(circleId).go();
            } else {
                UrlSchemeProxy.search(getActivity()).url(config.seekUrl).fid(fid).go();

            }
        }
    }

    @OnClick(R.id.navi_action_second)
    public void shareClick() {
        // Share needs the header data and its share info; before loadCircleInfo succeeds, only a
        // loading toast appears.
        if (businessListHeadItem != null && businessListHeadItem.getShareInfo() != null) {
            showShare(businessListHeadItem.getShareInfo());
        } else {
            showToast("数据加载中，请稍后再试...");
        }
    }

    public void showShare(ThreadCircle.ShareInfo shareInfo) {
        Share share = new Share();
        share.platforms = "ALL";
        // Prefers the header icon as the picture; the share info picture is used only when the
        // header item is null.
        share.pic = businessListHeadItem != null ? businessListHeadItem.getIcon() : shareInfo.getSharePic();
        share.title = shareInfo.getTitle();
        share.description = shareInfo.getDes();
        share.url = shareInfo.getShareUrl();
        share.shareType = share.shareChatCard;
        share.typeText = share.bussinessCircle;
        // Chat cards link back to this screen through the businessCircle scheme, carrying the same
        // fid and circleId extras it was opened with.
        share.toChatUrl = UrlScheme.appcode + "://businessCircle?fid=" + fid + "&circleId=" + circleId;
        SharePopWindow window = new SharePopWindow(this);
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
                // The card option forwards the header's card share to the share-card screen; null
                // cover and description become empty strings so the builder always receives
                // non-null values.
                Share cardShare = businessListHeadItem.getCardShare();
                if (cardShare != null) {
                    if (cardShare.coverPicUrl == null) {
                        cardShare.coverPicUrl = "";
                    }
                    if (cardShare.description == null) {
                        cardShare.description = "";
                    }
                    UrlSchemeProxy.shareCard(getActivity()).linkUrl(cardShare.url).topicHeadBgUrl(cardShare.coverPicUrl).topicHeadUrl(cardShare.pic).topicTitle(cardShare.title).des(cardShare.description)
                            .go();
                }
            }
        });
        window.show(this);
    }

    @OnClick(R.id.navi_action_third)
    public void detailsClick() {
        // The header data must be loaded first because the card share comes from it.
        if (businessListHeadItem == null) {
            showToast("数据加载中，请稍后再试...");
            return;
        }
        Share cardShare = businessListHeadItem.getCardShare();
        Intent it = new Intent();
        it.setClass(getActivity(), BusinessInfoActivity.class);
        // Wrapping the card bean in a fastjson object and reading it back with getJSONObject turns
        // it into JSON, so the detail screen receives it as a string extra.
        JSONObject object = new JSONObject();
        object.put("shareCard", cardShare);
        if (cardShare != null) {
            it.putExtra("shareCardData", object.getJSONObject("shareCard").toString());
        }
        it.putExtra("circle_id", circleId);
        // Circle mode always opens details; forum mode also needs the circle info parsed from the
        // first list page, plus fid.
        if (isCircle) {
            it.putExtra("type_share", "2");
            startActivity(it);
        } else {
            if (circle != null && circle.getShareInfo()!=null) {
                it.putExtra("fid", fid);
                it.putExtra("type_share", "2");
                startActivity(it);
            }else {
                showToast("数据加载中，请稍后再试...");
            }
        }
    }

    @OnClick(R.id.floatButton)
    public void floatButtonClick() {
        // Posting needs a logged-in user; afterLogin runs the callback once the user is logged in.
        UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                if (isCircle) {
                    final ActionSheet sheet = new ActionSheet(getActivity());

                    View firstV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
                    ((TextView) firstV.findViewById(R.id.name)).setText("拍摄");
                    ((TextView) firstV.findViewById(R.id.des)).setText("照片或小视频");
                    View secondV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
                    ((TextView) secondV.findViewById(R.id.name)).setText("从相册选择");
                    ((TextView) secondV.findViewById(R.id.des)).setText("照片或小视频");
                    View thirdV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
                    ((TextView) thirdV.findViewById(R.id.name)).setText("长文");
                    ((TextView) thirdV.findViewById(R.id.des)).setText("编辑多图文");

                    // The tags are the strings 0, 1 and 2, and the onAction switch handles the
                    // matching values: camera, album pick and long-form post.
                    firstV.setOnClickListener(sheet);
                    firstV.setTag("0");
                    secondV.setTag("1");
                    thirdV.setTag("2");
                    secondV.setOnClickListener(sheet);
                    sheet.addItemView(firstV);
                    sheet.addItemView(secondV);
                    // The long-form option is added, and given a click listener, only when the
                    // header enables it with the value 1.
                    if (businessListHeadItem.getOpenContentText() == 1) {
                        sheet.addItemView(thirdV);
                        thirdV.setOnClickListener(sheet);
                    }
                    sheet.show(getActivity());
                    sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                        @Override
                        public void onAction(Integer item) {
                            // The camera and album posts use request codes 4099 and 4102;
                            // onActivityResult handles neither, so they do not refresh the list,
                            // unlike 4104.
                            switch (item) {
                                case 0:
                                    UrlSchemeProxy.showPost(getActivity()).addVideoFromCamera(true).circle_id(circleId)
                                            .circleTitle(name)
                                            .goForResult(4099);
                                    break;
                                case 1:
                                    UrlSchemeProxy.showPost(getActivity()).addPicFromPick(true).circle_id(circleId)
                                            .circleTitle(name)
                                            .goForResult(4102);
                                    break;
                                case 2:
                                    UrlSchemeProxy.longcontentPost(getActivity()).circleId(circleId)
                                            .title(name)
                                            .go();
                                    break;
                            }
                        }
                    });
                } else {
                    // Both forum paths use request 4104, so a successful return hides the progress
                    // and refreshes the thread list.
                    if(showSort){
                        UrlSchemeProxy.threadSort(BusinessListActivity.this).fid(fid).circleId(circleId).goForResult(4104);

                    }else {
                        UrlSchemeProxy.threadPost(BusinessListActivity.this).circleId(circleId).fid(fid).name(name).goForResult(4104);
                    }
                }
            }
        });

    }

    public void initCircle() {
        // Circle mode keeps two lists: this feed of shows and a friend list. Both fetch their
        // first page, but only the feed is attached at first; onTabChange swaps them through the
        // handler.
        adapter = new DataPageAdapter(getActivity(), "https://app.newsportal.example/mag/circle/v1/Show/contentNewv2", "show_item");
        adapter.param("circle_id", circleId);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int pageNo) {
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        // The first item of page 1 decides the wrap layout for the whole list: if
                        // it is a pintu item, every row is wrapped in a container layout;
                        // otherwise, wrapping is turned off.
                        if (pageNo == 1) {
                            JSONObject showItemJo = jsonArray.getJSONObject(0);
                            if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("pintu")) {
                                showItemJo.put("_type", "pintu");
                                adapter.setWrapLayout(R.layout.dataview_wrap_layout, R.id.container);
                            } else {
                                adapter.setWrapLayout(0, 0);
                            }
                        }

                        // Every pintu item gets _type pintu so that TypeBean can pick its view
                        // type; other items keep whatever _type the server sent.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject showItemJo = jsonArray.getJSONObject(i);
                            if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("pintu")) {
                                showItemJo.put("_type", "pintu");
                            }

                        }


                        String array = jsonArray.toJSONString();
                        return TypeBean.parseList(array, ShowItem.class);
                    }
                }
                // A failed request or an empty list yields null instead of a list.
                return null;
            }
        });

        pageAdapter = new DataPageAdapter(getActivity(), "https://app.newsportal.example/mag/circle/v1/show/contentUser", ShowCircleFriendInfo.class, ShowCircleFriendDataView.class);
        pageAdapter.param("circle_id", circleId);
        // The friend list asks for 40 entries per request.
        pageAdapter.param("step", 40);
        pageAdapter.next();
        adapter.next();
        listView.setAdapter(adapter);
        pageAdapter.cache();
        adapter.cache();
        listView.setAutoLoad();
    }

    public void initForum() {
        // Forum mode lists threads keyed by tid, filtered by fid and, when present, circleId; the
        // first page's circle object fills the tab header and decides showSort.
        adapter = new DataPageAdapter(getActivity(), "https://app.newsportal.example/mag/circle/v1/forum/forumViewv3", ForumDataItem.class, FroumDataView.class);
        if (!TextUtils.isEmpty(circleId)) {
            adapter.param("circle_id", circleId);
        }
        adapter.setKeyName("tid");
        adapter.param("fid", fid);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int pageNo) {
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {

                        // As in the circle feed, the first item of page 1 picks the wrap layout,
                        // but only when the server did not already set _type: a weibo item enables
                        // the quoted wrap layout, and anything else disables wrapping.
                        if (pageNo == 1) {
                            JSONObject showItemJo = jsonArray.getJSONObject(0);
                            if (showItemJo.getString("_type") == null) {
                                if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("weibo")) {
                                    showItemJo.put("_type", "weibo");
                                    adapter.setWrapLayout(R.layout.dataview_wrap_layout_q, R.id.container);
                                } else {
                                    adapter.setWrapLayout(0, 0);
                                }
                            }
                        }
                        // In flow style, threads are shown two per row. The block below first
                        // fills a half-empty last row from an earlier page, then moves pinned
                        // threads to the front as single rows and pairs up the rest.
                        if (result.json().getString("style_type").equals("flow")) {
                            JSONArray array = new JSONArray();
                            try {
                                // If the last loaded row holds only one flow item, the first new
                                // item is appended to it and dropped from this page, so rows stay
                                // paired across pages; any error here is swallowed, and the page
                                // is processed as is.
                                if (adapter.getValues().size() > 0) {
                                    if (((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData() instanceof ForumDataItem) {
                                        if (((ForumDataItem) ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getFlowItem().size() == 1) {
                                            ((ForumDataItem) ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getFlowItem().add(JSON.parseObject(jsonArray.getJSONObject(0).toJSONString(), ForumDataItem.FlowItemBean.class));
                                            jsonArray.remove(0);
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }

                            // Pinned threads must come first. The scan stops at the first unpinned
                            // one, and startPosition keeps the full size when every item is
                            // pinned, so no flow rows are built.
                            int startPosition = jsonArray.size();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject showItemJo = jsonArray.getJSONObject(i);
                                if (showItemJo.getIntValue("is_top") > 0) {
                                    showItemJo.put("_type", "thread_top");
                                    array.add(showItemJo);
                                } else {
                                    startPosition = i;
                                    break;
                                }
                            }

                            // group the remaining items two per flow row
                            for (int i = startPosition; i < jsonArray.size() + (jsonArray.size() - startPosition) % 2; i = i + 2) {
                                // Each pass builds one row of up to two items. For example, with 5
                                // items and none pinned, the bound is 5 + 5 % 2 = 6, giving rows
                                // [0,1], [2,3] and [4], where the i + 1 check leaves the last row
                                // with one item.
                                JSONObject jo = new JSONObject();
                                JSONArray ziArray = new JSONArray();
                                array.add(jo);

                                jo.put("flow_item", ziArray);
                                ziArray.add(jsonArray.getJSONObject(i));
                                if (i + 1 < jsonArray.size()) {
                                    ziArray.add(jsonArray.getJSONObject(i + 1));
                                }
                            }
                            // The rebuilt array of pinned rows and flow rows replaces the page, so
                            // TypeBean parses rows rather than single threads.
                            jsonArray = array;
                        } else {
                            // In non-flow style, pinned threads become thread_top; otherwise, an
                            // unset _type is derived from style_type, with normal and title_des
                            // both mapping to normal and unknown styles leaving _type unset.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject showItemJo = jsonArray.getJSONObject(i);
                                if (showItemJo.getIntValue("is_top") > 0) {
                                    showItemJo.put("_type", "thread_top");
                                } else if (showItemJo.getString("_type") == null) {
                                    if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("weibo")) {
                                        showItemJo.put("_type", "weibo");
                                    }

                                    if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("friends")) {
                                        showItemJo.put("_type", "friends");
                                    }

                                    if (showItemJo.getString("style_type") != null && (showItemJo.getString("style_type").equals("normal") || showItemJo.getString("style_type").equals("title_des"))) {
                                        showItemJo.put("_type", "normal");
                                    }

                                    if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("friends_comment")) {
                                        showItemJo.put("_type", "friends_comment");
                                    }
                                }
                            }
                        }

                        String array = jsonArray.toJSONString();
                        return TypeBean.parseList(array, ForumDataItem.class);
                    }
                }
                return null;
            }
        });
        adapter.cache();
        // A threadPost event from elsewhere in the app refreshes this list; it is keyed by the
        // class's simple name, the same key onDestroy uses to unregister it.
        bus.registerListener("threadPost", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.hideProgress();
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        listView.setAdapter(adapter);
        listView.setAutoLoad();
        adapter.next();
        // Runs after every successful load but acts only on page 1. It needs forumTabHeadView, so
        // intiList must create that header before calling initForum.
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int pageNo) {
                if (task.getResult().success()) {
                    if (pageNo == 1) {
                        circle = JSON.parseObject(task.getResult().json().getJSONObject("circle").toJSONString(), ThreadCircle.class);
                        forumTabHeadView.setData(circle);
                        if (circle.getSorts() != null && circle.getSorts().getTypes() != null && circle.getSorts().getTypes().size() > 0) {
                            showSort = true;
                        }
                    }
                }
            }
        });
        forumTabHeadView.setOnAction(new ForumTabHeadView.OnAction() {
            // Holds the last chosen sort id so that onSortByFilter can pass it to the filter
            // screen.
            public int sortId;


            @Override
            public void onOrderChange(ThreadCircle.OrdersBean order) {
                // Changing the order leaves hot-only mode by clearing digest before the refresh.
                adapter.param("digest", null);
                adapter.param("order", order.getValue());
                adapter.refresh();
            }


            @Override
            public void onTypeChange(ThreadCircle.TypesBeanX.TypesBean type) {
                adapter.param("digest", null);
                // A type id of -1 sends null instead of a type id.
                adapter.param("type", type.getId() != -1 ? type.getId() : null);
                adapter.refresh();
            }

            @Override
            public void onHotChange(boolean isHot) {
                // Turning hot mode on clears the saved filter strings and the sortid, type and
                // order params; turning it off clears only digest and type.
                if (isHot) {
                    adapter.param("digest", isHot);
                    firstJsonStr = "";
                    secondJsonStr = "";
                    adapter.param("sortid", null);
                    adapter.param("type", null);
                    adapter.param("order", null);

                } else {
                    adapter.param("digest", null);
                    adapter.param("type", null);
                }
                adapter.refresh();
            }


            @Override
            public void onSortChange(ThreadCircle.SortsBean.TypesBeanXX sort) {
                sortId = sort.getId();
                // filterParams(true) nulls every key from the saved filters. It must run before
                // the strings are cleared below, or those keys would stay on the adapter.
                filterParams(true);
                adapter.param("digest", null);
                adapter.param("sortid", sortId != -1 ? sortId : null);
                adapter.refresh();
                firstJsonStr = "";
                secondJsonStr = "";
            }


            @Override
            public void onSortByFilter() {
                // The filter screen receives the current sort and the saved selections, and
                // returns new ones under request 4105.
                UrlSchemeProxy.filter_activity(BusinessListActivity.this).sortid(sortId).fid(fid).firstJsonStr(firstJsonStr).secondJsonStr(secondJsonStr).goForResult(4105);
            }


        });
    }

    public void refreshDigest(String key, Object value, boolean isHot) {
        // Sets hot mode as 1 or 0 plus one extra param, but does not refresh, so the caller must
        // call refresh for the change to load.
        adapter.param("digest", isHot ? 1 : 0);
        adapter.param(key, value);
    }


    private void loadCircleInfo() {
        // Fetches the header data for circleId, adding coordinates only when a fix was stored. On
        // success, it fills the head view, sets name and isCircle and builds the list; any parse
        // error is swallowed, leaving the page with only its head.
        Net net = Net.url(API.Business.merchantCircleHome);
        net.param("circle_id", circleId);
        if (lng != 0) {
            net.param("lng", lng);
            net.param("lat", lat);
        }
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    try {
                        businessListHeadItem = JSON.parseObject(result.getData().toJSONString(), BusinessListHeadItem.class);
                        businessListHeadItem.circleId = circleId;
                        name = businessListHeadItem.getName();
                        headV.setData(businessListHeadItem);
                        // Type "2" selects circle mode; any other value, including null, selects
                        // forum mode.
                        isCircle = "2".equals(businessListHeadItem.getType());
                        intiList();
                    } catch (Exception e) {


                    }

                }

            }
        });
    }

    /**
     * Adds the mode-specific header below the head view and then builds the matching list; this
     * runs once per successful loadCircleInfo call.
     */
    private void intiList() {
        if (isCircle) {
            // Both tabs start the same way, and the tab header handles its own visibility through
            // setVisible(0).
            tabs = new ShowListHeadTab(this, "动态", "圈友");
            tabs.setVisible(0);
            listView.addHeaderView(tabs.getRootView());
            tabs.setOnTabChangeListener(this);
            initCircle();
        } else {
            forumTabHeadView = new ForumTabHeadView(this);
            listView.addHeaderView(forumTabHeadView.getRootView());
            initForum();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 4105) {
                // The filter screen returns two JSON strings, which replace the saved ones and are
                // applied as params before the refresh.
                firstJsonStr = data.getStringExtra("firstJson");
                secondJsonStr = data.getStringExtra("secondJson");
                filterParams(false);
                adapter.hideProgress();
                adapter.refresh();
            } else if (requestCode == 4104) {
                adapter.hideProgress();
                adapter.refresh();
            }
        }
    }

    /**
     * Merges the two saved filter JSON objects, with keys in the second overriding the first, and
     * sets each merged key as a list param, or nulls it when isEmpty is true. For example,
     * {"a":"1"} and {"a":"2","b":"3"} give a=2 and b=3.
     */
    public void filterParams(boolean isEmpty) {
        org.json.JSONObject sumJson = new org.json.JSONObject();
        try {
            org.json.JSONObject firstJson = new org.json.JSONObject(firstJsonStr);
            Iterator<String> firstIterator = firstJson.keys();
            while (firstIterator.hasNext()) {
                String key = firstIterator.next();
                String value = firstJson.optString(key);
                sumJson.put(key, value);
            }

            // If either string fails to parse, the JSONException is caught before the param loop
            // runs, so the adapter params stay unchanged.
            org.json.JSONObject secondJson = new org.json.JSONObject(secondJsonStr);
            Iterator<String> secondIterator = secondJson.keys();
            while (secondIterator.hasNext()) {
                String key = secondIterator.next();
                String value = secondJson.optString(key);
                sumJson.put(key, value);
            }
            Iterator<String> sumIterator = sumJson.keys();
            while (sumIterator.hasNext()) {
                String key = sumIterator.next();
                String s = sumJson.optString(key);
                adapter.param(key, isEmpty ? null : s);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Transparent bar with white icons and the fade background, for when the header image is
     * behind the bar.
     */
    private void setTranBg() {
        iconNaviBack.setImageResource(R.drawable.pic);
        naviLine.setBackgroundColor(Color.alpha(0));
        naviBackText.setTextColor(Color.WHITE);
        navigatorBar.setBackgroundColor(Color.alpha(0));
        searchV.setImageResource(R.drawable.navi_icon_search_white);
        shareV.setImageResource(R.drawable.navi_icon_share_white);
        detailV.setImageResource(R.drawable.navi_icon_detail_white);
        navigatorBar.setBackground(navi_fade_bg);
    }

    /**
     * Opaque bar with dark icons and a divider line, for when the list has scrolled past the
     * header image.
     */
    private void setWidthBg() {
        navigatorBar.setBackgroundColor(getResources().getColor(R.color.navigator_bg));
        iconNaviBack.setImageResource(R.drawable.navi_icon_back);
        getResources().getColor(R.color.navigator_bg);
        getResources().getColor(R.color.white);
        searchV.setImageResource(R.drawable.navi_icon_search_f);
        shareV.setImageResource(R.drawable.navi_icon_share);
        detailV.setImageResource(R.drawable.navi_icon_detail);
        naviBackText.setTextColor(navigator_action);
        naviLine.setBackgroundColor(getResources().getColor(R.color.list_line));
    }

    /**
     * Animation flags for the float button: one of them marks it as shown, two mark an animation
     * in progress, and one mirrors whether the list is moving. The in-progress flags stop a new
     * animation from starting while one is running.
     */
    boolean isSwitchining = false;
    boolean isSwitchOuting = false;
    boolean isSwitchShow = true;
    boolean isScrolling = false;

    @BindView(R.id.floatButton)
    ImageView floatAdV;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is the idle state, so the button comes back when scrolling stops and slides away
        // while the list moves.
        if (scrollState == 0) {
            switchIn();
            isScrolling = false;
        } else {
            switchOut();
            isScrolling = true;
        }
    }

    public void switchIn() {
        if (!isSwitchShow && !isSwitchOuting && !isSwitchining) {
            isSwitchining = true;
            // Animates from -50dp to 0; the update listener multiplies by -3, so the button slides
            // from 150dp to the right back to its place.
            float start = -IUtil.dip2px(getActivity(), 50);
            float end = 0;
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setTarget(floatAdV);
            animator.setDuration(300).start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isSwitchShow = true;
                    isSwitchining = false;
                    // If scrolling resumed during the slide-in, which switchOut ignores while an
                    // animation runs, the button slides out again now.
                    if (isScrolling) {
                        switchOut();
                    }
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value is scaled by -3, so a 50dp range moves the button 150dp.
                    ViewHelper.setTranslationX(floatAdV, -(float) animation.getAnimatedValue() * 3);

                }
            });
        }
    }

    public void switchOut() {
        // Runs only when the button is shown and idle, animating its translation from 0 to 150dp
        // to the right.
        if (isSwitchShow && !isSwitchOuting && !isSwitchining) {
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
                    // If the list went idle during the slide-out, the button comes straight back.
                    if (!isScrolling) {
                        switchIn();
                    }
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewHelper.setTranslationX(floatAdV, -(float) animation.getAnimatedValue() * 3);

                }
            });
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isCircle) {
            // While the tab row is inside the list and still within the header rows, it stays in
            // place; otherwise, it is moved into the fixed tabs box at the top.
            if (!tabs.isOutParent(offset) && firstVisibleItem + 1 <= listView.getHeaderViewsCount() - 1) {
                tabs.resetTabs();
            } else {

                tabs.tabsAddTo(tabsLayout);
            }

        }

        // Position 1 is the head view after any list header; the bar turns opaque once that view
        // has scrolled 152dp or more. For example, a view top of -160dp gives 160 ≥ 152, so the
        // bar becomes opaque.
        if (firstVisibleItem == 1) {
            View view = absListView.getChildAt(0);
            if (view != null) {
                int top = -view.getTop();
                if (IUtil.px2dip(this, top) >= 152) {
                    setWidthBg();
                } else {
                    setTranBg();
                }
            }
        } else if (firstVisibleItem > 1) {
            setWidthBg();
        } else {
            setTranBg();
        }
    }


    /**
     * Swaps the adapter on the main thread when the circle tabs change: what 1 shows the friend
     * list, and anything else shows the feed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                listView.setAdapter(pageAdapter);
            } else {
                listView.setAdapter(adapter);
            }
            // Scrolls to the last header, the tab row, so the chosen tab's content starts just
            // under it.
            listView.setSelection(listView.getHeaderViewsCount() - 1);
        }
    };

    @Override
    public void onTabChange(int tab) {
        // Posts the tab index as the message's what value for the handler to act on.
        handler.sendEmptyMessageAtTime(tab, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only forum mode registered the threadPost listener, so only forum mode removes it, using
        // the same event name and key.
        if (bus != null && !isCircle) {
            bus.unregisterListener("threadPost", getClass().getSimpleName());
        }
    }
}
