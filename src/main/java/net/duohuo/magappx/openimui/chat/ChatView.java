/*
 * Runs a one-to-one or group chat screen on the com.alibaba.mobileim services reached through
 * AlichatHelper. initview reads the target from the Intent, then mesgListen opens its
 * conversation, loads 20 messages into msgList and registers push listeners, and initAdapter shows
 * that same list, so this order must hold. The bottom bar switches between text, voice recording,
 * emoji and an extras grid, and every send goes through SendMsgByType with the shared
 * sendCallback. Results of launched screens come back through onActivityResult by request code and
 * become messages. For groups it also loads the announcement and manager flag, builds @ mentions
 * from the member list and seeks unread mentions.
 */
package net.duohuo.magappx.openimui.chat;

import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.IYWSendMessageToContactInBlackListListener;
import com.alibaba.mobileim.conversation.YWAudioMessageBody;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWVideoMessageBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.utility.AccountInfoTools;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.ChatMapActivity;
import net.duohuo.magappx.chat.util.audio.AudioManager;
import net.duohuo.magappx.chat.util.audio.AudioRecorderButton;
import net.duohuo.magappx.chat.util.audio.MediaPlayerManager;
import net.duohuo.magappx.chat.view.MsgEditText;
import net.duohuo.magappx.chat.view.dialog.BottomGroupPanelDialog;
import net.duohuo.magappx.chat.view.dialog.ChatBottomDialog;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.CardPackageActivity;
import net.duohuo.magappx.main.user.tool.RedPackOpenActivity;
import net.duohuo.magappx.main.user.tool.RedPackSendActivity;
import net.duohuo.magappx.main.user.tool.TicketOpenActivity;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.adaptre.ChatMsgAdapter;
import net.duohuo.magappx.openimui.group.GroupDetailActivity;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

/**
 * Carries the scheme name "chat" used by the app's URL scheme routing. Because of this, initview
 * accepts the "group" extra either as text or as a boolean.
 */
