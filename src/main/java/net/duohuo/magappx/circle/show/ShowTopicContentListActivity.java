/*
 * Shows the posts of one topic, named by the topicId extra, in a list with two tabs: the newest
 * posts, and an applaud view that pairs images two per row. onCreate builds both paging adapters
 * and loads the first page of the newest list. It adds the topic header and tab strip as list
 * headers and fetches the topic info, which fills the header, the share data and the circle and
 * topic names. Switching tabs swaps and refreshes the list's adapter, while scroll events move the
 * tab strip and slide the floating post button away until scrolling stops. The floating button
 * opens a sheet of post types after login, and a successful camera or album post refreshes the
 * newest list.
 */
package net.duohuo.magappx.circle.show;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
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

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.dataview.ShowItemDataViewOld;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.circle.show.dataview.ShowTopicHeadTwoDataView;
import net.duohuo.magappx.circle.show.dataview.TopicApplaudDataView;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.circle.show.model.TopicApplaudItem;
import net.duohuo.magappx.circle.show.model.TopicInfo;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;

@SchemeName("topicContentList")
public class ShowTopicContentListActivity extends MagBaseActivity implements ShowListHeadTab.OnTabChangeListener, AbsListView.OnScrollListener {
    /**
     * Request codes for the camera and album post screens; onActivityResult matches only these
     * two.
     */
    private static final int code_image_came = 0x1007;
    private static final int code_image_pick = 0x1008;
    @BindView(R.id.listview)
    MagListView listview;
    @BindView(R.id.floatButton)
    ImageView floatButtonV;
    @Extra
    String topicId;
    /**
     * Index 0 feeds the newest tab through adapter, and index 1 feeds the applaud tab through
     * picPageAdapter.
     */
    String apis[] = new String[]{
            "https://service.example/mag/circle/v1/show/contentTopicNewv2",
            "https://service.example/mag/circle/v1/Show/contentTopicApplaud"//图片墙
    };

    /**
     * adapter serves tab 0 and picPageAdapter serves tab 1; onTabChange puts only one of them on
     * listview at a time.
     */
    DataPageAdapter adapter, picPageAdapter;

    ShowTopicHeadTwoDataView headDataView;
    ShowListHeadTab tabs;
    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;

    /**
     * Filled by the topic info request and null until it succeeds, so setAction and the share card
     * check it before use.
     */
    TopicInfo model;
    String circleTitle, circleId, topicTitle;

    /**
     * Float button state: isSwitchShow is true while the button sits in place, and the two -ing
     * flags mark a running slide so that switchIn and switchOut never start one over another.
     * isScrolling holds the latest scroll state for the end-of-slide checks.
     */
    boolean isSwitchining = false, isSwitchOuting = false, isSwitchShow = true, isScrolling = false;

