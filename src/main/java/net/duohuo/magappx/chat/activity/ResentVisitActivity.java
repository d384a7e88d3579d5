/*
 * Shows recent visitors from the visitor-list endpoint, with one VisiterDataView per row and a
 * placeholder image and text when there are none.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.VisiterBean;
import net.duohuo.magappx.chat.dataview.VisiterDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 最近访客
 */
@SchemeName("visitorlist")
public class ResentVisitActivity extends MagBaseActivity {

    MagListView listV;
    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("最近访客");
        listV = (MagListView) findViewById(R.id.listview);
        adapter = new DataPageAdapter(getActivity(), "https://app.example/mag/user/v1/User/visitorList",
                VisiterBean.class, VisiterDataView.class);
        // cache() is configured before next() starts the first load, so the setting applies to
        // that load.
        adapter.cache();
        adapter.next();
        listV.setAdapter(adapter);
        // The empty_box stub becomes the view shown while the list has no rows; a ViewStub can be
        // inflated only once.
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        View emptyView = stub.inflate();
        ((ImageView) emptyView.findViewById(R.id.list_empty_image)).setImageResource(R.drawable.defaultpage_friend_status);
        ((TextView) emptyView.findViewById(R.id.list_empty_text)).setText("暂无访客");
        listV.setEmptyView(emptyView);
    }
}
