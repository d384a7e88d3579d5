/*
 * Shows browsing history stored locally as BrowseRecordsDbBean rows, filtered to the current app
 * code and ordered newest first. The db field comes from the injection proxy. The Clear action
 * uses it, after confirmation, to delete every record for this app code and then refreshes the
 * adapter. The inflated empty-box stub serves as the list's empty view.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.adapter.DbBeanAdapter;
import net.duohuo.magappx.chat.view.DataBdListView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.dataview.BrowseRecordsDataView;
import net.duohuo.magappx.main.user.model.BrowseRecordsDbBean;

public class BrowseRecordsActivity extends MagBaseActivity {
    @BindView(R.id.listview)
    DataBdListView listView;
    @Inject
    DhDB db;
    @BindView(R.id.empty_box)
    ViewStub stub;

    @Inject
    UserPreference userPreference;

    View viewStub;
    ImageView imageView;
    TextView textView;
    DbBeanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_records_activity);
        setTitle("浏览记录");
        getNavigator().setActionText("清除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "确定清空所有浏览记录吗？", new DialogCallBack() {
                    @Override
                    public void onClick(int whichOne) {
                        if (whichOne == -1) {
                            // Only rows whose code equals this app code are deleted; records
                            // stored under other codes remain.
                            db.delete(BrowseRecordsDbBean.class, "code = ?", UrlScheme.appcode);
                            adapter.refresh();
                        }
                    }
                }).show();
            }
        });
        // inflate returns the inflated layout, which is searched for the image and text and then
        // used as the empty view.
        viewStub = stub.inflate();
        imageView = (ImageView) viewStub.findViewById(R.id.list_empty_image);
        textView = (TextView) viewStub.findViewById(R.id.list_empty_text);
        imageView.setImageResource(R.drawable.list_empty_img);
        textView.setText("暂无浏览记录");
        listView.setEmptyView(viewStub);
        adapter = new DbBeanAdapter(getActivity(), BrowseRecordsDbBean.class, BrowseRecordsDataView.class);
        // In LIMIT ?, 10 the placeholder is the row offset, so each page holds ten records.
        // appcode is placed directly inside the SQL text.
        adapter.setQueryNextSql("code='" + UrlScheme.appcode + "' ORDER BY timestamp desc LIMIT ? ,10");
        adapter.next();
        listView.setAdapter(adapter);
    }
}
