/*
 * Shows the paged list of friend requests loaded from the apply-list endpoint, with one
 * ChatApplicationDataView per row and a placeholder when there are none. It listens on the shared
 * EventBus for "agreeOrdelApply" and refreshes the list when that event arrives, so a request
 * accepted or deleted elsewhere disappears here. The listener is registered in onCreate and
 * removed in onDestroy under the same event name and key.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ChatApplicationBean;
import net.duohuo.magappx.chat.dataview.ChatApplicationDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 好友申请列表
 */
@SchemeName("chatApply")
public class ChatApplyActivity extends MagBaseActivity {

    MagListView listV;
    DataPageAdapter adapter;
    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("好友申请");
        listV = (MagListView) findViewById(R.id.listview);
        adapter = new DataPageAdapter(getActivity(), "https://app.example/mag/user/v1/UserRelation/applyList",
                ChatApplicationBean.class, ChatApplicationDataView.class);
        // Starts loading the first page.
        adapter.next();
        listV.setAdapter(adapter);
        initEmpty();
        bus = Ioc.get(EventBus.class);
        // The key is this class's simple name, and onDestroy must pass the same pair, or the
        // listener keeps a reference to the adapter after the activity is gone.
        bus.registerListener("agreeOrdelApply", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
    }

    /**
     * Inflates the empty_box stub into the view the list shows when it has no rows. A ViewStub can
     * be inflated only once, so this runs once per activity.
     */
    private void initEmpty() {
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        View emptyView = stub.inflate();
        ImageView emptyImageV = (ImageView) emptyView.findViewById(R.id.list_empty_image);
        TextView emptyTextV = (TextView) emptyView.findViewById(R.id.list_empty_text);
        emptyImageV.setImageResource(R.drawable.defaultpage_friend_status);
        emptyTextV.setText("暂无好友申请");
        listV.setEmptyView(emptyView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate; bus is always set there, so it is not null
        // here.
        bus.unregisterListener("agreeOrdelApply", getClass().getSimpleName());
    }
}
