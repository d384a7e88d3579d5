/*
 * An image view that lets the user take a photo or pick one from an album, then shows the
 * processed result and uploads it either as the user's head image or as a background picture. The
 * Activity that hosts it starts the capture with getPicfromCamera or getPicFromPhoto, and must
 * then forward the result to onActivityResult with the same request code. The shared pictemp path,
 * set when a capture starts, connects these two steps. Uploads run through uploadPic, and the
 * UploadSuccess listener is told when the server reports success.
 */
package net.duohuo.magappx.main.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.main.login.model.UserPreference;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

public class PicView extends FrescoImageView {
    /**
     * Holds the cache-file path reserved by the last capture start; later result branches read
     * from it and write to it. It stays empty until a capture starts.
     */
    String pictemp = "";

    private Activity mActivity;
    private UploadSuccess uploadSuccess;
    public PicView(Context context) {
        super(context);
        // The context is cast to Activity, so building this view with any other kind of context
        // throws ClassCastException.
        mActivity = (Activity) context;
    }

    public PicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (Activity) context;
    }

    public void getPicfromCamera(int code) {
        // The file name comes from the current time in milliseconds, so each capture gets its own
        // file in the cache directory.
        File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        pictemp = pic.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //7.0 适配
            uri = FileProvider.getUriForFile(mActivity, "net.duohuo.magapp.xcsq.fileprovider", pic);
        } else {
            uri = Uri.fromFile(pic);
        }
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // EXTRA_OUTPUT makes the camera app write the full image to pic, which is why
        // onActivityResult reads from pictemp and not from data.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mActivity.startActivityForResult(getImageByCamera, code);
    }

    public void getPicFromPhoto(int code) {
        // Nothing is written here; the path is reserved as the output file for the later zoom
        // step.
        File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        pictemp = pic.getAbsolutePath();
        Intent it = new Intent(mActivity, PicPickAlbumActivity.class);
        it.putExtra("single", true);
        mActivity.startActivityForResult(it, code);
    }

    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == 4097) { // 摄像机图片
            // The captured file serves as both the zoom input and the output, so the cropped image
            // overwrites the photo in place.
            UrlSchemeProxy.image_zoom(mActivity).file(pictemp).topath(pictemp).compress("30").goForResult(IntentUtils.code_image_zoom);
        } else if (requestCode == 4098) {  // 相册图片
            // The album returns a JSON array string of paths under "result". Only the first path
            // is used, because the picker was opened in single mode. Its cropped output goes to
            // the reserved pictemp file.
            String result = data.getStringExtra("result");
            try {
                JSONArray array = new JSONArray(result);
                UrlSchemeProxy.image_zoom(mActivity).file(array.getString(0)).topath(pictemp).compress("30").goForResult(IntentUtils.code_image_zoom);
            } catch (Exception e) {
            }
        } else if (requestCode == IntentUtils.code_image_zoom) { // 裁切后的图片
            // The cropped file is reduced again with the sizes 200 and 200 and quality 30, then
            // shown at once. It is uploaded with code 1, which selects the head-image endpoint.
            File file = PhotoUtil.onPhotoZoom(pictemp, 200, 200, 30);
            loadLocalImage(file.getAbsolutePath(), R.drawable.default_avatar);
            uploadPic(1, file);

        } else if (requestCode == IntentUtils.code_bg_came) {
            // An empty path means no camera capture was started in this view, so there is no file
            // to read.
            if (StringUtils.isEmpty(pictemp)) {
                showToast("文件不存在");
                return;
            }
            try {
                File picfile = new File(pictemp);
                FileInputStream in = new FileInputStream(picfile);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
                // allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, options);
                int mWidth = options.outWidth;
                int mHeight = options.outHeight;
                // Very tall images (ratio under 0.28) and wide images (ratio between 1 and 3.5)
                // have their width capped at 1028. Any other image has its height capped at 1028,
                // with the aspect kept. For example, 2000×1000 gives a ratio of 2.0 and becomes
                // 1028×514, while 1000×2000 gives 0.5 and becomes 514×1028.
                float s = mWidth / (float) mHeight;
                if ((s < 0.28) || (s > 1 && s < 3.5)) {//面或者开长图
                    if (mWidth > 1028) {
                        mHeight = (int) ((mHeight / (float) mWidth) * 1028);
                        mWidth = 1028;
                    }
                } else {
                    if (mHeight > 1028) {
                        mWidth = (int) ((mWidth / (float) mHeight) * 1028);
                        mHeight = 1028;
                    }
                }
                Bitmap btp = PhotoUtil.getLocalImage(picfile, mWidth, mHeight);
                // The EXIF orientation is applied so that photos taken sideways come out upright
                // before they are compressed.
                int angle = ImageUtil.getExifOrientation(picfile.getAbsolutePath());
                btp = ImageUtil.rotateBitmap(angle, btp);

                try {
                    // If zooming fails, even with an Error, the rotated bitmap from the line above
                    // is kept and compressed instead.
                    btp = ImageUtil.zoomBitmap(btp, mWidth, mHeight);
                } catch (Exception | Error error) {

                }
                // The result is written to a new timestamped file, so the captured original at
                // pictemp is left unchanged.
                File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + "temp.jpg");
                PhotoUtil.compressImage(btp, pic, 90);
                loadLocalImage(pic.getAbsolutePath(), R.drawable.pic_slide_1);

                // Code 2 selects the background-picture endpoint and the "file" parameter.
                uploadPic(2, pic);
            } catch (Exception e) {
                showToast("拍照出现异常");
            }
        } else if (requestCode == IntentUtils.code_bg_pick) {
            final String result = data.getStringExtra("result");

            // Decoding and compressing several images is moved off the UI thread. Each finished
            // file is handed back through transfer and reaches doInUI with what set to 100.
            ThreadWorker.execute(new Task(mActivity) {
                Bitmap btp;
                @Override
                public void doInBackground() {
                    super.doInBackground();

                    try {
                        JSONArray array = new JSONArray(result);

                        for (int i = 0; i < array.length(); i++) {
                            File picfile = new File(array.getString(i));
                            // GIF files are sent as they are, with no re-encoding. Every other
                            // file goes through the same size capping, rotation and compression as
                            // the camera branch.
                            if (!picfile.getAbsolutePath().endsWith(".gif")) {
                                FileInputStream in = new FileInputStream(picfile);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeStream(in, null, options);
                                int mWidth = options.outWidth;
                                int mHeight = options.outHeight;
                                float s = mWidth / (float) mHeight;
                                if ((s < 0.28) || (s > 1 && s < 3.5)) {//面或者开长图
                                    if (mWidth > 1028) {
                                        mHeight = (int) ((mHeight / (float) mWidth) * 1028);
                                        mWidth = 1028;
                                    }
                                } else {
                                    if (mHeight > 1028) {
                                        mWidth = (int) ((mWidth / (float) mHeight) * 1028);
                                        mHeight = 1028;
                                    }
                                }
                                Bitmap btp = PhotoUtil.getLocalImage(picfile, mWidth, mHeight);
                                int angle = ImageUtil.getExifOrientation(picfile.getAbsolutePath());
                                btp = ImageUtil.rotateBitmap(angle, btp);

                                try {
                                    btp = ImageUtil.zoomBitmap(btp, mWidth, mHeight);
                                } catch (Exception | Error error) {

                                }
                                File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + "temp.jpg");
                                PhotoUtil.compressImage(btp, pic, 90);

                                transfer(pic,100);
                            } else {
                                transfer(picfile,100);
                            }

                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void doInUI(Object transfer, Integer what) {
                    // Each file that arrives is shown and then uploaded with code 2, so a
                    // multi-image result triggers one upload per file that was processed before
                    // any failure.
                    if(what == 100){
                        File file = (File) transfer;
                        PicView.this.loadLocalImage(file.getAbsolutePath(), R.drawable.pic_slide_1);
                        PicView.this.uploadPic(2, file);
                    }
                }
            });
        }
    }


    private void uploadPic(final int code, File file) {
        // Code 1 posts to the head-image endpoint under "image", and any other code posts to the
        // background endpoint under "file". Both requests carry the current user id.
        Net request = Net.url(code == 1 ? "https://app.sample.example/mag/user/v1/user/changUserHead"
                : "https://app.sample.example/mag/user/v1/User/changeHeadpic");

        request.param(code == 1 ? "image" : "file", file);
        request.param("user_id",  Ioc.get(UserPreference.class).getUserId());
        request.upload(new net.duohuo.core.net.Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On failure nothing happens and the listener is not called. On success a
                // head-image upload also syncs the returned "data" URL to the chat profile, and
                // the listener is then told for either code.
                if (result.success()) {
                    if (code == 1) {
                        syncChatInfor(result.json().getString("data"));
                    }
                    if (uploadSuccess != null) {
                        uploadSuccess.onPicSuccess();
                    }
                }
            }
        });
    }


    /**
     * Sends the new head-image URL as icon_url to the chat-group user-info endpoint; the response
     * is ignored.
     */
    private void syncChatInfor(String faceurl) {
        Net request = Net.url("https://app.sample.example/mag/easemob/ChatGroups/updateUserInfo");
        request.param("icon_url", faceurl);
        request.get(new net.duohuo.core.net.Task() {
            @Override
            public void onResult(Object result) {
            }
        });
    }


    public void showToast(String msg) {
        // Null messages are skipped rather than shown.
        if (msg != null) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Called after the server reports a successful upload for either code, on the thread where the
     * request's onResult runs.
     */
    public interface UploadSuccess {
        void onPicSuccess();
    }

    /**
     * Passing null turns off notification, and there is only one listener at a time.
     */
    public void setUploadSuccess(UploadSuccess uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }
}