    /**
     * Built from the topic info's sharedata; while it is null, tapping the share action does
     * nothing.
     */
    private Share share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_list_topic_activity);
        adapter = new DataPageAdapter(getActivity(), apis[0], ShowItem.class, ShowItemDataViewOld.class);
        // topic_id is set before next() below, so the first page request carries it.
        adapter.param("topic_id", topicId);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                // Returns null when the request fails or the list is empty.
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        // Only the first page picks the wrap layout, and it does so from its first
                        // item: a pintu style sets dataview_wrap_layout with R.id.container, and
                        // any other style clears the wrap with 0, 0.
                        if (page == 1) {
                            JSONObject showItemJo = jsonArray.getJSONObject(0);
                            if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("pintu")) {
                                showItemJo.put("_type", "pintu");
                                adapter.setWrapLayout(R.layout.dataview_wrap_layout, R.id.container);
                            } else {
                                adapter.setWrapLayout(0, 0);
                            }
                        }

                        // Every pintu-styled item on every page gets the _type marker before
                        // TypeBean.parseList runs, not only the first item checked above.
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

                return null;
            }
        });
        adapter.cache();
        adapter.next();

        picPageAdapter = new DataPageAdapter(getActivity(), apis[1], TopicApplaudItem.class, TopicApplaudDataView.class);
        picPageAdapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        // Collects rows, each an object whose flow_item array holds one or two raw
                        // items.
                        JSONArray array = new JSONArray();
                        //以下逻辑是保证：每行两个图的关系和数据分页逻辑
                        if (page > 1) {
                            try {
                                // If the last row already shown holds a single image, the new
                                // page's first item fills it. Example: page 1 with 5 items ends in
                                // a one-image row; page 2 with 4 items gives 1 to that row and
                                // forms rows of 2 and 1. Any exception here leaves the page as
                                // received.
                                if (picPageAdapter.getValues().size() > 0) {
                                    //上一页最后一个实体
                                    TopicApplaudItem itemData = (TopicApplaudItem) ((TypeBean) picPageAdapter.getTItem(picPageAdapter.getCount() - 1)).getData();
                                    //当实体中只有单图情况
                                    if (itemData.getFlowItem().size() == 1) {
                                        //从第一个提出来合并到一行
                                        itemData.getFlowItem().add(JSON.parseObject(jsonArray.getJSONObject(0).toJSONString(), TopicApplaudItem.FlowItemBean.class));
                                        // The merged item is dropped so the pairing loop below
                                        // does not show it again.
                                        jsonArray.remove(0);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        // The bound adds one for an odd count so the last item still gets a row.
                        // With 5 items the bound is 6 and i takes 0, 2 and 4, giving rows [0,1],
                        // [2,3] and [4]. With 4 items the bound is 4 and i takes 0 and 2.
                        for (int i = 0; i < jsonArray.size() + (jsonArray.size() % 2); i = i + 2) {
                            JSONObject jo = new JSONObject();
                            JSONArray ziArray = new JSONArray();
                            array.add(jo);
                            jo.put("flow_item", ziArray);
                            ziArray.add(jsonArray.getJSONObject(i));
                            // Guards the second slot of the final row when the count is odd.
                            if (i + 1 < jsonArray.size())
                                ziArray.add(jsonArray.getJSONObject(i + 1));
                        }
                        jsonArray = array;
                        String array_ = jsonArray.toJSONString();
                        return TypeBean.parseList(array_, TopicApplaudItem.class);
                    }
                }

                return null;
            }
        });
        // The applaud list is not loaded here; its first request comes when onTabChange picks tab
        // 1 and refreshes it.
        picPageAdapter.cache();
        picPageAdapter.param("topic_id", topicId);

        // The topic header is added first and the tab strip last, so the last header view is the
        // tabs, which onTabChange and onScroll rely on.
        headDataView = new ShowTopicHeadTwoDataView(this);
        listview.addHeaderView(headDataView.getRootView());
        tabs = new ShowListHeadTab(this, "最新", "最赞");
        // The tab strip stays hidden until the topic info request succeeds and shows it.
        tabs.setVisible(View.INVISIBLE);
        tabs.setOnTabChangeListener(this);
        listview.addHeaderView(tabs.getRootView());
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        listview.setBackgroundResource(R.color.white);

        // On success this request sets model, share, the three name fields and the header. On
        // failure nothing is set, so the tabs stay hidden and share stays null.
        Net net = Net.url("https://service.example/mag/circle/v1/Show/topicInfov2");
        net.param("topic_id", topicId);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success() && result.getData() != null) {
                    String plain = result.getData().toJSONString();
                    model = JSON.parseObject(plain, TopicInfo.class);

                    // The share is set for all platforms and as a chat card whose link reopens
                    // this screen through the app's topicContentList scheme with the same
                    // topic_id.
                    share = JSON.parseObject(result.getData().getJSONObject("sharedata").toJSONString(), Share.class);
                    share.platforms = "ALL";
                    share.shareType = share.shareChatCard;
                    share.typeText = share.topic;
                    share.toChatUrl = UrlScheme.appcode + "://topicContentList?topic_id=" + topicId;
                    circleTitle = model.getCircleName();
                    circleId = model.getCircleId();
                    topicTitle = model.getName();
                    setTitle("话题");
                    headDataView.setData(model);
                    tabs.setVisible(View.VISIBLE);
                }
            }
        });
        // The share action is installed at once and checks share only when tapped, since the info
        // request may still be running.
        setDataNavi();
    }

    private void setDataNavi() {
        getNavigator().setActionText("分享", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (share != null) {
                    SharePopWindow popWindow = new SharePopWindow(getActivity());
                    popWindow.setShare(share);
                    popWindow.setTopicStyle();
                    popWindow.setCallBack(new SharePopWindow.CallBack() {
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
                            // The card takes its cover, icon, name and rules from model, so it is
                            // skipped while model is null.
                            if (model != null) {
                                UrlSchemeProxy.shareCard(getActivity())
                                        .topicTag("1")
                                        .linkUrl(share.url)
                                        .topicHeadBgUrl(model.getCoverPicTburl())
                                        .topicHeadUrl(model.getIconTburl())
                                        .topicTitle(model.getName())
                                        .activityRules(model.getActivityRules()).go();
                            }
                        }
                    });
                    popWindow.show(getActivity());
                }
            }
        });
    }

    /**
     * Builds the post-type sheet from up to three inflated rows: camera, album and long text. Each
     * row is tagged "0", "1" or "2" and uses the ActionSheet as its click listener; the switch
     * cases 0 to 2 follow the same order.
     */
    private void setAction() {
        ActionSheet ac = new ActionSheet(getActivity());
        View firstV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
        TextView firstName = (TextView) firstV.findViewById(R.id.name);
        firstName.setText("拍摄");
        TextView firstDes = (TextView) firstV.findViewById(R.id.des);
        firstDes.setText("照片或小视频");

        View secondV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
        TextView secondName = (TextView) secondV.findViewById(R.id.name);
        secondName.setText("从相册选择");

        TextView secondDes = (TextView) secondV.findViewById(R.id.des);
        secondDes.setText("照片或小视频");

        View thirdV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
        TextView thirdName = (TextView) thirdV.findViewById(R.id.name);
        thirdName.setText("长文");

        TextView thirdDes = (TextView) thirdV.findViewById(R.id.des);
        thirdDes.setText("编辑多图文");

        firstV.setOnClickListener(ac);
        firstV.setTag("0");
        secondV.setTag("1");
        thirdV.setTag("2");
        secondV.setOnClickListener(ac);
        ac.addItemView(firstV);
        ac.addItemView(secondV);
        // The long-text row is offered only after the topic info has loaded and only when
        // getOpenContentText is 1.
        if (model != null && model.getOpenContentText() == 1) {
            ac.addItemView(thirdV);
            thirdV.setOnClickListener(ac);
        }
        ac.show(getActivity());
        ac.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer item) {
                // Wraps the topic name in hash marks, so a topic named Cats becomes #Cats#, for
                // all three post screens.
                String newTopicTitle = "#" + topicTitle + "#";
                switch (item) {
                    // Camera and album posts are started for a result so onActivityResult can
                    // refresh the list; the long-text post uses go() and triggers no refresh here.
                    case 0:
                        UrlSchemeProxy.showPost(getActivity())
                                .addVideoFromCamera(true)
                                .circle_id(circleId)
                                .circleTitle(circleTitle)
                                .topicTitle(newTopicTitle)
                                .goForResult(code_image_came);
                        break;
                    case 1:
                        UrlSchemeProxy.showPost(getActivity())
                                .addPicFromPick(true)
                                .circle_id(circleId)
                                .circleTitle(circleTitle)
                                .topicTitle(newTopicTitle)
                                .goForResult(code_image_pick);
                        break;

                    case 2:
                        UrlSchemeProxy.longcontentPost(getActivity())
                                .circleId(circleId)
                                .title(circleTitle)
                                .topicTitle(newTopicTitle)
                                .go();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onTabChange(int tab) {
        // Tab 1 shows the applaud rows and any other value shows the newest list; the chosen
        // adapter reloads on every switch.
        if (tab == 1) {
            listview.setAdapter(picPageAdapter);
            picPageAdapter.refresh();
        } else {
            listview.setAdapter(adapter);
            adapter.refresh();
        }
        // Scrolls to the last header, the tab strip, so the new list starts right under it.
        listview.setSelection(listview.getHeaderViewsCount() - 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Idle brings the button back and any other state hides it. isScrolling is updated after
        // the call, so a slide already running ends by reading the new state and reversing if
        // needed.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            switchIn();
            isScrolling = false;
        } else {
            switchOut();
            isScrolling = true;
        }
    }

    @OnClick(R.id.floatButton)
    public void floatButtonClick() {
        UserApi.afterLogin(this, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                setAction();
            }
        });
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The tabs are reset while the first visible row is still a header and they have not left
        // their header slot; otherwise they go to tabsLayout. With two headers, firstVisibleItem 0
        // or 1 passes the index check, and 2 or more sends the tabs to tabsLayout.
        if(!tabs.isOutParent() && firstVisibleItem + 1 <= listview.getHeaderViewsCount()) {
            tabs.resetTabs();
        } else {
            tabs.tabsAddTo(tabsLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera or album post refreshes the newest list, and hideProgress runs
        // before the refresh.
        if (resultCode == RESULT_OK) {
            if (requestCode == code_image_came || requestCode == code_image_pick) {
                if (adapter != null) {
                    adapter.hideProgress();
                    adapter.refresh();
                }
            }
        }
    }

    /**
     * Slides the button back in over 300 ms, only when it is hidden and no slide is running. The
     * value runs from -50dp to 0, and translationX is minus three times it, so the button moves
     * from 150dp right of its place back to 0.
     */
    public void switchIn() {
        if (!isSwitchShow && !isSwitchOuting && !isSwitchining) {
            isSwitchining = true;
            float start = -IUtil.dip2px(getActivity(), 50);
            float end = 0;
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setTarget(floatButtonV);
            animator.setDuration(300).start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Once the button is back, a scroll that began during the slide sends it
                    // straight out again.
                    isSwitchShow = true;
                    isSwitchining = false;
                    if (isScrolling) {
                        switchOut();
                    }
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewHelper.setTranslationX(floatButtonV, -(float) animation.getAnimatedValue() * 3);
                }
            });
        }
    }

    /**
     * Mirror of switchIn, run only when the button is shown and idle: the value runs from 0 to
     * -50dp, moving the button from its place to 150dp right.
     */
    public void switchOut() {
        if (isSwitchShow && !isSwitchOuting && !isSwitchining) {
            isSwitchOuting = true;
            float start = 0;
            float end = -IUtil.dip2px(getActivity(), 50);
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setTarget(floatButtonV);
            animator.setDuration(300).start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // If scrolling stopped during the slide, the button comes straight back.
                    isSwitchShow = false;
                    isSwitchOuting = false;
                    if (!isScrolling) {
                        switchIn();
                    }
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewHelper.setTranslationX(floatButtonV, -(float) animation.getAnimatedValue() * 3);
                }
            });
        }
    }
}
