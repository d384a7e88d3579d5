/*
 * Shows a topic's content list under a header and keeps a tab bar pinned while the list scrolls.
 * onActivityCreated reads the fragment arguments and picks one of two list endpoints from the
 * "tab" argument. Each endpoint gets a data builder that reshapes the response JSON before it is
 * parsed into TypeBean lists. A separate request fills the header and the topic fields. onScroll
 * moves the header's tabs into containV once the header scrolls away, and slides containV through
 * Down and Up, whose shared flags keep their animations from overlapping.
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
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.dataview.ForumFragmentHeadDataView;
import net.duohuo.magappx.circle.forum.model.ForumFragmentHeadBean;
import net.duohuo.magappx.circle.show.dataview.ShowItemDataViewOld;
import net.duohuo.magappx.circle.show.dataview.TopicApplaudDataView;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.circle.show.model.TopicApplaudItem;
import net.duohuo.magappx.circle.show.model.TopicInfo;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;

/**
 * Registered under the scheme name "topicContentList", the same target the header click opens
 * through UrlSchemeProxy.topicContentList.
 */
@FragmentSchemeName("topicContentList")
public class ShowTopicContentFragment extends TabFragment implements AbsListView.OnScrollListener {

    @BindView(R.id.listview)
    MagListView listview;

    /**
     * Raw DataPageAdapter because onActivityCreated builds it for either ShowItem or
     * TopicApplaudItem rows, and the data builders read it back by this field.
     */
    DataPageAdapter picPageAdapter;

    /**
     * Replaced by the "topic_id" argument in onActivityCreated, which may set it to null if that
     * argument is absent.
     */
    String topicId = "241";

    ForumFragmentHeadDataView headDataView;

    /**
     * Parsed from the same topic info response that fills the header.
     */
    TopicInfo model; //话题model

