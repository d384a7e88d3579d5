/*
 * Shows detail for one forum. onCreate reads a share card JSON, circle_id and fid from the intent,
 * sets the title and builds a single-page adapter that requests the forum detail. The activity is
 * its own data builder, turning the response's "children" array into CircleSortItem rows for
 * childsV. It is also its own load callback, which on page one shows the child title only when
 * rows exist, feeds the parsed ThreadInfoModel to the top view and passes the join state to the
 * bottom view.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.CircleJoinBottomView;
import net.duohuo.magappx.circle.circle.model.CircleSortItem;
import net.duohuo.magappx.circle.circle.model.JoinInfo;
import net.duohuo.magappx.circle.forum.dataview.ThreadInfoTopView;
import net.duohuo.magappx.circle.forum.model.ThreadInfoModel;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.view.LinearListView;

@SchemeName("threadInfo")
public class ThreadInfoActivity extends MagBaseActivity implements DataPage.DataBuilder, DataPage.OnLoadSuccessCallBack {
    @BindView(R.id.childs)
    LinearListView childsV;
    Share share;
    DataPageAdapter adapter;
    ThreadInfoTopView circleInfoTopView;
    CircleJoinBottomView joinBottomView;
    @BindView(R.id.child_title)
    TextView childTitle;
    String circleId;
    String fid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_info_detail);
        Intent it = getIntent();
        String data = it.getStringExtra("shareCardData");
        // The share card is parsed here because setDataList hands it to ThreadInfoTopView, so it
        // must be read before that call.
        share = JSON.parseObject(data, Share.class);
        circleId = it.getStringExtra("circle_id");
        fid = it.getStringExtra("fid");
        setDataNavi();
        setDataList();
    }

    private void setDataNavi() {
        getNavigator().setTitle("详情");

    }

    private void setDataList() {
        circleInfoTopView = new ThreadInfoTopView(this, getRootView(), 1, share);
        joinBottomView = new CircleJoinBottomView(this, getRootView());
        adapter = new DataPageAdapter(getActivity(), "https://forum-app.example/mag/circle/v1/forum/forumDetail", "circle_sort_item");
        adapter.param("fid", fid);
        adapter.param("circle_id", circleId);
        adapter.setDataBuilder(this);
        adapter.singlePage();
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        childsV.setAdapter(adapter);
    }

    @Override
    public List buildList(Result result, int page) {
        // Reads only the children from the result data; the whole data object is parsed again in
        // onLoadSuccess for the header fields.
        return JSON.parseArray(result.getData().getJSONArray("children").toJSONString(), CircleSortItem.class);
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        if (page == 1) {
            // The child title follows the count the adapter holds at this point and is hidden when
            // there are no child rows.
            childTitle.setVisibility(adapter.getCount() > 0 ?  View.VISIBLE:View.GONE);
            ThreadInfoModel circleInfoModel = JSON.parseObject(task.getResult().getData().toJSONString(),
                    ThreadInfoModel.class);
            // JoinInfo pairs the joined flag from the response with circleId taken from the
            // intent.
            joinBottomView.setData(new JoinInfo(circleInfoModel.isjoined(),circleId));
            circleInfoTopView.setData(circleInfoModel);
        }
    }
}
