/*
 * Shows system reminders stored locally as SystemRemindDbBean rows, which are refreshed from the
 * remindList endpoint. Each request carries a per-user request_time that SharedPreferencesUtil
 * keeps. buildList saves new items from the first page as unread rows, sets the stored time to the
 * current time in seconds, and updates request_time for the next request. Stored rows are marked
 * read and shown when the page opens. Long-click deletion rebuilds the list from the table without
 * a network call.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.bean.SystemRemindBean;
import net.duohuo.magappx.chat.bean.SystemRemindDbBean;
import net.duohuo.magappx.chat.dataview.SystemRemindDataView;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.chat.view.dialog.SystemRemindDialog;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

@SchemeName("systemRemind")
public class SystemRemindActivity extends MagBaseActivity implements DataPage.DataBuilder{
    @BindView(R.id.listview)
    MagListView listview;
    /**
     * Set by SystemRemindActivity$$Proxy.inject before initView uses it to build the dialog and
     * query rows.
     */
    @Inject
    DhDB db;
    /**
     * Snapshot of the stored reminders in ascending id order, replaced by each query; buildList
     * returns it.
     */
    private List<SystemRemindDbBean> lists;
    DataPageAdapter adapter;
    private SystemRemindDialog  dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_remind_view);
        initView();
    }

    private void initView() {
        getNavigator().setTitle("系统提醒");
        dialog = new SystemRemindDialog(this, db);
        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });
        adapter=new DataPageAdapter(this,"https://api.newsapp.example/mag/user/v1/UserNotify/remindList", SystemRemindDbBean.class, SystemRemindDataView.class);
        // only reminds newer than the last fetch are requested
        String time = Ioc.get(SharedPreferencesUtil.class).getSystemNotifyTime(Ioc.get(UserPreference.class).getUserId());
        // The value is read for the current user id, so each user's time is kept separately.
        adapter.param("request_time", time);
        adapter.setDataBuilder(this);
        adapter.next();
        adapter.singlePage();
        listview.setAdapter(adapter);
        listview.hideMoreView();
        // Rows saved on earlier visits are shown before the network answer arrives.
        queryFromDbBeforeNet();
        ViewStub vs =(ViewStub)findViewById(R.id.empty_box);
        View empty= vs.inflate();
        ImageView emptyImage=(ImageView)empty.findViewById(R.id.list_empty_image);
        TextView  emptyText=(TextView)empty.findViewById(R.id.list_empty_text);
        emptyImage.setImageResource(R.drawable.inform);
        emptyText.setText("暂无系统提醒");
        // The stub is inflated once here. The list shows its image and text whenever the adapter
        // holds no rows.
        listview.setEmptyView(empty);
        dialog.setOnClearListener(new SystemRemindDialog.OnClearListener() {
            @Override
            public void OnClearSuccess() {
                adapter.refresh();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean doubleClick = OnClickUtil.isFastDoubleClick();
                if(!doubleClick){
                    // Subtracts the header count to map the list position to an adapter item. No
                    // null check is made before the link is read.
                    SystemRemindDbBean remindDbBean=(SystemRemindDbBean)adapter.getItem(position-listview.getHeaderViewsCount());
                    UrlScheme.toUrl(SystemRemindActivity.this,remindDbBean.link);
                }
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position < listview.getHeaderViewsCount()) {
                    return false;
                } else {
                    Ioc.get(IDialog.class).showDialog(SystemRemindActivity.this, "提示", "确定删除这条系统消息？", new DialogCallBack() {
                        @Override
                        public void onClick(int what) {
                            // -1 is the confirm button
                            if (what == -1) {
                                SystemRemindDbBean dbBean = (SystemRemindDbBean) adapter.getItem(position - listview.getHeaderViewsCount());
                                db.delete(SystemRemindDbBean.class, "id=?", dbBean.id);
                                // The list is rebuilt straight from the table, so the deletion
                                // shows without a new network request, and request_time stays as
                                // it is.
                                lists = db.queryList(SystemRemindDbBean.class, "1=1 ORDER BY id asc");
                                adapter.clear();
                                adapter.addAll(lists);
                            }
                        }
                    });
                }


                return true;
            }
        });
    }

    @Override
    public List buildList(Result result, int nextPage) {
        // Only the first page's items are saved. Later pages, and results that did not succeed,
        // add nothing to the table.
        if(result.success()&&nextPage==1){
            List<SystemRemindBean> data=JSON.parseArray(result.getList().toJSONString(),SystemRemindBean.class);
            for(SystemRemindBean remindBean:data){
                SystemRemindDbBean dbBean=new SystemRemindDbBean();
                dbBean.content= remindBean.getContent();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // create_time must be numeric, or Long.valueOf throws. The value is formatted as
                // milliseconds since the epoch.
                dbBean.time=sdf.format(Long.valueOf(remindBean.getCreate_time()));
                dbBean.link=remindBean.getLink();
                dbBean.isRead=0;
                db.save(dbBean);
            }
        }
        // This step and the time update below run whether or not the result succeeded.
        queryFromDbAfterNet();
        // The stored time is in seconds. For example, a System.currentTimeMillis() of 5,000 ms
        // stores 5.
        Ioc.get(SharedPreferencesUtil.class).setSystemNotifyTime(Ioc.get(UserPreference.class).getUserId(),System.currentTimeMillis()/1000);
        // The request_time sent with the adapter's next request becomes the time just stored.
        adapter.param("request_time", Ioc.get(SharedPreferencesUtil.class).getSystemNotifyTime(Ioc.get(UserPreference.class).getUserId()));
        return lists;
    }
    /**
     * Ascending id order matches the order in which rows were saved, as long as the db assigns ids
     * in increasing order.
     */
    private void queryFromDbAfterNet() {
        lists = db.queryList(SystemRemindDbBean.class, "1=1 ORDER BY id asc");
    }

    /**
     * Marks every stored row as read (isRead = 1) and writes it back before showing it. A null or
     * empty table returns early.
     */
    private void queryFromDbBeforeNet() {
        lists = db.queryList(SystemRemindDbBean.class, "1=1 ORDER BY id asc");
        if(lists==null||lists.size()==0){
            return;
        }
        for(SystemRemindDbBean dbBean:lists){
            dbBean.isRead=1;
            db.update(dbBean);
        }
        adapter.addAll(lists);
        adapter.notifyDataSetChanged();
    }
}