    @BindView(R.id.contain)
    LinearLayout containV;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_topic_fragment, null);
        ButterKnife.bind(this, view);
        ProxyTool.inject(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments Bundle.
        topicId = getArguments().getString("topic_id");

        String tab = getArguments().getString("tab");

        // Only the exact value "2" selects the applaud list; a missing, empty or any other value
        // keeps the new-content list.
        boolean isNew = true;//判断是哪tab请求接口

        if (!TextUtils.isEmpty(tab) && "2".equals(tab)) {
            isNew = false;
        }

        listview.setBackgroundResource(R.color.white);

        headDataView = new ForumFragmentHeadDataView(getContext());

        // The header is added before setAdapter, so onScroll can count it through
        // getHeaderViewsCount().
        listview.addHeaderView(headDataView.getRootView());


        if(isNew) {
            picPageAdapter = new DataPageAdapter<ShowItem>(getActivity(), "https://app.example/mag/circle/v1/show/contentTopicNewv2",  ShowItem.class, ShowItemDataViewOld.class);
            picPageAdapter.param("topic_id", topicId);
            picPageAdapter.setDataBuilder(new DataPage.DataBuilder() {
                @Override
                public List buildList(Result result, int page) {
                    if(result.success()) {
                        JSONArray jsonArray = result.json().getJSONArray("list");
                        if(jsonArray.size()  > 0) {

                            // Only page 1 decides the wrap layout: if the first item's style_type
                            // is "pintu" the wrapper layout is set, otherwise it is cleared with
                            // (0, 0).
                            if (page == 1) {
                                JSONObject showItemJo = jsonArray.getJSONObject(0);
                                if(showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("pintu")) {
                                    showItemJo.put("_type", "pintu");
                                    picPageAdapter.setWrapLayout(R.layout.dataview_wrap_layout, R.id.container);
                                }
                                else {
                                    picPageAdapter.setWrapLayout(0, 0);
                                }
                            }

                            // Every item whose style_type is "pintu" gets "_type" = "pintu" before
                            // the array is re-serialized and parsed by TypeBean.parseList.
                            for(int i = 0; i <jsonArray.size(); i++) {
                                JSONObject showItemJo = jsonArray.getJSONObject(i);
                                if(showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("pintu")) {
                                    showItemJo.put("_type", "pintu");
                                }
                            }

                            String array = jsonArray.toJSONString();
                            return TypeBean.parseList(array, ShowItem.class);
                        }
                    }
                    // Reached when the request failed or the list is empty.
                    return null;
                }
            });
        }
        else {
            picPageAdapter = new DataPageAdapter<TopicApplaudItem>(getActivity(), "https://app.example/mag/circle/v1/Show/contentTopicApplaud",  TopicApplaudItem.class, TopicApplaudDataView.class);
            picPageAdapter.setDataBuilder(new DataPage.DataBuilder() {
                @Override
                public List buildList(Result result, int page) {
                    if(result.success()) {
                        JSONArray jsonArray = result.json().getJSONArray("list");
                        if(jsonArray.size()  > 0) {
                            JSONArray array = new JSONArray();

                            // On later pages, if the last row already shown holds one item, the
                            // first new item is appended to that row and removed from the batch.
                            // Rows therefore stay pairs across page boundaries. Any exception here
                            // is swallowed, and the batch is then paired unchanged.
                            if(page>1){
                                try {
                                    if(picPageAdapter.getValues().size() > 0 && ((TopicApplaudItem)((TypeBean)picPageAdapter.getTItem(picPageAdapter.getCount() - 1)).getData()).getFlowItem().size() == 1){
                                        ((TopicApplaudItem)((TypeBean)picPageAdapter.getTItem(picPageAdapter.getCount() - 1)).getData()).getFlowItem().add(JSON.parseObject(jsonArray.getJSONObject(0).toJSONString(),TopicApplaudItem.FlowItemBean.class));
                                        jsonArray.remove(0);
                                    }
                                }catch (Exception e){}
                            }

                            // Groups items two per row under "flow_item". The bound adds size % 2
                            // so an odd count gets a last single row. For example, 5 items give a
                            // bound of 6 and i = 0, 2, 4, producing rows [0,1], [2,3], [4]. If the
                            // only new item went into the previous row, the loop runs zero times
                            // and an empty list is parsed.
                            for(int i = 0; i <jsonArray.size() + jsonArray.size()% 2; i += 2) {
                                JSONObject jo = new JSONObject();
                                JSONArray ziArray = new JSONArray();
                                array.add(jo);
                                jo.put("flow_item", ziArray);
                                ziArray.add(jsonArray.getJSONObject(i));
                                if(i+1 < jsonArray.size()){
                                    ziArray.add(jsonArray.getJSONObject(i+1));
                                }
                            }
                            jsonArray = array;
                            String arrayStr = jsonArray.toJSONString();
                            return TypeBean.parseList(arrayStr, TopicApplaudItem.class);
                        }
                    }
                    return null;
                }
            });
        }

        // Both branches share this setup. topic_id is set again for the new-content branch and for
        // the first time for the applaud branch.
        picPageAdapter.cache();
        picPageAdapter.param("topic_id", topicId);
        String uniqid = getArguments().getString("uniqid");

        // uniqid and the "position" argument, sent as "tab", are added only when uniqid is
        // non-empty.
        if (!TextUtils.isEmpty(uniqid)){
            picPageAdapter.param("uniqid", getArguments().getString("uniqid"));
            picPageAdapter.param("tab", getArguments().getString("position"));
        }

        // Requests the first page before the adapter is attached to the list.
        picPageAdapter.next();
        listview.setAdapter(picPageAdapter);
        listview.setOnScrollListener(this);

        // Loads the topic info for the header independently of the list request, with caching
        // enabled.
        Net picNet = Net.url("https://app.example/mag/circle/v1/Show/topicInfov2");
        picNet.param("topic_id", topicId);
        picNet.cache();
        picNet.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    if (result.getData() != null) {
                        ForumFragmentHeadBean headBean = JSON.parseObject(result.getData().toJSONString(), ForumFragmentHeadBean.class);
                        // The description combines watch_count and dynamic_count, e.g. 12 and 3
                        // give "12人围观 | 3条动态".
                        headBean.setDes(result.getData().getString("watch_count") + "人围观 | " + result.getData().getString("dynamic_count") + "条动态");
                        headDataView.setData(headBean);
                        headDataView.getRootView().findViewById(R.id.head).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens this same topic-content scheme again for the
                                        // current topicId.
                                        UrlSchemeProxy.topicContentList(getContext()).topicId(topicId).go();
                                    }
                                }
                        );
                        ((TextView)headDataView.getRootView().findViewById(R.id.enter)).setText("立即参与");

                        // The same data object is parsed a second time as TopicInfo to fill model
                        // and the circle and topic fields.
                        model = JSON.parseObject(result.getData().toJSONString(), TopicInfo.class);

                        circleTitle = model.getCircleName();
                         circleId = model.getCircleId();
                         topicTitle = model.getName();


                    }
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * Holds the previous first visible position so that onScroll can tell the scroll direction.
     */
    int oldVisibleItem = 0;

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 is the header. Once the first visible item is past all headers, the tabs move
        // into containV; otherwise they are reset.
        if (firstVisibleItem + 1 > listview.getHeaderViewsCount()) {
            headDataView.tabsAddTo(containV);
        } else {
            headDataView.resetTabs();
        }

        //上滑
        if (firstVisibleItem > oldVisibleItem) {
            Up();
        }
        //下滑
        if (firstVisibleItem < oldVisibleItem) {
            Down();
        }
        oldVisibleItem = firstVisibleItem;
    }


    /**
     * Down sets isUpping while its animation runs, and Up sets isDowning while its animation runs.
     * Each method returns early while either flag is set, so only one animation runs at a time.
     */
    boolean isUpping = false, isDowning = false;
    /**
     * Set true by Down and false by Up, which makes a repeated call in the same direction a no-op.
     * It starts false, so the first Up does nothing until a Down has run.
     */
    boolean isContainShow = false;


    public void Down() {//下滑
        if (isContainShow) return;
        if (isDowning) return;
        if (isUpping) return;
        isUpping = true;
        isContainShow = true;
        // Animates containV's translationY from 0 to its current height over 300 ms. A zero height
        // gives no visible movement.
        ValueAnimator animator = ValueAnimator.ofFloat(0, containV.getHeight());
        animator.setTarget(containV);
        animator.setDuration(300)
                .start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clears the flag only when the animation ends, so scrolls during the 300 ms are
                // ignored.
                isUpping = false;
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewHelper.setTranslationY(containV, (Float) animation.getAnimatedValue());
            }
        });
    }


    public void Up() {//上滑

        if (!isContainShow) return;
        if (isDowning) return;
        if (isUpping) return;
        isContainShow = false;
        isDowning = true;
        // Animates translationY back from containV's height to 0, undoing the offset that Down
        // applied.
        ValueAnimator animator = ValueAnimator.ofFloat(containV.getHeight(), 0);
        animator.setTarget(containV);
        animator.setDuration(300)
                .start();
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
                ViewHelper.setTranslationY(containV, (Float) animation.getAnimatedValue());
            }
        });
    }


    /**
     * Set from the topic info response in onActivityCreated; these three fields stay null until
     * that response succeeds.
     */
    String topicTitle;
    String circleTitle;
    String circleId;
}
