/*
 * Fills a list of IM conversations so the user can pick where a share goes; each row shows a
 * group's or a person's avatar and name. getView branches on conversation type. Group rows use
 * cached display info from shared preferences and fall back to the group's own icon and name.
 * One-to-one rows read the contact profile from the IM contact service and, at most once per user
 * id, ask the service to fetch it and redraw the list when it arrives. Tapping a row either sends
 * the shared picture straight away through sendShareRrcode or opens a share popup, and
 * sendCallback reports the send outcome with a toast.
 */
package net.duohuo.magappx.openimui.adaptre;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.AliConversationListBean;
import net.duohuo.magappx.chat.bean.ConversationInfo;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.ShareToChatPopWindow;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.SendMsgByType;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class ContactsAdapter extends BaseAdapter {
    private Context context;
    private List<AliConversationListBean> conversationList;
    /**
     * User ids whose profile fetch has already been started. Set.add returns false for an id
     * already present, which keeps every later redraw from starting another fetch for the same
     * user; ids are only ever added.
     */
    private Set<String> requestedProfileIds = new HashSet<String>();
    /**
     * Share payload read by the click handlers: typeText chooses between a direct send and the
     * popup, and pic is the local image path that sendShareRrcode loads.
     */
    Share share;

    public ContactsAdapter(Context context, List<AliConversationListBean> conversationList, Share share) {
        this.context = context;
        this.conversationList = conversationList;
        this.share = share;
    }

    @Override
    public int getCount() {
        return conversationList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A new view and holder are created only when convertView is null;
        // otherwise the holder stored as the tag is reused. Both branches below therefore set the
        // avatar, name and click listener, so no recycled row keeps another conversation's data.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.dataview_fans_show, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        YWConversation conversation = conversationList.get(position).getConversation();
        String conversationId = conversation.getConversationId();
        if ((conversation).getConversationType() == YWConversationType.Tribe) {
            YWTribeConversationBody tribeConversationBody = (YWTribeConversationBody) conversation.getConversationBody();
            YWTribe tribe = tribeConversationBody.getTribe();
            // Final so the click listener can still send to this group after getView returns.
            final long tribId = tribe.getTribeId();
            // Cached display info is stored as JSON under the group id turned into a string. When
            // no parsed info is available, the group's own icon and name are shown instead.
            ConversationInfo info = JSON.parseObject(Ioc.get(SharedPreferencesUtil.class).getConversationInfo(tribe.getTribeId() + ""), ConversationInfo.class);
            if (info == null) {
                holder.friendFansAvatar.setImageURI(tribe.getTribeIcon());
                holder.friendFansName.setText(tribe.getTribeName());
            } else {
                holder.friendFansAvatar.setImageURI(info.getAvatar());
                holder.friendFansName.setText(info.getName());
            }
            holder.fansItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comparing against the literal keeps a null typeText from throwing. The
                    // "shareRrcode" type sends the picture directly, and the null user id steers
                    // sendShareRrcode to the group path. Any other type opens the popup in group
                    // mode.
                    if ("shareRrcode".equals(share.typeText)) {
                        sendShareRrcode(null, tribId);
                    } else {
                        ShareToChatPopWindow mShareToChatPopWindow = new ShareToChatPopWindow(context, share, tribId, true);
                        // The context is cast to Activity here and in the callback, so the adapter
                        // must be built with an Activity context or the tap throws
                        // ClassCastException.
                        mShareToChatPopWindow.show((Activity) context);
                        mShareToChatPopWindow.setmSendShareCallback(new ShareToChatPopWindow.SendShareCallback() {
                            // A successful share closes the hosting screen.
                            @Override
                            public void sendSucess() {
                                ((Activity) context).finish();
                            }
                        });
                    }
                }
            });
        } else {
            final IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
            String appKey = contact.getAppKey();
            final String userId = contact.getUserId();
            IYWContact contactProfileInfo = AlichatHelper.getInstance().getImCore().getContactService().getContactProfileInfo(userId, appKey);
            // A fetch starts only when the cached profile is missing or lacks a name or avatar.
            // requestedProfileIds.add is evaluated last, so an id is recorded only when a fetch is
            // really needed. Example: the first draw of user u1 with no profile adds u1 and
            // fetches; a later redraw still missing data finds add returning false and skips.
            if ((contactProfileInfo == null || TextUtils.isEmpty(contactProfileInfo.getShowName()) || TextUtils.isEmpty(contactProfileInfo.getAvatarPath())) && requestedProfileIds.add(userId)) {
                List<String> userIds = new ArrayList<>();
                userIds.add(userId);
                AlichatHelper.getInstance().getImCore().getContactService().fetchUserProfiles(userIds, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        // The first result is taken as the fetched contact list, and only a
                        // non-empty list triggers a redraw.
                        ArrayList<IYWContact> contactlist = (ArrayList<IYWContact>) result[0];
                        if (contactlist.size() > 0) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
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
            // Until a profile exists, the row gets an empty avatar URI and an empty name rather
            // than keeping the recycled row's values.
            holder.friendFansAvatar.setImageURI(contactProfileInfo == null ? "" : contactProfileInfo.getAvatarPath());
            holder.friendFansName.setText(contactProfileInfo == null ? "" : contactProfileInfo.getShowName());

            holder.fansItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("shareRrcode".equals(share.typeText)) {
                        // A non-null user id selects the one-to-one send, so sendShareRrcode never
                        // reads the group id argument on this path.
                        sendShareRrcode(userId, 100);
                    } else {
                        ShareToChatPopWindow mShareToChatPopWindow = new ShareToChatPopWindow(context, share, userId);
                        mShareToChatPopWindow.show((Activity) context);
                        mShareToChatPopWindow.setmSendShareCallback(new ShareToChatPopWindow.SendShareCallback() {
                            @Override
                            public void sendSucess() {

                                ((Activity) context).finish();
                            }
                        });
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Sends the image at share.pic as an image message: to the user id when id is non-null,
     * otherwise to groupId. The picture is resized, rotated by its EXIF orientation and written as
     * a JPEG at quality 90 to the path with "temp.jpg" appended, e.g. /x/qr.png becomes
     * /x/qr.pngtemp.jpg. That new file is the image the message carries.
     */
    public void sendShareRrcode(String id, long groupId) {
        String path = share.pic;
        String temp = path + "temp.jpg";
        File file = new File(path);
        FileInputStream f = null;
        try {
            f = new FileInputStream(file);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without loading any pixels.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(f, null, o);
            int mWidth = o.outWidth;
            int mHeight = o.outHeight;
            float scale = 1.0f;
            float p = (float) mWidth / (float) mHeight;
            // p is width over height. Very tall images (p below 0.28) and wide ones (p above 1 and
            // below 3.5) are capped by width; all others, including ordinary portraits and images
            // with p of 3.5 or more, are capped by height. Example: 2056x1028 gives p=2, so
            // scale=2.0 and the result is 1028x514. 1028x2056 gives p=0.5, so the height is
            // capped: scale=2.0, giving 514x1028.
            if (p < 0.28 || (p > 1f && p < 3.5)) {
                if (mWidth > 1028) {
                    scale = mWidth / 1028.0f;
                    mHeight = (int) (mHeight / scale);
                    mWidth = 1028;
                }
            } else {
                if (mHeight > 1028) {
                    scale = mHeight / 1028.0f;
                    mWidth = (int) (mWidth / scale);
                    mHeight = 1028;
                }
            }
            Bitmap btp = ImageUtil.zoomBitmap(PhotoUtil.getLocalImage(new File(path), mWidth, mHeight), mWidth, mHeight);
            int angle = ImageUtil.getExifOrientation(path);
            btp = ImageUtil.rotateBitmap(angle, btp);
            File file1 = new File(temp);
            PhotoUtil.compressImage(btp, file1, 90);
            // The scaled width and height are passed, matching the file just written.
            YWMessage message = YWMessageChannel.createImageMessage(temp, temp, mWidth, mHeight, 0, "jpg", YWEnum.SendImageResolutionType.ORIGINAL_IMAGE);
            if (id == null) {
                SendMsgByType.sendGroupMessage(message, groupId, sendCallback);
            } else {
                SendMsgByType.sendMessage(message, id, sendCallback);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shared by both send paths of sendShareRrcode. It shows a short toast through the dialog
     * service on success or failure and ignores progress.
     */
    IWxCallback sendCallback = new IWxCallback() {
        @Override
        public void onSuccess(Object... objects) {
            //成功
            Ioc.get(IDialog.class).showToastShort(context, "分享成功");

        }

        @Override
        public void onError(int i, String s) {

            //失败
            Ioc.get(IDialog.class).showToastShort(context, "分享失败");
        }

        @Override
        public void onProgress(int i) {
        }

    };

    /**
     * Holds one row's views. ButterKnife.bind fills the four annotated fields from the row view,
     * and binding throws if the row layout lacks any of those ids.
     */
    static class ViewHolder {
        @BindView(R.id.friend_fans_avatar)
        SimpleDraweeView friendFansAvatar;
        @BindView(R.id.friend_fans_name)
        TextView friendFansName;
        @BindView(R.id.fans_item)
        View fansItem;
        @BindView(R.id.level)
        SimpleDraweeView levelV;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
