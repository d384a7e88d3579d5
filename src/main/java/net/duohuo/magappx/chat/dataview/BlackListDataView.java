/*
 * Shows one muted member of a group chat, with swipe actions to unmute or remove the user that are
 * offered only to the group master or a manager. Both actions confirm through a dialog and call
 * the server. On success they drop the row from the adapter's values and refresh the list, and
 * removal also sends a custom group message. The role flags and the group id are looked up with
 * get under string keys, and the swipe menu closes as soon as an action is tapped.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.GroupBlackBean;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.view.SwipeMenuLayout;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;
import net.duohuo.magappx.openimui.chat.SendMsgByType;
import net.duohuo.magappx.openimui.chat.YWMessageUtil;

public class BlackListDataView extends DataView<GroupBlackBean>{

    public BlackListDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_group_member,null);
        setView(view);
    }

    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.head_tag)
    FrescoImageView headTag;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.panel_addBlack)
    TextView panelAddBlack;

    @BindView(R.id.remove)
    TextView removeV;

    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayoutV;

    @BindView(R.id.level)
    SimpleDraweeView levelV;

    @BindView(R.id.medal)
    SimpleDraweeView medalV;

    @Override
    public void bindView(GroupBlackBean bean) {
        FrescoResizeUtil.loadPic(levelV, bean.getLevel());
        headV.loadView(bean.getHead(), R.color.image_def, true);

        // The medal and the certification badge are each hidden when their URL is empty, so a
        // recycled row never keeps the previous bean's badge.
        if(!TextUtils.isEmpty(bean.getMedalPicUrl())){
            medalV.setVisibility(View.VISIBLE);
            FrescoResizeUtil.loadPic(medalV,bean.getMedalPicUrl());
        } else {
            medalV.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(bean.getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else{
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(bean.getCertPicUrl(),R.color.image_def,true);
        }
        nameV.setText(bean.getName());

        // The role flags are read from get as booleans. Both actions stay hidden unless at least
        // one flag is true.
        boolean is_master = get("is_master");
        boolean isManager = get("isManager");
        panelAddBlack.setText("取消禁言");

        if(is_master || isManager) {
            panelAddBlack.setVisibility(View.VISIBLE);
            removeV.setVisibility(View.VISIBLE);
        } else {
            panelAddBlack.setVisibility(View.GONE);
            removeV.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.panel_addBlack)
    public void removeBlack(){
        // This action looks up the group id under the group_id key.
        String groupid = get("group_id");
        Ioc.get(IDialog.class).showDialog(context, "提示", "确定要取消此用户禁言吗？", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                if (what == DialogInterface.BUTTON_POSITIVE) {
                    Net net = Net.url("https://app.example/mag/easemob/ChatGroups/deleteBlocksUser");
                    net.param("groupid", groupid);
                    net.param("user_id", getData().getUser_id());
                    // The row is removed only when the server reports success. getPosition() is
                    // read when the response arrives, so it indexes the adapter's values as they
                    // are at that moment.
                    net.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                Ioc.get(IDialog.class).showToastShort(getContext(), "取消禁言成功");
                                getAdapter().getValues().remove(getPosition());
                                getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
        // This runs right after the dialog is shown, not after the user chooses, so the swipe menu
        // closes whether or not the user confirms.
        swipeMenuLayoutV.quickClose();
    }
    @OnClick(R.id.remove)
    public void removedClick(final View view){
        final String groupid = get("id");
        Boolean is_master = get("is_master");
        Boolean isManager = get("isManager");
        // The role check is repeated here, so a click is ignored unless the master or manager flag
        // is set.
        if(is_master || isManager) {
            Ioc.get(IDialog.class).showDialog(context, "提示", "确认将用户\"" + getData().getName() + "\"移出群聊么？", new DialogCallBack() {
                @Override
                public void onClick(int what) {
                    if (what == DialogInterface.BUTTON_POSITIVE) {
                        Net net = Net.url(API.Chat.removeGroupsUser);
                        net.param("id", groupid);
                        net.param("user_id", getData().getUser_id());
                        net.get(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if (result.success()) {
                                    Ioc.get(IDialog.class).showToastShort(getContext(), "移出群聊成功");
                                    CustomMessageBody msg = YWMessageUtil.YWMessageGag("blocks", "你已被移出群聊");
                                    // groupid must be decimal text, because it is parsed to a long
                                    // to address the group message.
                                    long groupId = Long.parseLong(groupid);
                                    // The group is told of the removal with a custom message
                                    // before the row leaves the list. sendCallback ignores the
                                    // outcome of the send.
                                    SendMsgByType.sendCustomGroupMessage(msg, groupId, sendCallback);
                                    getAdapter().getValues().remove(getPosition());
                                    getAdapter().notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            });
        }
        swipeMenuLayoutV.quickClose();
    }

    /**
     * This callback is shared by every removal message this row sends. All three hooks are empty,
     * so a failed send leaves no trace in the UI.
     */
    IWxCallback sendCallback = new IWxCallback() {
        @Override
        public void onSuccess(Object... objects) {
        }
        @Override
        public void onError(int i, String s) {
        }
        @Override
        public void onProgress(int i) {
        }
    };
}
