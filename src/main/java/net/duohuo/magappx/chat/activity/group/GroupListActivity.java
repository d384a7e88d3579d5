/*
 * Lists the group chats the user has joined. A DataPageAdapter loads one cached page of
 * GroupListBean items, which GroupListDataView renders into a MagListView, and an inflated
 * placeholder is shown when the list is empty. While the screen is resumed it listens on the
 * EventBus for "removeGroup" and "updateGroup", fired by the info and edit screens, and refreshes
 * the adapter on either one.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupListBean;
import net.duohuo.magappx.chat.dataview.GroupListDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("groupChatlist")
public class GroupListActivity extends MagBaseActivity {
    @BindView(R.id.listview)
    MagListView listView;
    private DataPageAdapter adapter;
    /**
     * Fetched once in onCreate and reused to register and unregister listeners.
     */
    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        bus = Ioc.get(EventBus.class);
        initView();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new DataPageAdapter(this, "https://app.client.example/mag/easemob/ChatGroups/listJoinedChatGroupsv2", GroupListBean.class, GroupListDataView.class);
        // cache and singlePage are set before next() starts the first load.
        adapter.cache();
        adapter.singlePage();
        adapter.next();
        listView.setAdapter(adapter);
        // A ViewStub can be inflated only once; initAdapter runs only from onCreate.
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        View empty = stub.inflate();
        ImageView emptyImage = (ImageView) empty.findViewById(R.id.list_empty_image);
        TextView emptyText = (TextView) empty.findViewById(R.id.list_empty_text);
        emptyImage.setImageResource(R.drawable.defaultpage_groupchat);
        emptyText.setText("暂无加入的群聊");
        listView.setEmptyView(empty);
    }

    private void initView() {
        getNavigator().setTitle("群聊");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both listeners use the class's simple name as the key, paired with their event names.
        // onStop removes both under the same pairs.
        bus.registerListener("removeGroup", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        bus.registerListener("updateGroup", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This must mirror the registrations in onResume, or refreshes keep firing after the
        // screen stops.
        bus.unregisterListener("removeGroup", getClass().getSimpleName());
        bus.unregisterListener("updateGroup", getClass().getSimpleName());
    }
}
