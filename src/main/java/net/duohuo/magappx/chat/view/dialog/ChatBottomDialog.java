/*
 * Shows a bottom-sheet action panel for a chat with one peer, offering to open the peer's home
 * page, add them to the blacklist, or wipe the local message history. The two constructors fill
 * different state. One stores a user name, a ChatMessageAdapter and a bean list; the other stores
 * an IM user id, a ChatMsgAdapter and the YWMessage list. Both then call init, which pins the
 * window to the bottom of the screen and shows it. Destructive actions first ask for confirmation
 * through the IDialog service and act only on the positive button. The home-page, blacklist and
 * clear paths read id, msgList and madapter, which only the second constructor sets;
 * getAllBlackLists reads userName, which only the first sets.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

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
import net.duohuo.magappx.chat.adapter.ChatMessageAdapter;
import net.duohuo.magappx.chat.bean.BlackAlls;
import net.duohuo.magappx.chat.bean.ChatMessageBean;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.adaptre.ChatMsgAdapter;

public class ChatBottomDialog extends Dialog {

    /**
     * Host Activity, used for confirmation dialogs, toasts, string resources and navigation.
     */
    private Activity context;
    /**
     * Set only by the first constructor; getAllBlackLists drops the app_code prefix from it and
     * parses the rest as an integer user id.
     */
    private String userName;
    private ChatMessageAdapter adapter;
    private List<ChatMessageBean> mList;
    private ChatMsgAdapter madapter;
    /**
     * The caller's message list; clearMsg empties this same object in place, so anyone holding the
     * reference sees it empty.
     */
    List<YWMessage> msgList;
    /**
     * IM user id of the peer, set only by the second constructor; it carries the app_code string
     * as a prefix, which is cut off to get the app user id (app_code "abc" and id "abc123" give
     * "123").
     */
    private String id;

    @BindView(R.id.panel_homepage)
    TextView panelHomepage;
    @BindView(R.id.panel_addBlack)
    TextView panelAddBlack;
    @BindView(R.id.panel_removeBlack)
    TextView panelRemoveBlack;
    @BindView(R.id.panel_cancel)
    TextView panelCancel;
    @BindView(R.id.panel_clearMsg)
    TextView panelClearMsg;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    private String userId;
    private String blackName;
    /**
     * Written by getAllBlackLists, once per returned entry, and later sent by removeBlack; it
     * stays 0 until a blacklist response arrives.
     */
    private int blackId;

    /**
     * Constructing is enough to display the panel, because init ends with show().
     */
    public ChatBottomDialog(Activity context, String username,ChatMessageAdapter adapter,List<ChatMessageBean> mList) {
        super(context);
        this.context = context;
        this.userName = username;
        this.adapter = adapter;
        this.mList = mList;
        init();
    }


    public ChatBottomDialog(Activity context, String id, ChatMsgAdapter adapter, List<YWMessage> msgList) {
        super(context);
        this.context = context;
        this.id = id;
        this.madapter = adapter;
        this.msgList = msgList;
        init();
    }

    /**
     * requestFeature has to run before setContentView, because Android refuses window features
     * once content is set. Binding follows setContentView so the bound views already exist.
     * Clearing the decor padding and using MATCH_PARENT width lets the sheet span the full screen
     * width.
     */
    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat_bottom_dialog);
        ButterKnife.bind(this, window.getDecorView());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.AnimBottom;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        show();
    }

    /**
     * Every branch first calls touchAlpha for press feedback; only the cancel and home-page
     * branches dismiss right away, while the other actions dismiss later from their confirmation
     * callbacks.
     */
    @OnClick({R.id.panel_homepage, R.id.panel_addBlack, R.id.panel_removeBlack, R.id.panel_cancel, R.id.panel_clearMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.panel_homepage:
                IUtil.touchAlpha(view);
                // Cuts the app_code prefix off id to get the user id that the home-page route
                // expects, then closes the panel after starting navigation.
                UrlSchemeProxy.userHome(context).userId(id.substring(Ioc.getApplicationContext().getString(R.string.app_code).length())).go();
                dismiss();
                break;
            case R.id.panel_addBlack:
                IUtil.touchAlpha(view);
                addBlackList();

                break;
            case R.id.panel_removeBlack:
                IUtil.touchAlpha(view);
                break;
            case R.id.panel_cancel:
                IUtil.touchAlpha(view);
                dismiss();
                break;
                case R.id.panel_clearMsg:
                IUtil.touchAlpha(view);
                clearMsg();
                break;
        }
    }

    /**
     * On confirmation this deletes the stored history in the IM SDK, then clears the in-memory
     * list and refreshes madapter so the screen matches storage; either answer closes the panel.
     */
    private void clearMsg() {
        Ioc.get(IDialog.class).showDialog(context, "提示", "是否清空消息？", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    // 获取会话 此处获取的是基础联系人会话
                    YWConversation conversations = AlichatHelper.getInstance().getImCore().getConversationService().getConversationByUserId(id);
                    // 删除该会话所有消息记录，若会话为群，则获取群会话方法为获取基础群会话 getConversationByGroupId
                    conversations.getMessageLoader().deleteAllMessage();
                    // The SDK deletion alone would leave the rows on screen, so the shared list is
                    // emptied and the adapter notified.
                    msgList.clear();
                    madapter.notifyDataSetChanged();
                    showToast("消息记录已被清空");
                    dismiss();
                }else{
                    dismiss();
                }
            }
        });
    }

    /**
     * 获取黑名单列表
     */
    private void getAllBlackLists() {
        // Fetches the server blacklist, maps the result list to BlackAlls, and compares each entry
        // with the peer's numeric id. An empty list or a failed result leaves both buttons as the
        // layout set them.
        Net request = Net.url("https://app.host.example/mag/user/v1/User/blacks");
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()) {
                    List<BlackAlls>  lists = JSON.parseArray(result.getList().toString(),BlackAlls.class);
                    if(lists.size() != 0) {
                        for(int i = 0; i <lists.size(); i++){
                            blackId = lists.get(i).getUserId();
                            blackName = lists.get(i).getName();
                            // Integer.valueOf throws NumberFormatException when userName, minus
                            // its prefix, is not a plain integer; the Integer is then unboxed for
                            // the == test against the int blackId.
                            if(blackId == Integer.valueOf(userName.substring(context.getString(R.string.app_code).length()))){
                                panelAddBlack.setVisibility(View.GONE);
                                panelRemoveBlack.setVisibility(View.VISIBLE);
                            }else{
                                panelRemoveBlack.setVisibility(View.GONE);
                                panelAddBlack.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The blacklist is changed in two stages: first the IM SDK adds the contact, and only when the
     * SDK reports success is the server told through blackAdd. An SDK error runs the empty
     * onError, so no toast appears and the panel stays open.
     */
    private void addBlackList(){
        Ioc.get(IDialog.class).showDialog(context, "提示", "是否加入黑名单", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    IYWContactService contactService = AlichatHelper.getInstance().getImCore().getContactService();
                    // Turns on the SDK blacklist feature before addBlackContact is called.
                    IYWContactService.enableBlackList();
                    // 将指定id的好友加入到黑名单
                    contactService.addBlackContact(id, context.getResources().getString(R.string.im_appkey), new IWxCallback() {

                        @Override
                        public void onSuccess(Object... arg0) {
                            Net request = Net.url("https://app.host.example/mag/user/v1/User/blackAdd");
                            // black_id is id without its app_code prefix, the same value the
                            // home-page branch uses.
                            request.param("black_id",id.substring(Ioc.getApplicationContext().getString(R.string.app_code).length()));
                            request.post(new Task<Result>() {
                                @Override
                                public void onResult(Result result) {
                                    if(result.success()) {
                                        showToast("加入黑名单成功");
                                        // The panel closes only after the server confirms; on
                                        // failure it stays open, so the user can try again.
                                        dismiss();
                                    } else {
                                        showToast("加入黑名单失败");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onProgress(int arg0) {
                        }

                        @Override
                        public void onError(int arg0, String arg1) {
                        }
                    });

                }
            }
        });

    }


    /**
     * 将用户移出黑名单
     */
    private void removeBlack(){
        // Sends blackId, filled in earlier by getAllBlackLists, to blackDelete after confirmation.
        // On success it swaps the add and remove buttons back before closing.
        Ioc.get(IDialog.class).showDialog(context, "提示", "是否移出黑名单", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Net request = Net.url("https://app.host.example/mag/user/v1/User/blackDelete");
                    request.param("black_id",blackId);
                    request.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if(result.success()) {
                                showToast("移出黑名单成功");
                                panelRemoveBlack.setVisibility(View.GONE);
                                panelAddBlack.setVisibility(View.VISIBLE);
                                dismiss();
                            } else {
                                showToast("移出黑名单失败");
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * Short toast on the host Activity, used for every outcome message in this panel.
     */
    private void showToast(String str){
        Toast.makeText(context,str,Toast.LENGTH_SHORT).show();
    }

}
