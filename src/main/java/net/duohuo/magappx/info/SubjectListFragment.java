/*
 * Shows a subject page: a list view whose headers hold the subject detail, a strip of category
 * tabs and a blank spacer, followed by a paged list of info items. On first creation the fragment
 * requests the subject detail. When that succeeds it fills the header, calls init to build the
 * tabs and the paged adapter, and adds a share action to the navigator bar. The adapter's
 * buildList reshapes each page before parsing: it prepends operate_config entries on page 1, picks
 * a wrap layout, and pairs "kapian" items into two-column waterfall rows. A floating ad is loaded
 * only when a "_page" argument is given, and it is hidden while the list scrolls.
 */
package net.duohuo.magappx.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.navibar.NavigatorBar;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.dataview.TopBlankDataView;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.common.dataview.model.Tab;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.SwitchAnimationUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.SecTabView;
import net.duohuo.magappx.info.dataview.SubjectListHeadDataView;
import net.duohuo.magappx.info.model.WeiBoInfoItem;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.indextab.TabFragment;

/**
 * This is the same scheme name that showSharePopup writes into toChatUrl.
 */
@FragmentSchemeName("subjectlist")
public class SubjectListFragment extends TabFragment implements DataPage.OnLoadSuccessCallBack {

    public boolean showNavi = false;
    @BindView(R.id.listview)
    MagListView listview;
    /**
     * The adapter is created in onCreateView but is only configured and attached to the list in
     * init, and only when the subject has categories.
     */
    DataPageAdapter adapter;
    /**
     * The inflated root is kept across calls, so a later onCreateView returns it unchanged and
     * does not add the list headers a second time.
     */
    View view;
    SecTabView tabsBox;
    List<Tab> tabs = new ArrayList<>();
    /**
     * Holds the category JSON that was last applied. init compares md5 hashes against it, so an
     * unchanged category list does not rebuild the tabs or reset the adapter.
     */
    String tabstring = "";
    FrescoImageView floatAdV;
    ConfigService configService = Ioc.get(ConfigService.class);
    private SubjectListHeadDataView headDataView;
    private String subjectId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below runs only once per fragment instance, because view stays set after the
        // first inflation.
        if (view == null) {
            LinearLayout inflate = null;
            // Used only to decide whether the floating ad and its scroll listener are set up.
            final String page = getArguments().getString("_page");
            /**** view 只会创建一次 ****/
            view = inflater.inflate(R.layout.subject_fragment, null);
            view.setBackgroundResource(R.color.white);
            ButterKnife.bind(this, view);
            ProxyTool.inject(this);

            headDataView = new SubjectListHeadDataView(getActivity());
            // Headers appear in the order they are added: the subject detail first, then the tab
            // strip, then the blank spacer.
            listview.addHeaderView(headDataView.getRootView());

            View inflateView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.tab_view, null);
            inflate = (LinearLayout) inflateView;
            tabsBox = inflate.findViewById(R.id.tabs);
            // The tab strip stays hidden until init finds more than one category.
            tabsBox.setVisibility(View.GONE);
            listview.addHeaderView(inflateView);
            TopBlankDataView topBlank = new TopBlankDataView(getActivity(), LayoutInflater.from(getActivity())
                    .inflate(R.layout.top_blank, null));
            topBlank.setData("2");
            listview.addHeaderView(topBlank.getRootView());

            // Info items for the selected category come from this endpoint; cat_id and the other
            // params are set later in init.
            adapter = new DataPageAdapter(getActivity(), "https://app.portal.example/mag/info/v2/info/infoListByCatId", "info_item");

