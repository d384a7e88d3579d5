/*
 * Shows the details screen of one group chat. The screen is opened with the IM group id under
 * "chatterid". It restores the local notify and pin switches for that group, then posts the id to
 * the server to load role flags, the announcement, the member count, the app-side group id, the
 * audit flag and the QR code address. The role flags decide which controls are shown and whether
 * the delete action dissolves or quits the group. The server group id must be loaded before the
 * apply and manage screens can open, and it is sent with the dissolve, quit and report requests.
 * An "announcementSend" bus event ends the screen and returns the announcement as its result.
 */
package net.duohuo.magappx.openimui.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.activity.group.GroupManageAcitivity;
import net.duohuo.magappx.chat.activity.group.JoinGroupApplysActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

@SchemeName("groupchatdetail")
public class GroupDetailActivity extends MagBaseActivity {
	@BindView(R.id.group_members)
	TextView groupMembers;
    @BindView(R.id.group_announcement)
    TextView groupAnnouncement;
    @BindView(R.id.add_group_number)
    TextView addGroupNumber;
    @BindView(R.id.group_notify_tb)
    ToggleButton groupNotifyTb;
    @BindView(R.id.apply_text)
    TextView applyText;
    @BindView(R.id.group_announcement_layout)
    LinearLayout groupAnnouncementLayout;
    @BindView(R.id.dissolution_group)
    TextView dissolutionGroup;
    /**
     * is_master and isManager come from the server response; until initData succeeds they stay
     * false.
     */
    boolean is_master;
    boolean isManager;
    private YWTribe mTribe;
    private IYWTribeService mTribeService;
    AppPreference appPreference;
    @BindView(R.id.group_member_layout)
    RelativeLayout groupMemberLayout;
    @BindView(R.id.group_manage)
    LinearLayout groupManageView;
    @BindView(R.id.group_top_chat)
    ToggleButton topChat;
    boolean isTopChat = false;
    /**
     * maggroupId is the app server's group id from the response, while group_id is the IM group id
     * from the intent. Calls to the IM core use group_id parsed as a long, and server actions use
     * maggroupId.
     */
    String maggroupId;
    String need_audit; //入群要审核
    String qrcodeUrl; //群二维码地址
    String group_id;
    private EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        appPreference = Ioc.get(AppPreference.class);
        // A missing or non-numeric "chatterid" makes Long.parseLong throw inside initView; the
        // catch shows a toast and finishes the screen.
        try {
            initView();
        }catch (Exception e){
            e.printStackTrace();
            showToast("参数有误");
            finish();
        }
        initData();
        bus = Ioc.get(EventBus.class);
        bus.clearEvents("announcementSend");
        // The listener is keyed by this class name, and onDestroy removes it under the same key.
        bus.registerListener("announcementSend", getClass().getName(), new OnEventListener() {

            @Override
            public boolean doInUI(Event event) {
                Intent intent = getIntent();
                // Only the first event parameter is read, as text, and sent back under
                // "announcement". A result code of -1 equals Activity.RESULT_OK.
                intent.putExtra("announcement",event.getParams()[0].toString());
                setResult(-1, intent);
                finish();
                return false;
            }
        });
    }

    private void initData() {
        Net net = Net.url("https://app.chat-host.example/mag/easemob/ChatGroups/getChatGroupInfo");
        net.param("groupid",group_id);
        // Asks for the response to be cached and turns off the progress indicator; the views are
        // filled only when result.success() holds.
        net.cache();
        net.showProgress(false);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    JSONObject jsonObject = result.getData();
                    is_master = jsonObject.getBoolean("is_master");
                    isManager = jsonObject.getBoolean("is_manager");
                    // An empty or missing announcement shows the "no announcement" placeholder
                    // instead.
                    if(TextUtils.isEmpty(jsonObject.getString("announcement"))) {
                        groupAnnouncement.setText("暂无公告");
                    }else {
                        groupAnnouncement.setText(jsonObject.getString("announcement"));
                    }
                    groupMembers.setText(jsonObject.getString("members_number"));
                    maggroupId = jsonObject.getString("group_id");
                    need_audit = jsonObject.getString("need_audit"); //入群要审核
                    qrcodeUrl = jsonObject.getString("qrcode_url");
                    // The owner sees dissolve and the manage entry; everyone else sees quit, and
                    // the manage entry is hidden.
                    dissolutionGroup.setText(is_master?"解散该群":"退出群聊");
                    groupManageView.setVisibility((is_master)?View.VISIBLE:View.GONE);

                    // Owners and managers see the apply entry. The badge is hidden when
                    // apply_count is zero or less, and otherwise shows the count, e.g. 3 shows
                    // "3".
                    if(is_master || isManager){
                        applyText.setText("入群申请");
                        if(jsonObject.getInteger("apply_count") <= 0) {
                            addGroupNumber.setVisibility(View.GONE);
                        }else {
                            addGroupNumber.setVisibility(View.VISIBLE);
                        }
                        addGroupNumber.setText(jsonObject.getInteger("apply_count") + "");
                    }else {
                        // Members who are neither owner nor manager lose the whole apply entry.
                        findViewById(R.id.group_dispose).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick(R.id.group_member_layout)
    void onclick(){
        Intent it = new Intent();
        it.setClass(this,GroupListInfoActivity.class);
        // Passes both ids and both role flags, so the member list gets the same permissions that
        // this screen loaded.
        it.putExtra("groupId",group_id);
        it.putExtra("isManager",isManager);
        it.putExtra("is_master",is_master);
        it.putExtra("id",maggroupId);
        startActivity(it);
    }



    @OnClick(R.id.group_announcement)
    void click(){
        // The announcement screen is given the IM group id, not the server id.
        UrlSchemeProxy.groupAnnouncement(this).group_id(group_id).go();
    }

    @OnClick(R.id.group_qrcode)
    public void groupQRcodeClick(){
        UrlSchemeProxy.groupQRcode(getActivity()).groupid(group_id).qrcode_url(qrcodeUrl).go();
    }

    @OnClick(R.id.group_report)
    public void groupReportClick(){
        //跳去通用编辑页
        JSONObject jsonObject = new JSONObject();
        // type_value is built by hand as the JSON text {"id":10}, and the reported target is the
        // server group id.
        jsonObject.put("type_value", "{"+"\"id\":10"+"}");
        jsonObject.put("toUserId",maggroupId);
        jsonObject.put("type",10);
        UrlSchemeProxy.simple_edit(this)
                .contentKey("des")
                .title("群聊举报")
                .url("https://app.chat-host.example/mag/user/v1/User/userReport")
                .commonJsonStr(jsonObject.toString())
                .go();

    }

    @OnClick(R.id.group_dispose)
    public void groupRisposeClick(){
        // The badge is hidden as soon as the entry is tapped, even before any check passes.
        addGroupNumber.setVisibility(View.GONE);
        // Does nothing until the server response has supplied maggroupId, and only owners or
        // managers are taken on to the apply list.
        if(!TextUtils.isEmpty(maggroupId)) {
            if (is_master || isManager) {
                Intent it = new Intent(this, JoinGroupApplysActivity.class);
                it.putExtra("groupId", maggroupId);
                startActivity(it);
            }
        }
    }

    @OnClick(R.id.group_manage)
    public void groupManageClick(){
        if(!TextUtils.isEmpty(maggroupId)) {
            Intent it = new Intent(this, GroupManageAcitivity.class);
            it.putExtra("groupId", maggroupId);
            // Passes the audit flag and both ids, so the manage screen can show the current
            // setting without loading it again.
            it.putExtra("need_audit",need_audit);
            it.putExtra("longGroupId",group_id);
            startActivity(it);
        }
    }

    @OnClick(R.id.group_delete)
    public void dissolutionGroupClick(){
        // Whether the action dissolves or quits depends on is_master. Either way, nothing is sent
        // unless the positive dialog button is pressed.
        if(is_master){
            Ioc.get(IDialog.class).showDialog(this, "提示", "确定解散该群？", new DialogCallBack() {
                @Override
                public void onClick(int what) {
                    if(what == DialogInterface.BUTTON_POSITIVE) {
                        Net net = Net.url(API.Chat.dismissGroups);
                        net.param("id",maggroupId);
                        net.get(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if(result.success()){
                                    showToast("解散成功");
                                    // A successful dissolve fires "dissolveGroup" on the bus
                                    // before the screen closes; a failure only shows a toast and
                                    // keeps the screen open.
                                    Ioc.get(EventBus.class).fireEvent("dissolveGroup");
                                    finish();
                                }else {
                                    showToast("解散失败");
                                }
                            }
                        });
                    }
                }
            });
        }else {
            Ioc.get(IDialog.class).showDialog(this, "提示", "确定退出该群？", new DialogCallBack() {
                @Override
                public void onClick(int what) {
                    if(what == DialogInterface.BUTTON_POSITIVE) {
                        Net net = Net.url(API.Chat.quitGroups);
                        net.param("id",maggroupId);
                        net.get(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if(result.success()){
                                    showToast("退出成功");
                                    // A successful quit fires the same "dissolveGroup" event as a
                                    // dissolve.
                                    Ioc.get(EventBus.class).fireEvent("dissolveGroup");
                                    finish();
                                }else {
                                    showToast("退出失败");
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    private void initView() {
        group_id = getIntent().getStringExtra("chatterid");
        getNavigator().setTitle("群聊详情");
        mTribeService = AlichatHelper.getInstance().getImCore().getTribeService();
        mTribe = mTribeService.getTribe(Long.parseLong(group_id));
        // The saved notify value is applied before the listener is attached, so restoring it does
        // not write it back.
        groupNotifyTb.setChecked(Ioc.get(SharedPreferencesUtil.class).groupNotify(group_id));

        groupNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle stores the new notify value for this group id right away.
                Ioc.get(SharedPreferencesUtil.class).setGroupNotify(group_id, b);
            }
        });

        // Gets the group's conversation once; both the pin listener and the initial state read
        // this same object.
        final YWConversation conversation = AlichatHelper.getInstance().getImCore().getConversationService().getTribeConversation(Long.parseLong(group_id));
        topChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    AlichatHelper.getInstance().getImCore().getConversationService().setTopConversation(conversation);
                }else {
                    AlichatHelper.getInstance().getImCore().getConversationService().removeTopConversation(conversation);
                }
            }
        });
        // The listener is already attached, so if this call changes the button state it fires the
        // listener, which applies the same pin setting again.
        topChat.setChecked(conversation.isTop());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate under the same class name key, so the bus no
        // longer calls into a destroyed screen.
        bus.unregisterListener("announcementSend", getClass().getName());
    }
}
