/*
 * Shows a forum's paged thread list with a circle header, filter tabs and a floating post button
 * that slides aside while the list scrolls. A DataPageAdapter requests the forum endpoint with fid
 * and an optional circle_id, and its DataBuilder tags each raw item with a _type or, for the flow
 * style, regroups items into rows of two. When page 1 loads, onLoadSuccess parses the circle block
 * into the shared ThreadCircle, which the header, tab bar, share, details and post actions read
 * later. Tab callbacks and filter results rewrite request params and call refresh, and so do the
 * threadPost bus event and returns from request codes 4104 and 4105.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.business.dataview.ForumTabHeadView;
import net.duohuo.magappx.circle.forum.dataview.FroumDataView;
import net.duohuo.magappx.circle.forum.dataview.FroumListHeadDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadSecondEmptyDataView;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.circle.forum.model.SecondEmptyItem;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;

import org.json.JSONException;

/**
 * The scheme name matches the forumThreadList link that shareClick builds, so a shared chat card
 * reopens this screen with the same fid and circleId.
 */
@SchemeName("forumThreadList")
public class ForumStyleListActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    /**
     * Created in onCreate before anything else uses it; every filter callback changes its params
     * and then calls refresh to reload from page 1.
     */
    DataPageAdapter adapter;

    @Inject
    EventBus bus;

    /**
     * Forum id sent as the fid param on every request, and passed on to search, filter, post and
     * sort screens.
     */
    @Extra
    String fid;

    /**
     * When empty, the circle_id param is left off and the share and details buttons are hidden by
     * init.
     */
    @Extra
    String circleId;

    @BindView(R.id.listview)
    MagListView listview;

    @BindView(R.id.floatButton)
    ImageView floatAdV;

    @BindView(R.id.navi_action)
    ImageView select;

    @BindView(R.id.navi_action_second)
    ImageView shareV;

    @BindView(R.id.navi_action_third)
    ImageView details;

    FroumListHeadDataView headV;
    ThreadSecondEmptyDataView secondEmptyDataView;

    private ForumTabHeadView forumTabHeadView;  //筛选头布局

    /**
     * These two strings hold the raw selections returned by the filter screen; they are sent back
     * to it so it can restore its state, and filterParams turns them into request params.
     */
    private String firstJsonStr = "";  //第一层筛选Json
    private String secondJsonStr = "";  //第二层筛选Json
    private SecondEmptyItem secondEmptyItem;
    private boolean isLoadSuccess = false; //加载成功标识
    /**
     * Circle name from the page-1 response, passed to the post screen.
     */
    String name;

    /**
     * Set once page 1 reports at least one sort type; it makes the floating button open the sort
     * picker instead of the post editor.
     */
    boolean showSort = false;

    /**
     * Stays null until page 1 loads successfully, so shareClick and detailsClick check for null
     * first.
     */
    ThreadCircle circle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_style_list_layout);

        // Runs before the adapter exists because it only sets the navigation icons and their
        // visibility from circleId.
        init();

        adapter = new DataPageAdapter(getActivity(), "https://app.forum-site.example/mag/circle/v1/forum/forumViewv3",
                ForumDataItem.class, FroumDataView.class);
        if (!TextUtils.isEmpty(circleId)) {
            adapter.param("circle_id", circleId);
        }
        // tid is set as the adapter's key name, presumably to identify items across pages.
        adapter.setKeyName("tid");
        adapter.param("fid", fid);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        // Only page 1 chooses the wrapping layout, based on the first item: an
                        // untyped weibo item switches to the bordered wrap layout, while any other
                        // untyped item resets it with 0, 0.
                        if (page == 1) {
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
                        // 瀑布流：置顶帖单独成行，其余每两条合为一行
                        if (result.json().getString("style_type").equals("flow")) {
                            JSONArray array = new JSONArray();
                            try {
                                // On later pages, if the last row already shown is a flow row
                                // holding a single item, the first new item fills that row and is
                                // removed here, so the pairing below does not leave a gap. Any
                                // exception raised while checking the last row is swallowed, and
                                // the page is then grouped from its first item.
                                if (page > 1 && adapter.getValues().size() > 0 && ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData() instanceof ForumDataItem
                                        && ((ForumDataItem) ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getFlowItem().size() == 1) {
                                    ((ForumDataItem) ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getFlowItem().add(
                                            JSON.parseObject(jsonArray.getJSONObject(0).toJSONString(), ForumDataItem.FlowItemBean.class));
                                    jsonArray.remove(0);
                                }
                            } catch (Exception e) {}

                            // Starts at the list size so that, if every item is pinned, the
                            // pairing loop below adds nothing.
                            int startPosition = jsonArray.size();
                            // Leading pinned items are copied as single thread_top rows, and
                            // scanning stops at the first unpinned one.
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
                            // Pairs the remaining items into flow_item rows, with an odd last item
                            // left alone. Example: 2 pinned items and 5 others (size 7, start 2)
                            // give the rows top, top, [2,3], [4,5], [6].
                            for (int i = startPosition; i < jsonArray.size() + (jsonArray.size() - startPosition) % 2; i = i + 2) {
                                JSONObject jo = new JSONObject();
                                JSONArray ziArray = new JSONArray();
                                array.add(jo);
                                jo.put("flow_item", ziArray);
                                ziArray.add(jsonArray.getJSONObject(i));
                                if (i + 1 < jsonArray.size()) {
                                    ziArray.add(jsonArray.getJSONObject(i + 1));
                                }
                            }
                            jsonArray = array;
                        } else {
                            // Pinned items become thread_top in any style. Untyped items are
                            // mapped from style_type, with normal and title_des sharing the normal
                            // view, and any other style_type keeps no _type.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject showItemJo = jsonArray.getJSONObject(i);
                                if (showItemJo.getIntValue("is_top") > 0) {
                                    showItemJo.put("_type", "thread_top");
                                } else if (showItemJo.getString("_type") == null) {
                                    if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals
                                            ("weibo")) {
                                        showItemJo.put("_type", "weibo");
                                    }
                                    if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals
                                            ("friends")) {
                                        showItemJo.put("_type", "friends");
                                    }
                                    if (showItemJo.getString("style_type") != null && (showItemJo.getString(
                                            "style_type").equals("normal") || showItemJo.getString
                                            ("style_type").equals("title_des"))) {
                                        showItemJo.put("_type", "normal");
                                    }
                                    if (showItemJo.getString("style_type") != null && showItemJo.getString(
                                            "style_type").equals("friends_comment")) {
                                        showItemJo.put("_type", "friends_comment");
                                    }
                                }
                            }
                        }
                        return TypeBean.parseList(jsonArray.toJSONString(), ForumDataItem.class);
                    }
                }
                return null;
            }
        });
        // Turns on the adapter's cache; the callback registered next lets onLoadSuccess read each
        // page's full result.
        adapter.cache();
        adapter.addOnLoadSuccessCallBack(this);
        // A post published elsewhere triggers a reload. The listener key is the class's simple
        // name, which onDestroy uses to unregister it.
        bus.registerListener("threadPost", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.hideProgress();
                adapter.refresh();
                return super.doInUI(event);
            }
        });

        headV = new FroumListHeadDataView(this);
        secondEmptyItem = new SecondEmptyItem();
        secondEmptyDataView = new ThreadSecondEmptyDataView(this);
        listview.setBackgroundResource(R.color.white);
        // A 10dp grey spacer added as the list's first header, above the circle header and the tab
        // bar.
        View v = new View(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                IUtil.dip2px(this, 10f));
        v.setLayoutParams(param);
        v.setBackgroundResource(R.color.grey_bg);
        listview.addHeader(v);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The floating button slides back when scrolling stops and slides away during any
                // other scroll state. isScrolling lets an animation that is already running
                // reverse itself when it ends.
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
        forumTabHeadView = new ForumTabHeadView(this);
        listview.addHeaderView(headV.getRootView());
        listview.addHeaderView(forumTabHeadView.getRootView());
        listview.setAdapter(adapter);
        // Tapping the list's own head view opens search in the same way as the navigation search
        // icon, and does nothing when no seekUrl is configured.
        listview.getHeadView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SiteConfig config = Ioc.get(SiteConfig.class);
                if (!TextUtils.isEmpty(config.seekUrl)) {
                    UrlSchemeProxy.search(getActivity()).url(config.seekUrl).fid(fid).go();
                }
            }
        });
        // Starts the first page load; earlier params and the builder must already be set.
        adapter.next();
        listview.setAutoLoad();
        forumTabHeadView.setOnAction(new ForumTabHeadView.OnAction() {

            // Holds the last sort id picked in the tab bar so that onSortByFilter can send it to
            // the filter screen.
            public int sortId;

            @Override
            public void onOrderChange(ThreadCircle.OrdersBean order) {
                // Picking an order or a type clears the digest flag, so hot mode and normal
                // filtering never apply together.
                adapter.param("digest", null);
                adapter.param("order", order.getValue());
                adapter.refresh();
            }

            @Override
            public void onTypeChange(ThreadCircle.TypesBeanX.TypesBean type) {
                adapter.param("digest", null);
                // An id of -1 stands for the "all" option and removes the type param.
                adapter.param("type", type.getId() != -1 ? type.getId() : null);
                adapter.refresh();
            }

            @Override
            public void onHotChange(boolean isHot) {
                // Turning hot on drops sortid, type and order and forgets the filter strings.
                // Turning it off drops only digest and type, so order and sortid stay in place.
                if (isHot) {
                    adapter.param("digest", isHot);
                    // 如果选中，重置帖子分类
                    adapter.param("sortid", null);
                    adapter.param("type", null);
                    adapter.param("order", null);
                    firstJsonStr = "";
                    secondJsonStr = "";
                } else {
                    adapter.param("digest", null);
                    adapter.param("type", null);
                }
                adapter.refresh();
            }

            @Override
            public void onSortChange(ThreadCircle.SortsBean.TypesBeanXX sort) {
                sortId = sort.getId();
                // Must run before the two strings are cleared, because it reads them to find which
                // filter keys to null out.
                filterParams(true);
                adapter.param("digest", null);
                adapter.param("sortid", sortId != -1 ? sortId : null);
                adapter.refresh();

                firstJsonStr = "";
                secondJsonStr = "";
            }

            @Override
            public void onSortByFilter() {
                // The result comes back to onActivityResult under request code 4105.
                UrlSchemeProxy.filter_activity(ForumStyleListActivity.this)
                        .sortid(sortId)
                        .fid(fid)
                        .firstJsonStr(firstJsonStr)
                        .secondJsonStr(secondJsonStr)
                        .goForResult(4105);
            }
        });
    }

    public void init() {
        select.setVisibility(View.VISIBLE);
        // Share and details need a circle, so both are shown only when circleId is set.
        shareV.setVisibility(TextUtils.isEmpty(circleId) ? View.GONE : View.VISIBLE);
        details.setVisibility(TextUtils.isEmpty(circleId) ? View.GONE : View.VISIBLE);
        select.setImageResource(R.drawable.navi_icon_search_f);
        shareV.setImageResource(R.drawable.navi_icon_share);
        details.setImageResource(R.drawable.navi_icon_detail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled returns leave the list unchanged.
        if (resultCode == -1) {
            // 4105 returns from the filter screen with new selections, and 4104 returns from the
            // post or sort screen. Both reload the list.
            if (requestCode == 4105) {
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
     * Merges the first and second filter JSON objects into one map, where a key present in both
     * takes the second value, and then sets each key as a request param. When isEmpty is true,
     * every key is set to null instead, removing those params. Both strings are parsed before any
     * param changes, so a parse failure leaves all params untouched.
     */
    public void filterParams(boolean isEmpty) {
        org.json.JSONObject sumJson = new org.json.JSONObject();
        try {
            org.json.JSONObject firstJson = new org.json.JSONObject(firstJsonStr);
            Iterator<String> firtstKeys = firstJson.keys();
            while (firtstKeys.hasNext()) {
                String key = firtstKeys.next();
                String value = firstJson.optString(key);
                sumJson.put(key, value);
            }

            org.json.JSONObject secondJson = new org.json.JSONObject(secondJsonStr);
            Iterator<String> secondKeys = secondJson.keys();
            while (secondKeys.hasNext()) {
                String key = secondKeys.next();
                String value = secondJson.optString(key);
                sumJson.put(key, value);
            }

            Iterator<String> sumKeys = sumJson.keys();
            while (sumKeys.hasNext()) {
                String key = sumKeys.next();
                String value = sumJson.optString(key);
                adapter.param(key, isEmpty ? null : value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnEvent(
            name = "circle_join_change"
    )
    public boolean onJoinChange(Event event) {
        Object[] params = event.getParams();
        // Expects exactly two params, a circle id string and a join flag. Events for other circles
        // are ignored, and the event is always reported as handled.
        if (params != null && params.length == 2) {
            String circleId = (String) params[0];
            boolean isJoin = (boolean) params[1];
            if (circleId != null && circleId.equals(this.circleId)) {
                headV.getData().setJoined(isJoin);
                headV.notifyChange();
            }
        }
        return true;
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        if (task.getResult() != null) {
            isLoadSuccess = task.getResult().success();
            if (!isLoadSuccess) {
                // 页面状态
                ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
                if (stub != null) {
                    stub.inflate();
                    View emptyView = findViewById(R.id.listview_empty);
                    String s;
                    // The server message is shown as HTML, and a missing message gives blank text.
                    if (TextUtils.isEmpty(task.getResult().msg())) {
                        s = "";
                    } else {
                        s = task.getResult().msg();
                    }
                    ((TextView) emptyView.findViewById(R.id.list_empty_text)).setText(Html.fromHtml(s));
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            if (isLoadSuccess) {
                // Circle details are read only from page 1, so later pages never overwrite the
                // header or the tab bar.
                if (page == 1) {
                    JSONObject json = task.getResult().json();
                    if (json != null && json.getJSONObject("circle") != null) {
                        JSONObject jsonObject = json.getJSONObject("circle");
                        // The top-level member object is copied into the circle object before
                        // parsing, so ThreadCircle carries the member data too.
                        jsonObject.put("member", json.getJSONObject("member"));

                        circle = JSON.parseObject(jsonObject.toJSONString(), ThreadCircle.class);
                        forumTabHeadView.setData(circle);

                        if (circle.getSorts() != null && circle.getSorts().getTypes() != null
                                && circle.getSorts().getTypes().size() > 0)
                            showSort = true;

                        name = circle.getName();
                        headV.setData(circle);
                        // Records whether page 1 returned any threads and passes it to the second
                        // empty view's data.
                        JSONArray array = task.getResult().getList();
                        boolean hasList = !(array == null || array.size() <= 0);
                        secondEmptyItem.setHasList(hasList);
                        secondEmptyDataView.setData(secondEmptyItem);
                    }
                }
            }
        }

    }

    /**
     * The three flags form a small state machine: isSwitchShow is true while the button sits in
     * place, and the other two block a new animation while one is running.
     */
    boolean isSwitchining = false;
    boolean isSwitchOuting = false;//是否正在移出
    boolean isSwitchShow = true;

    boolean isScrolling = false;

    public void switchIn() {
        if (!isSwitchShow && !isSwitchOuting && !isSwitchining) {
            isSwitchining = true;
            // The button moves 3 times the animated value, so it slides between 0 and 3 times
            // 50dp, as converted by IUtil.dip2px. At 2 px per dp, that is 300px. The negative
            // start makes the translation positive, which pushes the button toward the right.
            float start = -IUtil.dip2px(getActivity(), (float) (50.0f));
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
                    // If scrolling resumed while the button was sliding in, it slides straight
                    // back out.
                    if (isScrolling) {
                        switchOut();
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

    public void switchOut() {
        if (isSwitchShow && !isSwitchOuting && !isSwitchining) {
            isSwitchOuting = true;
            float start = 0;
            float end = -IUtil.dip2px(getActivity(), (float) (50.0f));
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setTarget(floatAdV);
            animator.setDuration(300).start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isSwitchShow = false;
                    isSwitchOuting = false;
                    // If scrolling stopped while the button was sliding out, it comes straight
                    // back, so the button never stays hidden once the list is idle.
                    if (!isScrolling) switchIn();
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

    @OnClick(R.id.floatButton)
    public void floatButtonClick() {
        // Ignored until a page has loaded successfully, because showSort and name come from that
        // response.
        if (!isLoadSuccess) return;
        // circleId is replaced with an empty string before it is passed to the scheme builders.
        if (circleId == null) circleId = "";
        UserApi.afterLogin(this, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // Runs only after login. Both targets return under 4104, which makes
                // onActivityResult reload the list.
                if (showSort)
                    UrlSchemeProxy.threadSort(ForumStyleListActivity.this).fid(fid).circleId(circleId).goForResult
                            (4104);
                else
                    UrlSchemeProxy.threadPost(ForumStyleListActivity.this).circleId(circleId).fid(fid).name(name)
                            .goForResult
                                    (4104);
            }
        });
    }

    @OnClick(R.id.navi_action)
    public void selectClick() {
        SiteConfig config = Ioc.get(SiteConfig.class);
        if (!TextUtils.isEmpty(config.seekUrl)) {
            UrlSchemeProxy.search(getActivity()).url(config.seekUrl).fid(fid).go();
        }
    }

    @OnClick(R.id.navi_action_second)
    public void shareClick() {
        // Share info arrives only with page 1. Before it does, a toast asks the user to wait and
        // try again.
        if (circle == null || circle.getShareInfo() == null) {
            showToast("数据加载中，请稍后再试...");
            return;
        }
        Share share = new Share();
        share.platforms = "ALL";
        share.pic = circle.getShareInfo().getSharePic();
        share.title = circle.getShareInfo().getTitle();
        share.description = circle.getShareInfo().getDes();
        share.url = circle.getShareInfo().getShareUrl();
        share.shareType = share.shareChatCard;
        share.typeText = share.circle;
        // A chat card link that opens this activity again through its forumThreadList scheme with
        // the same fid and circleId.
        share.toChatUrl = UrlScheme.appcode+"://forumThreadList?fid="+fid+"&circleId="+circleId;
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
                Share cardShare = circle.getCardShare();
                if (cardShare != null) {
                    // Missing cover and description values are replaced with empty strings before
                    // they reach the card screen.
                    if (cardShare.coverPicUrl == null) cardShare.coverPicUrl = "";
                    if (cardShare.description == null) cardShare.description = "";
                    UrlSchemeProxy.shareCard(getActivity()).linkUrl(cardShare.url).topicHeadBgUrl(cardShare.coverPicUrl).topicHeadUrl(cardShare.pic).topicTitle
                            (cardShare.title).des(cardShare.description).go();
                }
            }
        });
        window.show(this);
    }

    @OnClick(R.id.details)
    public void detailsClick() {
        if (circle == null) {
            return;
        }
        Share cardShare = circle.getCardShare();
        Intent it = new Intent();
        it.setClass(getActivity(), ThreadInfoActivity.class);
        // The card share is serialized through a fastjson object so it can be passed as a JSON
        // string extra. It is only added when present.
        JSONObject object = new JSONObject();
        object.put("shareCard", cardShare);
        if (cardShare != null) {
            it.putExtra("shareCardData", object.getJSONObject("shareCard").toString());
        }
        // A circle id of 0 stops here, after the intent is built, so the details screen is not
        // opened.
        if (circle.getId() == 0) {
            return;
        }
        it.putExtra("circle_id", circle.getId() + "");
        it.putExtra("fid", circle.getFid());
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bus != null) {
            // Removes the threadPost listener with the same key used in onCreate, so the event no
            // longer reaches this destroyed activity.
            bus.unregisterListener("threadPost", getClass().getSimpleName());
        }
    }
}
