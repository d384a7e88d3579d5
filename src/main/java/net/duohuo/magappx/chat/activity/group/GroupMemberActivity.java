/*
 * Shows a group's member list screen. onCreate sets the layout, then initView adds a header row to
 * the bound list view, reads the group id and member count from the launching intent, and puts the
 * count into the navigator title; initAdapter runs after that.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("groupMember")
public class GroupMemberActivity extends MagBaseActivity
        implements DataPage.OnLoadSuccessCallBack {

    @BindView(R.id.listview)
    MagListView groupMemberLv;

    private DataPageAdapter adapter;
    String num;
    long groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        initView();
        initAdapter();
    }

    private void initView() {
        View vw = LayoutInflater.from(this).inflate(R.layout.include_black_header, null);
        vw.findViewById(R.id.black_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        groupMemberLv.addHeaderView(vw);

        Intent it = getIntent();
        // A missing groupId extra leaves groupId at -1.
        groupId = it.getLongExtra("groupId", -1);

        // An intent with count 12 gives num "12" and the title 成员(12); with no count extra the
        // default -1 is used, which gives 成员(-1).
        num = "" + it.getIntExtra("count", -1);
        if (it.getIntExtra("count", -1) == 0) {
            getNavigator().setTitle("成员(0)");
        }
        getNavigator().setTitle("成员(" + num + ")");

    }

    private void initAdapter() {

    }

    @Override
    public void onLoadSuccess(Task task, int page) {
    }
}
