/*
 * Shows a share card built from launch extras, optionally overridden by a JSON share string, and
 * lets the user save a snapshot of it or send it to a social platform. onCreate fills the card,
 * records its laid-out size once through a layout listener and, after 500 ms, slides in the
 * platform bar through the Handler. A click snapshots the card with getScreen, shrinks it to at
 * most 720 px wide, and either writes it to DCIM or hands it to ShareAction. The ShareAction
 * callbacks record the outcome, and onDestroy places it into the result Intent.
 */
package net.duohuo.magappx.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zxing.encoding.EncodingHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.JsShare;
import net.duohuo.magappx.common.util.SwitchAnimationUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("jsCallNativeShareCard")
public class JsCallNativeShareCardActivity extends MagBaseActivity implements UMShareListener {
    @BindView(R.id.avatar)
    FrescoImageView avatarV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.tip)
    TextView tipV;

    @BindView(R.id.topic_headBg)
    FrescoImageView topicHeadBgV;
    @BindView(R.id.qrcode)
    ImageView qrcodeV;

    @BindView(R.id.descerntips)
    TextView descerntipsV;
    @BindView(R.id.share_card_box)
    LinearLayout shareCardBoxV;
    @BindView(R.id.fromApp)
    TextView fromAppV;
    @Inject
    UserPreference preference;

    @BindView(R.id.inviteBox)
    View inviteBoxV;
    @BindView(R.id.qrcodeBox)
    View qrcodeBoxV;
    @BindView(R.id.rl_share_plat_box)
    View rlSharePlatBoxV;

    /**
     * These defaults match the fallback text the proxy applies in inject; a non-empty mShareStr
     * can replace all five values in onCreate.
     */
    @Extra(def = "我领到一个红包，你也快来领吧！")
    String tips;
    @Extra(def = "分享")
    String naviTitle;
    @Extra(def = "hello")
    String linkUrl;
    @Extra
    String topicHeadBgUrl;
    @Extra(def = "长按识别二维码，进入活动主页")
    String des;

    /**
     * Outcome of the latest share callback, written into the result Intent in onDestroy;
     * mShareMedia holds the platform name on success or cancel and the error message on failure.
     */
    private boolean shareSuccess = false;

    @Extra
    String mShareStr;

    private String mShareMedia;

    @BindString(com.umeng.R.string.app_name)
    String appName;

    /**
     * True until the first getScreen call, which uses it so that imageHeight is clamped against
     * the card's current height only once.
     */
    boolean isLoadFinished = true;
    /**
     * Card size in pixels taken from the first global layout pass; both stay 0 until that pass
     * runs.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Screen width minus 30 dp, used as the header image width.
     */
    private int displayWidth;
    /**
     * Message code that starts the platform bar animation.
     */
    private final int VIEWVISIBLE = 1;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VIEWVISIBLE:
                    // The message arrives 500 ms after onCreate, so the animation is skipped if
                    // getActivity returns null by then.
                    if (getActivity() == null) {
                        return;
                    }
                    SwitchAnimationUtil.switchView(getActivity(), true, rlSharePlatBoxV, false);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_call_native_share_card);
        displayWidth = IUtil.getDisplayWidth() - IUtil.dip2px(this, 30);
        int two = IUtil.dip2px(this, 2);
        // A non-empty JSON share string overwrites all five fields one by one, including any
        // defaults already applied.
        if (!TextUtils.isEmpty(mShareStr)) {
            JsShare jsShare = JSON.parseObject(mShareStr, JsShare.class);
            tips = jsShare.title;
            topicHeadBgUrl = jsShare.pic;
            linkUrl = jsShare.url;
            naviTitle = jsShare.naviTitle;
            des = jsShare.description;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
        // The QR code encodes linkUrl, so with no link extra it encodes the default text; the
        // launcher icon bitmap is passed along with the 70 dp size.
        Bitmap qrcodeBitMap = EncodingHandler.createQRImage(linkUrl, IUtil.dip2px(this, 70), bitmap);
        setTitle(naviTitle);
        tipV.setText(tips);
        boolean hasBackground = !TextUtils.isEmpty(topicHeadBgUrl);
        if (hasBackground) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    topicHeadBgV.getLayoutParams();
            layoutParams.width = displayWidth;
            // Keeps a 420:315 (4:3) aspect ratio; a 1050 px width gives 1050 * 315 / 420 = 787 px
            // after integer division.
            layoutParams.height = displayWidth * 315 / 420;
            topicHeadBgV.setLayoutParams(layoutParams);
            topicHeadBgV.loadView(topicHeadBgUrl, R.color.grey_bg);
        } else {
            topicHeadBgV.setVisibility(View.GONE);
        }
        descerntipsV.setText(des);
        qrcodeV.setImageBitmap(qrcodeBitMap);
        fromAppV.setText("来自 「" + appName + "APP」");
        avatarV.loadView(preference.getHead(), R.drawable.default_card_head);
        avatarV.asCircle(two);

        nameV.setText(UserApi.checkLogin() ? preference.getName() + " 的邀请" : "一个神秘 的邀请");
        getNavigator().hideAction();
        // The listener removes itself on the first layout pass, so imageWidth and imageHeight hold
        // the card size from that pass only; getScreen needs both of them to be non-zero.
        shareCardBoxV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                shareCardBoxV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageWidth = shareCardBoxV.getWidth();
                imageHeight = shareCardBoxV.getHeight();
            }
        });
        // Delayed start of the platform bar slide-in; releaseHandler cancels it if the activity is
        // destroyed first.
        mHandler.sendEmptyMessageDelayed(VIEWVISIBLE, 500);
    }


    /**
     * Scales both axes by 720 / width, so the aspect ratio is kept: a 1080 x 1620 snapshot becomes
     * 720 x 1080. The only caller passes bitmaps wider than 720.
     */
    public Bitmap setImgSize(final Bitmap bm) {
        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        float scaleWidth;
        scaleWidth = ((float) 720) / bmWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, bmWidth, bmHeight, matrix, true);
        return newbm;
    }

    /**
     * Draws shareCardBoxV onto a white ARGB_8888 bitmap of imageWidth x imageHeight and returns
     * it, or returns null when the estimated size reaches the heap limit.
     */
    public Bitmap getScreen() {
        // On the first call only, a recorded height that is larger than the card's current
        // non-zero height is cut down to the current height.
        if (isLoadFinished) {
            if (shareCardBoxV.getHeight()!=0 && imageHeight> shareCardBoxV.getHeight())
                imageHeight = shareCardBoxV.getHeight();
            isLoadFinished = false;
        }
        Bitmap cacheBitmap = null;
        // A one-row bitmap gives the bytes per row, 4 per pixel for ARGB_8888; times imageHeight
        // it estimates the full bitmap, so 1000 px wide and 1500 rows gives 4000 * 1500 =
        // 6,000,000 bytes.
        cacheBitmap = Bitmap.createBitmap(imageWidth, 1, Bitmap.Config.ARGB_8888);
        int memory = cacheBitmap.getRowBytes();
        // skip the capture when the full bitmap would not fit in memory
        if (memory * imageHeight >= getAvailMemory()) {
            cacheBitmap = null;
        } else {
            cacheBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.WHITE);
            shareCardBoxV.draw(cacheCanvas);
        }
        return cacheBitmap;
    }

    /**
     * Returns the heap ceiling from Runtime.maxMemory, not the amount free right now, so getScreen
     * compares against the largest heap the VM may grow to.
     */
    private long getAvailMemory() {
        return Runtime.getRuntime().maxMemory();//以byte为单位
    }

    /**
     * The save button writes the snapshot to the album; every other button names its platform
     * through its view tag, which must equal a SHARE_MEDIA constant name. Any exception, including
     * a bad tag or a failed capture, ends the click silently.
     */
    @OnClick({R.id.save,R.id.circle_friend, R.id.wx_friend, R.id.qq, R.id.qq_qzone, R.id.sina})
    public void shareItemClick(View v) {
        try {
            JsShare share = new JsShare();
            Bitmap bitmap = getScreen();
            // A null snapshot skips the resize, and saveImageToSysAlbum then writes nothing.
            if (bitmap != null && bitmap.getWidth() > 720) {
                bitmap = setImgSize(bitmap);
            }
            if(v.getId() == R.id.save){
                saveImageToSysAlbum(bitmap);
            }else{
                share.mBitmap = bitmap;
                // With type set to 1, the image branch below runs, so the snapshot itself is
                // shared rather than a web link.
                share.type = 1;
                share.platforms = "ALL";

                // 分享所走它sdk的平台
                SHARE_MEDIA media = Enum.valueOf(SHARE_MEDIA.class, (String) v.getTag());

                UMImage image;
                if (share.mBitmap != null) {
                    image = new UMImage(this, share.mBitmap);
                } else if (TextUtils.isEmpty(share.pic) && TextUtils.isEmpty(share.imageurl)) {
                    image = new UMImage(this, R.drawable.ic_launcher);
                } else {
                    image = new UMImage(this, share.type == 1 ? share.imageurl : share.pic);
                }
                if (share.type == 1) {
                    new ShareAction(this).withMedia(image).setPlatform(media)
                            .setCallback(this)
                            .share();
                } else {
                    UMWeb web = new UMWeb(share.url);
                    web.setThumb(image);
                    if (TextUtils.isEmpty(share.description)) {
                        share.description = "点击查看详情";
                    }
                    web.setDescription(share.description);
                    web.setTitle(share.title);
                    new ShareAction(this).withMedia(web).setPlatform(media)
                            .setCallback(this)
                            .share();
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        try {
            if (this instanceof MagBaseActivity) {
                showProgress("分享中");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        try {
            if (this instanceof MagBaseActivity) {
                hideProgress();
            }
        } catch (Exception e) {
        }
        // Reports a completed share to the server with the title and link; the response is
        // ignored.
        Net.url("https://api.example/mag/user/v1/share/successCallBack")
                .param("title", naviTitle)
                .param("url", linkUrl)
                .get(new Task<Result>() {
                    @Override
                    public void onResult(Result res) {

                    }
                });

        shareSuccess = true;
        mShareMedia = share_media.toString();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        try {
            if (this instanceof MagBaseActivity) {
                hideProgress();
            }
            shareSuccess = false;
            mShareMedia = throwable.getMessage();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        try {
            if (this instanceof MagBaseActivity) {
                hideProgress();
            }
            shareSuccess = false;
            mShareMedia = share_media.toString();
        } catch (Exception e) {
        }
    }

    /**
     * Writes the bitmap as a PNG into the public DCIM directory, named from the current time in
     * milliseconds, but only when external storage is mounted and the bitmap is non-null; it then
     * asks the media scanner to index DCIM.
     */
    private void saveImageToSysAlbum(Bitmap bmp) {
        //如果有存储的sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && bmp != null) {
            try {
                File tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.
                        DIRECTORY_DCIM).getPath() + "/" + String.valueOf(System.currentTimeMillis()) + ".png");
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                try {
                    tempFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //初始化一个流对象
                FileOutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(tempFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //把bitmap100%高质量压缩 到 output对应的流
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                try {
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                showToast("保存到" + tempFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Before KitKat, a media-mounted broadcast is sent as well; both branches then scan the
        // DCIM path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(this,
                    new String[]{Environment.getExternalStoragePublicDirectory(Environment.
                            DIRECTORY_DCIM).getPath() + "/"}, null, null);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" +
                    Environment.getExternalStorageDirectory())));
            MediaScannerConnection.scanFile(this,
                    new String[]{Environment.getExternalStoragePublicDirectory(Environment.
                            DIRECTORY_DCIM).getPath() + "/"}, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share outcome is put on this activity's own Intent and returned with RESULT_OK.
        Intent it = getIntent();
        it.putExtra("shareResult", shareSuccess);
        it.putExtra("shareMedia", mShareMedia);
        setResult(RESULT_OK, it);
        releaseHandler();
    }

    /**
     * Drops pending messages and then the Handler itself; a second call does nothing because of
     * the null check.
     */
    public void releaseHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