            Net net = Net.url("https://app.portal.example/mag/info/v1/Info/infoSubject");
            net.showProgress(false);
            subjectId = getArguments().getString("subjectId");
            net.param("subject_id", subjectId);
            net.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        headDataView.setData(result.getData());
                        // init reads "info_cat" from the same data. The header is filled first, so
                        // it shows even when there are no categories.
                        init(result.getData());
                        showSharePopup(JSON.parseObject(result.getData().getString("sharedata"), Share.class));
                    }
                }
            });
            if(!TextUtils.isEmpty(page)){
                floatAdV = view.findViewById(R.id.float_ad);
                loadAd();
                ((AbsListView) listview).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == 0) {
                            SwitchAnimationUtil.switchView(getActivity(), true, floatAdV, true);
                        } else {
                            SwitchAnimationUtil.switchView(getActivity(), false, floatAdV, true);
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });

            }
        }
        return view;
    }

    /**
     * Returns without doing anything unless a share object exists and the host is a
     * FragmentDisplayActivity whose navigator has an action view. Otherwise it fills the share
     * defaults and binds the navigator's "more" button to a share popup.
     */
    public void showSharePopup(Share share) {
        if (share == null) {
            return;
        }
        if(getActivity() == null){
            return;
        }
        if(!(getActivity() instanceof FragmentDisplayActivity)){
            return;
        }
        NavigatorBar navigatorBar = ((FragmentDisplayActivity) getActivity()).getNavigator();
        if(navigatorBar == null || navigatorBar.getNaviActionV() == null){
            return;
        }
        if (share.platforms == null) {
            share.platforms = "ALL";
        }
        // The chat-card fields are set here so that the chat share carries the "专题" label and a
        // link back to this page.
        share.shareType = share.shareChatCard;
        share.typeText = "专题";
        share.toChatUrl = UrlScheme.appcode + "://subjectlist?subjectId=" + subjectId;
        navigatorBar.setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new popup around the same share object, which has share-card,
                // other-function and copy-link entries hidden.
                SharePopWindow pop = new SharePopWindow(getActivity());
                pop.setShare(share);
                pop.hideShareCard();
                pop.hideOtherFunction();
                pop.hideCopyLink();
                pop.show(getActivity());
            }
        });
    }
    /**
     * Only the first ad and its first picture are used. Any exception here, such as an ad with no
     * pictures or a picture that is not a Pic, is swallowed and leaves the ad view blank.
     */
    public void loadAd() {
        configService.loadAd("index_floating", new Task<List<PicAd>>() {
            @Override
            public void onResult(List<PicAd> result) {
                if (result != null && result.size() > 0) {
                    try {
                        final PicAd ad = result.get(0);
                        Pic pic = (Pic) ad.getPics().get(0);
                        if (floatAdV != null) {
                            floatAdV.loadView(pic.getUrl(), R.color.transparent);
                            floatAdV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UrlScheme.toUrl(getActivity(), ad.getLink());
                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Builds the tabs and the paged adapter from "info_cat". When there are no categories, it
     * installs a placeholder adapter whose pull-to-refresh asks for the subject again.
     */
    public void init(JSONObject data) {
        JSONArray tabspage = data.getJSONArray("info_cat");
        if (tabspage != null && !tabspage.isEmpty()) {
            String string = tabspage.toJSONString();
            // tabstring starts as "" and is never set to null, so the md5 comparison decides
            // whether to rebuild. An identical category list skips this whole block.
            if (!TextUtils.isEmpty(string) && (tabstring == null || !StrUtil.md5(string).equals(StrUtil.md5(tabstring)))) {
                tabstring = string;
                tabs = JSON.parseArray(tabstring, Tab.class);
                tabsBox.addTabs(tabs);
                // A single category leaves the strip hidden, while its list still loads below.
                tabsBox.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
                tabsBox.setOnTabClickListener(new SecTabView.OnTabClickListener() {
                    @Override
                    public void onTab(Tab tab, int index) {
                        // Switching tabs replaces cat_id and reloads from the first page.
                        adapter.param("cat_id", tab.id);
                        adapter.refresh();
                    }
                });

                // The first category is the default selection.
                adapter.param("cat_id", tabs.get(0).id);
                String uniqid = getArguments().getString("uniqid");
                // uniqid is optional. When it is present, the "position" argument is sent as the
                // tab param alongside it.
                if (!TextUtils.isEmpty(uniqid)) {
                    adapter.param("uniqid", getArguments().getString("uniqid"));
                    adapter.param("tab", getArguments().getString("position"));
                }
                adapter.cache();
                adapter.setDataBuilder(new DataPage.DataBuilder() {
                    @Override
                    public List buildList(Result result, int page) {
                        if (result.success()) {
                            JSONArray jsonArray = result.json().getJSONArray("list");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                // The first item of the raw list decides the page's style checks
                                // below, including the kapian check.
                                JSONObject jo  = jsonArray.getJSONObject(0);
                                if (page == 1) {
                                    // operate_config entries go before the regular items, and only
                                    // on page 1. jo was read before this insert, so it still
                                    // refers to the first regular item.
                                    JSONArray operate_config = result.json().getJSONArray("operate_config");
                                    if (operate_config != null && operate_config.size() > 0) {
                                        jsonArray.addAll(0, operate_config);
                                    }
                                    /**
                                     * 设置wrap布局
                                     */
                                    if("weibo".equals(result.json().getString("style"))||"pintu".equals(jo.getString("style_type"))){
                                        adapter.setWrapLayout(R.layout.dataview_wrap_layout_q, R.id.container);
                                    }else {
                                        adapter.setWrapLayout(0, 0);
                                    }
                                }
                                /**
                                 * 卡片模式
                                 */
                                if ("kapian".equals(jo.getString("style_type"))) {
                                    JSONArray array = new JSONArray();
                                    try {
                                        // If the last row already shown is a waterfall row holding
                                        // a single item, the first new item fills its empty second
                                        // slot and is dropped from this batch. Any failure along
                                        // this chain is ignored and no item is moved.
                                        if (adapter.getValues().size() > 0 && ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData() instanceof ShowItem && ((ShowItem) ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getWetherFallyItems().size() == 1) {
                                            ((ShowItem) ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getWetherFallyItems().add(JSONObject.parseObject(jsonArray.getJSONObject(0).toJSONString(), ShowItem.WetherFallyItem.class));
                                            jsonArray.remove(0);
                                        }
                                    } catch (Exception e) {

                                    }

                                    // startPosition equals the current size, so the extra term in
                                    // the loop bound is 0 and the loop walks the list two at a
                                    // time. For example, 5 items give rows [0,1], [2,3] and [4].
                                    int startPosition = jsonArray.size();
                                    for (int i = 0; i < jsonArray.size() + (jsonArray.size() - startPosition) % 2; i += 2) {
                                        JSONObject jo1 = new JSONObject();
                                        JSONArray show_item = new JSONArray();
                                        array.add(jo1);
                                        jo1.put("_type", "show_waterfally");
                                        jo1.put("show_item", show_item);
                                        show_item.add(jsonArray.getJSONObject(i));
                                        if (i + 1 < jsonArray.size()) {
                                            show_item.add(jsonArray.getJSONObject(i + 1));
                                        }
                                    }
                                    jsonArray = array;
                                }
                                // Rows built for kapian carry only _type "show_waterfally" and
                                // match none of these branches. Other items get their _type from
                                // style_type first, then from style.
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    if("pintu".equals(jsonObject.getString("style_type"))){
                                        jsonObject.put("_type","pintu");
                                    }else if("normal".equals(jsonObject.getString("style_type"))){
                                        jsonObject.put("_type","show_item");
                                    }else if("weibo".equals(jsonObject.getString("style"))){
                                        jsonObject.put("_type","weibo_from_circle_forum");
                                    }
                                }
                                return TypeBean.parseList(jsonArray.toJSONString(), WeiBoInfoItem.class);
                            }
                        }
                        return null;
                    }
                });
                // setAutoLoad and next start paging with page 1, which reaches buildList above.
                listview.setAdapter(adapter);
                listview.setAutoLoad();
                adapter.next();
            }
        } else {
            // The empty-URL adapter never pages, because next is empty. Its refresh requests the
            // subject again and calls init once categories appear, which then attaches the real
            // adapter.
            listview.setAdapter(new DataPageAdapter(getActivity(), "") {
                @Override
                public void refresh() {
                    Net net = Net.url("https://app.portal.example/mag/info/v1/Info/infoSubject");
                    net.showProgress(false);
                    subjectId = getArguments().getString("subjectId");
                    net.param("subject_id", subjectId);
                    net.get(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                headDataView.setData(result.getData());
                                if (result.getData().getJSONArray("info_cat") != null && result.getData().getJSONArray("info_cat").size() > 0) {
                                    init(result.getData());
                                }
                                showSharePopup(JSON.parseObject(result.getData().getString("sharedata"), Share.class));
                                // The pull-to-refresh finish message is shown only when the
                                // request succeeds.
                                listview.onTopBack(true, "刷新完成");
                            }
                        }
                    });
                }

                @Override
                public void next() {
                }
            });
        }
    }

    /**
     * Uses only a successful first page. If it contains cat_name, that becomes the activity title.
     * A cast failure for a non-MagBaseActivity host is swallowed.
     */
    @Override
    public void onLoadSuccess(Task task, int page) {
        if (task != null && task.getResult() != null && task.getResult().success() && page == 1) {
            JSONObject contentJson = task.getResult().json();
            if (contentJson != null && contentJson.containsKey("cat_name")) {
                try {
                    ((MagBaseActivity) getActivity()).setTitle(contentJson.getString("cat_name"));
                } catch (Exception e) {

                }
            }
        }
    }

}
