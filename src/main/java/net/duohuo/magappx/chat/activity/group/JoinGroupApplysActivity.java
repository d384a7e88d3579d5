/*
 * Lists the pending requests to join a group. onCreate builds a paged adapter over the apply-list
 * endpoint and sends groupId as the id parameter. Each row is a GroupApplyBean shown by
 * JoinGroupApplyDataView. The adapter is then attached to the list, and the list gets an
 * empty-state view.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupApplyBean;
import net.duohuo.magappx.chat.dataview.JoinGroupApplyDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("groupchatapplylist")
public class JoinGroupApplysActivity extends MagBaseActivity {

    @Extra
    String groupId;

    @BindView(R.id.listview)
    MagListView listV;
    DataPageAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout SetManagerActivity uses, so it must contain both the listview
        // and the empty_box stub.
        setContentView(R.layout.activity_set_manager);
        setTitle("入群申请");

        adapter = new DataPageAdapter(getActivity(), "https://api.example/mag/easemob/ChatGroups/pageApplyJoinMember", GroupApplyBean.class, JoinGroupApplyDataView.class);
        adapter.param("id", groupId);
        adapter.next();
        listV.setAdapter(adapter);
        ViewStub viewsub = (ViewStub) findViewById(R.id.empty_box);
        // A ViewStub can be inflated only once, as inflate removes the stub from its parent.
        View root = viewsub.inflate();
        ImageView listEmptyImage = (ImageView) root.findViewById(R.id.list_empty_image);
        TextView emptyText = (TextView) root.findViewById(R.id.list_empty_text);
        listEmptyImage.setImageResource(R.drawable.chat);
        emptyText.setText("暂无入群申请");
        listV.setEmptyView(root);
    }
}
