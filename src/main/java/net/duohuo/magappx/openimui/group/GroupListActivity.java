/*
 * Shows the chat groups the user has joined so one can be picked for content passed in as JSON in
 * the "shareInfo" extra. The parsed Share is attached to the list adapter, which loads a single
 * page of GroupListBean rows. An inflated placeholder takes the list's place when the result is
 * empty.
 */
package net.duohuo.magappx.openimui.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupListBean;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.openimui.group.dataview.GroupListMemberDataView;

@SchemeName("grouplistActivity")
public class GroupListActivity extends MagBaseActivity {

    @BindView(R.id.listview)
    ListView listView;
    DataPageAdapter adapter;
    Share share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        setTitle("选择一个群");
        String data = getIntent().getStringExtra("shareInfo");
        // The share is parsed once here and then stored on the adapter under shareInfo.
        share = JSON.parseObject(data, Share.class);

        ViewStub emptyBoxV = (ViewStub) findViewById(R.id.empty_box);
        // ViewStub.inflate swaps the stub for its layout and can be called only once; the returned
        // view is what the list shows while it has no rows.
        View emptyV = emptyBoxV.inflate();
        ImageView imageView = (ImageView) emptyV.findViewById(R.id.list_empty_image);
        TextView tip = (TextView) emptyV.findViewById(R.id.list_empty_text);
        imageView.setImageResource(R.drawable.defaultpage_groupchat);
        tip.setText("报名活动后可加入群聊哦");
        listView.setEmptyView(emptyV);

        adapter = new DataPageAdapter(this, "https://magapp.example/mag/easemob/ChatGroups/listJoinedChatGroups", GroupListBean.class, GroupListMemberDataView.class);
        adapter.set("shareInfo", share);
        adapter.cache();
        // Caching and single-page mode are set before next() starts the first load.
        adapter.singlePage();

        adapter.next();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
