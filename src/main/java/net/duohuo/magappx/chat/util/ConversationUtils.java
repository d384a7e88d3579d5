/*
 * Builds the one-line preview text shown for a chat message. The text is chosen from the message
 * sub-type and, for custom messages, from the type inside the unpacked custom body. In a group
 * chat the preview starts with the author's display name, taken from the IM contact cache. When
 * that cache has no usable profile, the profile is fetched once per author and the list adapter is
 * refreshed on success. The next call for that message then picks up the name. Group announcements
 * are also saved to preferences, keyed by the group id, as they are previewed.
 */
package net.duohuo.magappx.chat.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

/**
 * Conversation Utils
 *
 */

public class ConversationUtils {
    /**
     * Author ids whose profiles have already been requested. The set is static and never cleared,
     * so each author is fetched at most once per process, even if that fetch fails.
     */
    private static Set<String> requestedProfileIds = new HashSet<String>();


    /**
     * A non-empty trbeId together with a non-null adapter marks a group-chat preview. The context
     * must be an Activity, because the fetch callback casts it in order to post the refresh to the
     * UI thread. The result is an empty string for unknown sub-types and for unknown custom types.
     */
    public static String getMessageType(final YWMessage message, String trbeId, final BaseAdapter adapter, final Context context) {
        String tribePre = "";
        // With no group id or no adapter, tribePre stays empty, so one-to-one previews carry no
        // author prefix.
        if (!TextUtils.isEmpty(trbeId)&&adapter!=null) {
            IYWContact ywContact =
                    AlichatHelper.getInstance().getImCore().getContactService().
                            getContactProfileInfo(message.getAuthorUserId(), message.getAuthorAppkey());
            // A cached contact is used only if it has both a name and an avatar. Otherwise Set.add
            // returns true only the first time an id is seen, and only that first call starts a
            // fetch. For example, author "7" with no cached profile gives an empty prefix and one
            // request; a later call for "7" requests nothing more.
            if (ywContact != null && !TextUtils.isEmpty(ywContact.getShowName())
                    && !TextUtils.isEmpty(ywContact.getAvatarPath())) {
                tribePre = ywContact.getShowName() + "：";
            }else if (requestedProfileIds.add(message.getAuthorUserId())) {

                List<String> list = new ArrayList<>();
                list.add(message.getAuthorUserId());
                AlichatHelper.getInstance().getImCore().getContactService().fetchUserProfiles(list, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        // The refresh is posted only when the fetch returned at least one profile.
                        // Redrawing the list calls this method again, and the cache lookup above
                        // then finds the name.
                        if (((ArrayList) objects[0]).size() > 0) {
                            ((Activity)context).runOnUiThread(new Runnable() {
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

        }
        String value = "";
        UserPreference preference = Ioc.get(UserPreference.class);
        // Sub-types 1 and 6 both give the image label, 2 gives voice and 3 gives video. Sub-type 0
        // appends the raw content to the prefix.
        switch (message.getSubType()) {
            case 0:
                value = tribePre + message.getContent();
                break;
            case 1:
                value = tribePre + "[图片]";
                break;
            case 2:
                value = tribePre + "[语音]";
                break;
            case 3:
                value = tribePre + "[视频]";
                break;
            case 6:
                value = tribePre + "[图片]";
                break;
            // Sub-types 66 and 17 share one path: the message body content is unpacked as a custom
            // body and the preview is chosen by its type string.
            case 66:
            case 17: {
                CustomMessageBody messageBody = CustomMessageBody.unpack(message.getMessageBody().getContent());
                String type = messageBody.getType();
                // A custom body with no type yields the unsupported-format text, without the group
                // prefix.
                if (TextUtils.isEmpty(type)) {
                    value = "不支持格式";
                    break;
                }

                if (type.equals("location")) {
                    value = tribePre + "[位置]";
                } else if (type.equals("redpacket")) {
                    value = tribePre + "[红包]";

                } else if (type.equals("card")) {
                    value = tribePre + "[卡券]";

                } else if (type.equals("share")) {
                    // For shares, type_text is wrapped in brackets when present; otherwise the
                    // generic share label is used.
                    String str = messageBody.getData().getString("type_text");
                    str = tribePre + (TextUtils.isEmpty(str) ? "[分享]" : ("[" + str + "]"));
                    value = str;
                } else if (type.equals("redpacket_tips")) {
                    String froumUserid = messageBody.getData().getString("user_id");
                    String froumUserName = messageBody.getData().getString("user_name");
                    String userId = messageBody.getData().getString("touser_id");
                    String username = messageBody.getData().getString("touser_name");
                    // The current user id is turned into a string with "" + so it can be compared
                    // with the string ids in the body. Example: user 42 as sender ("42"), receiver
                    // "7": the text names the receiver (touser_name) as the one who claimed your
                    // red packet. If you are neither sender nor receiver, a generic notice is
                    // used. Tip texts never carry the group prefix.
                    if (("" + preference.getUserId()).equals(froumUserid)) {
                        if (("" + preference.getUserId()).equals(userId)) {
                            value = "你领取了自己的红包";
                        } else {
                            value = username + "领取了你的红包";
                        }
                    } else {
                        if (("" + preference.getUserId()).equals(userId)) {
                            value = "你领取了" + froumUserName + "的红包";

                        } else {
                            value = "有红包被领取了";

                        }
                    }
                } else if (type.equals("card_tips")) {
                    String froumUserid = messageBody.getData().getString("user_id");
                    String froumUserName = messageBody.getData().getString("user_name");
                    String userId = messageBody.getData().getString("touser_id");
                    String username = messageBody.getData().getString("touser_name");

                    // This uses the same four-way sender/receiver test as the red-packet tips,
                    // applied to a card claim.
                    if (("" + preference.getUserId()).equals(froumUserid)) {
                        if (("" + preference.getUserId()).equals(userId)) {
                            value = "你领取了自己的卡券";
                        } else {
                            value = username + "领取了你的卡券";
                        }
                    } else {
                        if (("" + preference.getUserId()).equals(userId)) {
                            value = "你领取了" + froumUserName + "的卡券";

                        } else {
                            value = "有卡券被领取了";

                        }
                    }

                } else if (type.equals("blocks")) {
                    // Blocks and announcements show the body's content field as-is, with no
                    // prefix.
                    value = messageBody.getData().getString("content");
                } else if (type.equals("announcement")) {
                    // Saving the announcement for this group runs on every preview; any exception
                    // from it is ignored so that the preview is still returned.
                    try {
                        Ioc.get(SharedPreferencesUtil.class).setAnnouncementContent(trbeId, messageBody.getData().getString("content"));
                    } catch (Exception e) {
                    }
                    value = messageBody.getData().getString("content");
                }
                break;
            }
            default:
                break;


        }
        return value;

    }


}
