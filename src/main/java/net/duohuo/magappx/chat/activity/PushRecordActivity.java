/*
 * Shows push records kept in the local database through a DbBeanAdapter, with each row drawn by
 * PushRecordDataView. Tapping a row opens its link through UrlScheme, and quick repeated taps are
 * ignored. A long press asks for confirmation and then deletes that record from the database. The
 * navigator's "more" action opens a PushRecordDialog that shares the same DhDB, and its clear
 * callback refreshes the list.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.adapter.DbBeanAdapter;
import net.duohuo.magappx.chat.bean.PushRecordBean;
import net.duohuo.magappx.chat.dataview.PushRecordDataView;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.chat.view.DataBdListView;
import net.duohuo.magappx.chat.view.dialog.PushRecordDialog;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 推送记录
 */
public class PushRecordActivity extends MagBaseActivity {
    /**
     * Injected database shared by the dialog and the long-press delete.
     */
    @Inject
    DhDB db;
    DataBdListView listview;
    DbBeanAdapter adapter;
    private PushRecordDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushrecord);
        initView();
    }

    private void initView() {
        getNavigator().setTitle("推送记录");
        listview = (DataBdListView) findViewById(R.id.listview);
        // The dialog gets the same db, so records it clears are gone when the adapter reloads.
        dialog = new PushRecordDialog(this, db);
        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });
        // adapter is assigned further down in initView; this callback only runs after a user
        // action, by which time it is set.
        dialog.setOnClearListener(new PushRecordDialog.OnClearListener() {
            @Override
            public void OnClearSuccess() {
                adapter.refresh();
            }
        });

        ViewStub vs = (ViewStub) findViewById(R.id.empty_box);
        View empty = vs.inflate();
        ImageView emptyImage = (ImageView) empty.findViewById(R.id.list_empty_image);
        TextView emptyText = (TextView) empty.findViewById(R.id.list_empty_text);
        emptyImage.setImageResource(R.drawable.inform);
        emptyText.setText("暂无推送记录");
        listview.setEmptyView(empty);

        // Reads PushRecordBean rows from the local database rather than the network.
        adapter = new DbBeanAdapter(this, PushRecordBean.class, PushRecordDataView.class);
        adapter.next();
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on header views are ignored. Other positions are shifted by the header
                // count to get the adapter index.
                if (position < listview.getHeaderViewsCount()) {
                    return;
                }
                // isFastDoubleClick filters a rapid second tap so the link is not opened twice.
                if (!OnClickUtil.isFastDoubleClick()) {
                    PushRecordBean bean = (PushRecordBean) adapter.getItem(position - listview.getHeaderViewsCount());
                    if (bean != null) {
                        UrlScheme.toUrl(PushRecordActivity.this, bean.link);
                    }
                }
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position < listview.getHeaderViewsCount()) {
                    return false;
                }
                // Nothing is deleted until the dialog is confirmed.
                Ioc.get(IDialog.class).showDialog(PushRecordActivity.this, "提示", "确定删除这条推送记录？", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        // -1 is the confirm button
                        if (what == -1) {
                            // The index is computed again from the position captured at long-press
                            // time.
                            PushRecordBean bean = (PushRecordBean) adapter.getItem(position - listview.getHeaderViewsCount());
                            // Deletes the row by its id, and refresh then reloads the list from
                            // the database.
                            db.delete(PushRecordBean.class, "id=?", bean.id);
                            adapter.refresh();
                        }
                    }
                });
                // Returning true consumes the long press, so the normal click handler does not
                // also fire.
                return true;
            }
        });
    }
}
