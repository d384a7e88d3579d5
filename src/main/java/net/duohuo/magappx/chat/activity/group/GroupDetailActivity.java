/*
 * Shows a chat group's detail screen, with its member count and announcement, and a row that opens
 * the announcement screen. The same two views are filled from two sources: initView asks the IM
 * tribe service, using the numeric groupId extra, and initData posts the string group_id to the
 * group-info endpoint. When both succeed, whichever response arrives last decides what is shown.
 * An event-bus listener on "announcementSend" returns RESULT_OK with the launching intent and
 * closes the screen. It is registered in onCreate under the class name and removed in onDestroy
 * with the same key pair.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.openimui.AlichatHelper;

@SchemeName("groupDetail")
public class GroupDetailActivity extends MagBaseActivity {

    /**
     * Injected from the "group_id" extra and used for the HTTP request and the announcement link,
     * separately from the numeric groupId.
     */
    @Extra(name = "group_id")
    String group_id;

    @BindView(R.id.group_announcement)
    TextView groupAnnouncement;
    @BindView(R.id.group_announcement_layout)
    LinearLayout groupAnnouncementLayout;
    @BindView(R.id.group_members)
    TextView groupMembers;
    @BindView(R.id.group_member_layout)
    RelativeLayout groupMemberLayout;
    @BindView(R.id.group_notify_tb)
    ToggleButton groupNotifyTb;
    private EventBus bus;
    /**
     * Read from the "groupId" extra, defaulting to -1 when it is absent.
     */
    private long groupId;
    private YWTribe mTribe;
    int count;
    Boolean isManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        initView();
        initData();
        // Defaults to false when the launching intent has no "isManager" extra.
        isManager = getIntent().getBooleanExtra("isManager",false);
        //注册的监听
        bus = Ioc.get(EventBus.class);
        bus.clearEvents("announcementSend");
        bus.registerListener("announcementSend", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // The launching intent is handed back as the result data, so the caller receives
                // its own extras along with RESULT_OK.
                Intent intent = getIntent();
                setResult(RESULT_OK,intent);
                finish();
                return false;
            }
        });

    }

    private void initData() {
        Net net = Net.url("https://api.example/mag/easemob/ChatGroups/getChatGroupInfo");
        net.param("groupid", group_id);
        net.cache();
        net.showProgress(false);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
               // On a failed result the views keep whatever the tribe callback or the layout
               // already set.
               if(result.success()) {
                   JSONObject jsonObject = result.getData();
                   // TextUtils.isEmpty treats both null and "" as empty, so a missing key also
                   // shows the "no announcement" placeholder.
                   if(TextUtils.isEmpty(jsonObject.getString("announcement"))) {
                       groupAnnouncement.setText("暂无公告");
                   } else {
                       groupAnnouncement.setText(jsonObject.getString("announcement"));
                   }
                   // The server's members_number string is shown as-is, with no parsing.
                   groupMembers.setText(jsonObject.getString("members_number"));
               }
            }
        });
    }

    @OnClick(R.id.group_member_layout)
    void onclick() {

    }

    @OnClick(R.id.group_announcement_layout)
    void click() {
        // Passes the string group_id, not the numeric groupId, to the announcement screen.
        UrlSchemeProxy.groupAnnouncement(GroupDetailActivity.this).group_id(group_id).go();
    }

    private void initView() {
        groupId = getIntent().getLongExtra("groupId", -1);
        getNavigator().setTitle("群聊详情");
        IYWTribeService mTribeService = AlichatHelper.getInstance().getImCore().getTribeService();
        // If the service is null, both tribe requests are skipped and only initData's response
        // fills the views.
        if (mTribeService != null) {
            // The tribe is looked up locally first, and onSuccess later reads its count and notice
            // from this object, not from the callback arguments.
            mTribe = mTribeService.getTribe(groupId);
            mTribeService.getTribeFromServer(new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    count = mTribe.getMemberCount();
                    // The empty-string concatenation turns the int count into text, so setText is
                    // not given it as a resource id.
                    groupMembers.setText("" + count);
                    String groupNotice = mTribe.getTribeNotice();
                    if(TextUtils.isEmpty(groupNotice)) {
                        groupAnnouncement.setText("暂无公告");
                    } else {
                        groupAnnouncement.setText(groupNotice);
                    }
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i) {

                }
            }, groupId);
            mTribeService.getMembersFromServer(new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {

                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i) {

                }
            }, groupId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregisterListener("announcementSend", getClass().getName());
    }
}
