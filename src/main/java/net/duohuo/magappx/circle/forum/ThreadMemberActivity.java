/*
 * Shows a forum's members in a list paged from forumFansList, with two headers: the moderators and
 * a title showing the member count. onCreate sets the title, then setDataList sends circle_id and
 * fid and attaches the adapter. onLoadSuccess fills both headers from the first successful page
 * only.
 */
package net.duohuo.magappx.circle.forum;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.CircleTitleDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadMemberTopDataView;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.Title;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName(value = "threadMember")
public class ThreadMemberActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    @Extra
    String fid;

    @BindView(R.id.listview)
    MagListView listView;

    ThreadMemberTopDataView threadMemberTopDataView;
    CircleTitleDataView titleDataView;
    private Title title;
    @Extra
    String circle_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setDataNavi();
        setDataList();
    }

    private void setDataNavi() {
        getNavigator().setTitle("成员");
    }

    private void setDataList() {
        listView.setBackgroundResource(R.color.white);
        threadMemberTopDataView = new ThreadMemberTopDataView(this);
        titleDataView = new CircleTitleDataView(this);
        title = new Title();
        listView.addHeaderView(threadMemberTopDataView.getRootView());
        listView.addHeaderView(titleDataView.getRootView());
        // "show_memeber" is passed unchanged as the adapter's item-type key.
        DataPageAdapter adapter = new DataPageAdapter(getActivity(), "https://app.magsite.example/mag/circle/v1/forum/forumFansList", "show_memeber");
        adapter.param("circle_id",circle_id);
        adapter.param("fid", fid);
        adapter.next();
        adapter.addOnLoadSuccessCallBack(this);
        listView.setAutoLoad();
        listView.setAdapter(adapter);
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // Later pages only append members, so the headers are set from page 1 alone.
        if (task.getResult().success() && page == 1) {
            // The fans_count text is parsed as JSON and cast to int, so "25" gives 25.
            int count = (int) JSON.parse(task.getResult().json().getString("fans_count"));
            JSONArray modArray = (JSONArray) JSON.parse(task.getResult().get("moderators").toString());
            int mod_count = modArray.size();
            title.setTitle("共有" + count + "名成员(按照成员活跃度排名)");
            // The mod count is -1 when there are no moderators and 0 otherwise. For example, an
            // empty moderators array gives -1.
            title.setModCount(mod_count == 0 ? -1 : 0);
            titleDataView.setData(title);
            List<ShowMember> showMembers = JSON.parseArray(task.getResult().json().getJSONArray("moderators").toJSONString(), ShowMember.class);
            boolean hasData = showMembers != null && showMembers.size() > 0;
            // With no moderators, the top header is left without data.
            if (hasData) {
                threadMemberTopDataView.setData(showMembers);
            }

        }
    }
}
