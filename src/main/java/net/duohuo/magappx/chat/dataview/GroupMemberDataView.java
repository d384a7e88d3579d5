/*
 * Renders one group member row with avatar, certification tag, role label, level and medal, plus
 * swipe actions to mute or remove the member. The host sets the extras is_master, isManager,
 * group_id and id on the view; bindView and both action handlers read them back with get. Each
 * action asks for confirmation, calls the server, and on success posts a custom group message.
 * Removal also deletes the row from the adapter.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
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
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.view.SwipeMenuLayout;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;
import net.duohuo.magappx.openimui.chat.SendMsgByType;
import net.duohuo.magappx.openimui.chat.YWMessageUtil;

public class GroupMemberDataView extends DataView<GroupMemberBean> {
    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.remove)
    TextView removeV;
    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayoutV;
    @BindView(R.id.level)
    SimpleDraweeView levelV;
    @BindView(R.id.medal)
    SimpleDraweeView medalV;
    @BindView(R.id.panel_addBlack)
    TextView panelAddBlack;

    /**
     * A tap on the whole row opens that member's home page.
     */
    @OnClick(R.id.item)
    void onclick() {
        UrlSchemeProxy.userHome(context).userId(getData().getUser_id()).go();
    }

    /**
     * Completion callback shared by both group notices; every outcome of the send is ignored.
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

    public GroupMemberDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_group_member, null);
        setView(view);
        // The swipe menu labels are set in code right after inflating, so they stay the same for
        // every row.
        removeV.setText("移出群聊");
        panelAddBlack.setText("禁言");
    }

    @Override
    public void bindView(GroupMemberBean data) {
        headV.loadView(data.getHead(), R.color.image_def, true);
        if (TextUtils.isEmpty(data.getCertPicUrl())) {
            headTag.setVisibility(View.GONE);
        } else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(), R.color.image_def);
        }
        // These casts unbox Boolean extras, so is_master and isManager must be set before binding
        // or the unboxing throws.
        boolean is_master = (boolean) get("is_master");
        boolean isManager = (boolean) get("isManager");
        // The actions show only when the viewer is group owner or manager and the row's member is
        // neither; for example, a manager looking at the owner's row sees no buttons.
        if (is_master || isManager) {
            removeV.setVisibility(View.VISIBLE);
            panelAddBlack.setVisibility(View.VISIBLE);
            if (data.is_manager() || data.is_master()) {
                removeV.setVisibility(View.GONE);
                panelAddBlack.setVisibility(View.GONE);
            }
        } else {
            removeV.setVisibility(View.GONE);
            panelAddBlack.setVisibility(View.GONE);
        }
        // Only one of these three texts takes effect: if a member has both flags, the manager
        // label is written last and wins.
        if (data.is_master()) {
            nameV.setText(Html.fromHtml(data.getName() + " (群主)"));
        }
        if (data.is_manager()) {
            nameV.setText(Html.fromHtml(data.getName() + " (管理员)"));
        }
        if ((!data.is_master() && !data.is_manager())) {
            nameV.setText(Html.fromHtml(data.getName()));
        }
        FrescoResizeUtil.loadPic(levelV, data.getLevel());
        // The level image is loaded first and then hidden when the level is empty; this method
        // never sets it visible again.
        if (TextUtils.isEmpty(data.getLevel())) {
            levelV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getMedalPicUrl())) {
            medalV.setVisibility(View.VISIBLE);
            FrescoResizeUtil.loadPic(medalV, data.getMedalPicUrl());

        } else {
            medalV.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.panel_addBlack)
    public void forbidClick(View view) {
        // The mute request uses the group_id extra, while removal uses id.
        final String groupid = (String) get("group_id");
        boolean is_master = (boolean) get("is_master");
        boolean isManager = (boolean) get("isManager");
        if (is_master || isManager) {
            Ioc.get(IDialog.class).showDialog(context, "提示", "确定要禁言此用户吗？", new DialogCallBack() {
                @Override
                public void onClick(int i) {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        // Sent by POST with the group id and the member's user id; the notice
                        // below goes out only when the result reports success.
                        Net net = Net.url("https://app.example/mag/easemob/ChatGroups/addBlocksUser");
                        net.param("groupid", groupid);
                        net.param("user_id", getData().getUser_id());
                        net.post(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if (result.success()) {
                                    Ioc.get(IDialog.class).showToastShort(getContext(), "禁言成功");
                                    CustomMessageBody bodyGag = YWMessageUtil.YWMessageGag("blocks", getData().getName() + "已被管理员禁言");
                                    // parseLong throws NumberFormatException if the group id extra
                                    // is not all digits, and that would come after the server has
                                    // already applied the mute.
                                    long group_Id = Long.parseLong(groupid);
                                    SendMsgByType.sendCustomGroupMessage(bodyGag, group_Id, sendCallback);
                                }
                            }
                        });
                    }
                }
            });
        }
        // The swipe menu closes right away, before the dialog is answered, and also when the
        // viewer lacks permission.
        swipeMenuLayoutV.quickClose();
    }

    @OnClick(R.id.remove)
    public void removedClick(View view) {
        final String groupid = (String) get("id");
        boolean is_master = (boolean) get("is_master");
        boolean isManager = (boolean) get("isManager");
        if (is_master || isManager) {
            Ioc.get(IDialog.class).showDialog(context, "提示", "确认将用户\"" + getData().getName() + "\"移出群聊么？", new DialogCallBack() {
                @Override
                public void onClick(int i) {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        Net net = Net.url(API.Chat.removeGroupsUser);
                        net.param("id", groupid);
                        net.param("user_id", getData().getUser_id());
                        // Removal uses GET with the id and user_id parameters, unlike the POST
                        // used for muting.
                        net.get(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if (result.success()) {
                                    Ioc.get(IDialog.class).showToastShort(getContext(), "移出群聊成功");
                                    // The notice is sent to the whole group with the fixed text
                                    // "你已被移出群聊".
                                    CustomMessageBody bodyRemoved = YWMessageUtil.YWMessageGag("blocks", "你已被移出群聊");
                                    long group_Id = Long.parseLong(groupid);
                                    SendMsgByType.sendCustomGroupMessage(bodyRemoved, group_Id, sendCallback);
                                    // Removes the item at this row's position from the adapter
                                    // list and then redraws everything; the position must still
                                    // match the data when the callback arrives.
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
}
