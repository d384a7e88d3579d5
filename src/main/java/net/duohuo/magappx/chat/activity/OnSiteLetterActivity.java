/*
 * Lists the user's private-letter conversations from the letter-list endpoint and opens a letter
 * chat with the tapped user's name and uid. Once the list holds rows, it is reloaded on every
 * resume, so coming back from a chat shows current conversations.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.OnSiteLetterBean;
import net.duohuo.magappx.chat.dataview.OnSiteLetterDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 站内信：与各用户的私信会话列表
 */
@SchemeName("onSiteLetter")
public class OnSiteLetterActivity extends MagBaseActivity {

    MagListView listV;
    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("站内信");
        listV = (MagListView) findViewById(R.id.listview);
        adapter = new DataPageAdapter(getActivity(), "https://service.example/mag/user/v1/UserNotify/userLetterList",
                OnSiteLetterBean.class, OnSiteLetterDataView.class);
        adapter.next();
        listV.setAdapter(adapter);
        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count header views, so they are shifted to adapter indexes. With
                // one header, position 1 becomes index 0. Positions outside the adapter, such as
                // headers or footers, are ignored.
                int index = position - listV.getHeaderViewsCount();
                if (index < 0 || index >= adapter.getCount()) {
                    return;
                }
                // The adapter's items are TypeBean wrappers, and the row's bean is taken from
                // getData.
                OnSiteLetterBean bean = (OnSiteLetterBean) ((TypeBean) adapter.getItem(index)).getData();
                UrlSchemeProxy.letterChat(getActivity()).name(bean.getName()).uid(bean.getUid()).go();
            }
        });
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        View emptyView = stub.inflate();
        ((ImageView) emptyView.findViewById(R.id.list_empty_image)).setImageResource(R.drawable.defaultpage_friend_status);
        ((TextView) emptyView.findViewById(R.id.list_empty_text)).setText("暂无站内信");
        listV.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only when rows are already shown. An empty list is left to the load started in
        // onCreate.
        if (adapter != null && adapter.getCount() > 0) {
            adapter.refresh();
        }
    }
}
