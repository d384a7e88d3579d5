/*
 * Shows a bottom-anchored panel of group-chat actions aimed at one user: open their home page,
 * remove them from the group, mute them, or unmute them. Each change first asks for confirmation,
 * then sends a network request. On success it shows a toast and dismisses the panel, and removal
 * and muting also post a custom group message. The target user's id is userName with the
 * application code prefix cut off. Two group ids are kept: group_id goes to the removal request,
 * while groupId goes to the mute requests and the chat message.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.adapter.ChatMessageAdapter;
import net.duohuo.magappx.chat.bean.GroupBlackBean;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;
import net.duohuo.magappx.openimui.chat.SendMsgByType;
import net.duohuo.magappx.openimui.chat.YWMessageUtil;

public class BottomGroupPanelDialog extends Dialog {
    /**
     * Sent as "id" when removing a user; set only by the second constructor.
     */
    String group_id;
    @BindView(R.id.panel_homepage)
    TextView panelHomepage;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    @BindView(R.id.group_add_black)
    RelativeLayout groupAddBlack;
    @BindView(R.id.panel_addBlack)
    TextView panelAddBlack;
    @BindView(R.id.panel_removeBlack)
    TextView panelRemoveBlack;
    @BindView(R.id.panel_cancel)
    TextView panelCancel;

    private Activity context;
    private String userName;
    /**
     * Sent as "groupid" on mute and unmute requests, and parsed as a long when posting the group
     * message, so those paths need a numeric string.
     */
    private String groupId;
    private ChatMessageAdapter adapter;
    /**
     * Written only while scanning the muted-user list in getAllBlackLists.
     */
    private int blackId;
    private String blackName;
    private boolean isManager;
    private String name;
    IWxCallback sendCallback;

    public BottomGroupPanelDialog(Activity context, String userName, String groupId, ChatMessageAdapter adapter, boolean isManager) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.adapter = adapter;
        this.isManager = isManager;
        this.groupId = groupId;
    }

    public BottomGroupPanelDialog(Activity context, String userName, String groupId, String group_id, String name, boolean isManager, IWxCallback sendCallback) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.name = name;
        this.isManager = isManager;
        this.groupId = groupId;
        this.group_id = group_id;
        this.sendCallback = sendCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The no-title feature must be requested before setContentView, or the window rejects it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bottom_panel);
        // Binding happens after the content view is set, so the bound views exist in the decor
        // view.
        ButterKnife.bind(this, window.getDecorView());
        window.getDecorView().setPadding(0, 0, 0, 0);

        // Full width, content height and bottom gravity make the dialog a sheet along the screen's
        // lower edge, using the AnimBottom animation style.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.AnimBottom;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        // Only managers see the mute row.
        if (isManager) {
            groupAddBlack.setVisibility(View.VISIBLE);
        } else {
            groupAddBlack.setVisibility(View.GONE);
        }

        window.setAttributes(lp);
    }

    @OnClick(R.id.group_remove)
    public void removeGroupClick() {
        Ioc.get(IDialog.class).showDialog(context, "提示", "确认将用户\"" + name + "\"移出群聊么？", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                if (what == DialogInterface.BUTTON_POSITIVE) {
                    Net net = Net.url(API.Chat.removeGroupsUser);
                    net.param("id", group_id);
                    // The user id is the part of userName after the application code string, e.g.
                    // code "abc" and userName "abc123" give "123".
                    net.param("user_id", userName.substring(Ioc.getApplicationContext().getString(R.string.app_code).length()));
                    net.get(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                showToast("移出群聊成功");
                                CustomMessageBody message = YWMessageUtil.YWMessageGag("blocks", "你已被移出群聊");
                                // Long.parseLong throws if groupId is not numeric, and the toast
                                // has already been shown by then.
                                long group_Id = Long.parseLong(groupId);
                                // Posts a "blocks" type custom message telling the group the user
                                // was removed; the reply goes to the sendCallback given to the
                                // second constructor.
                                SendMsgByType.sendCustomGroupMessage(message, group_Id, sendCallback);

                                // The panel closes only on success; on failure it stays open.
                                dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.panel_homepage, R.id.panel_addBlack, R.id.panel_removeBlack, R.id.panel_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.panel_homepage:
                IUtil.touchAlpha(v);
                // Opens the target user's home page with the same prefix-stripped id used in the
                // requests.
                UrlSchemeProxy.userHome(context).userId(
                        userName.substring(Ioc.getApplicationContext().getString(R.string.app_code).length())).go();
                dismiss();
                break;
            case R.id.panel_addBlack:
                IUtil.touchAlpha(v);
                addBlackList();
                break;
            case R.id.panel_removeBlack:
                IUtil.touchAlpha(v);
                removeBlack();
                break;
            case R.id.panel_cancel:
                IUtil.touchAlpha(v);
                dismiss();
                break;
            default:
                break;
        }
    }

    private void getAllBlackLists() {
        Net net = Net.url("https://app.site.example/mag/easemob/ChatGroups/listChatGroupBlocksUser");
        net.param("groupid", groupId);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                List<GroupBlackBean> lists = JSON.parseArray(result.getList().toString(), GroupBlackBean.class);
                // An empty list returns early, leaving both mute buttons as the layout set them.
                if (lists.size() == 0) {
                    return;
                }
                for (int i = 0; i < lists.size(); i++) {
                    blackId = lists.get(i).getUser_id();
                    blackName = lists.get(i).getName();
                    // Integer.valueOf throws if the stripped userName is not a number.
                    if (blackId == Integer.valueOf(userName.substring(Ioc.getApplicationContext().getString(R.string.app_code).length()))) {
                        panelAddBlack.setVisibility(View.GONE);
                        panelRemoveBlack.setVisibility(View.VISIBLE);
                    } else {
                        panelRemoveBlack.setVisibility(View.GONE);
                        panelAddBlack.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void addBlackList() {
        Ioc.get(IDialog.class).showDialog(context, "提示", "确定要禁言此用户吗？", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                if (what == DialogInterface.BUTTON_POSITIVE) {
                    Net net = Net.url("https://app.site.example/mag/easemob/ChatGroups/addBlocksUser");
                    net.param("groupid", groupId);
                    net.param("user_id", userName.substring(Ioc.getApplicationContext().getString(R.string.app_code).length()));
                    // Muting uses POST, while removal from the group uses GET.
                    net.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                showToast("禁言成功");
                                // The group message names the muted user through name, which only
                                // the second constructor sets.
                                CustomMessageBody message = YWMessageUtil.YWMessageGag("blocks", name + "已被管理员禁言");
                                long group_Id = Long.parseLong(groupId);
                                SendMsgByType.sendCustomGroupMessage(message, group_Id, sendCallback);
                                dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    private void removeBlack() {
        Ioc.get(IDialog.class).showDialog(context, "提示", "确定要取消此用户禁言吗？", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                if (what == DialogInterface.BUTTON_POSITIVE) {
                    Net net = Net.url("https://app.site.example/mag/easemob/ChatGroups/deleteBlocksUser");
                    net.param("groupid", groupId);
                    net.param("user_id", userName.substring(Ioc.getApplicationContext().getString(R.string.app_code).length()));
                    net.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                showToast("取消禁言成功");
                                // The buttons are swapped back just before the dismiss; no group
                                // message is sent on unmuting.
                                panelRemoveBlack.setVisibility(View.GONE);
                                panelAddBlack.setVisibility(View.VISIBLE);
                                dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    private void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
}
