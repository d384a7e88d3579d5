/*
 * Keeps one shared instance that creates the OpenIM core, logs a user in, and turns incoming
 * one-to-one and group pushes into system notifications. initImCore must run first: it stores the
 * static imCore that chatLogin and addPushMessageListener read, then registers both push listeners
 * on that core's conversation service. Each listener skips a chat that is open in ChatView while
 * the app is in the foreground, filters by the first message's subtype and custom body type,
 * applies the user's notify switches and quiet-hours window from SharedPreferencesUtil, and then
 * posts a notification that opens ChatView. In the foreground it also fires "chat_msg_come" and
 * removes the notification two seconds later. isSupportMsg is a separate static check of which
 * message kinds count as supported.
 */
package net.duohuo.magappx.openimui;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWSendMessageToContactInBlackListListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.AppUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.util.ConversationUtils;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class AlichatHelper {
    /**
     * Static, so every caller shares one core; it stays null until initImCore runs.
     */
    public static YWIMCore imCore;
    /**
     * Assigned in addPushMessageListener from the current core.
     */
    IYWConversationService conversationService;
    /**
     * Bound to the main looper, so the delayed notification cancels run on the UI thread whichever
     * thread delivers the push.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private static AlichatHelper sInstance = new AlichatHelper();

    public static AlichatHelper getInstance() {
        return sInstance;
    }

    /* 获取IMCore */
    public YWIMCore getImCore() {
        return imCore;
    }

    /**
     * IMCore初始化
     */
    public void initImCore(String userId, String appKey) {
        // A second call replaces the previous core, and the listeners are then registered on the
        // new core's conversation service.
        imCore = YWAPI.createIMCore(userId, appKey);
        addPushMessageListener();
    }

    /**
     * 监听接收消息并发出通知
     */
    public void addPushMessageListener() {
        conversationService = imCore
                .getConversationService();
        // Removing before adding keeps the same listener object from being registered twice when
        // this method runs again on the same service.
        conversationService.removeP2PPushListener(mP2PListener);
        conversationService.addP2PPushListener(mP2PListener);

        conversationService.removeTribePushListener(mTribeListener);
        conversationService.addTribePushListener(mTribeListener);
    }

    /**
     * 向黑名单联系人发送消息的监听
     */
    private IYWSendMessageToContactInBlackListListener mSendMessageToContactInBlackListListener;

    private void setSendMessageToContactInBlackListListener() {
        conversationService
                .setSendMessageToContactInBlackListListener(mSendMessageToContactInBlackListListener);
        // The listener built here returns true for every conversation and message it is given.
        mSendMessageToContactInBlackListListener = new IYWSendMessageToContactInBlackListListener() {

            @Override
            public boolean sendMessageToContactInBlackList(
                    YWConversation ywConversation, YWMessage ywMessage) {
                return true;
            }
        };

    }

    /**
     * 登录im
     *
     * @param userId   用户id
     * @param password 密码
     * @param callback 成功、失败回调
     */
    public void chatLogin(String userId, String password, IWxCallback callback) {
        // With no core yet, the call returns silently and the callback is never invoked.
        if (imCore != null) {
            IYWLoginService loginService = imCore.getLoginService();
            // 登录
            YWLoginParam Param = YWLoginParam.createLoginParam(userId, password);
            // The outcome of the login is reported only through the callback.
            loginService.login(Param, callback);
        }

    }

    private IYWP2PPushListener mP2PListener = new IYWP2PPushListener() {


        @Override
        public void onPushMessage(IYWContact iywContact, List<YWMessage> list) {
            // A notification goes out when the message comes from a contact other than the one
            // open in ChatView. When the app is in the background it goes out even for the open
            // chat.
            if (!ChatView.current_chat_id.equals(iywContact.getUserId()) || AppUtil.isAppRunningBackground(Ioc.getApplicationContext())) {

                // Only the first message of the pushed batch decides whether to notify and what
                // the text says.
                YWMessage message = list.get(0);
                int type = list.get(0).getSubType();
                // Subtypes -3 and 0 to 3 pass straight through, 66 and 17 are custom bodies
                // checked below, and any other subtype ends the method without a notification.
                switch (type) {
                    case -3:
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        break;
                    // 自定义消息
                    case 66:
                    case 17:
                        try {
                            // The custom body passes only for location, redpacket, card,
                            // redpacket_tips, card_tips and announcement. Any other type, or an
                            // exception while unpacking, drops the notification.
                            YWMessageBody ywMessageBody = message
                                    .getMessageBody();
                            CustomMessageBody messageBody = CustomMessageBody
                                    .unpack(ywMessageBody
                                            .getContent());
                            String chat_type = messageBody.getType();
                            if (chat_type.equals("location")) {
                            } else if (chat_type.equals("redpacket")) {
                            } else if (chat_type.equals("card")) {
                            } else if (chat_type.equals("redpacket_tips")) {
                            } else if (chat_type.equals("card_tips")) {
                            } else if (chat_type.equals("announcement")) {
                            } else {
                                return;
                            }
                        } catch (Exception e) {
                            return;
                        }
                        break;
                    default:
                        return;
                }


            /*
             * 屏蔽消息  START
             */
                boolean isNotifyChat = Ioc.get(SharedPreferencesUtil.class).getChatNotify();
                // Both the chat switch and the global switch must be on; if either is off, nothing
                // is posted.
                if (isNotifyChat && Ioc.get(SharedPreferencesUtil.class).getNotifyAllState()) {
                    boolean isNotify = Ioc.get(SharedPreferencesUtil.class).getNoNotify();
                    // When this flag is set, the stored start and end times define a quiet window
                    // in which notifications are dropped.
                    if (isNotify) {
                        Date date = new Date(System.currentTimeMillis());
                        SimpleDateFormat hours = new SimpleDateFormat("HH");
                        SimpleDateFormat minute = new SimpleDateFormat("mm");

                        // Minutes since midnight in the device time zone; for example, 22:30 gives
                        // 22*60+30 = 1350, which is compared with the stored start and end values.
                        int currentTime = Integer.valueOf(hours.format(date)) * 60 + Integer.valueOf(minute.format(date));
                        int startTime = Ioc.get(SharedPreferencesUtil.class).getStartTime();
                        int endTime = Ioc.get(SharedPreferencesUtil.class).getEndTime();

                        // If end > start, the window lies within one day: with start 480 and end
                        // 720, a current time of 600 is suppressed. The bounds are exclusive, so
                        // 480 itself still notifies. If end < start, the window wraps midnight:
                        // with start 1320 and end 420, both 1350 and 60 are suppressed. Equal
                        // values suppress nothing.
                        if (endTime > startTime) {
                            if (currentTime > startTime && currentTime < endTime) {
                                return;
                            }
                        } else if (endTime < startTime) {
                            if (currentTime > startTime || currentTime < endTime) {
                                return;
                            }
                        }
                    }
                    /*
                     * 屏蔽消息  END
                     */

                    Bundle bundle = new Bundle();
                    // The id is the contact's user id with the app_code string removed, parsed as
                    // an int. parseInt throws if the remainder is not a plain integer. Because the
                    // id is the same for a given contact, a newer notification from that contact
                    // replaces the older one.
                    int id = Integer.parseInt(iywContact.getUserId().replaceAll(Ioc.getApplicationContext().getString(R.string.app_code), ""));
                    // The text comes from ConversationUtils, and the title is the author's name
                    // rather than the contact's show name.
                    String content = ConversationUtils.getMessageType(message, "", null, null);
                    String title = message.getAuthorUserName();
                    bundle.putString("name", iywContact.getShowName());
                    // These extras go to AppUtil.notify together with ChatView.class.
                    bundle.putString("id", iywContact.getUserId());

                    Notification notification = AppUtil.notify(Ioc.getApplicationContext(), R.drawable.ic_launcher, title, content, ChatView.class, bundle);
                    NotificationManager notificationManager = Ioc.get(NotificationManager.class);
                    notificationManager.notify(id, notification);
                    // In the foreground the notification shows only briefly: listeners get
                    // "chat_msg_come", and the same id is cancelled after 2000 ms.
                    if (!AppUtil.isAppRunningBackground(Ioc.getApplicationContext())) {
                        Ioc.get(EventBus.class).fireEvent("chat_msg_come");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Ioc.get(NotificationManager.class).cancel(id);
                            }
                        }, 2000);
                    }
                }
            }
        }
    };

    /**
     * Follows the same flow as the one-to-one listener, with a per-group switch, tribe-based ids
     * and an extra empty-text check.
     */
    private IYWTribePushListener mTribeListener = new IYWTribePushListener() {
        @Override
        public void onPushMessage(YWTribe ywTribe, List<YWMessage> list) {
            // 接收群消息
            if ((!ChatView.current_chat_id.equals(ywTribe.getTribeId() + "")) || AppUtil.isAppRunningBackground(Ioc.getApplicationContext())) {
                // The per-group setting, keyed by the tribe id as a string, must allow
                // notifications before anything else is checked.
                if (Ioc.get(SharedPreferencesUtil.class).groupNotify(ywTribe.getTribeId() + "")) {
                    YWMessage message = list.get(0);
                    int type = list.get(0).getSubType();
                    switch (type) {
                        case -3:
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            break;
                        // 自定义消息
                        case 66:
                        case 17:
                            try {
                                YWMessageBody ywMessageBody = message
                                        .getMessageBody();
                                CustomMessageBody messageBody = CustomMessageBody
                                        .unpack(ywMessageBody
                                                .getContent());

                                String chat_type = messageBody.getType();
                                if (chat_type.equals("location")) {
                                } else if (chat_type.equals("redpacket")) {
                                } else if (chat_type.equals("card")) {
                                } else if (chat_type.equals("redpacket_tips")) {
                                } else if (chat_type.equals("card_tips")) {
                                } else if (chat_type.equals("announcement")) {
                                } else {
                                    return;
                                }
                            } catch (Exception e) {
                                return;
                            }
                            break;
                        default:
                            return;
                    }

                    /*
                     * 屏蔽消息
					 */
                    boolean isNotifyChat = Ioc.get(SharedPreferencesUtil.class).getChatNotify();
                    if (isNotifyChat && Ioc.get(SharedPreferencesUtil.class).getNotifyAllState()) {
                        boolean isNotify = Ioc.get(SharedPreferencesUtil.class).getNoNotify();
                        if (isNotify) {
                            Date date = new Date(System.currentTimeMillis());
                            SimpleDateFormat hours = new SimpleDateFormat("HH");
                            SimpleDateFormat minute = new SimpleDateFormat("mm");

                            int currentTime = Integer.valueOf(hours.format(date)) * 60 + Integer.valueOf(minute.format(date));
                            int startTime = Ioc.get(SharedPreferencesUtil.class).getStartTime();
                            int endTime = Ioc.get(SharedPreferencesUtil.class).getEndTime();

                            if (endTime > startTime) {
                                if (currentTime > startTime && currentTime < endTime) {
                                    return;
                                }
                            } else if (endTime < startTime) {
                                if (currentTime > startTime || currentTime < endTime) {
                                    return;
                                }
                            }
                        }

                        Bundle bundle = new Bundle();
                        // The long tribe id is narrowed to an int, so ids beyond the int range
                        // wrap. The result can then match a contact's notification id and replace
                        // that notification.
                        int id = new Long(ywTribe.getTribeId()).intValue();
                        String content = ConversationUtils.getMessageType(message, ywTribe.getTribeId() + "", null, null);
                        // Unlike the one-to-one path, empty text means no notification is posted.
                        if (!TextUtils.isEmpty(content)) {
                            String title = ywTribe.getTribeName();
                            bundle.putString("name", ywTribe.getTribeName());
                            bundle.putString("id", ywTribe.getTribeId() + "");
                            // The "group" extra is set to "true" only on this path, which
                            // separates group notifications from one-to-one ones.
                            bundle.putString("group", "true");
                            Notification notification = AppUtil.notify(Ioc.getApplicationContext(), R.drawable.ic_launcher, title, content, ChatView.class, bundle);
                            NotificationManager notificationManager = Ioc.get(NotificationManager.class);
                            notificationManager.notify(id, notification);
                            if (!AppUtil.isAppRunningBackground(Ioc.getApplicationContext())) {
                                Ioc.get(EventBus.class).fireEvent("chat_msg_come");
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Ioc.get(NotificationManager.class).cancel(id);
                                    }
                                }, 2000);
                            }
                        }
                    }
                }
            }
        }
    };

    //消息支持类型
    public static boolean isSupportMsg(YWMessage message) {
        boolean isSupportMsg = false;
        int type = message.getSubType();
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
                isSupportMsg = true;
                break;
            // 自定义消息
            case 66:
            case 17:
                try {
                    YWMessageBody ywMessageBody = message.getMessageBody();
                    CustomMessageBody messageBody = CustomMessageBody.unpack(ywMessageBody.getContent());

                    String chat_type = messageBody.getType();
                    if (chat_type.equals("location")) {
                        isSupportMsg = true;
                    } else if (chat_type.equals("redpacket")) {
                        isSupportMsg = true;
                    } else if (chat_type.equals("card")) {
                        isSupportMsg = true;
                    } else if (chat_type.equals("redpacket_tips")) {
                        isSupportMsg = true;
                    } else if (chat_type.equals("card_tips")) {
                        isSupportMsg = true;
                    } else if (chat_type.equals("share")) {
                        isSupportMsg = true;
                    } else if (chat_type.equals("announcement")) {

                    } else if (chat_type.equals("blocks")) {
                        isSupportMsg = true;
                    }
                } catch (Exception e) {
                    // An exception while unpacking or reading the custom body makes the message
                    // unsupported instead of propagating.
                    isSupportMsg = false;
                }
                break;
            default:
                // Any subtype other than 0 to 3, 17 or 66 is unsupported.
                isSupportMsg = false;
                break;
        }

        return isSupportMsg;
    }
}
