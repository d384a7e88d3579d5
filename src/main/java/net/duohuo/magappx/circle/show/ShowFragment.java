/*
 * Shows a circle's "show" content feed in a tab: a paged list whose header shows circle info, with
 * a tab strip that moves into a container once the header scrolls away. Every adapter refresh also
 * reloads the circle info through loadCircleInfo, which fills the header and may replace circleId
 * with the server's value. Scrolling drives the container: each change of first visible row calls
 * Up or Down, which animate its translationY. The two share boolean flags so that only one
 * animation runs at a time and each runs only from the matching shown or hidden state.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.dataview.ForumFragmentHeadDataView;
import net.duohuo.magappx.circle.forum.model.ForumFragmentHeadBean;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.circle.show.model.ShowListHeadModel;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;

@FragmentSchemeName("showList")
public class ShowFragment extends TabFragment {
    @BindView(R.id.listview)
    MagListView listview;
    @BindView(R.id.contain)
    LinearLayout containV;
    /**
     * Header view holding the circle info and the tabs; onScroll moves its tabs between itself and
     * containV.
     */
    ForumFragmentHeadDataView headDataView;
    /**
     * Read from the "circleId" argument, then possibly replaced by loadCircleInfo with the id the
     * server returns.
     */
    String circleId;
    /**
     * First visible row seen on the previous onScroll call; comparing against it tells the scroll
     * direction.
     */
    int oldVisibleItem = 0;
    /**
     * Set while the animation started by Down runs, and cleared in its end listener.
     */
    boolean isUpping = false;
    /**
     * Set while the animation started by Up runs, and cleared in its end listener.
     */
    boolean isDowning = false;
    /**
     * Whether containV was last moved by Down (true) or by Up (false); it picks which of the two
     * may run next.
     */
    boolean isContainShow = false;
    ShowListHeadModel model = null;
    DataPageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not applied against
        // the fragment container.
        View view = inflater.inflate(R.layout.view_forum_style_list_fragment, null);
        ButterKnife.bind(this, view);
        ProxyTool.inject(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here, since it is dereferenced without a check.
        circleId = getArguments().getString("circleId");
        listview.setBackgroundResource(R.color.white);
        headDataView = new ForumFragmentHeadDataView(getContext());
        // Overriding refresh ties the header to the list, so pull-to-refresh and the first load
        // both reload circle info as well as page one.
        adapter = new DataPageAdapter(getActivity(), "https://app.example/mag/circle/v1/Show/contentNewv2",
                "show_item") {
            @Override
            public void refresh() {
                super.refresh();
                loadCircleInfo();
            }
        };
        adapter.param("circle_id", circleId);
        String uniqid = getArguments().getString("uniqid");
        // uniqid, tab and position are only sent when a uniqid argument is present; otherwise the
        // request carries only circle_id.
        if (!TextUtils.isEmpty(uniqid)) {
            adapter.param("uniqid", getArguments().getString("uniqid"));
            adapter.param("tab", getArguments().getString("position"));
        }
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {

                if (result.success()) {

                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {

                        // Only the first page decides the wrap layout, using the first item's
                        // style_type, and the choice then holds for every later page until the
                        // next page one.
                        if (page == 1) {

                            JSONObject showItemJo = jsonArray.getJSONObject(0);
                            if (showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("pintu")) {
                                showItemJo.put("_type","pintu");

                                adapter.setWrapLayout(R.layout.dataview_wrap_layout, R.id.container);

                            }else{

                                adapter.setWrapLayout(0, 0);

                            }

                        }

                        // Each item is tagged with a _type derived from style_type before the
                        // array is reserialized and parsed into ShowItem objects; items with other
                        // style_type values keep whatever _type the server sent.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject showItemJo = jsonArray.getJSONObject(i);

                            if (showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("pintu")) {

                                showItemJo.put("_type","pintu");
                            }
                            if (showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("friends")) {

                                showItemJo.put("_type","show_friends");
                            }
                        }

                        String array = jsonArray.toJSONString();
                        return TypeBean.parseList(array, ShowItem.class);
                    }
                }
                // Null is returned both for a failed request and for an empty list.
                return null;

            }
        });

        // The header is added before setAdapter, which older ListView versions require.
        listview.addHeaderView(headDataView.getRootView());
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example with one header row: at firstVisibleItem 0, 0 + 1 > 1 is false, so the
                // tabs are reset; at firstVisibleItem 1, 2 > 1 is true, so they move into
                // containV.
                if (firstVisibleItem + 1 > listview.getHeaderViewsCount()) {
                    headDataView.tabsAddTo(containV);
                } else {
                    headDataView.resetTabs();
                }
                // A larger first row means the user scrolled further into the list, which calls
                // Up; a smaller one calls Down; an equal value calls neither.
                if (firstVisibleItem > oldVisibleItem) {
                    Up();
                }
                if (firstVisibleItem < oldVisibleItem) {
                    Down();
                }
                oldVisibleItem = firstVisibleItem;
            }
        });
        listview.setAdapter(adapter);
        // cache() comes before refresh() so that the refresh goes through the adapter's cache
        // handling.
        adapter.cache();
        adapter.refresh();
        listview.setAutoLoad();

    }

    /**
     * Animates containV's translationY from 0 to its current height over 300 ms. It runs only when
     * containV is not marked shown and no animation is running.
     */
    public void Down() {
        if (isContainShow || isDowning || isUpping) {
            return;
        }
        // The running flag is set before start so that onScroll calls made during the animation
        // return at the guard.
        isUpping = true;
        isContainShow = true;
        // The end value is read once here, so a later change in containV's height does not affect
        // this animation.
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
                ViewHelper.setTranslationY(containV, ((Float) animation.getAnimatedValue()).floatValue());
            }
        });
    }

    /**
     * Animates containV's translationY from its height back to 0 over 300 ms. It runs only when
     * containV is marked shown and neither flag is set.
     */
    public void Up() {
        if (!isContainShow || isDowning || isUpping) {
            return;
        }
        isContainShow = false;
        isDowning = true;
        ValueAnimator animator = ValueAnimator.ofFloat(containV.getHeight(), 0);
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
                ViewHelper.setTranslationY(containV, ((Float) animation.getAnimatedValue()).floatValue());
            }
        });

    }

    /**
     * Fetches circle info for circleId without a progress dialog, then fills the header and makes
     * the head view open the show list for that circle.
     */
    private void loadCircleInfo() {
        Net net = Net.url("https://app.example/mag/circle/v1/show/circleInfo");
        net.param("circle_id", circleId);
        net.showProgress(false);
        // The request uses the Net cache, so the header may be filled from cached data.
        net.cache();
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // Any exception in this block is swallowed, so a response without a circle
                    // object leaves the header and circleId as they were.
                    try {
                        // circleId is overwritten with the server's id, and the head click below
                        // reads the field when tapped.
                        circleId = result.json().getJSONObject("circle").getString("id");
                        ForumFragmentHeadBean bean = JSON.parseObject(result.json().getJSONObject("circle").toJSONString(), ForumFragmentHeadBean.class);
                        headDataView.setData(bean);
                        headDataView.getRootView().findViewById(R.id.head).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlSchemeProxy.showList(getContext()).circleId(circleId).go();
                            }
                        });
                    } catch (Exception e) {
                    }

                }
            }
        });

    }
}
