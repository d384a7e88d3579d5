/*
 * Shows a paged list of a topic's users ranked by activity, with a header about the topic's
 * initiator. onCreate builds a cached DataPageAdapter bound to the topic id and requests the first
 * page. The adapter then calls back onLoadSuccess, which on page one parses the response's
 * initiator object into the header view.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.dataview.AnimateDataView;
import net.duohuo.magappx.circle.show.dataview.AnimateHeadDataView;
import net.duohuo.magappx.circle.show.model.AnimateItem;
import net.duohuo.magappx.circle.show.model.InitiatorItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("animateList")
public class AnimateListActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack{
    @BindView(R.id.listview)
    MagListView listview;
    private DataPageAdapter adapter;

    AnimateHeadDataView headDataView;
    @Extra
    String topicId;  //话题ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("话题活跃榜");
        adapter = new DataPageAdapter(getActivity(), "https://api.example/mag/circle/v1/Show/pageTopicUserList", AnimateItem.class, AnimateDataView.class);
        adapter.cache();
        // topicId must already be injected from the intent extras here, because every page request
        // carries it.
        adapter.param("topic_id", topicId);
        listview.setBackgroundResource(R.color.white);
        adapter.addOnLoadSuccessCallBack(this);
        listview.setAdapter(adapter);
        adapter.next();
        // headDataView is null until this line, and onLoadSuccess dereferences it on page one.
        headDataView = new AnimateHeadDataView(this);
        listview.addHeaderView(headDataView.getRootView());
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // The header is filled only from page one, so later pages leave it unchanged.
        if(page==1){
            if(task.getResult()!=null && task.getResult().success()){
                // Round-trips the initiator object through a JSON string to bind it to
                // InitiatorItem.
                String initiatorStr = task.getResult().json().getJSONObject("initiator").toJSONString();
                InitiatorItem headItem = JSON.parseObject(initiatorStr, InitiatorItem.class);
                headDataView.setData(headItem);
            }
        }
    }
}
