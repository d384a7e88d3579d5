/*
 * Lets a web page take or pick photos and upload them, reporting each step back to the page
 * through WebObj.jsCallBack. onPickPic, getPicFromCamera and getPicFromPhoto start the camera or
 * album picker for a result. The host activity must forward its onActivityResult here, where
 * photos are scaled, re-encoded as JPEG and handed to uploadPic. uploadPic first sends the page a
 * small base64 preview under a generated key, then uploads the file through FileUploader and
 * reports success or failure under that same key, with event names that tell camera and album
 * results apart.
 */
package net.duohuo.magappx.common.web;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.RichContent;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicUpload {

    /**
     * Request codes sent with startActivityForResult; onActivityResult uses them to tell camera
     * results from album results.
     */
    private static final int code_image_came = 0x1001;
    private static final int code_image_pick = 0x1002;
    BaseWebActivity activity;
    boolean isUpload = false;
    WebObj webObj;
    /**
     * Absolute path of the camera output file, set before the camera starts and read when its
     * result returns.
     */
    String picTemp;
    String token;
    FileUploader fileUploader;


    public PicUpload(BaseWebActivity activity) {
        this.activity = activity;
        // webobj is read once here, so the activity's bridge must exist before this object is
        // built.
        this.webObj = activity.webobj;
        fileUploader = Ioc.get(FileUploader.class);
    }


    public void getPicFromCamera() {
        File imagePath = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "take_photo");
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        // The same file name is used for every capture, so each photo overwrites the previous one.
        File file=new File(imagePath, "default_image.jpg");
        // FileProvider.getUriForFile needs this authority to match a provider the app declares, or
        // it throws.
        Uri contentUri = FileProvider.getUriForFile(activity,
                "net.duohuo.magapp.xcsq.fileprovider", file);
        picTemp = file.getAbsolutePath();
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        List<ResolveInfo> resInfoList =
                activity.getPackageManager()
                        .queryIntentActivities(getImageByCamera, PackageManager.MATCH_DEFAULT_ONLY);
        // Each camera app that can handle the intent is granted write access to the content URI so
        // it can save the photo there.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        activity.startActivityForResult(getImageByCamera, code_image_came);

    }

    public void getPicFromPhoto() {
        Intent it = new Intent(activity, PicPickAlbumActivity.class);
        activity.startActivityForResult(it, code_image_pick);
    }

    public void getPicFromPhoto(int limit) {
        Intent it = new Intent(activity, PicPickAlbumActivity.class);
        // A limit of zero or less sends no extra, which leaves the picker's own default.
        if (limit > 0) {
            it.putExtra("limit", limit);
        }
        activity.startActivityForResult(it, code_image_pick);
    }


    public void onPickPic() {
        String[] items = new String[]{"拍照", "从手机选择"};
        ActionSheet sheet = new ActionSheet(activity);
        sheet.setItems(items);
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {

            @Override
            public void onAction(Object item) {
                // The index of the tapped item: 0 is the camera, 1 the album.
                int what = (Integer) item;
                if (what == 1) {
                    getPicFromPhoto();
                } else if (what == 0) {
                    getPicFromCamera();
                }

            }
        });
        sheet.show(activity);
    }


    private void uploadPic(File file, int type) {
        String img = bitmapToString(file);
        // An empty string means the thumbnail could not be decoded; the page then gets neither a
        // preview nor an upload.
        if (TextUtils.isEmpty(img)) {
            showToast("一张图片异常,长传失败");
            return;
        }
        String data = "data:image/jpg;base64," + img;
        String filePath = null;
        if (file.getAbsolutePath().toLowerCase().endsWith(".gif") || PhotoUtil.isGifFile(file)) {
            filePath = "pic/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                    + System.currentTimeMillis() + ((int) (Math.random() * 1000)) + "_"
                    + ((int) (Math.random() * 1000))
                    + ".gif";
        } else {
            filePath = "pic/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                    + System.currentTimeMillis() + ((int) (Math.random() * 1000)) + "_"
                    + ((int) (Math.random() * 1000))
                    + ".jpg";
        }
        JSONObject jo = new JSONObject();
        // The first + adds the millisecond time and a random 0–999 as numbers before any text
        // joins in: a time of 5000 with randoms 42 and 7 gives "5042_7".
        final String primarykey = System.currentTimeMillis() + ((int) (Math.random() * 1000)) + "_"
                + ((int) (Math.random() * 1000));
        try {
            jo.put("key", primarykey);
            jo.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The preview goes out before the upload starts, so the page can show the image and later
        // match the success or failure event by key. Type 1 maps to camera events and any other
        // type to album events.
        webObj.jsCallBack(type == 1 ? "cameraPreview" : "picPickPreview", jo);

        final RichContent.Pic pic = new RichContent.Pic();
        pic.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
            @Override
            public void sucess(RichContent.Pic pic) {
                // The whole Pic, including key and fromType, is sent to the page as JSON.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(pic));
                webObj.jsCallBack(jsonObject.getIntValue("fromType") == 1 ? "cameraSuccess" : "picPickSuccess", jsonObject);
            }

            @Override
            public void failed(RichContent.Pic pic) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(pic));
                jsonObject.put("msg", "网络异常");
                webObj.jsCallBack(jsonObject.getIntValue("fromType") == 1 ? "cameraFail" : "picPickFail", jsonObject);
            }
        });
        // Sets the local path to upload, the key shared with the preview, and fromType, which the
        // callbacks read back to pick event names.
        pic.isUpload = false;
        pic.url = file.getAbsolutePath();
        pic.key = primarykey;
        pic.fromType = type;
        fileUploader.uploadPic(pic);
    }

    private void uploadFail(String key, int type) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("key", key);
            jo.put("msg", "网络异常");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reports failure for a key without any upload attempt and clears isUpload.
        webObj.jsCallBack(type == 1 ? "cameraFail" : "picPickFail", jo);
        isUpload = false;
    }


    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == code_image_came) {
            // Without a recorded camera path there is no file to read, so the result is dropped
            // with a toast.
            if (StringUtils.isEmpty(picTemp)) {
                showToast("文件不存在");
                return;
            }
            try {
                int reqWidth = 1000;
                int reqHeight = 1000;
                // Decodes with a requested size of 1000x1000; a null bitmap fails at getWidth and
                // lands in the catch below like any other error.
                Bitmap btp = PhotoUtil.getLocalImage(new File(picTemp), reqWidth,
                        reqHeight);

                int mWidth = btp.getWidth();
                int mHeight = btp.getHeight();
                float s = (float) mWidth / mHeight;

                // cap one side at 1028 px, chosen by the aspect ratio
                if (s < 0.28
                        || (s > 1 && s < 3.5)) {
                    // Width is capped for very tall images (ratio below 0.28) and for images wider
                    // than square with a ratio below 3.5. Square and very wide images cap height
                    // instead, so long strips keep their long side. Example: 3000x2000 has ratio
                    // 1.5 and becomes 1028x685; 2000x3000 has ratio 0.67 and becomes 685x1028.
                    if (mWidth > 1028) {
                        mHeight = (int) ((float) mHeight / (float) mWidth
                                * 1028.0F);
                        mWidth = 1028;
                    }
                } else {
                    if (mHeight > 1028) {
                        mWidth = (int) ((float) mWidth / (float) mHeight
                                * 1028.0F);
                        mHeight = 1028;
                    }
                }
                // The bitmap is scaled before it is rotated, so the target size follows the
                // stored, unrotated orientation. The result is re-encoded at quality 90 beside the
                // original, with temp.jpg appended to its path.
                int angle = ImageUtil.getExifOrientation(picTemp);
                btp = ImageUtil.zoomBitmap(btp, mWidth, mHeight);
                btp = ImageUtil.rotateBitmap(angle, btp);
                File file = new File(picTemp + "temp.jpg");
                PhotoUtil.compressImage(btp, file, 90);

                uploadPic(file, 1);
            } catch (Exception e1) {
                showToast("拍照出现异常");
            }


        } else if (requestCode == code_image_pick) {
            // The picker returns a JSON array of file paths under "result"; decoding and scaling
            // run on a worker thread.
            final String result = data.getStringExtra("result");
            ThreadWorker.execute(new Task(activity) {

                @Override
                public void doInBackground() {
                    super.doInBackground();
                    try {
                        JSONArray arry = new JSONArray(result);
                        for (int i = 0; i < arry.length(); i++) {
                            File picfile = new File(arry.getString(i));
                            String name = picfile.getAbsolutePath();
                            // GIFs go to upload unchanged, since re-encoding them to JPEG would
                            // drop their animation.
                            if (name.endsWith(".gif")) {
                                transfer(picfile, 100);
                                continue;
                            }
                            FileInputStream in = new FileInputStream(picfile);
                            BitmapFactory.Options op = new BitmapFactory.Options();
                            // Only the dimensions are read here; the same 1028 px rule as the
                            // camera path then sets the decode and zoom size.
                            op.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(in, null, op);
                            int mWidth = op.outWidth;
                            int mHeight = op.outHeight;
                            float s = (float) mWidth / mHeight;

                            // cap one side at 1028 px, chosen by the aspect ratio
                            if (s < 0.28
                                    || (s > 1 && s < 3.5)) {
                                if (mWidth > 1028) {
                                    mHeight = (int) ((float) mHeight / (float) mWidth
                                            * 1028.0F);
                                    mWidth = 1028;
                                }
                            } else {
                                if (mHeight > 1028) {
                                    mWidth = (int) ((float) mWidth / (float) mHeight
                                            * 1028.0F);
                                    mHeight = 1028;
                                }
                            }

                            int reqWidth = mWidth;
                            int reqHeight = mHeight;
                            Bitmap btp = PhotoUtil.getLocalImage(picfile, reqWidth, reqHeight);
                            int angle = ImageUtil.getExifOrientation(picfile.getAbsolutePath());
                            btp = ImageUtil.rotateBitmap(angle, btp);
                            // A failed zoom, even an Error, is ignored, and the rotated bitmap is
                            // kept at its decoded size.
                            try {
                                btp = ImageUtil.zoomBitmap(btp, mWidth, mHeight);
                            } catch (Exception | Error e) {
                            }

                            // Each result gets its own cache file named by the current time;
                            // transfer with code 100 passes it to doInUI for upload.
                            File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + "temp.jpg");
                            PhotoUtil.compressImage(btp, pic, 90);
                            transfer(pic, 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void doInUI(Object obj, Integer what) {
                    // Only code 100 carries a file; these uploads start from doInUI as album
                    // pictures (type 2).
                    if (what == 100) {
                        File file = (File) obj;
                        uploadPic(file, 2);
                    }
                }
            });
        }
    }


    public void showToast(String msg) {
            Ioc.get(IDialog.class).showToastShort(activity,msg);
    }

    private String bitmapToString(File file) {
        // The preview is decoded near 100x100, compressed as PNG and Base64-encoded with NO_WRAP,
        // so the data URL has no line breaks. An IOException yields an empty string.
        Bitmap bitmap = PhotoUtil.getLocalImage(file, 100, 100);
        if (bitmap == null) {
            return "";
        }
        ImageUtil.zoomBitmap(bitmap, 50, 50);
        StringBuffer pic = new StringBuffer();
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 30, bStream);
            bStream.flush();
            bStream.close();
            pic.append(Base64.encodeToString(bStream.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pic.toString();
    }
}
