/*
 * Shows a forum's thread list as a tab fragment. onActivityCreated reads fid, circleId and the
 * optional uniqid and position from the arguments, then builds a paging adapter whose data builder
 * reshapes each JSON page before parsing, adds a header view and starts the first load. Load
 * callbacks fill the header from the page-one "circle" object or show the server message on
 * failure. Scrolling moves the header's tabs into containV once the header leaves the screen and
 * slides containV with Up and Down, which share three flags so only one animation runs at a time.
 */
package net.duohuo.magappx.circle.forum;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.forum.dataview.ForumFragmentHeadDataView;
import net.duohuo.magappx.circle.forum.dataview.FroumDataView;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.circle.forum.model.ForumFragmentHeadBean;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;

@FragmentSchemeName("forumThreadList")
public class ForumStyleListFragment extends TabFragment implements DataPage.OnLoadSuccessCallBack {
    DataPageAdapter adapter;
    @BindView(R.id.listview)
    MagListView listview;
    @BindView(R.id.contain)
    LinearLayout containV;
    ForumFragmentHeadDataView headDataView;

    /**
     * These defaults are replaced in onActivityCreated by the argument values, which become null
     * when a key is absent.
     */
    String fid = "37";
    String circleId = "112";
    int direction = -1;
    public boolean hasdown = false;
    float mFirstY;
    /**
     * Last first-visible position seen by onScroll; comparing against it gives the scroll
     * direction.
     */
    int oldVisibleItem = 0;
    /**
     * isUpping is set by Down and isDowning by Up while their animations run; isContainShow
     * records which end containV was last sent to.
     */
    boolean isUpping = false;
    boolean isDowning = false;
    boolean isContainShow = false;
    ThreadCircle circle = null;
    String name;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.view_forum_style_list_fragment, null);
        ButterKnife.bind(this, view);
        ProxyTool.inject(this);
        return view;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headDataView = new ForumFragmentHeadDataView(getContext());
        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // Bundle.
        fid = getArguments().getString("fid");
        circleId = getArguments().getString("circleId");
        adapter = new DataPageAdapter(getActivity(), "https://forum-app.example/mag/circle/v1/forum/forumViewv3" , ForumDataItem.class, FroumDataView.class);
        if(!TextUtils.isEmpty(circleId)) {
            adapter.param("circle_id", circleId);
        }
        String uniqid = getArguments().getString("uniqid");
        // uniqid and the tab position are sent together, and only when uniqid is present.
        if(!TextUtils.isEmpty(uniqid)){
            adapter.param("uniqid", getArguments().getString("uniqid"));
            adapter.param("tab",getArguments().getString("position"));
        }

        adapter.setKeyName("tid");
        adapter.param("fid", fid);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                if(result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if(jsonArray.size() > 0) {
                        // On page one only, the first item's style picks the wrap layout for the
                        // whole adapter: an untyped weibo item gets dataview_wrap_layout_q, and
                        // any other untyped item clears it with (0, 0). A first item that already
                        // has a "_type" leaves the layout as it was.
                        if(page == 1) {
                            JSONObject showItemJo = jsonArray.getJSONObject(0);
                            if(showItemJo.getString("_type") == null) {
                                if(showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("weibo")) {
                                    showItemJo.put("_type", "weibo");
                                    adapter.setWrapLayout(R.layout.dataview_wrap_layout_q, R.id.container);
                                }else {
                                    adapter.setWrapLayout(0, 0);
                                }
                            }
                        }
                        // In "flow" style, leading top items stay single rows typed thread_top,
                        // and the remaining items are grouped two per row under a "flow_item"
                        // array.
                        if(result.json().getString("style_type").equals("flow")) {
                            JSONArray array = new JSONArray();
                            try {
                                // If the last row already in the adapter holds only one flow item,
                                // the first new item is moved into it, so the previous page's odd
                                // row is completed before pairing; any exception here is ignored.
                                if(adapter.getValues().size() > 0 && ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData() instanceof ForumDataItem) {
                                    if(((ForumDataItem)((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getFlowItem().size() == 1) {
                                        ((ForumDataItem)((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getFlowItem().add(JSON.parseObject(jsonArray.getJSONObject(0).toJSONString(), ForumDataItem.FlowItemBean.class));
                                        jsonArray.remove(0);
                                    }
                                }
                            }catch (Exception e) {

                            }
                            // startPosition begins at the size so that a page made only of top
                            // items produces no pair rows.
                            int startPosition = jsonArray.size();
                            for(int i = 0; i < jsonArray.size(); i++) {
                                JSONObject showItemJo = jsonArray.getJSONObject(i);
                                if(showItemJo.getIntValue("is_top") > 0) {//置顶
                                    showItemJo.put("_type", "thread_top");
                                    array.add(showItemJo);
                                }else {
                                    startPosition = i;
                                    break;
                                }
                            }
                            // Example: 5 items with one top item give startPosition 1 and bound 5
                            // + 4 % 2 = 5, producing rows [1,2] and [3,4]. 4 items with one top
                            // item give bound 4 + 3 % 2 = 5, producing rows [1,2] and [3] alone,
                            // since 4 < 4 fails for the partner.
                            for(int i = startPosition; i < jsonArray.size() + (jsonArray.size() - startPosition) % 2;) {
                                JSONObject jo = new JSONObject();
                                JSONArray ziArray = new JSONArray();
                                array.add(jo);
                                jo.put("flow_item", ziArray);
                                ziArray.add(jsonArray.getJSONObject(i));
                                if(i + 1 < jsonArray.size()) {
                                    ziArray.add(jsonArray.getJSONObject(i + 1));
                                }
                                i = i + 2;
                            }
                            // The rebuilt array replaces the page, so only top items and pair rows
                            // reach parseList.
                            jsonArray = array;
                        }else {
                            // In other styles each item keeps its own row: top items become
                            // thread_top, and an untyped item takes its _type from style_type,
                            // with title_des mapped to normal and unknown styles left untyped.
                            for(int i = 0; i < jsonArray.size(); i++) {
                                JSONObject showItemJo = jsonArray.getJSONObject(i);
                                if(showItemJo.getIntValue("is_top") > 0) {//置顶
                                    showItemJo.put("_type", "thread_top");
                                }else {
                                    if(showItemJo.getString("_type") == null) {
                                        if(showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("weibo")) {
                                            showItemJo.put("_type", "weibo");
                                        }
                                        if(showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("friends")) {
                                            showItemJo.put("_type", "friends");
                                        }
                                        if(showItemJo.getString("style_type") != null && (showItemJo.getString("style_type").equals("normal") || showItemJo.getString("style_type").equals("title_des"))) {
                                            showItemJo.put("_type", "normal");
                                        }
                                        if(showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("friends_comment")) {
                                            showItemJo.put("_type", "friends_comment");
                                        }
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
        adapter.cache();
        // Registers this fragment so onLoadSuccess runs for each loaded page.
        adapter.addOnLoadSuccessCallBack(this);
        listview.setBackgroundResource(R.color.white);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }




            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With firstVisibleItem past the header count the header has scrolled away, so its
                // tabs are placed in containV; otherwise resetTabs is called.
                if(firstVisibleItem + 1> listview.getHeaderViewsCount()) {
                    headDataView.tabsAddTo(containV);
                } else {
                    headDataView.resetTabs();
                }
                // A growing first-visible index calls Up and a shrinking one calls Down; equal
                // values animate nothing.
                if(firstVisibleItem > oldVisibleItem) {
                    Up();
                }
                if(firstVisibleItem < oldVisibleItem) {
                    Down();
                }
                oldVisibleItem = firstVisibleItem;
            }
        });
        listview.setAdapter(adapter);
        listview.addHeaderView(headDataView.getRootView());
        // Clicking the list head opens search for this fid only when the site config has a
        // non-empty seekUrl.
        listview.getHeadView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SiteConfig config = Ioc.get(SiteConfig.class);
                if(!TextUtils.isEmpty(config.seekUrl)) {
                    UrlSchemeProxy.search(getActivity()).url(config.seekUrl).fid(fid).go();
                }
            }
        });
        // Starts the first page load once the adapter, builder, callback and header are all in
        // place.
        adapter.next();
        listview.setAutoLoad();
    }


    /**
     * Slides containV from 0 to its own height over 300 ms and marks it shown; it is skipped if
     * containV is already shown or if either animation is running.
     */
    public void  Down(){
        if(isContainShow ||isDowning || isUpping){
            return;
        }
        // The flag is cleared in onAnimationEnd, so a second Down or Up during these 300 ms is
        // ignored.
        isUpping = true;

        isContainShow = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0, containV.getHeight());
        animator.setTarget(containV);
        animator.setDuration(300).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isUpping = false;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                com.nineoldandroids.view.ViewHelper.setTranslationY(containV, ((Float) animation.getAnimatedValue()).floatValue());
            }
        });
    }

    /**
     * Reverse of Down: animates containV's translationY from its height back to 0 and marks it
     * hidden, under the same guards.
     */
    public void  Up(){
        if(!isContainShow ||isDowning || isUpping){
            return;
        }
        isContainShow = false;
        isDowning = true;
        ValueAnimator animator = ValueAnimator.ofFloat( containV.getHeight(), 0);
        animator.setTarget(containV);
        animator.setDuration(300).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isDowning = false;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                com.nineoldandroids.view.ViewHelper.setTranslationY(containV, ((Float) animation.getAnimatedValue()).floatValue());
            }
        });
    }
    /**
     * Set from each load result; it gates both the empty box and the header update below.
     */
    private boolean isLoadSuccess = false;
    @Override
    public void onLoadSuccess(Task task, int page) {

        if(task.getResult() != null){
            isLoadSuccess = task.getResult().success();
            if(!isLoadSuccess){
                // The empty-box ViewStub is found only before its first inflate, since inflating
                // replaces it in the view tree; a later failure leaves the earlier message in
                // place.
                ViewStub stub = (ViewStub) getView().findViewById(R.id.empty_box);
                if(stub != null){
                    stub.inflate();
                    View view = getView().findViewById(R.id.listview_empty);
                    // A missing message becomes an empty string, and the text is rendered as HTML.
                    String error = TextUtils.isEmpty(task.getResult().msg()) ? "" : task.getResult().msg();
                    ((TextView)view.findViewById(R.id.list_empty_text)).setText(Html.fromHtml(error));
                    view.setVisibility(View.VISIBLE);
                }
            }
            // The header is filled only from page one and only if the response has a "circle"
            // object; its head click then opens this forum's thread list with the same circleId
            // and fid.
            if(isLoadSuccess && page == 1) {
                JSONObject json = task.getResult().json();
                if (json != null) {
                    if(json.getJSONObject("circle") != null) {
                        JSONObject jsonObject = json.getJSONObject("circle");
                        ForumFragmentHeadBean bean = JSON.parseObject(jsonObject.toJSONString(), ForumFragmentHeadBean.class);
                        headDataView.setData(bean);
                        headDataView.getRootView().findViewById(R.id.head).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlSchemeProxy.forumThreadList(getActivity()).circleId(circleId).fid(fid).go();
                            }
                        });
                    }
                }
            }
        }
    }
}
