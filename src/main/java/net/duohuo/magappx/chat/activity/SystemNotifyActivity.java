/*
 * Shows the user's system notifications from a local table of SystemNotifyDbBean rows that is
 * filled from the notifyList endpoint. A header row links to reminders, push records and on-site
 * letters, and shows badges for them. On create, stored rows are marked read and shown at once.
 * Each network load then runs buildList, which saves every fetched item as an unread row and
 * returns the whole table sorted. onLoadSuccess updates the header badges. Long-click deletion and
 * the dialog's clear action both change the table and then call refresh to reload the list.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.bean.SystemNotifyBean;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;
import net.duohuo.magappx.chat.dataview.SystemNotifyDataView;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.chat.view.dialog.SystemNotifyDialog;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("systemNotify")
public class SystemNotifyActivity extends MagBaseActivity implements DataPage.DataBuilder, DataPage.OnLoadSuccessCallBack {
    @BindView(R.id.listview)
    MagListView listview;
    /**
     * Set by SystemNotifyActivity$$Proxy.inject; initView, buildList and the delete handler all
     * read and write through it.
     */
    @Inject
    DhDB db;
    /**
     * Latest snapshot of the stored table, replaced by each query. It starts empty so buildList
     * still returns a list if a load fails before any query has run.
     */
    private List<SystemNotifyDbBean> lists = new ArrayList<>();
    DataPageAdapter adapter;
    private boolean isBack;
    private SystemNotifyDialog dialog;
    /**
     * Header view kept as a field so onLoadSuccess can change the badges inside it after every
     * load.
     */
    private View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.systeminforms_activity);


        initView();
    }


    private void initView() {
        getNavigator().setTitle("系统通知");
        // The dialog shares this activity's db. The clear listener set further down refreshes the
        // list once the dialog reports success.
        dialog = new SystemNotifyDialog(SystemNotifyActivity.this, db);
        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.show();

            }
        });

        view = View.inflate(this, R.layout.systeminfo_head_view, null);

        view.findViewById(R.id.layout_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.systemRemind(SystemNotifyActivity.this).go();
            }
        });

        view.findViewById(R.id.layout_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),PushRecordActivity.class);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.layout_on_site).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.onSiteLetter(getActivity()).go();
            }
        });

        listview.addHeaderView(view);

        // This activity is the adapter's DataBuilder and its load-success callback, so every
        // loaded result goes through buildList and then onLoadSuccess.
        adapter = new DataPageAdapter(this, "https://api.newsapp.example/mag/user/v1/UserNotify/notifyList", SystemNotifyDbBean.class, SystemNotifyDataView.class);
        adapter.setDataBuilder(this);
        adapter.next();
        adapter.singlePage();
        adapter.addOnLoadSuccessCallBack(this);
        listview.setAdapter(adapter);
        listview.hideMoreView();
        // Rows saved on earlier visits are shown before any network answer arrives.
        queryFromDbBeforeNet();
        dialog.setOnClearListener(new SystemNotifyDialog.OnClearListener() {
            @Override
            public void OnClearSuccess() {
                adapter.refresh();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                boolean doubleClick = OnClickUtil.isFastDoubleClick();
                if (!doubleClick) {
                    // List positions count the header, so the offset maps them to adapter items.
                    // With one header, the first notification is at position 1 and maps to item 0.
                    SystemNotifyDbBean dbBean = (SystemNotifyDbBean) adapter.getItem(position - listview.getHeaderViewsCount());
                    if (dbBean != null) {
                        UrlScheme.toUrl(SystemNotifyActivity.this, dbBean.link);
                    }
                }
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning false leaves long presses on the header unhandled, so no delete dialog
                // opens for it.
                if (position < listview.getHeaderViewsCount()) {
                    return false;
                } else {
                    Ioc.get(IDialog.class).showDialog(SystemNotifyActivity.this, "提示", "确定删除这条系统通知？", new DialogCallBack() {
                        @Override
                        public void onClick(int what) {
                            // -1 is the confirm button
                            if (what == -1) {
                                SystemNotifyDbBean dbBean = (SystemNotifyDbBean) adapter.getItem(position - listview.getHeaderViewsCount());
                                // The row is removed by its id, and refresh then rebuilds the list
                                // through buildList from the updated table.
                                db.delete(SystemNotifyDbBean.class, "id=?", dbBean.id);
                                adapter.refresh();
                            }
                        }
                    });
                }


                return true;
            }
        });


    }

    /**
     * Re-reads every stored row, including the ones buildList has just saved, and orders them with
     * the comparator that SystemNotifyDbBean provides.
     */
    private void queryFromDbAfterNet() {
        lists = db.queryAll(SystemNotifyDbBean.class);
        Collections.sort(lists, new SystemNotifyDbBean());
    }

    /**
     * Marks each stored row as read (isRead = 1) and writes it back, so everything already saved
     * counts as seen once the page opens. An empty or null result returns early and leaves the
     * adapter empty.
     */
    private void queryFromDbBeforeNet() {
        lists = db.queryAll(SystemNotifyDbBean.class);
        if (lists == null || lists.size() == 0) {
            return;
        }
        for (SystemNotifyDbBean dbBean : lists) {
            dbBean.isRead = 1;
            db.update(dbBean);
        }
        Collections.sort(lists, new SystemNotifyDbBean());
        adapter.addAll(lists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public List buildList(Result result, int page) {

        if (result.success()) {
            List<SystemNotifyBean> data = JSON.parseArray(result.getList().toJSONString(), SystemNotifyBean.class);
            for (SystemNotifyBean notifyBean : data) {
                SystemNotifyDbBean dbBean = new SystemNotifyDbBean();
                dbBean.head = notifyBean.getHead();
                dbBean.content = notifyBean.getContent();
                dbBean.pic = notifyBean.getPic();
                // The server's quote value is stored in the row's type field.
                dbBean.type = notifyBean.getQuote();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // create_time must be a numeric string, or Long.valueOf throws
                // NumberFormatException. The Long is read as milliseconds since the epoch, so
                // "60000" formats as one minute past the epoch in the device's time zone.
                dbBean.time = sdf.format(Long.valueOf(notifyBean.getCreate_time()));
                dbBean.title = notifyBean.getTitle();
                dbBean.link = notifyBean.getLink();
                dbBean.video_url = notifyBean.getVideo_url();
                dbBean.isRead = 0;
                db.save(dbBean);
            }

            queryFromDbAfterNet();
        }
        return lists;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show as well as on returns from other screens, so each visit reloads
        // through buildList.
        adapter.refresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        if (task.getResult().success()) {
            // Both keys must be present and hold Integer and Boolean values. A missing value
            // unboxes null and throws NullPointerException.
            int remind_count = (int) task.getResult().get("remind_count");
            boolean has_letter = (boolean) task.getResult().get("has_letter");
            if (has_letter) {
                view.findViewById(R.id.tv_on_site_unread).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.tv_on_site_unread).setVisibility(View.GONE);
            }
            // For example, a remind_count of 3 shows the reminder badge with the text "3", and a
            // count of 0 hides it.
            if (remind_count > 0) {
                view.findViewById(R.id.tv_notice_unread).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_notice_unread)).setText(remind_count + "");
            } else {
                view.findViewById(R.id.tv_notice_unread).setVisibility(View.GONE);
            }
        }
    }
}
