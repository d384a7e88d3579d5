/*
 * Shows a group's QR code card and lets the user share it as an image. onCreate draws the QR code
 * for qrcodeUrl into pic straight away, while a GET request for the group's info fills the avatar,
 * name and description and, only on success, adds a navigator action. That action snapshots the
 * card layout to a PNG in the cache directory through saveBitmap and passes both the file path and
 * the bitmap to a share popup. saveBitmap also swaps the hint text on the card, and the popup's
 * dismiss listener swaps it back.
 */
package net.duohuo.magappx.chat.activity.group;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.zxing.encoding.EncodingHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;

@SchemeName("groupQRcode")
public class GroupQRcodeActivity extends MagBaseActivity {
    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.layout)
    View layout;
    Bitmap bitmap;
    @BindView(R.id.text_toast)
    TextView textToast;
    @Extra(name = "groupid")
    String group_id;
    @Extra(name = "qrcode_url")
    String qrcodeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_qr_code_activity);
        setTitle("群聊二维码");
        // group_id must already hold the groupid extra here; GroupQRcodeActivity$$Proxy is what
        // copies it from the intent.
        final Net request = Net.url("https://api.example/mag/easemob/ChatGroups/getChatGroupInfo");
        request.param("groupid", group_id);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    headV.loadView(result.getData().getString("group_pic_url"), R.color.image_def);
                    groupName.setText(result.getData().getString("groupname"));
                    des.setText(result.getData().getString("groupdes"));
                    // The share action is added only when the info request succeeds, so a failed
                    // request leaves the navigator without it.
                    getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            String path = saveBitmap(layout, "share_qrcode");
                            Share share = new Share();
                            share.platforms = "ALL";
                            share.type = 1;
                            share.pic = path;
                            share.mBitmap = bitmap;
                            share.typeText = "shareRrcode";
                            SharePopWindow popWindow = new SharePopWindow(getActivity(), true);
                            popWindow.setShare(share);
                            popWindow.hideShareCard();
                            popWindow.show(getActivity());
                            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override public void onDismiss() {
                                    // Restores the share hint that saveBitmap replaced just before
                                    // drawing the card.
                                    textToast.setText("点击右上角分享群聊二维码");
                                }
                            });
                        }
                    });
                }
            }
        });
        // The QR side is the display width minus 35dp; on a 1080px-wide display at 3x density that
        // is about 1080 - 105 = 975px. bitmap is still null at this point, since only saveBitmap
        // assigns it.
        Bitmap pic_bitmap =
                EncodingHandler.createQRImage(qrcodeUrl, IUtil.getDisplayWidth() - IUtil.dip2px(this, 35),
                        bitmap);
        pic.setImageBitmap(pic_bitmap);
    }

    /**
     * 保存图片并获取图片地址
     */
    public String saveBitmap(View view, String name) {
        textToast.setText("长按二维码加入群聊");
        String fileName = name + ".png";
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap mBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        view.draw(canvas);
        File bitmapFile = new File(FileUtil.getCacheDir(), fileName);
        // Deleting first means the fixed file name is rewritten on every share.
        if (bitmapFile.exists()) {
            bitmapFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(bitmapFile);
            // PNG is lossless, so the quality value 90 has no effect.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            // A write failure is only logged; the path below is still returned.
            e.printStackTrace();
        }
        bitmap = mBitmap;
        return FileUtil.getCacheDir() + "/" + fileName;
    }
}
