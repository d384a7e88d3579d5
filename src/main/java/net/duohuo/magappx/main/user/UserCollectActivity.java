/*
 * Lists the user's collected items in a paged list with an empty-state hint, and reloads the list
 * whenever a "collect" event is fired on the EventBus. The listener is registered in onCreate and
 * removed in onDestroy under the same event name and key, so the two calls must stay in step.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.dataview.UserCollectDataView;
import net.duohuo.magappx.main.user.model.UserCollectItem;

@SchemeName("userCollect")
public class UserCollectActivity extends MagBaseActivity  {
   @BindView(R.id.listview)
    MagListView listView;
    @BindColor(R.color.grey_bg)
    int  grey_bg;
    List  list = new ArrayList<>();
    @Inject
    EventBus  bus;
    @Extra
    String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        getNavigator().setNaviBackTitle("首页");
        setTitle("我的收藏");
        listView.setBackgroundColor(grey_bg);
        final DataPageAdapter  adapter = new DataPageAdapter(this, "https://api.sample-portal.example/mag/user/v1/User/userCollectList", UserCollectItem.class, UserCollectDataView.class);
        // Starts loading the first page before the adapter is attached to the list.
        adapter.next();
        listView.setAdapter(adapter);
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        stub.inflate();
        View emptyView = findViewById(R.id.listview_empty);
        ImageView emptyImageV = (ImageView) findViewById(R.id.list_empty_image);
        TextView emptyTextV = (TextView) findViewById(R.id.list_empty_text);
        emptyImageV.setImageResource(R.drawable.defaultpage_collection);
        emptyTextV.setText("看到喜欢的内容可以收藏起来哦");
        listView.setEmptyView(emptyView);
        // The listener is keyed by the class's simple name; onDestroy removes it with the same
        // pair of strings, so changing one side alone would leave the listener registered.
        bus.registerListener("collect", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // Any collect event reloads the list from the start, with the adapter's progress
                // display hidden first.
                adapter.hideProgress();
                adapter.refresh();
                return super.doInUI(event);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps destroy from throwing if the bus was never set.
        if(bus!=null){
            bus.unregisterListener("collect", getClass().getSimpleName());
        }
    }
}
