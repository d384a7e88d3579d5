/*
 * Shows one mutual-follow user in a list row and, when tapped, shares content to that user through
 * the IM channel. bindView either shows a placeholder row or fills in the avatar, certification
 * badge and name, and attaches the tap handler. The tap handler reads the Share stored under
 * "shareInfo" into the share field. For the "shareRrcode" type it then calls sendShareRrcode,
 * which reads share.pic, so share must be assigned first. Other types open a ShareToChatPopWindow
 * instead. The outcome of an image send is reported through sendCallback.
 */
package net.duohuo.magappx.main.user.dataview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;

import java.io.File;
import java.io.FileInputStream;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ConcernedUsers;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.ShareToChatPopWindow;
import net.duohuo.magappx.openimui.chat.SendMsgByType;

/**
 * 互相关注
 *
 */

public class MutualConcernDataView extends DataView<ConcernedUsers> {

    @BindView(R.id.friend_fans_avatar)
    FrescoImageView friendFansAvatar;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.friend_fans_name)
    TextView friendFansName;
    @BindView(R.id.item_placeholder)
    LinearLayout itemPlaceholder;
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.list_line)
    View listLine;

    public MutualConcernDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_fans_show, null);
        setView(view);
        // The placeholder starts hidden, so a row that is never bound as a placeholder shows only
        // the normal item.
        itemPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void bindView(final ConcernedUsers concernedUsers) {
        if (concernedUsers == null){
            return;
        }
        // A row flagged as user-top with id -1 is a placeholder entry, not a real user, so only
        // the placeholder is shown and the divider and item are hidden.
        if (concernedUsers.isUserTop() && concernedUsers.getId() == -1){//槽点
            itemPlaceholder.setVisibility(View.VISIBLE);
            listLine.setVisibility(View.GONE);
            item.setVisibility(View.GONE);
        }else {
            // All three visibilities are reset on this branch because a recycled row may
            // previously have been a placeholder.
            item.setVisibility(View.VISIBLE);
            listLine.setVisibility(View.VISIBLE);
            itemPlaceholder.setVisibility(View.GONE);
            friendFansAvatar.loadView(concernedUsers.getUser_head(), R.drawable.default_avatar, true);

            // The certification badge is hidden when there is no badge URL, so recycled rows do
            // not keep a previous user's badge.
            if(TextUtils.isEmpty(concernedUsers.getCertPicUrl())){
                headTag.setVisibility(View.GONE);
            }else{
                headTag.setVisibility(View.VISIBLE);
                headTag.loadView(concernedUsers.getCertPicUrl(),R.color.image_def);
            }

            friendFansName.setText(concernedUsers.getUser_name());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开始分享
                    share = (Share) get("shareInfo");
                    if (share != null) {
                        if ("shareRrcode".equals(share.typeText)) {
                            // The IM target id is the app_code string resource with the user id
                            // appended.
                            sendShareRrcode(Ioc.getApplicationContext().getString(R.string.app_code) + getData().getUser_id());
                        }else {
                            ShareToChatPopWindow shareToChatPopWindow = new ShareToChatPopWindow(getContext(),share,Ioc.getApplicationContext().getString(R.string.app_code) + getData().getUser_id());
                            shareToChatPopWindow.show((Activity)getContext());
                            // After the popup reports a successful send, the hosting activity is
                            // closed.
                            shareToChatPopWindow.setmSendShareCallback(new ShareToChatPopWindow.SendShareCallback() {
                                @Override
                                public void sendSucess() {
                                    ((Activity)context).finish();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Set by the tap handler and read by sendShareRrcode, which takes its image path from
     * share.pic.
     */
    Share share;

    /**
     * Sends share.pic to the IM user id as an image message. The image is capped at 1028 px on one
     * side, rotated by its EXIF orientation and re-encoded as a JPEG at quality 90.
     */
    public void sendShareRrcode(String id) {
        String imagePath = share.pic;

        String sl = ".jpg";
        // The temp file sits beside the source, e.g. "/a/b.png" gives "/a/b.pngtemp.jpg".
        String tempPath = imagePath + "temp" + sl;
        File file1 = new File(imagePath);
        try {
            FileInputStream fis = new FileInputStream(file1);

            int mWidth, mHeight;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the decode only fills outWidth and outHeight and does
            // not load the pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fis, null, opts);
            mWidth = opts.outWidth;
            mHeight = opts.outHeight;

            float rate = (float) mWidth / mHeight;
            // Width is capped for very tall images (ratio below 0.28) and wide ones (ratio 1 to
            // 3.5), and height otherwise. For example, 2000x1000 has ratio 2.0, giving 1028x514.
            // 1000x2000 has ratio 0.5, giving 514x1028.
            if (rate < 0.28 || (rate > 1 && rate < 3.5)) {
                if (mWidth > 1028) {
                    mHeight = (int) (((float) mHeight / mWidth) * 1028);
                    mWidth = 1028;
                }
            } else {
                if (mHeight > 1028) {
                    mWidth = (int) (((float) mWidth / mHeight) * 1028);
                    mHeight = 1028;
                }
            }


            Bitmap btp = PhotoUtil.getLocalImage(new File(imagePath), mWidth, mHeight);
            // The bitmap is loaded near the target size, then zoomed to exactly mWidth x mHeight.
            btp = ImageUtil.zoomBitmap(btp, mWidth, mHeight);

            int exifDegree = ImageUtil.getExifOrientation(imagePath);
            btp = ImageUtil.rotateBitmap(exifDegree, btp);

            File jpgFile = new File(tempPath);
            PhotoUtil.compressImage(btp, jpgFile, 90);
            // The same temp path is passed as both the original and the thumbnail, sent at
            // original resolution with the capped dimensions.
            YWMessage message = YWMessageChannel.createImageMessage(tempPath, tempPath, mWidth, mHeight, 0, "jpg", YWEnum.SendImageResolutionType.ORIGINAL_IMAGE);
            SendMsgByType.sendMessage(message, id, sendCallback);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shows a short toast for success or failure of the IM send. Progress updates are ignored.
     */
    IWxCallback sendCallback = new IWxCallback() {
        @Override
        public void onSuccess(Object... objects) {
            Ioc.get(IDialog.class).showToastShort(getContext(), "分享成功");
        }

        @Override
        public void onError(int i, String s) {
            Ioc.get(IDialog.class).showToastShort(getContext(), "分享失败");
        }

        @Override
        public void onProgress(int i) {

        }
    };
}