@SchemeName("chat")
public class ChatView extends MagBaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult. Each
     * value must stay distinct from the others and from IntentUtils.group_list_code, because
     * onActivityResult tests them with independent if statements and a clash would run two
     * branches for one result.
     */
    private static final int REQUEST_CODE_PHOTO_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 0;
    private static final int REQUEST_CODE_MAP = 2;
    private static final int REQUEST_CODE_RED_PACKET = 3;
    private static final int REQUEST_CODE_RED_PACKET_GET = 4;
    private static final int REQUEST_CODE_CARD = 5;
    private static final int REQUEST_CODE_CARD_GET = 6;
    private static final int REQUEST_CODE_ANNOUNCEMENT = 7;
    private static final int PERMISSION_REQUEST_CODE = 8;


    /**
     * The mention marker. setTextWatcher compares its first character with the last character of
     * the text to open the member picker, and the avatar long-press passes it to addAtSpan in
     * front of the member's name.
     */
    private static final String MASK_STR = "@";
    private static final int GROUP_LIST_CODE = 10086;

    /**
     * Static id of the chat that is open. initview sets it to the peer or group id and onDestroy
     * resets it to "nobody". Being static, it holds one value for the whole process, so the most
     * recently initialised ChatView decides it.
     */
    public static String current_chat_id = "nobody";

    private String name;
    /**
     * Peer user id, or for groups the numeric group id as text. initview parses it into groupId
     * when the chat is a group, and it is sent as "groupid" to the announcement endpoint.
     */
    private String id;
    private boolean isGroup;
    private long groupId;
    private ChatMsgAdapter adapter;
    private NotificationManager notificationManager;

    /**
     * Conversation for the current target. It is replaced each time mesgListen runs; its message
     * loader supplies msgList and holds iywMessageListener.
     */
    YWConversation conversation;
    private IYWConversationService conversationService;
    IYWContactService contactService;

    @BindView(R.id.chat_main_recyclerView)
    RecyclerView chatMainRecyclerView;
    @BindView(R.id.facelayout)
    FaceLayout facelayout;
    @BindView(R.id.chat_btn_recorder)
    AudioRecorderButton chatBtnRecorder;
    @BindView(R.id.chat_bottom_type)
    ImageView chatBottomType;
    @BindView(R.id.chat_face)
    ImageView chatFace;
    @BindView(R.id.chat_more)
    ImageView chatMore;
    @BindView(R.id.chat_bottom_send)
    TextView chatBottomSend;
    @BindView(R.id.chat_ll_bottom)
    LinearLayout chatLlBottom;
    @BindView(R.id.chat_bottom_voice)
    ImageView chatBottomVoice;
    @BindView(R.id.menu_gv)
    GridView menuGv;
    @BindView(R.id.activity_chat)
    LinearLayout activityChat;
    @BindView(R.id.gv_ll)
    View gvLl;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.chat_main_refresh)
    SwipeRefreshLayout chatMainRefresh;
    /**
     * Parallel arrays that initBottomLayout zips into moreView. Their order fixes the grid
     * positions 0 to 4 that onItemClick switches on. getAnnouncement's removals assume that the
     * red packet cell is second from the end and the card cell is last.
     */
    private int[] icon = {R.drawable.icon_takephotos_press, R.drawable.icon_photos_press, R.drawable.icon_location_press, R.drawable.icon_redpacket_press, R.drawable.icon_ticket_press};
    private String iconName[] = {"拍照", "相册", "位置", "红包", "卡券"};
    /**
     * Backing list of the extras grid, shared with simpleAdapter. getAnnouncement removes entries
     * from it in place and then notifies the adapter; initBottomLayout clears and refills it.
     */
    private List<Map<String, Object>> moreView = new ArrayList<>();
    private LinearLayoutManager moveManager;

    private SimpleAdapter simpleAdapter;

    @BindView(R.id.chat_message_tv)
    TextView chatMessageTv;
    @BindView(R.id.chat_message)
    LinearLayout chatMessage;
    @BindView(R.id.chat_input_frame)
    MsgEditText chatInputFrame;
    @BindView(R.id.navi_action_second)
    View titleMore;

    private boolean haveMoreData = true;

    /**
     * Height of the bottom input bar. It is read again on every global layout pass and used to
     * tell a raised keyboard apart from ordinary layout changes.
     */
    private int chatllBottomHeight;

    /**
     * Sum of the keyboard, bottom bar, grid and emoji heights at the last handled layout pass.
     * Starting at -1 makes sure the first pass is handled, because a real sum of heights is never
     * negative.
     */
    private int lastBottomArea = -1;

    /**
     * Chat type extra, overwritten from the Intent in initview. The value "consultation" makes the
     * one-to-one load callback append a local welcome card.
     */
    @Extra(def = "")
    public String type;

    @BindView(R.id.at_user)
    TextView atUser;
    /**
     * Filled from the announcement response. It decides whether an avatar tap opens the member
     * panel, whether the all-members mention is sent, and whether announcement notices go out.
     */
    private Boolean isManager = false;  //是否是管理员

    /**
     * Plays downloaded voice clips. onDestroy releases it and sets it to null.
     */
    MediaPlayerManager playerManager = new MediaPlayerManager();

    /**
     * Replaced by the list returned from the conversation's message loader in mesgListen and
     * handed by reference to ChatMsgAdapter. Positions reported by the adapter therefore index
     * into this list.
     */
    List<YWMessage> msgList = new ArrayList<>();
    /**
     * Scratch list that is rebuilt on each image tap with the URL of every image message loaded,
     * in list order.
     */
    List<String> pics = new ArrayList<>();

    //拍照文件路径
    private String mCurrentPhotoPath;

    /**
     * Number of pushed messages for this chat received since the list was last seen resting at its
     * end. judgeOnBottom uses it for the banner text and to find the first new message. The scroll
     * listener resets it to zero.
     */
    private int msgCount = 0;
    @Inject
    EventBus bus;

    /**
     * True while the matching cell is still in moreView. These flags stop getAnnouncement from
     * removing the same cell twice, and they tell onItemClick which action a grid position maps
     * to.
     */
    private boolean hasRed = true;
    private boolean hasTicket = true;

    boolean isBlocked;
    private boolean isLoading;

    /**
     * Builds the screen in a fixed order. initview must run first because it reads id, name and
     * the group flag from the Intent. mesgListen then creates msgList, initAdapter wraps that
     * list, and setItemClickListener needs the adapter. The user's name, avatar and id are read
     * before checkAtMsg, because checkAtMsg builds the user's IM id from myId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        //初始化view
        initview(getIntent());
        //获取会话，加载消息并添加消息监听器
        mesgListen();
        //初始化消息列表适配器
        initAdapter();
        //输入框的监听，群聊中输入@时跳转群成员列表
        setTextWatcher();

        // Sends a voice message each time the record button finishes a clip.
        setRecorderListener();
        //对黑名单的处理。
        setSendMessageToContactInBlackListListener();

        //加载更多信息。
        loadMoreMessage();
        //设置消息内容的点击事件。
        setItemClickListener();
        //从sharedPreferences中获取用户的基本信息
        myname = Ioc.get(UserPreference.class).getName();        //获取用户name
        //获取用户头像
        head = Ioc.get(UserPreference.class).getHead();
        //获取用户信息。
        myId = Ioc.get(UserPreference.class).getUserId() + "";
        // Installs the scroll listeners that track whether the list rests at its last item.
        smoothToBottom();
        //检查未读的@自己的消息
        checkAtMsg();
    }

    private int msgPosition =0;
    /**
     * Collects the unread messages in this group that mention the current user and sends a read
     * acknowledgement for each. The user's IM id is the prefix derived from the app key followed
     * by myId. The list stays filled, so the @ tip and seekAtMsgAndLoad can use it. One-to-one
     * chats and a missing conversation return at once, and acknowledgement results are ignored.
     */
    public void checkAtMsg(){
        if (!isGroup || conversation == null){
            return;
        }
        unReadAtMsgList.addAll(conversation.getUnreadAtMsgInConversation(AccountInfoTools.getPrefix(getActivity().getResources()
                .getString(R.string.im_appkey)) + myId));
        //对未读的@消息发送已读回执
        for (YWMessage msg : unReadAtMsgList) {
            conversation.sendAtMsgReadAck(msg, new IWxCallback() {

                @Override
                public void onSuccess(Object... result) {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onError(int errCode, String description) {
                }
            });
        }
    }

    /**
     * Index in msgList of the last entry of unReadAtMsgList. It is -1 when there is nothing to
     * track or the entry has been scrolled into view. The scroll listener checks the tip only
     * while this is 0 or more.
     */
    public int lastUnReadAtMsgPosition = -1;

    /**
     * Registered with the message loader so that mesgListen and onDestroy can remove it again by
     * reference. All of its callbacks are empty; new messages are handled by the push listeners
     * instead.
     */
    IYWMessageListener iywMessageListener = new IYWMessageListener() {
        @Override
        public void onInputStatus(byte b) {

        }

        @Override
        public void onItemComing() {

        }

        @Override
        public void onItemUpdated() {

        }
    };

    /**
     * Unread messages that mention the current user. checkAtMsg fills the list and
     * seekAtMsgAndLoad clears it when it finishes.
     */
    List<YWMessage> unReadAtMsgList = new ArrayList<>();

    /**
     * 计算最后一条未读@消息在列表中的位置
     */
    private void judeLastUnReadAtMsgPosition(){
        // indexOf gives -1 when that message is not loaded yet. With -1 the scroll listener skips
        // the tip check, so the tip stays until a later load brings the message into msgList.
        if (unReadAtMsgList != null && unReadAtMsgList.size() > 0){
            lastUnReadAtMsgPosition = msgList.indexOf(unReadAtMsgList.get(unReadAtMsgList.size() - 1));
        }
    }

    /**
     * 根据第一个可见条目的位置，决定是否隐藏@消息提示
     */
    private void accordingPositionShowAtTips() {
        // The tip hides once the first visible row is at or above the tracked position. Example:
        // with lastUnReadAtMsgPosition 5, a first visible row of 3 hides the tip and resets the
        // position to -1, so later scrolls skip this check, while a first visible row of 8 keeps
        // it. The > -1 test excludes the result reported for an empty list.
        RecyclerView.LayoutManager layoutManager = chatMainRecyclerView.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int firstItemPosition = linearManager.findFirstVisibleItemPosition();
            if (firstItemPosition > -1 && firstItemPosition <= lastUnReadAtMsgPosition){
                atMsgView.setVisibility(View.GONE);
                lastUnReadAtMsgPosition = -1;
            }
        }
    }

    /**
     * Shared by every send on this screen, including resends and the manager member panel. Success
     * and error both redraw the whole list; only error code 101 adds a toast.
     */
    IWxCallback sendCallback = new IWxCallback() {

        @Override
        public void onSuccess(Object... result) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onProgress(int progress) {
            LogUtil.i("ChatView", "percent" + progress + "%");
        }

        @Override
        public void onError(int errCode, String description) {
            //错误码101表示对方已被拉黑
            if (errCode == 101) {
                showToast("你已经将该用户拉黑，暂时不能聊天");
            }
            refreshAdapter();
        }
    };


    /**
     * 列表是否停留在底部
     */
    private boolean isOnBottom = true;

    /**
     * Installs two scroll listeners. The one set through the older setOnScrollListener only calls
     * the base class. The added one decides on each scroll state change whether the list rests at
     * its end and whether the group @ tip should go.
     */
    private void smoothToBottom() {
        chatMainRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });


        chatMainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the bottom test runs only when a
                // scroll has come to rest. Example: with 40 items the list counts as on the bottom
                // only when the last visible position is 39; reaching it hides the new-message
                // banner and clears msgCount.
                if(newState == 0){
                    int lastPosition= ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    isOnBottom = lastPosition == recyclerView.getLayoutManager().getItemCount()-1;
                    if(isOnBottom){
                       chatMessage.setVisibility(View.GONE);
                       msgCount = 0;
                    }

                }
                // Runs on every state change, not only at idle, so the tip can hide during a fling
                // as soon as the tracked row comes into view.
                if (isGroup && lastUnReadAtMsgPosition >= 0) {
                    accordingPositionShowAtTips();
                }
            }
        });
    }

    /**
     * Opens the conversation for the current target and wires its listeners. Push and message
     * listeners left from an earlier call are removed first, because onNewIntent calls this again
     * for a new target and the old listeners would keep firing. For both chat kinds it creates the
     * conversation if needed, cancels its notification, loads the newest 20 messages, marks the
     * conversation read and registers a push listener that counts new messages and scrolls to
     * them.
     */
    public void mesgListen(){
        //得到消息服务
        conversationService = AlichatHelper.getInstance().getImCore().getConversationService();
        if (tribePushListener != null) {
            conversationService.removeTribePushListener(tribePushListener);
        }
        if (iywp2PPushListener != null) {
            conversationService.removeP2PPushListener(iywp2PPushListener);
        }
        if (conversation != null) {
            conversation.getMessageLoader().removeMessageListener(iywMessageListener);
        }
        mTribeService = AlichatHelper.getInstance().getImCore().getTribeService();
        //判断是单聊还是群聊
        if (isGroup) {

            //如果是群聊，获取群聊会话
            AlichatHelper.imCore.getConversationService().getConversationCreater().createTribeConversation(groupId);
            // The tribe conversation is looked up after createTribeConversation, so it exists even
            // for a group that has not been opened before.
            conversation = AlichatHelper.imCore.getConversationService().getTribeConversation(groupId);
            //清除群聊的notification
            Ioc.get(NotificationManager.class).cancel(new Long(groupId).intValue());
            //获取群组的消息。
            msgList = conversation.getMessageLoader().loadMessage(20, new IWxCallback() {

                @Override
                public void onSuccess(Object... result) {
                    // The @ tip is decided on the UI thread 200 ms after the load succeeds. It
                    // becomes visible only when checkAtMsg found unread mentions. Its tracked
                    // position is then computed, and the tip is hidden again at once if that row
                    // is already at or below the first visible row.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (unReadAtMsgList.size() > 0){
                                        atMsgView.setVisibility(View.VISIBLE);
                                        judeLastUnReadAtMsgPosition();
                                        accordingPositionShowAtTips();
                                    } else {
                                        atMsgView.setVisibility(View.GONE);
                                    }
                                }
                            }, 200);
                        }
                    });

                    moveToLast();
                }

                @Override
                public void onProgress(int i) {

                }

                @Override
                public void onError(int i, String s) {

                }
            });
            // Registered after the load so that it can later be removed by reference in mesgListen
            // and onDestroy.
            conversation.getMessageLoader().addMessageListener(iywMessageListener);
            conversationService.markReaded(conversation);
            //获取群聊新消息回调
            tribePushListener = new IYWTribePushListener() {
                @Override
                public void onPushMessage(YWTribe ywTribe, List<YWMessage> list) {
                    // The push listener is registered on the whole conversation service, so each
                    // message is filtered here. Example: with id "123", a message from
                    // conversation "tribe123" that isSupportMsg accepts raises msgCount, while one
                    // from "tribe456" is skipped. Mention acknowledgements, however, are sent for
                    // every message whose at flag is set.
                    for (final YWMessage yMessage : list) {
                        // @ 消息
                        if (yMessage.getAtFlag() > 0) {
                            conversation.sendAtMsgReadAck(yMessage, new IWxCallback() {

                                @Override
                                public void onSuccess(Object... arg0) {

                                }

                                @Override
                                public void onProgress(int arg0) {

                                }

                                @Override
                                public void onError(int arg0, String arg1) {

                                }
                            });
                        }
                        if (("tribe" + id).equals(yMessage.getConversationId()) && AlichatHelper.isSupportMsg(yMessage)) {
                            //来消息了，如果消息停留在某条消息的位置，提示用户有新消息未读
                            msgCount++;
                            judgeOnBottom();
                        }
                    }
                    //设置消息已读标记
                    conversationService.markReaded(conversation);

                    // Only the first message of the batch is inspected for a custom body, so the
                    // batch is expected to be non-empty. Subtypes 0x42 and 0x11 are the ones whose
                    // content is unpacked as CustomMessageBody, here and in isShowTimeType. An
                    // announcement body for this group makes getAnnouncement refresh the banner
                    // and the menu flags.
                    YWMessage yMessage = (YWMessage) list.get(0);
                    int yWSubType = yMessage.getSubType();
                    if(yWSubType == 0x42 || yWSubType == 0x11){



                        YWMessageBody body = yMessage.getMessageBody();
                        CustomMessageBody cbody = CustomMessageBody.unpack(body.getContent().toString());
                        cbody.getType();
                        if(("tribe" + id).equals(yMessage.getConversationId() ) &&  cbody.getType().equals("announcement")){
                            getAnnouncement();
                        }
                    }

                }
            };
            // Added only after the earlier tribe listener held in the field was removed at the
            // top, so this activity keeps at most one tribe listener registered through that
            // field.
            conversationService.addTribePushListener(tribePushListener);
            //获取群成员信息
            getGroupMembers(groupId);
        } else {
            //如果是单聊获取会话对象 并把消息设置已读
            AlichatHelper.imCore.getConversationService().getConversationCreater().createConversationIfNotExist(id);
            // createConversationIfNotExist runs first, so getConversationByUserId returns a
            // conversation even for a first chat with this user.
            conversation = AlichatHelper.imCore.getConversationService().getConversationByUserId(id);

            // The notification id is the peer id with the app code text removed, parsed as an int.
            // A peer id that does not parse leaves the notification in place, because the
            // exception is ignored.
            try {
                Ioc.get(NotificationManager.class).cancel(Integer.parseInt(id.replaceAll(getString(R.string.app_code), "")));
            } catch (Exception e) {

            }

            // The list returned here is assigned to msgList before the callback runs, and the
            // callback appends to that same object.
            msgList = conversation.getMessageLoader().loadMessage(20, new IWxCallback() {

                @Override
                public void onSuccess(Object... result) {
                    // For an online consultation, a welcome card is built from the Intent extras
                    // and appended to msgList only on this device; it is never sent. onDestroy
                    // removes it again by reference. A card is added on each successful load.
                    if (!TextUtils.isEmpty(type) && type.equals("consultation")) {
                        //在线咨询
                        CustomMessageBody mmm = YWMessageUtil.YWMessageWelcome("welcome", getIntent().getStringExtra("msgtpl"), getIntent().getStringExtra("id"),
                                getIntent().getStringExtra("name"), getIntent().getStringExtra("faceurl"));
                        mmm.setContent(CustomMessageBody.pack(mmm));
                        welmessage = YWMessageChannel.createCustomMessage(mmm);
                        msgList.add(welmessage);
                    }
                    moveToLast();
                }

                @Override
                public void onProgress(int i) {

                }

                @Override
                public void onError(int i, String s) {

                }

            });

            conversation.getMessageLoader().addMessageListener(iywMessageListener);


            conversationService.markReaded(conversation);
            //添加P2P消息监听器
            iywp2PPushListener = new IYWP2PPushListener() {
                @Override
                public void onPushMessage(IYWContact iywContact, List<YWMessage> list) {
                    // Only messages from this peer that the helper supports count as new. Pushes
                    // from other contacts reach this service-wide listener too and are ignored
                    // here.
                    for (final YWMessage yMessage : list) {
                        if (id.equals(iywContact.getUserId()) && AlichatHelper.isSupportMsg(yMessage)) {
                            //来消息了，如果消息停留在某条消息的位置，提示用户有新消息未读
                            msgCount++;
                            judgeOnBottom();
                        }
                    }
                    //设置消息已读标记
                    conversationService.markReaded(conversation);
                    YWMessage yMessage = list.get(0);
                    int yWSubType = yMessage.getSubType();
                    if(yWSubType == 0x42 || yWSubType == 0x11){
                        YWMessageBody body = yMessage.getMessageBody();
                        CustomMessageBody cbody = CustomMessageBody.unpack(body.getContent().toString());
                        cbody.getType();
                    }
                }
            };
            conversationService.addP2PPushListener(iywp2PPushListener);
        }
    }

    /**
     * 获取群成员信息
     */
    private void getGroupMembers(long groupId) {
        // Fetches the group's members from the server into memberList, which the send handler uses
        // to turn typed @ names into members. Until this succeeds memberList stays null, and an
        // error leaves it unchanged.
        mTribeService.getMembersFromServer(new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                memberList = (List<YWTribeMember>) objects[0];
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        }, groupId);
    }

    /**
     * 设置向黑名单联系人发送消息的监听器
     */
    private void setSendMessageToContactInBlackListListener() {
        conversationService.setSendMessageToContactInBlackListListener(mSendMessageToContactInBlackListListener);
        // The listener answers true for every conversation and message it is asked about.
        mSendMessageToContactInBlackListListener = new IYWSendMessageToContactInBlackListListener() {
            @Override
            public boolean sendMessageToContactInBlackList(YWConversation ywConversation, YWMessage ywMessage) {
                return true;
            }
        };
    }

    private IYWSendMessageToContactInBlackListListener mSendMessageToContactInBlackListListener;
    private IYWTribeService mTribeService;

    /**
     * Handles a new Intent delivered to this existing activity. If the IM core is not available,
     * the old chat stays on screen. Otherwise it reruns the view, conversation, adapter,
     * blacklist, refresh and scroll setup for the new target. The text watcher and recorder
     * callback set in onCreate remain on the same views.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (AlichatHelper.getInstance() == null || AlichatHelper.getInstance().getImCore() == null) {

            return;
        }
        initview(intent);
        mesgListen();
        initAdapter();
        setSendMessageToContactInBlackListListener();
        loadMoreMessage();
        setItemClickListener();
        smoothToBottom();
    }

    String head;
    String myname;
    String myId;
    List<YWTribeMember> memberList;
    private YWTribeMember tribeMember;

    IYWTribePushListener tribePushListener;
    IYWP2PPushListener iywp2PPushListener;
    YWMessage welmessage;

    /**
     * Reads the target from the Intent and resets the screen for it. It sets current_chat_id and
     * the navigation action, then rebuilds the bottom area, hides the banners and hooks keyboard
     * tracking onto the root layout.
     */
    private void initview(Intent intent) {
        chatMessage.setVisibility(View.GONE);
        chatBtnRecorder.setVisibility(View.GONE);
        chatInputFrame.setVisibility(View.VISIBLE);
        //获取对方账号ID
        id = intent.getStringExtra("id");
        //获取对方账号姓名
        name = intent.getStringExtra("name");      //获取type  枚举值
        type = intent.getStringExtra("type");     //获取group的内容，关系到界面布局的内容。来进行判断是否需要启用群聊的相关的布局设计。
        String str = intent.getStringExtra("group");
        // getStringExtra gives null when "group" was stored as a boolean, so only then is the
        // boolean read. Example: the text "true" makes a group, while the text "false" or a
        // missing extra makes a single chat.
        isGroup = (str==null) ? intent.getBooleanExtra("group", false) : str.equals("true") ;
        //如果是群聊获取群聊ID
        if (isGroup) {
            // Long.parseLong throws on a non-numeric id, so a group chat needs its id as digits.
            groupId = Long.parseLong(id);
            current_chat_id = id;
            getAnnouncement();
            // The action opens group details for a result. On return, onActivityResult reloads the
            // announcement and, for managers, sends the new announcement as a notice.
            getNavigator().setAction(R.drawable.navi_icon_group_n, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatView.this,GroupDetailActivity.class);
                    intent.putExtra("chatterid", id);
                    startActivityForResult(intent,REQUEST_CODE_ANNOUNCEMENT);
                }
            });

        } else {
            current_chat_id = id;
            // In single chats the action opens a bottom dialog for this peer, given the adapter
            // and msgList. A blank id opens nothing.
            getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(id)){
                        new ChatBottomDialog(ChatView.this,id,adapter,msgList);
                    }

                }
            });

            // judeSilence posts without any chat id and closes the screen if the response reports
            // full silence.
            judeSilence();//判断是否全员禁言
        }
        //设置群聊名或者个人聊天的标题   根据intent的name的设置来操作
        setTitle(name);
        //获取群服务对象


        mTribeService = AlichatHelper.getInstance().getImCore().getTribeService();
        //初始化界面
        initViews();
        // initBottomLayout rebuilds the grid data and resets hasRed and hasTicket, so each target
        // starts with all five extras until getAnnouncement removes some.
        initBottomLayout();
        chatMore.setVisibility(View.VISIBLE);
        chatBottomSend.setVisibility(View.GONE);
        groupAnnouncementLayout.setVisibility(View.GONE);
        atMsgView.setVisibility(View.GONE);
        //监听键盘弹出，滚动到底部
        controlKeyboardLayout(rootLayout, chatMainRecyclerView);
        facelayout.bindContentView(chatInputFrame);
    }

    /**
     * Returns the bottom area to plain text input: the grid and emoji panel are hidden, the input
     * box is shown and the record button is hidden.
     */
    private void initViews() {
        if (gvLl.getVisibility() == View.VISIBLE) {
            gvLl.setVisibility(View.GONE);
        }
        facelayout.hide();
        chatInputFrame.setVisibility(View.VISIBLE);
        chatBtnRecorder.setVisibility(View.GONE);
    }

    /**
     * Rebuilds moreView with one map per icon, keyed "image" and "text" to match the from array in
     * initAdapter, and marks both optional cells as present. Clearing first keeps repeated calls
     * from onNewIntent from duplicating the cells.
     */
    public void initBottomLayout() {
        initViews();
        moreView.clear();
        hasRed = true;
        hasTicket = true;
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            moreView.add(map);
        }

    }


    /**
     * The voice animation that is running. It is kept across taps, so starting another clip stops
     * the previous animation first.
     */
    private AnimationDrawable animation;

    /**
     * 设置列表布局的设置的点击事件
     */
    private void setItemClickListener() {
        // Dispatches taps reported by ChatMsgAdapter by the type code the adapter passes. Avatars,
        // resend, images, video, voice and custom cards each have their own branch, and position
        // indexes msgList, which is the adapter's list.
        adapter.setOnItemClickListener(new ChatMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ImageView voice, View hasread, int position, int type) {
                final YWMessage message = msgList.get(position);
                String ownerName = "";
                String ownerIcon = "";
                //获取聊天的用户信息。
                IYWContact contact = AlichatHelper.getInstance().getImCore().getContactService().getContactProfileInfo(message.getAuthorUserId(), getResources().getString(R.string.im_appkey));
                if (contact != null) {
                    ownerIcon = contact.getAvatarPath();
                    ownerName = contact.getShowName();
                }
                if (contact != null && (TextUtils.isEmpty(contact.getShowName()) || TextUtils.isEmpty(contact.getAvatarPath()))) {
                    List<String> ids = new ArrayList<>();
                    ids.add(contact.getUserId());

                    AlichatHelper.getInstance().getImCore().getContactService().fetchUserProfiles(ids, new IWxCallback() {
                        @Override
                        public void onSuccess(Object... objects) {
                            ArrayList results = (ArrayList) objects[0];
                            if(results.size() >0){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    });
                }

                //根据type进行相应的判断
                String toid = message.getAuthorUserId();
                final int subType = message.getSubType();
                //点击对方头像
                if (type == 9) {
                    // Group managers get the member panel, which sends through sendCallback; other
                    // users go to the author's home page. The user id passed on is the IM id with
                    // the first app_code-length characters cut off. Example: a three-character app
                    // code turns "abc42" into "42".
                    if (isGroup) {
                        if (isManager) {
                            BottomGroupPanelDialog dialog = new BottomGroupPanelDialog(ChatView.this, toid, id, group_id, ownerName, isManager, sendCallback);
                            dialog.show();
                        } else {
                            UrlSchemeProxy.userHome(ChatView.this).userId(toid.substring(Ioc.getApplicationContext().getString(R.string.app_code).length())).go();
                        }
                    } else {
                        // In single chats the peer id from the Intent is used instead of the
                        // message author, so this tap always opens the peer's page.
                        UrlSchemeProxy.userHome(ChatView.this).userId(id.substring(Ioc.getApplicationContext().getString(R.string.app_code).length())).go();
                    }
                }

                //点击自己的头像
                if (type == 14) {
                    UrlSchemeProxy.userHome(ChatView.this).userId(Ioc.get(UserPreference.class).getUserId()).go();
                }
                //重新发送消息
                if (type == 4) {
                    // Resends after confirmation, and the callback acts only when it receives -1.
                    // A new message is rebuilt from the old one's body instead of reusing it. The
                    // old entry is then removed from msgList at the same position, and the adapter
                    // is told of the removal.
                    Ioc.get(IDialog.class).showDialog(ChatView.this, "提示", "确认要重新发送吗？", new DialogCallBack() {
                        @Override
                        public void onClick(int what) {
                            if (what == -1) {
                                // Subtypes 0 to 3 are rebuilt with the matching factory, text,
                                // image, audio and short video, as the casts below show. Any other
                                // subtype is treated as a custom message.
                                if (subType == 0 || subType == 1 ||
                                        subType == 2 || subType == 3) {
                                    //判断消息类型重新发送
                                    YWMessage msg = null;
                                    if (subType == 0) {
                                        msg = YWMessageChannel.createTextMessage(message.getContent());
                                    }
                                    if (subType == 1) {
                                        YWImageMessageBody imageMessageBody = (YWImageMessageBody) message.getMessageBody();
                                        String imagePath = imageMessageBody.getContent(YWEnum.ShowImageResolutionType.BIG_IMAGE);      //图片路径
                                        int imageWidth = imageMessageBody.getWidth();        //图片宽度
                                        int imageHeight = imageMessageBody.getHeight();     //图片高度
                                        msg = YWMessageChannel.createImageMessage(imagePath, imagePath, imageWidth, imageHeight, 0, "jpg", YWEnum.SendImageResolutionType.ORIGINAL_IMAGE);
                                    }
                                    if (subType == 2) {
                                        //创建音频消息
                                        YWAudioMessageBody yWAudioMessageBody = (YWAudioMessageBody) message.getMessageBody();
                                        String audio = yWAudioMessageBody.getContent();    //语音路径
                                        int audioTime = yWAudioMessageBody.getPlayTime();        //录音时间
                                        int audioSize = yWAudioMessageBody.getFileSize();        //录音大小
                                        msg = YWMessageChannel.createAudioMessage(audio, audioTime, audioSize, "amr");
                                    }
                                    if (subType == 3) {
                                        YWVideoMessageBody videoMessageBody = (YWVideoMessageBody) message.getMessageBody();
                                        msg = YWMessageChannel.createShortVideoMessage(videoMessageBody.getContent(), videoMessageBody.getFramePic(), videoMessageBody.getPlayTime(), videoMessageBody.getFileSize(), videoMessageBody.getWidth(),
                                                videoMessageBody.getHeight());
                                    }
                                    if (isGroup) {
                                        SendMsgByType.sendGroupMessage(msg, groupId, sendCallback);
                                    } else {
                                        SendMsgByType.sendMessage(msg, id, sendCallback);
                                    }

                                } else {
                                    //判断自定义消息类型
                                    YWMessageBody body = message.getMessageBody();
                                    CustomMessageBody cbody = CustomMessageBody.unpack(body.getContent());

                                    CustomMessageBody mb = null;
                                    //消息类型为定位信息
                                    if (cbody.getType().equals("location")) {
                                        // Location bodies are rebuilt with longitude before
                                        // latitude, the same argument order onActivityResult uses
                                        // for a fresh location, and with the current user's id,
                                        // name and avatar as sender.
                                        String long_t = cbody.getData().getString("longtitude");       //经度
                                        String latitude = cbody.getData().getString("latitude");       //纬度
                                        String detail_address = cbody.getData().getString("detail_address");
                                        String location_name = cbody.getData().getString("location_name");
                                        mb = YWMessageUtil.YWMessageLocation("location", long_t, latitude,
                                                detail_address, location_name, myId, myname, head);

                                    }
                                    //消息类型为红包
                                    if (cbody.getType().equals("redpacket")) {
                                        // Red packet and card bodies are resent with their whole
                                        // data object serialised to JSON text, addressed with this
                                        // screen's id and name.
                                        String dataS = cbody.getData().toJSONString();
                                        mb = YWMessageUtil.YWMessageRedpacket("redpacket", id, name, myId, myname, head, dataS);
                                    }
                                    //消息类型卡券
                                    if (cbody.getType().equals("card")) {
                                        String cardinfo = cbody.getData().toJSONString();
                                        mb = YWMessageUtil.YWMessageCard("card", id, name, myId, myname, head, cardinfo);
                                    }
                                    //消息类型为网页分享
                                    if (cbody.getType().equals("share")) {
                                        mb = YWMessageUtil.YWMessageShare("share",
                                                cbody.getData().getString("type"),       //分享类型
                                                cbody.getData().getString("title"),      //标题
                                                cbody.getData().getString("des"),       //分享摘要
                                                cbody.getData().getString("pic_url"),      //分享图片
                                                cbody.getData().getString("tag_url"),
                                                cbody.getData().getString("type_text"),     //显示的分享类型，说明
                                                cbody.getData().getString("link"),   //链接
                                                myId, myname, head
                                        );
                                    }
                                    //判断重新发送消息
                                    if (isGroup) {
                                        SendMsgByType.sendCustomGroupMessage(mb, groupId, sendCallback);
                                    } else {
                                        SendMsgByType.send(mb, id, sendCallback);
                                    }
                                }

                                //刷新列表视图

                                msgList.remove(position);
                                adapter.notifyItemRemoved(position);
                                refreshAdapter();      //刷新视图
                            }
                        }
                    }).show();
                }
                // Built-in subtypes handle image, video and voice taps. Everything else is
                // unpacked as a custom body and dispatched by type below.
                if (subType == 0 || subType == 1 || subType == 2 || subType == 3) {
                    //基本消息类型的处理
                    if (type == 1) {
                        pics.clear();
                        for (int i = 0; i < msgList.size(); i++) {
                            if (msgList.get(i).getSubType() == 1) {
                                YWImageMessageBody messageBody = (YWImageMessageBody) msgList.get(i).getMessageBody();
                                String picurl;
                                if (messageBody.getContent().startsWith("http")) {
                                    picurl = messageBody.getContent(YWEnum.ShowImageResolutionType.ORIGINAL_IMAGE);
                                } else {
                                    picurl = "file://" + messageBody.getContent();
                                }
                                pics.add(picurl);

                            }
                        }
                        YWImageMessageBody messageBody = (YWImageMessageBody) message.getMessageBody();
                        String[] pic = new String[pics.size()];
                        // If the same image appears more than once, the last match wins, because
                        // the loop keeps overwriting finalI.
                        int finalI = 0;
                        for (int i = 0; i < pic.length; i++) {
                            if (pics.get(i).equals(messageBody.getContent(YWEnum.ShowImageResolutionType.ORIGINAL_IMAGE)) || pics.get(i).equals("file://" + messageBody.getContent())) {
                                finalI = i;
                            }
                            pic[i] = pics.get(i);
                        }
                        Intent it = new Intent(ChatView.this, PhotoPagerActivity.class);
                        it.putExtra("pics", pic);
                        it.putExtra("index", finalI);
                        it.putExtra("fromChat", "fromChat");
                        startActivity(it);
                        overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
                    }
                    // Passes the video URL and its frame picture to the player screen.
                    if (type == 18) {
                        YWVideoMessageBody messageBody = (YWVideoMessageBody) message.getMessageBody();
                        Intent it = new Intent(getActivity(), VideoPicActivity.class);
                        it.putExtra("url", messageBody.getContent());
                        it.putExtra("urlPic", messageBody.getFramePic());
                        startActivity(it);
                        overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
                    }
                    // Voice clips are cached under the audio directory by the MD5 of the message
                    // content, so a clip is downloaded once and played from disk on later taps.
                    // Example: two taps on the same message map to the same file name, and only
                    // the first calls download.
                    if (type == 12) {   //自己发的录音
                        voice.setImageResource(R.drawable.chat_voice_me);
                        voice.setImageResource(R.drawable.voice_play_me);
                        if (animation != null) {
                            animation.stop();
                        }
                        // The drawable set last is the one cast to AnimationDrawable and started.
                        // The previous clip's animation is stopped first, so only one animation
                        // runs.
                        animation = (AnimationDrawable) voice.getDrawable();
                        animation.start();
                        final File file;
                        String filename = StrUtil.md5(message.getContent());
                        file = new File(FileUtil.getDir("audio") + "/" + filename);
                        if(!file.exists()){
                            // Playback starts in the download callback; when playback completes,
                            // the animation stops, the last frame is shown and the list is
                            // redrawn.
                            Net.url(message.getContent()).download(file.getAbsolutePath(), new Task() {
                                @Override
                                public void onResult(Object result) {
                                    if(!TextUtils.isEmpty(file.getAbsolutePath())){
                                        playerManager.playSound(file.getAbsolutePath(),new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                animation.stop();
                                                voice.setImageResource(R.drawable.record_mine_3);
                                                refreshAdapter();
                                            }
                                        });
                                    }
                                }
                            });
                        }else{
                            if(!TextUtils.isEmpty(file.getAbsolutePath())){
                                playerManager.playSound(file.getAbsolutePath(),new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        animation.stop();
                                        voice.setImageResource(R.drawable.record_mine_3);
                                        refreshAdapter();
                                    }
                                });
                            }else{
                                return;
                            }
                        }
                    }
                    // Playing someone else's clip also marks it heard. The unread dot is hidden,
                    // the message's extended info gets "hassee" = "1", and the listen state is
                    // saved in preferences under the message id.
                    if (type == 13) {   //对方发的录音
                        voice.setImageResource(R.drawable.chat_voice_other);
                        voice.setImageResource(R.drawable.voice_play_other);
                        hasread.setVisibility(View.GONE);
                        if (animation != null) {
                            animation.stop();
                        }
                        ((Message) message).getMsgExInfo().put("hassee", "1");
                        animation = (AnimationDrawable) voice.getDrawable();
                        animation.start();
                        Ioc.get(SharedPreferencesUtil.class).setListenState("" + message.getMsgId(), true);
                        final File file;
                        String filename = StrUtil.md5(message.getContent());
                        file = new File(FileUtil.getDir("audio") + "/" + filename);
                        if(!file.exists()){
                            Net.url(message.getContent()).download(file.getAbsolutePath(), new Task() {
                                @Override
                                public void onResult(Object result) {
                                    if(!TextUtils.isEmpty(file.getAbsolutePath())){
                                        playerManager.playSound(file.getAbsolutePath(),new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                animation.stop();
                                                voice.setImageResource(R.drawable.record_others_3);
                                                refreshAdapter();
                                            }
                                        });
                                    }
                                }
                            });
                        }else{
                            if(!TextUtils.isEmpty(file.getAbsolutePath())){
                                playerManager.playSound(file.getAbsolutePath(),new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        animation.stop();
                                        voice.setImageResource(R.drawable.record_others_3);
                                        refreshAdapter();
                                    }
                                });
                            }
                        }

                    }
                } else {
                    // The body is unpacked once for every custom tap, before the type is checked.
                    CustomMessageBody cbody = CustomMessageBody.unpack(message.getMessageBody().getContent());
                    Intent intent;
                    if (type == 3) {    //点击定位
                        // Coordinates are stored as strings and parsed here, so a missing or
                        // malformed value throws.
                        final double latitude = Double.parseDouble(cbody.getData().getString("latitude"));
                        final double longitude = Double.parseDouble(cbody.getData().getString("longtitude"));
                        final String title = cbody.getData().getString("location_name");
                        // When no Google Maps key is configured, the in-app map opens directly in
                        // viewing mode. Otherwise the keyboard is hidden and an action sheet
                        // offers Google Maps at index 0 or the in-app map.
                        if (TextUtils.isEmpty(getResources().getString(R.string.googleMapKey))) {
                            intent = new Intent(ChatView.this, ChatMapActivity.class);
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);
                            intent.putExtra("title", title);
                            intent.putExtra("des", cbody.getData().getString("detail_address"));
                            intent.putExtra("isWatching", true);
                            startActivity(intent);
                        } else {
                            IUtil.hideSoftInput(chatInputFrame);
                            ActionSheet actionSheet = new ActionSheet(ChatView.this);
                            actionSheet.setItems(new String[]{"谷歌地图", "百度地图"});
                            actionSheet.show(ChatView.this);
                            actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                                @Override
                                public void onAction(Integer data) {
                                    if (data == 0) {
                                        openGoogleMap(latitude, longitude, title);
                                    } else {
                                        Intent intent = new Intent(ChatView.this, ChatMapActivity.class);
                                        intent.putExtra("latitude", latitude);
                                        intent.putExtra("longitude", longitude);
                                        intent.putExtra("title", title);
                                        intent.putExtra("des", cbody.getData().getString("detail_address"));
                                        intent.putExtra("isWatching", true);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                    if (type == 7) {    //点击红包
                        // ownerName and ownerIcon come from the author's cached profile and may be
                        // blank when it was not cached.
                        intent = new Intent(ChatView.this, RedPackOpenActivity.class);
                        Map<String, Object> redpackMap = new HashMap<>();
                        redpackMap.put("user_head", ownerIcon);
                        redpackMap.put("user_name", ownerName);
                        redpackMap.put("des", cbody.getData().getString("des"));
                        redpackMap.put("link", cbody.getData().getString("link"));
                        redpackMap.put("id", cbody.getData().getString("id"));
                        redpackMap.put("key", cbody.getData().getString("key"));
                        redpackMap.put("type", cbody.getData().getString("type"));
                        redpackMap.put("user_id", cbody.getUser().getString("user_id"));

                        redpackMap.put("msgId", "" + message.getMsgId());
                        // A red packet this user already received, according to the receive state
                        // saved under the message id, opens its detail page by id. Otherwise the
                        // message is marked seen and RedPackOpenActivity starts for a result with
                        // the packet fields as JSON; that result sends a received tip. In single
                        // chats, a packet whose user_id equals app_code plus the user's own id
                        // always opens the detail page.
                        if (isGroup) {
                            if (Ioc.get(SharedPreferencesUtil.class).getReceiveState("" + message.getMsgId())) {
                                UrlScheme.toUrl(ChatView.this,"https://app.chatsite.example/mag/operative/v1/redPacket/redpacket?id="+cbody.getData().getString("id"));
                            }else {
                                ((Message)message).getMsgExInfo().put("hassee", "1");
                                intent.putExtra("infos", new JSONObject(redpackMap).toString());
                                startActivityForResult(intent, REQUEST_CODE_RED_PACKET_GET);
                                overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);

                            }

                        } else {
                            if (cbody.getUser().getString("user_id").equals(Ioc.getApplicationContext().getString(R.string.app_code) + Ioc.get(UserPreference.class).getUserId())) {
                                UrlScheme.toUrl(ChatView.this,"https://app.chatsite.example/mag/operative/v1/redPacket/redpacket?id="+cbody.getData().getString("id"));

                            } else {
                                if (Ioc.get(SharedPreferencesUtil.class).getReceiveState("" + message.getMsgId())) {
                                    UrlScheme.toUrl(ChatView.this,"https://app.chatsite.example/mag/operative/v1/redPacket/redpacket?id="+cbody.getData().getString("id"));
                                } else {
                                    ((Message)message).getMsgExInfo().put("hassee", "1");
                                    intent.putExtra("infos", new JSONObject(redpackMap).toString());
                                    startActivityForResult(intent, REQUEST_CODE_RED_PACKET_GET);
                                    overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
                                }
                            }

                        }


                    }
                    // Same flow as the red packet branch, with TicketOpenActivity, the card detail
                    // page and REQUEST_CODE_CARD_GET.
                    if (type == 10) {    //点击卡券
                        Intent intent1 = new Intent(ChatView.this, TicketOpenActivity.class);
                        Map<String, Object> ticketMap = new HashMap<>();
                        ticketMap.put("des", cbody.getData().getString("des"));
                        ticketMap.put("id", cbody.getData().getString("id"));
                        ticketMap.put("user_id", cbody.getUser().getString("user_id"));
                        ticketMap.put("user_name", ownerName);
                        ticketMap.put("link", cbody.getData().getString("link"));
                        ticketMap.put("num", cbody.getData().getString("num"));
                        ticketMap.put("type_text", cbody.getData().getString("type_text"));
                        ticketMap.put("user_head", ownerIcon);

                        ticketMap.put("msgId", "" + message.getMsgId());
                        if (isGroup) {
                            if (Ioc.get(SharedPreferencesUtil.class).getReceiveState("" + message.getMsgId())) {
                                UrlScheme.toUrl(ChatView.this,"https://app.chatsite.example/mag/user/v1/card/receiveCardView?id="+cbody.getData().getString("id"));
                            }else {
                                ((Message)message).getMsgExInfo().put("hassee", "1");
                                JSONObject jsonObject = new JSONObject(ticketMap);
                                intent1.putExtra("infos", jsonObject.toString());
                                startActivityForResult(intent1, REQUEST_CODE_CARD_GET);
                                overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
                            }
                        } else {
                            if (cbody.getUser().getString("user_id").equals(Ioc.getApplicationContext().getString(R.string.app_code) + Ioc.get(UserPreference.class).getUserId())) {
                                UrlScheme.toUrl(ChatView.this,"https://app.chatsite.example/mag/user/v1/card/receiveCardView?id="+cbody.getData().getString("id"));
                            } else {
                                if (Ioc.get(SharedPreferencesUtil.class).getReceiveState("" + message.getMsgId())) {
                                    UrlScheme.toUrl(ChatView.this,"https://app.chatsite.example/mag/user/v1/card/receiveCardView?id="+cbody.getData().getString("id"));
                                } else {
                                    ((Message)message).getMsgExInfo().put("hassee", "1");
                                    JSONObject jsonObject = new JSONObject(ticketMap);
                                    intent1.putExtra("infos", jsonObject.toString());
                                    startActivityForResult(intent1, REQUEST_CODE_CARD_GET);
                                    overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
                                }
                            }
                        }


                    }
                    // Shared links open through the app's URL scheme handler.
                    if (type == 8) {    //点击分享
                        String url = cbody.getData().getString("link");
                        UrlScheme.toUrl(ChatView.this, url);
                    }
                }
            }

        });

        // Long-pressing an avatar in a group inserts a mention span for that name with the marker,
        // moves the cursor to the end and opens the keyboard. The 100000L argument is the same one
        // the picker path in onActivityResult passes.
        if (isGroup) {
            adapter.setHeadLongClickListener(new ChatMsgAdapter.HeadLongClickListener() {
                @Override
                public void onLongClick(String showName) {

                    chatInputFrame.requestFocus();
                    chatInputFrame.setFocusable(true);
                    chatInputFrame.addAtSpan(MASK_STR, showName, 100000L);
                    chatInputFrame.setSelection(chatInputFrame.getText().length());
                    InputMethodManager inputManager =
                            (InputMethodManager) chatInputFrame.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(chatInputFrame, 0);
                }
            });
        }
    }

    /**
     * Opens Google Maps with a geo URI when its package is installed, and shows a toast otherwise.
     * Example: latitude 10.5, longitude 20.25 and title "Park" give "geo:10.5,20.25?q=Park", with
     * the title appended as is.
     */
    private void openGoogleMap(double latitude, double longitude, String title) {
        if (isAvilible(ChatView.this, "com.google.android.apps.maps")) {
            // 通过Google地图显示位置
            String uriString = "geo:" + latitude + "," + longitude + "?q=" + title;
            Uri gmmIntentUri = Uri.parse(uriString);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        } else {
            showToast("您尚未安装谷歌地图或地图版本过低");
        }
    }

    /**
     * Lists every installed package and checks whether packageName is among them. A null package
     * list yields false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Handles the five bottom-bar buttons. They move the bar between keyboard, voice recorder,
     * emoji panel and extras grid, keeping the voice and keyboard toggle icons mutually exclusive.
     * The send button builds and sends a text message.
     */
    @OnClick({R.id.chat_bottom_type, R.id.chat_bottom_voice, R.id.chat_face, R.id.chat_bottom_send, R.id.chat_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_bottom_type:
                //切换为键盘输入
                chatInputFrame.setVisibility(View.VISIBLE);
                IUtil.showSoftInput(chatInputFrame);
                facelayout.hide();
                chatBottomVoice.setVisibility(View.VISIBLE);
                chatBottomType.setVisibility(View.GONE);
                chatBtnRecorder.setVisibility(View.GONE);
                gvLl.setVisibility(View.GONE);
                break;
            case R.id.chat_bottom_voice:
                //转变voice图标
                chatBottomType.setVisibility(View.VISIBLE);
                chatBottomVoice.setVisibility(View.GONE);
                chatBtnRecorder.setVisibility(View.VISIBLE);
                chatInputFrame.setVisibility(View.GONE);
                IUtil.hideSoftInput(chatInputFrame);
                facelayout.hide();
                gvLl.setVisibility(View.GONE);
                break;
            case R.id.chat_face:
                //隐藏键盘打开faceLayout
                if (facelayout.isShow()) {
                    // The face button toggles: a second tap closes the panel and brings the
                    // keyboard back.
                    facelayout.hide();
                    IUtil.showSoftInput(chatInputFrame);
                } else {
                    IUtil.hideSoftInput(chatInputFrame);
                    facelayout.show();
                    chatBottomVoice.setVisibility(View.VISIBLE);
                    chatBottomType.setVisibility(View.GONE);
                    chatBtnRecorder.setVisibility(View.GONE);
                    chatInputFrame.setVisibility(View.VISIBLE);
                    gvLl.setVisibility(View.GONE);
                }
                break;
            case R.id.chat_bottom_send:
                //清空@用户集合 atList
                atUserList.clear();
                // Both mention lists are cleared before parsing, so names from the previous send
                // do not carry over.
                atList.clear();
                //发送消息
                String msg = chatInputFrame.getText().toString();
                // Empty text shows a toast and returns before anything is built. Whitespace-only
                // text is still sent, because isEmpty checks only the length.
                if (TextUtils.isEmpty(msg)) {
                    showToast("请先输入文字！");
                    return;
                }
                //创建文本消息对象
                //获取@用户集合
                YWMessage message = YWMessageChannel.createTextMessage(msg);
                if (isGroup) {
                    // Mentions are read back from the text: @ followed by characters other than
                    // whitespace, newline or the full-width colon, ending at a whitespace
                    // character. Example: "@Amy hi @Bo ok" yields Amy and Bo, while a trailing
                    // "@Cy" with nothing after it is not matched.
                    Pattern pattern = Pattern.compile("@([^：\\n\\s]+)\\s");
                    Matcher mather = pattern.matcher(msg);
                    while (mather.find()) {
                        atList.add(mather.group(1).replace(" ", ""));
                    }
                    if (atList.size() > 0) {
                        //发送群@所有人消息 message.type 2
                        if (isManager && msg.contains("@" + "全体成员" + " ")) {
                            // A manager whose text contains the all-members mention followed by a
                            // space sends a tribe-wide @ message with no member list and type 2,
                            // then leaves the switch at once.
                            YWMessage atAllmessage = YWMessageChannel.createTribeAtMessage(msg,null,2);
                            SendMsgByType.sendGroupMessage(atAllmessage, groupId, sendCallback);
                            isOnBottom = true;
                            break;
                        }
                        // Each parsed name is compared with every member's display name, skipping
                        // the sender's own id. A name typed twice adds its member twice. If
                        // memberList has not loaded, a fetch starts and this message goes out with
                        // whatever members matched so far.
                        for (int j = 0; j < atList.size(); j++) {
                            String atNmae = atList.get(j);
                            if (memberList != null) {
                                for (int i = 0; i < memberList.size(); i++) {
                                    String groupUserName = memberList.get(i).getTribeMemberShowName(true);
                                    if (atNmae.equals(groupUserName) && !myId.equals(memberList.get(i).getUserId())) {
                                        atUserList.add(memberList.get(i));
                                    }
                                }
                            } else {
                                getGroupMembers(groupId);
                            }
                        }
                        //创建@消息对象 atList
                        YWMessage atmsg = YWMessageChannel.createTribeAtMessageWithNick(atUserList, msg, 1);
                        //发送@消息
                        SendMsgByType.sendGroupMessage(atmsg, groupId, sendCallback);
                        // Forcing isOnBottom makes the next pushed message scroll into view as if
                        // the list were resting at its end.
                        isOnBottom = true;
                    } else {
                        //发送群聊消息
                        SendMsgByType.sendGroupMessage(message, groupId, sendCallback);
                    }
                } else {
                    SendMsgByType.sendMessage(message, id, sendCallback);
                }
                //清空编辑框
                chatInputFrame.setText("");
                moveToLast();
                break;
            case R.id.chat_more:
                //打开gv
                if (gvLl.getVisibility() == View.GONE) {
                    // Opening the grid hides the keyboard and emoji panel. If the recorder was
                    // showing, it also swaps back to text input, so only one bottom panel is
                    // visible. A second tap closes the grid and raises the keyboard.
                    gvLl.setVisibility(View.VISIBLE);
                    //隐藏键盘和表情
                    IUtil.hideSoftInput(chatInputFrame);
                    facelayout.hide();
                    if (chatBtnRecorder.getVisibility() == View.VISIBLE) {
                        chatBtnRecorder.setVisibility(View.GONE);
                        chatInputFrame.setVisibility(View.VISIBLE);
                        chatBottomVoice.setVisibility(View.VISIBLE);
                        chatBottomType.setVisibility(View.GONE);
                    }
                } else {
                    gvLl.setVisibility(View.GONE);
                    IUtil.showSoftInput(chatInputFrame);
                    facelayout.hide();
                }
                break;
        }
    }

    /**
     * Wires pull-to-refresh to load older messages. The load starts 600 ms after the gesture. On
     * success the list is redrawn, the tracked @ position is recomputed and the view scrolls to
     * index n, where n is the number just loaded. That index is the row that was first before the
     * load when the older rows sit ahead of it. Example: 15 loaded messages scroll to position 15.
     * A null result shows a toast instead.
     */
    private void loadMoreMessage() {

        chatMainRefresh.setColorSchemeResources(R.color.link, R.color.blue, R.color.yellow, R.color.red);
        chatMainRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        conversation.getMessageLoader().loadMoreMessage(new IWxCallback() {
                            @Override
                            public void onSuccess(Object... result) {
                                refreshAdapter();
                                judeLastUnReadAtMsgPosition();
                                if (result[0] != null) {
                                    int morelenth = ((List<Message>) (result[0])).size();
                                    if (morelenth > 0) {
                                        moveToPosition(morelenth);
                                    }

                                } else {
                                    showToast("没有更多消息了");
                                }
                                chatMainRefresh.setRefreshing(false);
                            }

                            @Override
                            public void onProgress(int i) {

                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });


                    }
                }, 600);

            }
        });
    }

    /**
     * Asks the announcement endpoint, without a group id, whether full silence applies. When
     * is_all_silence is 1 it shows the server's message and closes the screen on confirm. No
     * progress is shown, and a failed result does nothing.
     */
    private void judeSilence() {
        Net net = Net.url("https://app.chatsite.example/mag/easemob/ChatGroups/getChatGroupAnnouncement");
        net.showProgress(false);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success() && result.getData().getIntValue("is_all_silence") == 1) {

                    IocContainer.getShare().get(IDialog.class).showDialog(getActivity(), "", result.getData().getString("msg"), "", "确定", new DialogCallBack() {
                        @Override
                        public void onClick(int which) {
                            if (which == -1) {

                                finish();
                            }
                        }
                    });
                }
            }
        });

   }

    /**
     * Server-side group id from the announcement response, separate from id. It is passed to the
     * member panel when a manager taps an avatar.
     */
    String group_id;

    @BindView(R.id.group_announcement_layout)
    LinearLayout groupAnnouncementLayout;
    @BindView(R.id.group_announcement_content)
    TextView groupAnnouncementContent;
    @BindView(R.id.group_announcement_close)
    ImageView groupAnnouncementClose;
    @BindView(R.id.at_msg)
    View atMsgView;

    /**
     * Fetches the group state for id and applies it. Full silence or not being a member shows a
     * dialog that closes the screen on confirm. Otherwise the manager flag, the optional extras
     * and the announcement banner are updated.
     */
    private void getAnnouncement() {
        Net net = Net.url("https://app.chatsite.example/mag/easemob/ChatGroups/getChatGroupAnnouncement");
        net.param("groupid", id);
        net.showProgress(false);

        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // Exceptions in these two checks, such as from a missing field, are swallowed
                    // and processing continues below. Only the silence dialog returns early; the
                    // not-joined dialog still lets the rest run.
                    try {
                        if (result.getData().getInteger("is_all_silence") == 1) {
                            IocContainer.getShare().get(IDialog.class).showDialog(getActivity(), "", result.getData().getString("msg"), "", "确定", new DialogCallBack() {
                                @Override
                                public void onClick(int which) {
                                    if (which == -1) {
                                        finish();
                                    }
                                }
                            });
                            return;
                        }
                        if (!result.getData().getBoolean("isjoin") ) { //未加入该群聊
                            IocContainer.getShare().get(IDialog.class).showDialog(getActivity(), "", result.getData().getString("msg"), "", "确定", new DialogCallBack() {
                                @Override
                                public void onClick(int which) {
                                    if (which == -1) {
                                        finish();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {

                    }

                    String timeStr = String.valueOf(result.getData().get("public_time"));
                    isManager = result.getData().getBoolean("is_manager");
                    long time = Long.valueOf(timeStr);
                    String redflag = result.getData().getString("is_open_red_package");
                    String ticketFlag = result.getData().getString("is_open_coupons");
                    group_id = result.getData().getString("group_id");
                    // Cells are removed from the end of moreView, red packet first. With five
                    // cells the red packet is at size-2 and the card at size-1, and removing the
                    // red packet first leaves the card last. Example: both flags at -1 on five
                    // cells remove index 3 and then index 3 again, leaving camera, album and
                    // location.
                    if (hasRed && redflag != null && redflag.equals("-1")) {
                        hasRed = false;
                        moreView.remove(moreView.size() - 2);
                    }
                    if (hasTicket && ticketFlag != null && ticketFlag.equals("-1")) {
                        hasTicket = false;
                        moreView.remove(moreView.size() - 1);
                    }
                    simpleAdapter.notifyDataSetChanged();
                    // public_time is compared in seconds with the stored close time, which
                    // onCloseClick saves in milliseconds, hence the division by 1000. Example: a
                    // close saved at 5,000,000 ms counts as 5,000 s, so an announcement with
                    // public_time 5,001 is shown and one with 5,000 is not.
                    if (time > Ioc.get(SharedPreferencesUtil.class).getAnnouncementTime(id) / 1000) {
                        String announcementContent = result.getData().getString("announcement");
                        groupAnnouncementContent.setText(announcementContent);
                        groupAnnouncementLayout.setVisibility(View.VISIBLE);
                        // Showing a newer announcement also stores its text and marks it as not
                        // yet looked at for this group.
                        Ioc.get(SharedPreferencesUtil.class).setAcLooked(id, false);
                        Ioc.get(SharedPreferencesUtil.class).setAnnouncementContent(id, announcementContent);
                    } else {
                        groupAnnouncementLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Hides the banner and records the current time in milliseconds as this group's announcement
     * time, so getAnnouncement shows a banner again only for a later public_time.
     */
    @OnClick(R.id.group_announcement_close)
    void onCloseClick() {
        groupAnnouncementLayout.setVisibility(View.GONE);
        Ioc.get(SharedPreferencesUtil.class).setAnnouncementTime(id, System.currentTimeMillis());
        Ioc.get(SharedPreferencesUtil.class).setAcLooked(id, true);
    }

    @OnClick(R.id.open_announcement)
    void onLayoutClick() {
        //打开群公告
        UrlSchemeProxy.groupAnnouncement(this).group_id(id).go();
    }

    /**
     * Hides the @ tip and starts a fresh search for the tracked mention with the round counter
     * reset.
     */
    @OnClick(R.id.at_msg)
    public void atMsgClick(){
        atMsgView.setVisibility(View.GONE);
        seekTime = 0 ;
        seekAtMsgAndLoad();
    }

    private int seekTime =0;
    /**
     * Loads older pages until the last entry of unReadAtMsgList is in msgList, scrolling to it
     * when it arrives in a page and to the top otherwise. Each round increments seekTime and,
     * after a successful load, schedules the next round 200 ms later. The search ends when the
     * message is present, the list is empty, a load fails, or after 20 loads, when seekTime
     * exceeds 19 and the list is cleared.
     */
    private void seekAtMsgAndLoad() {
        if (seekTime > 19){
            unReadAtMsgList.clear();
        } else {
            seekTime++;
            //检查，判断最近的未读@消息在内存中
            if (unReadAtMsgList.size() > 0) {
                //如果不在，搜索更多消息
                final YWMessage lastUnreadAtMsg = unReadAtMsgList.get(unReadAtMsgList.size() - 1);
                if (!msgList.contains(lastUnreadAtMsg)) {
                    conversation.getMessageLoader().loadMoreMessage(
                            new IWxCallback() {
                                @Override
                                public void onSuccess(Object... result) {
                                    refreshAdapter();
                                    judeLastUnReadAtMsgPosition();
                                    if (result[0] != null) {
                                        int morelenth = ((List<Message>) (result[0])).size();
                                        if (morelenth > 0) {
                                            //如果消息见到了，置顶该消息，不停寻找之前消息，是否有更早的未读@消息
                                            //如果到了列表顶端，仍然未找到，直接置顶
                                            if (((List<Message>) (result[0])).contains(lastUnreadAtMsg)) {
                                                moveToPosition(((List<Message>) (result[0])).indexOf(lastUnreadAtMsg));
                                            } else {
                                                moveToPosition(0);
                                            }
                                        }
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            seekAtMsgAndLoad();
                                        }
                                    }, 200);
                                }
                                @Override
                                public void onProgress(int i) {
                                }

                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                } else {
                    unReadAtMsgList.clear();
                }
            }
        }
    }


    /**
     * Names parsed from the last sent text and the members they matched. Both lists are cleared at
     * the start of each send.
     */
    List<String> atList = new ArrayList<>();
    List<YWTribeMember> atUserList = new ArrayList<>();
    List<String> atMsgList = new ArrayList<>();
    int lg = 0;

    /**
     * Touching the input closes the grid and emoji panel and shows the keyboard; returning false
     * lets the box still take the touch. The text watcher opens the group member picker after an
     * '@' is typed, and swaps the more button for the send button while the box has text.
     */
    private void setTextWatcher() {
        chatInputFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gvLl.setVisibility(View.GONE);
                facelayout.hide();
                IUtil.showSoftInput(chatInputFrame);
                return false;
            }
        });
        chatInputFrame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The picker opens when exactly one character was inserted and the text's last
                // character is '@'. Example: typing "@" after "hi" gives "hi@" and opens the
                // picker, while pasting "@x" inserts two characters and does not, and an '@' typed
                // in front of other text does not end the text and so does not open it.
                if (isGroup && count == 1 && s.charAt(s.length() - 1) == MASK_STR.charAt(0)) {
                    //群@，跳转群成员列表
                    UrlSchemeProxy.groupMemberListActivity(getActivity()).
                            group_id(id).isManager(isManager ? "true" : "false").goForResult(IntentUtils.group_list_code);
                }
                if (!TextUtils.isEmpty(chatInputFrame.getText().toString()) && chatInputFrame.getText().toString().length() > 0) {
                    initInputView();
                } else {
                    chatMore.setVisibility(View.VISIBLE);
                    chatBottomSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 打开控制键盘的布局
     *
     * @param root            页面根布局
     * @param hideKeyBoradView 需要做点击隐藏键盘操作的
     */
    private void controlKeyboardLayout(final View root, final View hideKeyBoradView) {
        // On each global layout, the height hidden below the visible window frame is taken as the
        // keyboard's. Example: a root 2000 px tall with a visible frame ending at 1200 has 800 px
        // hidden. With a 120 px bottom bar that exceeds the bar, so the list scrolls to its end.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        root.getWindowVisibleDisplayFrame(r);
                        int screenHeight = root.getRootView().getHeight();
                        int rootInvisibleHeight = screenHeight - r.bottom;
                        chatllBottomHeight = chatLlBottom.getHeight();
                        //底部区域（键盘、菜单、表情）没有变化时不再滚动：滚动会再次布局，否则每一帧都在滚动
                        int bottomArea = rootInvisibleHeight + chatllBottomHeight
                                + (gvLl.getVisibility() == View.VISIBLE ? gvLl.getHeight() : 0)
                                + (facelayout.getVisibility() == View.VISIBLE ? facelayout.getHeight() : 0);
                        if (bottomArea == lastBottomArea) {
                            return;
                        }
                        lastBottomArea = bottomArea;
                        if (rootInvisibleHeight > chatllBottomHeight) {
                            //键盘弹出
                            moveToLast();
                        }
                        // When the grid or emoji panel is visible, the list also scrolls to its
                        // end. A visible panel's height is zero or more, so two_Heights exceeds
                        // the bar height whenever that panel has any height.
                        if (gvLl.getVisibility() == View.VISIBLE) {
                            int gvllHeight = gvLl.getHeight();
                            int two_Heights = chatllBottomHeight + gvllHeight;
                            if (gvLl.getVisibility() == View.VISIBLE || chatBtnRecorder.getVisibility() == View.VISIBLE ||
                                    facelayout.isShow()) {
                                if (two_Heights > chatllBottomHeight) {
                                    moveToLast();
                                }
                            }
                        }
                        if (facelayout.getVisibility() == View.VISIBLE) {
                            int faceHeight = facelayout.getHeight();
                            int two_Heights = chatllBottomHeight + faceHeight;
                            if (gvLl.getVisibility() == View.VISIBLE || chatBtnRecorder.getVisibility() == View.VISIBLE ||
                                    facelayout.isShow()) {
                                if (two_Heights > chatllBottomHeight) {
                                    moveToLast();
                                }
                            }
                        }
                        //做点击隐藏布局操作
                        hideKeyBoradView.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // A finger landing on the message list closes the keyboard, emoji
                                // panel and grid, and returning false keeps scrolling working. The
                                // listener is set again on each handled layout pass, replacing the
                                // previous one.
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    IUtil.hideSoftInput(chatInputFrame);
                                    facelayout.hide();
                                    gvLl.setVisibility(View.GONE);
                                }
                                return false;
                            }
                        });
                    }
                });
    }

    /**
     * 初始化adapter和页面数据
     */
    private void initAdapter() {

        // The adapter gets msgList by reference plus the target id and group flag, so mesgListen
        // must have run first. The grid adapter maps each moreView entry's "image" and "text" to
        // the item's icon and label.
        adapter = new ChatMsgAdapter(this, msgList, id, isGroup);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        chatMainRecyclerView.setLayoutManager(manager);
        chatMainRecyclerView.setAdapter(adapter);
        moveToLast();
        //初始化菜单的适配器
        String[] form = new String[]{"image", "text"};
        int[] to = new int[]{R.id.img_icon, R.id.img_text};
        simpleAdapter = new SimpleAdapter(this, moreView, R.layout.input_menu_item, form, to);
        menuGv.setAdapter(simpleAdapter);
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls so that item n sits at the top, lowered by shiftDistance(n) when a time header comes
     * before it. An n past the end is ignored. Example: with 10 items, n = 10 does nothing.
     */
    private void moveToPosition(int n) {
        if (adapter.getItemCount() > n) {
            //设置移动到选定item(置顶)
            moveManager = (LinearLayoutManager) chatMainRecyclerView.getLayoutManager();
            moveManager.scrollToPositionWithOffset(n, shiftDistance(n));
        }
    }

    /**
     * Scrolls in two steps. First the last item is placed at the top; then, once that layout has
     * run, it is offset by the list height minus the item height so its bottom lines up with the
     * list's. Example: a 1600 px list and a 200 px last row give an offset of 1400. If the row is
     * not laid out by then, only the first step applies.
     */
    private void moveToLast() {

        if (adapter.getItemCount() > 0) {
            moveManager = (LinearLayoutManager) chatMainRecyclerView.getLayoutManager();
            //设置移动到选定item（置尾）
            moveManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
            chatMainRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View view = moveManager.findViewByPosition(adapter.getItemCount() - 1);
                    if (view != null) {
                        moveManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, chatMainRecyclerView.getMeasuredHeight() - view.getMeasuredHeight());
                    }
                }
            });
        }

    }


    /**
     * Grid positions shift when getAnnouncement removes cells, so position 3 is read together with
     * the cell count. With five cells it is the red packet. With four cells and the red packet
     * gone, hasRed is false and the !isAll branch opens the card. With four cells and the card
     * gone, hasTicket is false and only the red packet opens.
     */
    @OnItemClick(R.id.menu_gv)
    void onItemClick(int i) {
        boolean isAll;
        if (menuGv.getChildCount() == 5) {
            isAll = true;
        } else {
            isAll = false;
        }
        switch (i) {
            case 0:   //照相
                openCamera();
                break;
            case 1://相册
                openPhotoAlbum();
                break;
            case 2://位置
                openMapView();
                break;
            case 3://红包
                if (hasRed) {
                    openRedPacketActivity();
                }
                if (!isAll) {
                    if (hasTicket) {
                        selectCardTicket();
                    }
                }
                break;
            case 4://卡券
                if (hasTicket) {
                    selectCardTicket();
                }
                break;
        }
    }



    /**
     * Opens the video record screen. Its result carries either a "photo" or a "video" path, which
     * onActivityResult reads.
     */
    private void openCamera() {
        UrlSchemeProxy.videoRecord(getActivity()).goForResult(REQUEST_CODE_CAMERA);
    }

    /**
     * Creates the app's external pictures subfolder when needed and returns a new file named with
     * the current time in milliseconds, storing its path in mCurrentPhotoPath.
     */
    @NonNull
    private File createTakePhotoFile() {
        File imagePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "take_photo");
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }

        File file = new File(imagePath, System.currentTimeMillis() + "default_image.jpg");

        mCurrentPhotoPath = file.getPath();
        return file;
    }

    /**
     * Opens the album picker with loaderVideo "1". Its result holds a JSON array of paths and a
     * mediatype, which onActivityResult reads.
     */
    private void openPhotoAlbum() {
        Intent imageIntent = new Intent(this, PicPickAlbumActivity.class);
        imageIntent.putExtra("loaderVideo", "1");
        startActivityForResult(imageIntent, REQUEST_CODE_PHOTO_ALBUM);
    }

    private void openMapView() {
        Intent intent = new Intent(this, ChatMapActivity.class);
        startActivityForResult(intent, REQUEST_CODE_MAP);
    }

    /**
     * Red packet type "1" is passed for groups and "2" for single chats.
     */
    private void openRedPacketActivity() {
        Intent it = new Intent(this, RedPackSendActivity.class);
        it.putExtra("type", isGroup ? "1" : "2");
        startActivityForResult(it, REQUEST_CODE_RED_PACKET);
    }

    /**
     * Opens the card package in select mode, telling it whether the card goes to a group or a
     * single chat.
     */
    private void selectCardTicket() {
        String from = isGroup ? "group" : "single";
        Intent it = new Intent(getActivity(), CardPackageActivity.class);
        it.putExtra("type", "select");
        it.putExtra("from", from);
        startActivityForResult(it, REQUEST_CODE_CARD);
    }

    /**
     * Each finished recording is sent as an amr audio message. The length in seconds is truncated
     * to an int with a floor of one. Example: 0.6 s is sent as 1 and 3.9 s as 3. The size comes
     * from FileInputStream.available(). Any exception skips the send silently, and the list still
     * scrolls and redraws.
     */
    private void setRecorderListener() {

        chatBtnRecorder.setFinishRecorderCallBack(new AudioRecorderButton.AudioFinishRecorderCallBack() {
            @Override
            public void onFinish(float seconds, String FilePath) {
                //录音完毕
                int duration = (int) seconds;
                if (duration < 1) {
                    duration = 1;
                }
                File file = new File(FilePath);
                String url = file.toString();
                try {
                    FileInputStream inputStream1 = new FileInputStream(new File(url));
                    int audioSize = inputStream1.available();
                    YWMessage message = YWMessageChannel.createAudioMessage(url, duration, audioSize, "amr");
                    if (isGroup) {
                        SendMsgByType.sendGroupMessage(message, groupId, sendCallback);
                    } else {
                        SendMsgByType.sendMessage(message, id, sendCallback);
                    }
                } catch (Exception e) {
                }
                moveToLast();
                refreshAdapter();

            }
        });
    }

    /**
     * Turns results from the launched screens into outgoing messages. The first block handles only
     * RESULT_OK: member picks for a mention, and camera photos or videos. After the null-data
     * check, the other request codes are handled for any result code as long as an Intent came
     * back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 群聊界面@成员列表
            if (requestCode == IntentUtils.group_list_code) {
                String name = data.getStringExtra("name");
                // The picked name is inserted as a mention span with no marker, and the keyboard
                // is shown 400 ms later from a Timer.
                chatInputFrame.addAtSpan(null, name, 100000L);
                chatInputFrame.setSelection(chatInputFrame.getText().length());
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager =
                                (InputMethodManager) chatInputFrame.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(chatInputFrame, 0);
                    }
                }, 400);
            }
            if(requestCode == REQUEST_CODE_CAMERA){
                if (!TextUtils.isEmpty(data.getStringExtra("photo"))) {
                    // A photo is re-encoded before sending. Its bounds are read without decoding
                    // pixels, and the target size is capped at 1028 px on one side. The bitmap is
                    // then loaded, scaled, rotated by its EXIF orientation and written at quality
                    // 90 to the original path with "temp.jpg" appended.
                    String tempPath = data.getStringExtra("photo") + "temp.jpg";
                    File imagefile = new File(data.getStringExtra("photo"));
                    try {
                        FileInputStream inputStream = new FileInputStream(imagefile);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
                        int mWidth = opts.outWidth;
                        int mHeight = opts.outHeight;
                        float radio = ((float) mWidth) / mHeight;
                        // The ratio picks which side gets the 1028 px cap. Example: 4000x3000 has
                        // ratio 1.33, so width becomes 1028 and height 3000/4000*1028 = 771.
                        // 3000x4000 has ratio 0.75 and falls to the else branch, giving height
                        // 1028 and width 771. Images already within the cap keep their size.
                        if (radio < 0.28 || (radio > 1f && radio < 3.5)) {
                            if (mWidth > 1028) {
                                mHeight = (int) (mHeight / (float) mWidth * 1028);
                                mWidth = 1028;
                            }
                        } else {
                            if (mHeight > 1028) {
                                mWidth = (int) (mWidth / (float) mHeight * 1028);
                                mHeight = 1028;
                            }
                        }
                        bitmap = PhotoUtil.getLocalImage(new File(data.getStringExtra("photo")), mWidth, mHeight);
                        bitmap = ImageUtil.zoomBitmap(bitmap, mWidth, mHeight);
                        int photoDegree = ImageUtil.getExifOrientation(data.getStringExtra("photo"));
                        bitmap = ImageUtil.rotateBitmap(photoDegree, bitmap);
                        File file = new File(tempPath);
                        PhotoUtil.compressImage(bitmap, file, 90);
                        YWMessage message = YWMessageChannel.createImageMessage(tempPath, tempPath, mWidth, mHeight, 0, "jpg", YWEnum.SendImageResolutionType.ORIGINAL_IMAGE);
                        if (isGroup) {
                            SendMsgByType.sendGroupMessage(message, groupId, sendCallback);
                        } else {
                            SendMsgByType.sendMessage(message, id, sendCallback);
                        }
                        adapter.notifyDataSetChanged();
                        moveToLast();
                    } catch (Exception e) {
                    }
                }else if(!TextUtils.isEmpty(data.getStringExtra("video"))){
                    // A video is uploaded with a thumbnail taken from one of its frames. A
                    // progress dialog stays open until the uploader reports success or failure,
                    // and only success sends a short video message built from the uploaded URLs.
                    File file = new File(data.getStringExtra("video"));
                    Bitmap bitmapa = PhotoUtil.getVideoAtTime(file.getAbsolutePath());
                    // 生成默认图片
                    String pictemp = "";
                    if(bitmapa != null){
                        pictemp = ImageUtil.saveBitmapFile(bitmapa);
                    }
                    RichContent.Pic pic = new RichContent.Pic();
                    DialogFragment dialoger = Ioc.get(IDialog.class).showProgress(getActivity(), "视频上传中...");
                    pic.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
                        @Override
                        public void sucess(RichContent.Pic p) {
                            if (dialoger != null) {
                                try {
                                    dialoger.dismissAllowingStateLoss();
                                } catch (Exception e) {
                                }
                            }
                            // Size is reported in KB: the byte length is cast to int and then
                            // divided by 1024, so 5,242,880 bytes give 5120. The "duration" extra
                            // must be an integer string.
                            YWMessage message = YWMessageChannel.createShortVideoMessage(p.video_url, p.pic_url,
                                    Integer.parseInt(data.getStringExtra("duration")),// 时长
                                    (int)file.length()/1024,// 体积
                                    p.width, p.height);
                            if(isGroup){
                                SendMsgByType.sendGroupMessage(message, groupId, sendCallback);
                            }else{
                                SendMsgByType.sendMessage(message, id, sendCallback);
                            }

                        }

                        @Override
                        public void failed(RichContent.Pic p) {
                            if (dialoger != null) {
                                try {
                                    dialoger.dismissAllowingStateLoss();
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                    if(!TextUtils.isEmpty(pictemp)){
                        pic.thumbFile = new File(pictemp);
                    }
                    pic.isUpload = false;
                    pic.isPic = false;
                    pic.videoFile = file;
                    Ioc.get(FileUploader.class).uploadPic(pic);
                }
            }
        }
        // Every branch below reads data, so nothing more happens without an Intent.
        if (data == null) return;
        if (requestCode == REQUEST_CODE_PHOTO_ALBUM) {
            JSONArray jsonArray = JSONArray.parseArray(data.getStringExtra("result"));
            // mediatype 1 means every path is an image, and each is sent as its own message. Any
            // other value treats the first path as a video and uploads it the same way as a
            // recorded video.
            if(data.getIntExtra("mediatype",0) == 1){
                for (int i = 0; i < jsonArray.size(); i++) {
                    String mPath = jsonArray.getString(i);
                    String tempPath = mPath + "temp.jpg";
                    File imagefile = new File(mPath);
                    try {
                        FileInputStream inputStream = new FileInputStream(imagefile);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
                        int mWidth = opts.outWidth;
                        int mHeight = opts.outHeight;
                        float radio = ((float) mWidth) / mHeight;
                        if (radio < 0.28 || (radio > 1f && radio < 3.5)) {
                            if (mWidth > 1028) {
                                mHeight = (int) (mHeight / (float) mWidth * 1028);
                                mWidth = 1028;
                            }
                        } else {
                            if (mHeight > 1028) {
                                mWidth = (int) (mWidth / (float) mHeight * 1028);
                                mHeight = 1028;
                            }
                        }
                        bitmap = PhotoUtil.getLocalImage(new File(mPath), mWidth, mHeight);
                        bitmap = ImageUtil.zoomBitmap(bitmap, mWidth, mHeight);
                        int photoDegree = ImageUtil.getExifOrientation(mPath);
                        bitmap = ImageUtil.rotateBitmap(photoDegree, bitmap);
                        File file = new File(tempPath);
                        PhotoUtil.compressImage(bitmap, file, 90);
                        YWMessage message = YWMessageChannel.createImageMessage(tempPath, tempPath, mWidth, mHeight, 0, "jpg", YWEnum.SendImageResolutionType.ORIGINAL_IMAGE);
                        if (isGroup) {
                            SendMsgByType.sendGroupMessage(message, groupId, sendCallback);
                        } else {
                            SendMsgByType.sendMessage(message, id, sendCallback);
                        }
                        adapter.notifyDataSetChanged();
                        moveToLast();
                    } catch (Exception e) {
                    }
                }
            }else{
                File file = new File(jsonArray.getString(0));
                Bitmap bitmap = PhotoUtil.getVideoAtTime(file.getAbsolutePath());
                // 生成默认图片
                String pictemp = "";
                if(bitmap != null){
                    pictemp = ImageUtil.saveBitmapFile(bitmap);
                }
                RichContent.Pic pic = new RichContent.Pic();
                DialogFragment dialoger = Ioc.get(IDialog.class).showProgress(getActivity(), "视频上传中...");
                pic.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
                    @Override
                    public void sucess(RichContent.Pic p) {
                        if (dialoger != null) {
                            try {
                                dialoger.dismissAllowingStateLoss();
                            } catch (Exception e) {
                            }
                        }
                        YWMessage message = YWMessageChannel.createShortVideoMessage(p.video_url, p.pic_url,
                                Integer.parseInt(data.getStringExtra("duration")),// 时长
                                (int)file.length()/1024,// 体积
                                p.width, p.height);
                        if(isGroup){
                            SendMsgByType.sendGroupMessage(message, groupId, sendCallback);
                        }else{
                            SendMsgByType.sendMessage(message, id, sendCallback);
                        }

                    }

                    @Override
                    public void failed(RichContent.Pic p) {
                        if (dialoger != null) {
                            try {
                                dialoger.dismissAllowingStateLoss();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                if(!TextUtils.isEmpty(pictemp)){
                    pic.thumbFile = new File(pictemp);
                }
                pic.isUpload = false;
                pic.isPic = false;
                pic.videoFile = file;
                Ioc.get(FileUploader.class).uploadPic(pic);
            }


        }
        if (requestCode == REQUEST_CODE_MAP) {
            //定位信息获取
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String location = data.getStringExtra("address");
            String addressTitle = data.getStringExtra("addressTitle");
            // A missing address title falls back to a default label. The position is passed with
            // longitude first, as in the resend path.
            if(addressTitle == null){
                addressTitle = "地理位置";
            }
            CustomMessageBody body = YWMessageUtil.YWMessageLocation("location", longitude + "", latitude + "", location, addressTitle, myId, myname, head);

            if (isGroup) {
                SendMsgByType.sendCustomGroupMessage(body, groupId, sendCallback);
            } else {
                SendMsgByType.send(body, id, sendCallback);
            }
            moveToLast();
        }
        if (requestCode == REQUEST_CODE_RED_PACKET) {
            //红包信息获取
            String redpackInfo = data.getStringExtra("readPack");
            // The red packet screen returns its data under "readPack". It is embedded unchanged in
            // the custom body, along with both parties' ids and names.
            CustomMessageBody redpackbody = YWMessageUtil.YWMessageRedpacket("redpacket", id, name, myId, myname, head, redpackInfo);

            if (isGroup) {
                SendMsgByType.sendCustomGroupMessage(redpackbody, groupId, sendCallback);
            } else {
                SendMsgByType.send(redpackbody, id, sendCallback);
            }
            moveToLast();
        }
        if (requestCode == REQUEST_CODE_CARD) {
            //卡券信息获取
            String cardinfo = data.getStringExtra("cardinfor");
            // The selected card arrives as text under "cardinfor" and is wrapped the same way,
            // then the list is redrawn.
            CustomMessageBody cardbody = YWMessageUtil.YWMessageCard("card", id, name, myId, myname, head, cardinfo);
            if (isGroup) {

                SendMsgByType.sendCustomGroupMessage(cardbody, groupId, sendCallback);
            } else {
                SendMsgByType.send(cardbody, id, sendCallback);
            }
            refreshAdapter();
            moveToLast();
        }
        if (requestCode == REQUEST_CODE_RED_PACKET_GET) {
            //红包已领取的消息提示
            JSONObject jsonObject = JSON.parseObject(data.getStringExtra("infos"));
            // The tip names the packet's sender from the infos JSON returned by
            // RedPackOpenActivity, and carries the current user's id, name and avatar.
            CustomMessageBody mmm = YWMessageUtil.YWMessageRedpacketTips("redpacket_tips", jsonObject.getString("user_id"), jsonObject.getString("user_name"), jsonObject.getString("link"), "" + Ioc.get(UserPreference.class).getUserId(), myname, head);

            if (isGroup) {
                SendMsgByType.sendCustomGroupMessage(mmm, groupId, sendCallback);
            } else {
                SendMsgByType.send(mmm, id, sendCallback);
            }
            moveToLast();
        }

        if (requestCode == REQUEST_CODE_CARD_GET) {
            //卡券已领取的消息提示
            JSONObject jsonObject = JSON.parseObject(data.getStringExtra("infos"));
            CustomMessageBody mmm = YWMessageUtil.YWMessageCardTips("card_tips", jsonObject.getString("user_id"), jsonObject.getString("user_name"), jsonObject.getString("link"), "" + Ioc.get(UserPreference.class).getUserId(), myname, head);
            if (isGroup) {
                SendMsgByType.sendCustomGroupMessage(mmm, groupId, sendCallback);
            } else {
                SendMsgByType.send(mmm, id, sendCallback);
            }
            moveToLast();
        }
        if (requestCode == REQUEST_CODE_ANNOUNCEMENT) {
            // The announcement is reloaded first. The notice is sent only by a manager in a group,
            // using the isManager value held at this moment.
            getAnnouncement();
            CustomMessageBody mmm = YWMessageUtil.YWMessageNotice("announcement", data.getStringExtra("announcement"));
            if (isGroup) {
                if (isManager) {
                    SendMsgByType.sendCustomGroupMessage(mmm, groupId, sendCallback);
                }
            }
        }
    }

    /**
     * Called while the box has text: send replaces more, and the grid closes.
     */
    private void initInputView() {
        chatMore.setVisibility(View.GONE);
        chatBottomSend.setVisibility(View.VISIBLE);
        gvLl.setVisibility(View.GONE);
    }

    /**
     * Redraws after a push. When the list was resting at its end, it scrolls to the first new
     * message, at index size minus msgCount; otherwise it shows the banner with the count.
     * Example: 30 messages with 3 new scroll to position 27.
     */
    private void judgeOnBottom() {
        refreshAdapter();
        if (isOnBottom) {
            if(msgList.size() - msgCount >= 0){
                chatMainRecyclerView.smoothScrollToPosition(msgList.size() - msgCount);
                chatMessage.setVisibility(View.GONE);
            }


        } else {
            chatMessage.setVisibility(View.VISIBLE);
            chatMessageTv.setText(msgCount + "条新消息");
        }
    }

    /**
     * The banner tap scrolls to the same first-new-message index and hides the banner. msgCount is
     * reset only when the scroll listener finds the list at its end.
     */
    @OnClick(R.id.chat_no_message)
    public void unReadMsgClick(View view) {
        chatMainRecyclerView.smoothScrollToPosition(msgList.size() - msgCount);
        chatMessage.setVisibility(View.GONE);

    }

    /**
     * @param position
     * @return 获取和上一条消息移除间隔距离
     */
    private int shiftDistance(int position) {
        // Returns a 27 dp offset when the message is within five minutes of the one before it and
        // is a type that shows time, and 0 otherwise. Position 0 always gets 0.
        int shiftDistance = 0;
        YWMessage msg = msgList.get(position);
        if (position > 0) {
            YWMessage preMsg = msgList.get(position - 1);
            if (isCloseEnough(msg.getTimeInMillisecond(), preMsg.getTimeInMillisecond()) && isShowTimeType(msg)) {
                shiftDistance = IUtil.dip2px(getActivity(),27);
            }
        }
        return shiftDistance;
    }

    /**
     * True for subtypes 0, 1 and 2, and for custom bodies of type location, redpacket or card. Any
     * other subtype or custom type, or an unpack failure, gives false.
     */
    private boolean isShowTimeType(YWMessage msg) {
        int yWSubType = msg.getSubType();
        if (yWSubType == 0 || yWSubType == 1 || yWSubType == 2) {
            return true;
        } else if (yWSubType == 0x42 || yWSubType == 0x11) {
            try {
                YWMessageBody ywmessagebody = msg.getMessageBody();
                CustomMessageBody body = CustomMessageBody.unpack(ywmessagebody.getContent());
                String type = body.getType();
                if (type.equals("location")) {
                    return true;
                } else if (type.equals("redpacket")) {
                    return true;
                } else if (type.equals("card")) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The order of the two times does not matter, because the absolute difference is compared.
     * Example: 240,000 ms apart is close; 300,000 ms is not, because the test is strict.
     */
    private boolean isCloseEnough(long curTime, long preTime) {
        long delta = curTime - preTime;
        if (delta < 0) {
            delta = -delta;
        }
        return delta < 5 * 60 * 1000;//时间差距在5分钟内
    }

    /**
     * Removes the local welcome card from msgList, clears the static current_chat_id, marks the
     * conversation read once more, and unregisters the message listener and the push listener for
     * this chat kind. It then detaches the shared recorder's state listener and frees the media
     * player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        msgList.remove(welmessage);
        current_chat_id = "nobody";
        if (conversationService != null && conversation != null) {
            conversationService.markReaded(conversation);
            conversation.getMessageLoader().removeMessageListener(iywMessageListener);
            //移除监听器
            if (isGroup) {
                conversationService.removeTribePushListener(tribePushListener);
            } else {
                conversationService.removeP2PPushListener(iywp2PPushListener);
            }
        }
        // AudioManager.mInstance is shared across screens, so its state listener is cleared to
        // keep it from holding on to this activity after destruction.
        if (AudioManager.mInstance != null) {
            //重置mAudioStateListener,以免activity失效
            AudioManager.mInstance.mAudioStateListener = null;
        }
        if(playerManager != null){
            playerManager.release();
            playerManager = null;
        }
    }

    /**
     * Registers for the "dissolveGroup" event under this class's simple name each time the screen
     * is resumed, and the event finishes the screen. onStop removes the same registration, so only
     * events that arrive between resume and stop close it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        bus.registerListener("dissolveGroup", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                return super.doInUI(event);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregisterListener("dissolveGroup", getClass().getSimpleName());
    }
}
