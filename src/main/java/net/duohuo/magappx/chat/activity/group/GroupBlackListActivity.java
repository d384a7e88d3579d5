/*
 * Shows a paged list of a chat group's blocked users and keeps a count in the navigator title.
 * onCreate hands off to initAdapter, which reads the intent extras and builds a DataPageAdapter
 * whose request carries the group id. It stores the same extras on the adapter for its row views,
 * starts the first load, and attaches the adapter to the list. The title is written from two
 * places: the data-set observer uses the number of rows loaded, and onLoadSuccess uses the
 * server's members_number for page one.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupBlackBean;
import net.duohuo.magappx.chat.dataview.BlackListDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("groupBlack")
public class GroupBlackListActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    /**
     * Assigned by GroupBlackListActivity_ViewBinding's constructor, which looks up
     * group_black_list_lv under the given root.
     */
    @BindView(R.id.group_black_list_lv)
    MagListView groupBlackListLv;
    String group_id;
    boolean isManager;
    boolean is_master;
    private DataPageAdapter adapter;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_black_list);
        // initAdapter needs the content view in place, because it looks up the empty_box stub with
        // findViewById.
        initAdapter();
    }

    private void initAdapter() {
        Intent it = getIntent();
        group_id = it.getStringExtra("groupId");
        isManager = it.getBooleanExtra("isManager", false);
        is_master = it.getBooleanExtra("is_master", false);
        id = it.getStringExtra("id");
        adapter = new DataPageAdapter(GroupBlackListActivity.this, "https://api.example/mag/easemob/ChatGroups/listChatGroupBlocksUser", GroupBlackBean.class, BlackListDataView.class);
        // param adds the group id to the request under "groupid", while the set calls below store
        // values on the adapter itself under their own keys.
        adapter.param("groupid", group_id);
        adapter.cache();
        adapter.set("group_id", group_id);
        adapter.set("isManager", isManager);
        adapter.set("is_master", is_master);
        adapter.set("id", id);
        adapter.addOnLoadSuccessCallBack(this);
        // Starts loading. Its result reaches onLoadSuccess through the callback registered just
        // above.
        adapter.next();
        groupBlackListLv.setAdapter(adapter);
        // A ViewStub can be inflated only once and is then replaced in the hierarchy, so
        // initAdapter must not run twice on the same layout.
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        View v = stub.inflate();
        ImageView emptyImage = (ImageView) v.findViewById(R.id.list_empty_image);
        TextView textView = (TextView) v.findViewById(R.id.list_empty_text);
        emptyImage.setImageResource(R.drawable.blacklist);
        textView.setText("暂无禁言用户");
        groupBlackListLv.setEmptyView(v);
        // Runs on each data change, so the title shows the rows loaded so far. For example, after
        // 20 rows have loaded, the number in parentheses becomes 20.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                getNavigator().setTitle("小黑屋(" + adapter.getCount() + ")");
            }
        });
    }


    @Override
    public void onLoadSuccess(Task task, int page) {
        // Only a successful page 1 response sets the title from members_number, which is a server
        // total. Later pages leave the title to the observer.
        if (task.getResult().success() && page == 1) {
            int number = (int) task.getResult().get("members_number");
            getNavigator().setTitle("小黑屋(" + number + ")");
        }
    }
}
