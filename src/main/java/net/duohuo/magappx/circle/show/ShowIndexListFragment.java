/*
 * Shows one circle's content in a single list view that can switch between three paged feeds: all
 * posts, friends' posts and videos. The list carries four header views: operation recommendations,
 * a wrap layout, the tab bar and an empty-state block. onCreateView inflates the layout once and
 * resolves the circle id. init then builds the three DataPageAdapters, and each one's refresh also
 * calls loadCircleInfo, which fills the headers and the shared model. Tab changes go through a
 * Handler that swaps the list's adapter and shows or hides the empty block. Scrolling moves the
 * tab bar between its header slot and the fixed tabsLayout.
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
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.show.dataview.ShowCircleVideoDataView;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.circle.show.model.ShowCircleVideoItem;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.circle.show.model.ShowListHeadModel;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.LocalListView;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;

public class ShowIndexListFragment extends TabFragment implements ShowListHeadTab.OnTabChangeListener, AbsListView.OnScrollListener  {
    /**
     * Cached root view. onCreateView only inflates and calls init while this is null, so the
     * adapters and headers are built once per fragment instance.
     */
    View view;
    @BindView(R.id.listview)
    LocalListView listview;
    @BindView(R.id.empty_box)
    ViewStub stub;
    @BindView(R.id.navi_action)
    ImageView naviAction;
    @BindView(R.id.navi_action_second)
    ImageView shareV;
    @BindView(R.id.navi_action_third)
    ImageView details;
    @BindView(R.id.floatButton)
    ImageView floatAdV;
    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;
    DataPageAdapter adapter;
    /**
     * Comes from the intent, then from SiteConfig, then falls back to the placeholder
     * "tab_circle_id". A successful loadCircleInfo overwrites it with the server's circle id.
     */
    String circleId;
    /**
     * Stays empty until circle info loads. It is passed as the title to every post screen opened
     * from here.
     */
    String circleTitle = "";
    /**
     * 滚动栏目内容的帖子为空是显示的界面
     */
    LinearLayout emptyView;
    ImageView listEmptyImage;
    TextView listEmptyText;
    View paddingView;
    View listEmptyView;
    /**
     * Records whether the friend feed's first page came back empty or failed. The friend tab reads
     * it when it is opened to decide whether to show the empty block.
     */
    boolean isListEmpty = false;
    boolean hsaListEmpty = false;

    /**
     * Camera button tap. It asks for login first, then opens the action sheet built by setAction.
     */
    View.OnClickListener naviActionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The placeholder id means no real circle was resolved, so both tap and long press do
            // nothing.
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
     * A long press skips the choice sheet and opens the post screen directly once the user is
     * logged in.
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
            // Returning true consumes the long press.
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view keeps the list, its adapters and its scroll state when the
        // fragment's view is requested again.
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
            // An intent extra takes precedence. Without one, the fragment is treated as a main
            // tab: config decides the id, the title shows the tab label and the back button is
            // removed.
            circleId = getActivity().getIntent().getStringExtra("circleId");
            if (TextUtils.isEmpty(circleId)) {
                SiteConfig config = Ioc.get(SiteConfig.class);
                if (config.tabcontent != null) {
                    circleId = config.tabcontent.getString("circle_id");
                }
                if (TextUtils.isEmpty(circleId)) {
                    circleId = "tab_circle_id";
                }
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
        // Main "all posts" feed. Overriding refresh means every reload of this feed also reloads
        // the circle header.
        adapter = new DataPageAdapter(getActivity(), "https://app.site.example/mag/circle/v2/show/contentNew", "show_item") {
            @Override
            public void refresh() {
                super.refresh();
                loadCircleInfo();
            }
        };
        adapter.param("circle_id", circleId);
        // A failed result or an empty "list" yields null instead of a list.
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() <= 0) {
                        return null;
                    }
                    for(int i = 0 ; i <jsonArray.size() ; i++){
                        JSONObject showItemJo = jsonArray.getJSONObject(i);
                        // Items whose style_type is "pintu" get "_type" set to "pintu" before
                        // TypeBean.parseList parses the array into ShowItem beans.
                        if(showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("pintu")){
                            showItemJo.put("_type","pintu");
                        }
                    }
                    String array = jsonArray.toJSONString();
                    return TypeBean.parseList(array, ShowItem.class);
                } else {
                    return null;
                }

            }
        });
        // The shared toolbar layout is trimmed to a single camera action: the float ad, share and
        // details icons are hidden.
        floatAdV.setVisibility(View.GONE);
        naviAction.setVisibility(View.VISIBLE);
        naviAction.setImageResource(R.drawable.toolbar_icon_camera_n);
        naviAction.setOnClickListener(naviActionClick);
        naviAction.setOnLongClickListener(naviActionLongClick);
        shareV.setVisibility(View.GONE);
        details.setVisibility(View.GONE);

        // Header order matters. With these four headers at positions 0 to 3, getHeaderViewsCount()
        // - 2 is 2, the tab bar row that the handler scrolls to and that onScroll compares
        // against.
        topLayout = new LinearLayout(getActivity());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        listview.addHeaderView(topLayout);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dataview_wrap_layout_q, null);
        listview.addHeaderView(view);

        tabs = new ShowListHeadTab(getActivity(), "动态", "好友", "视频");
        // The tabs stay invisible until loadCircleInfo succeeds and makes them visible.
        tabs.setVisible(View.INVISIBLE);
        tabs.setOnTabChangeListener(this);

        listview.addHeaderView(tabs.getRootView());

        listEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_empty_view, null);
        emptyView = (LinearLayout) listEmptyView.findViewById(R.id.listview_empty);
        listEmptyImage = (ImageView) listEmptyView.findViewById(R.id.list_empty_image);
        listEmptyText = (TextView) listEmptyView.findViewById(R.id.list_empty_text);
        paddingView = listEmptyView.findViewById(R.id.padding_view);
        listview.addHeaderView(listEmptyView);

        // An empty or failed first page of the main feed shows the empty block with the "no posts"
        // text. Later pages are ignored even when empty.
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                if (task.getResult().success()) {
                    if (page == 1 && (task.getResult().getList() == null || task.getResult().getList().size() == 0)) {
                        showListEmptyView(0);
                    }
                } else {
                    showListEmptyView(0);
                }
            }
        });
        // The empty block starts hidden. This also resets isHasMore and the white background.
        hideListEmptyView();

        // Friend feed. It uses the same item parsing as the main feed, and its refresh also
        // reloads circle info.
        friendAdapter = new DataPageAdapter(getActivity(), "https://app.site.example/mag/circle/v2/show/contentFriend", "show_item") {
            @Override
            public void refresh() {
                super.refresh();
                loadCircleInfo();
            }
        };
        friendAdapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() <= 0) {
                        return null;
                    }
                    // The friend feed gets no circle info of its own. On page 1 the wrap layout is
                    // therefore picked from the first item's style_type, not from the circle
                    // model.
                    if(page == 1){
                        JSONObject showItemJo = jsonArray.getJSONObject(0);
                        if(showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("pintu")){
                            friendAdapter.setWrapLayout(R.layout.dataview_wrap_layout, R.id.container);
                        } else {
                            friendAdapter.setWrapLayout(0, 0);
                        }
                    }
                    for(int i = 0 ; i <jsonArray.size() ; i++){
                        JSONObject showItemJo = jsonArray.getJSONObject(i);
                        if(showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("pintu")){
                            showItemJo.put("_type","pintu");
                        }
                    }
                    String array = jsonArray.toJSONString();
                    return TypeBean.parseList(array, ShowItem.class);
                } else {
                    return null;
                }
            }
        });

        // The first friend page starts loading during init, so isListEmpty can already be set by
        // the time the friend tab is opened.
        friendAdapter.cache();
        friendAdapter.next();
        // A first page of size 0, or a failed result, marks the friend feed empty. Unlike the
        // handler's callbacks, this one never clears the flag.
        friendAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                if (task.getResult().success()) {
                    if (page == 1) {
                        if (task.getResult().getList().size() == 0) {
                            isListEmpty = true;
                        }
                    }
                } else {
                    isListEmpty = true;
                }
            }
        });


        // Video feed. It renders ShowCircleVideoItem rows through ShowCircleVideoDataView, and
        // each row holds up to two videos.
        pageAdapter = new DataPageAdapter(getActivity(), "https://app.site.example/mag/circle/v2/show/contentVideo", ShowCircleVideoItem.class, ShowCircleVideoDataView.class) {
            @Override
            public void refresh() {
                super.refresh();
                loadCircleInfo();
            }
        };
        pageAdapter.param("circle_id", circleId);
        pageAdapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    JSONArray array = new JSONArray();
                    try {
                        // If the last item held by `adapter` is a video row with a single video,
                        // the first video of the new batch is appended to that row and removed
                        // from the batch. Any exception, such as a failed cast, leaves the batch
                        // unchanged.
                        if (adapter.getValues().size() > 0 && ((ShowCircleVideoItem) ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getFlowItem().size() == 1) {
                            ((ShowCircleVideoItem) ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getFlowItem().add(JSON.parseObject(jsonArray.getJSONObject(0).toJSONString(), ShowCircleVideoItem.ShowCircleVideoBean.class));
                            jsonArray.remove(0);
                        }
                    } catch (Exception e) {
                    }

                    // group the videos into rows of two
                    for (int i = 0; i < jsonArray.size() + jsonArray.size() % 2; i += 2) {
                        JSONObject rowJo = new JSONObject();
                        JSONArray flowArray = new JSONArray();
                        array.add(rowJo);
                        rowJo.put("flow_item", flowArray);
                        flowArray.add(jsonArray.getJSONObject(i));
                        if (i + 1 < jsonArray.size()) {
                            flowArray.add(jsonArray.getJSONObject(i + 1));
                        }
                    }
                    return TypeBean.parseList(array.toJSONString(), ShowCircleVideoItem.class);
                } else {
                    return null;
                }
            }
        });

        pageAdapter.cache();
        pageAdapter.next();

        // The main feed is the adapter attached at start, matching tab 0. setAutoLoad is called
        // last, after the adapter and scroll listener are in place.
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        pageAdapter.cache();
        adapter.cache();
        listview.setAutoLoad();
    }

    /**
     * Type 0 is the all-posts feed, 1 the friend feed and 2 the video feed. Type 1 only swaps the
     * image and keeps whatever text the caller set. All three adapters are cleared so only the
     * headers and the empty block remain. isHasMore is set true, the inverse of hideListEmptyView.
     */
    private void showListEmptyView(int type) {
        if (type == 0) {
            listEmptyImage.setImageResource(R.drawable.list_empty_img);
            listEmptyText.setText("还没有动态内容哦~");
        } else if (type == 1) {
            listEmptyImage.setImageResource(R.drawable.location_pic);
        } else if (type == 2) {
            listEmptyImage.setImageResource(R.drawable.list_empty_img);
            listEmptyText.setText("还没有视频内容哦~");
        }
        emptyView.setVisibility(View.VISIBLE);
        listEmptyImage.setVisibility(View.VISIBLE);
        listEmptyText.setVisibility(View.VISIBLE);
        paddingView.setVisibility(View.VISIBLE);
        adapter.clear();
        friendAdapter.clear();
        pageAdapter.clear();
        listview.isHasMore = true;
        listview.setBackgroundResource(R.color.grey_bg);
    }

    /**
     * Hides the empty block, sets isHasMore false and restores the white background. It does not
     * reload any adapter; callers refresh after calling it.
     */
    private void hideListEmptyView() {
        emptyView.setVisibility(View.GONE);
        listEmptyImage.setVisibility(View.GONE);
        listEmptyText.setVisibility(View.GONE);
        paddingView.setVisibility(View.GONE);
        listview.isHasMore = false;
        listview.setBackgroundResource(R.color.white);
    }

    /**
     * The first real load of the main feed happens here, after onCreateView has run init. Through
     * the refresh override it also fetches the circle info.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter.refresh();
    }


    /**
     * Builds the post-type sheet. The shooting and album entries are always added. The long-text
     * entry appears only once the circle model has loaded with getOpenContentText() == 1.
     */
    private void setAction() {
        ActionSheet sheet = new ActionSheet(getActivity());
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
        // Each tag matches a case in onAction below: "0" is camera, "1" is album, "2" is long
        // text.
        firstV.setTag("0");
        secondV.setTag("1");
        thirdV.setTag("2");
        secondV.setOnClickListener(sheet);
        sheet.addItemView(firstV);
        sheet.addItemView(secondV);
        if (model != null && model.getCircle().getOpenContentText() == 1) {
            sheet.addItemView(thirdV);
            thirdV.setOnClickListener(sheet);
        }
        sheet.show(getActivity());
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer item) {
                switch (item) {
                    case 0:
                        // The camera and album screens start for a result (4099, 4102).
                        // onActivityResult refreshes the main feed when they return RESULT_OK. The
                        // long-text screen uses go() and does not trigger that refresh.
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
        Object params[] = event.getParams();
        if (params != null && params.length == 2) {
            String joinedCircleId = (String) params[0];
            boolean isJoined = (Boolean) params[1];
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is resumed, a "show_post" event refreshes the main feed. The listener
        // is keyed by the host activity's simple class name, and onStop removes it under the same
        // key.
        Ioc.get(EventBus.class).registerListener("show_post", this.getActivity().getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Any exception from unregistering is swallowed, so stopping never fails here.
            Ioc.get(EventBus.class).unregisterListener("show_post", this.getActivity().getClass().getSimpleName());
        } catch (Exception e) {

        }
    }

    /**
     * Fetches circle info quietly, with no progress dialog and with caching on. It runs on every
     * refresh of any of the three adapters.
     */
    private void loadCircleInfo() {
        Net net = Net.url("https://app.site.example/mag/circle/v2/show/circleInfo");
        net.showProgress(false);
        net.cache();
        net.get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        boolean succ = result.success();
                        try {
                            if (succ) {
                                String json = result.plain();
                                // The server's circle id replaces the locally resolved one. The
                                // whole response is parsed into the model that setAction and the
                                // wrap layout read.
                                circleId = result.json().getJSONObject("circle").getString("id");
                                model = JSON.parseObject(json, ShowListHeadModel.class);
                                circleTitle = model.getCircle().getName();
                                tabs.setVisible(View.VISIBLE);
                                // The recommendation header is emptied first, so repeated
                                // refreshes don't stack duplicate views from "opration_recommend".
                                topLayout.removeAllViews();
                                JSONArray top = (JSONArray) result.get("opration_recommend");
                                DataViewUtil.addView(topLayout, top);
                                // A circle whose style is "pintu" shows the main feed inside the
                                // container of dataview_wrap_layout. Any other style passes 0 and
                                // 0 to setWrapLayout.
                                if(model.getCircle().getStyleype().equals("pintu")){
                                    adapter.setWrapLayout(R.layout.dataview_wrap_layout, R.id.container);
                                } else {
                                    adapter.setWrapLayout(0, 0);
                                }
                                // When hosted by IndexTabActivity, the activity's isOpenContent
                                // flag mirrors getOpenContentText() == 1.
                                if (getActivity() != null && getActivity() instanceof IndexTabActivity) {
                                    if (model.getCircle().getOpenContentText() == 1) {
                                        ((IndexTabActivity) getActivity()).isOpenContent = true;
                                    } else {
                                        ((IndexTabActivity) getActivity()).isOpenContent = false;
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
        );
    }

    /**
     * Tapping the title scrolls the list back to its first row.
     */
    @OnClick(R.id.navi_title)
    public void naviBarClick() {
        if (listview != null) {
            listview.smoothScrollToPosition(0);
        }
    }
    /**********************Tab set**********************/
    ShowListHeadTab tabs;
    ShowListHeadModel model = null;
    /**
     * 置顶推荐容器
     */
    LinearLayout topLayout;
    /**
     * msg.what carries the tab index: 1 is friends, 2 is videos, and anything else, such as 0, is
     * the main feed. Every branch swaps the list adapter and then refreshes it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                // For a logged-in user, the empty block appears at once if the preload already
                // found the friend feed empty. Each friend page-1 result then sets isListEmpty and
                // shows or hides the block.
                if (UserApi.checkLogin()) {
                    listEmptyText.setText("您还没有好友哦~");
                    listview.setAdapter(friendAdapter);
                    if (isListEmpty) {
                        showListEmptyView(1);
                    }
                    friendAdapter.refresh();

                    friendAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
                        @Override
                        public void onLoadSuccess(Task task, int page) {
                            if (task.getResult().success()) {
                                if (page == 1) {
                                    if (task.getResult().getList().size() == 0) {
                                        isListEmpty = true;
                                    } else {
                                        isListEmpty = false;
                                    }
                                }
                            } else {
                                isListEmpty = true;
                            }
                            if (isListEmpty) {
                                showListEmptyView(1);
                            } else {
                                hideListEmptyView();
                            }
                        }
                    });
                } else {
                    // For a guest, the friend tab opens showing the "not logged in" text. The
                    // friend feed is still attached and refreshed, and its load result decides the
                    // block as in the logged-in branch.
                    listEmptyText.setText("您还没有登录哦~");
                    showListEmptyView(1);
                    listview.setAdapter(friendAdapter);
                    friendAdapter.refresh();

                    friendAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
                        @Override
                        public void onLoadSuccess(Task task, int page) {
                            if (task.getResult().success()) {
                                if (page == 1) {
                                    if (task.getResult().getList().size() == 0) {
                                        isListEmpty = true;
                                    } else {
                                        isListEmpty = false;
                                    }
                                }
                            } else {
                                isListEmpty = true;
                            }
                            if (isListEmpty) {
                                showListEmptyView(1);
                            } else {
                                hideListEmptyView();
                            }
                        }
                    });
                }
            }else if(msg.what == 2){
                // The video tab hides the block before refreshing, and shows it with type 2 only
                // if page 1 is empty or the load fails.
                listview.setAdapter(pageAdapter);
                hideListEmptyView();
                pageAdapter.refresh();

                pageAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
                    @Override
                    public void onLoadSuccess(Task task, int page) {
                        if (task.getResult().success()) {
                            if (page == 1) {
                                if (task.getResult().getList() == null || task.getResult().getList().size() == 0) {
                                    showListEmptyView(2);
                                }
                            }
                        } else {
                            showListEmptyView(2);
                        }
                    }
                });
            } else {
                listview.setAdapter(adapter);
                hideListEmptyView();
                adapter.refresh();
            }
            // Puts the tab bar row, header position count - 2, at the top, so the new feed starts
            // right under the tabs.
            listview.setSelection(listview.getHeaderViewsCount() - 2);
        }
    };
    private DataPageAdapter friendAdapter;
    private DataPageAdapter pageAdapter;
    @Override
    public void onTabChange(int tab) {
        // Forwards the tab index to the handler as the message's what value.
        handler.sendEmptyMessageAtTime(tab, 100);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When isOutParent() is true, or the first visible row is past every header, the tab bar
        // moves into the fixed tabsLayout. Otherwise resetTabs is called.
        if (tabs.isOutParent() || firstVisibleItem + 1 > listview.getHeaderViewsCount()) {
            tabs.tabsAddTo(tabsLayout);
        } else {
            tabs.resetTabs();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from a post screen hides the adapter's progress and reloads the main feed,
        // which also reloads circle info.
        if (resultCode == Activity.RESULT_OK) {
            adapter.hideProgress();
            adapter.refresh();
        }
    }
    /*****************Tab set ends*****************/
}
