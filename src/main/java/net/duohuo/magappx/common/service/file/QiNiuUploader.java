/*
 * Uploads queued pictures and videos to Qiniu storage, then registers each uploaded key with the
 * server to get attachment ids. uploadPic queues a Pic and, unless a token request is already
 * running, checkToken reuses a token younger than two minutes or fetches a new one; uploadTask
 * then starts every queued upload and empties the queue. A picture goes through onUpload and
 * getAid, and a video through onUpload, beginVideothumb for its thumbnail and getVideoAid. Results
 * reach each Pic's own callback, while failures passed to taskFail are also collected in failPics
 * and reported as a batch when uploadTask runs on an empty queue.
 */
package net.duohuo.magappx.common.service.file;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.view.RichContent;

public class QiNiuUploader implements FileUploader {

    /**
     * Created on the first successful token response and reused afterwards; it is null until then,
     * so no upload may start before a token has arrived.
     */
    UploadManager uploadManager;
    /**
     * Queue of Pics waiting to upload; created by the first uploadPic call and emptied by
     * uploadTask once their uploads have started.
     */
    List<RichContent.Pic> pics;
    /**
     * Milliseconds of the last successful token fetch; starting at 0 makes the first checkToken
     * always fetch.
     */
    long lastTokenTime = 0;
    String token;
    /**
     * True while a token request is in flight, so further uploadPic calls only queue their Pic;
     * the uploadTask run after that request picks them up as well.
     */
    boolean isGettingToken = false;
    UploadCallBack uploadCallBack;
    /**
     * Collects Pics passed to taskFail until uploadTask, finding the queue empty, hands them to
     * onPicFail.
     */
    List<RichContent.Pic> failPics = new ArrayList<>();

    @Override
    public void uploadPic(RichContent.Pic pic) {
        if (pics == null)
            pics = new ArrayList<>();
        pics.add(pic);
        if (!isGettingToken)
            checkToken();
    }

    public void checkToken() {
        // 2 * 60 * 1000 is 120000 ms: a token fetched 90 s ago is reused at once, while one
        // fetched 150 s ago triggers a new request before uploading.
        if (System.currentTimeMillis() - lastTokenTime > 2 * 60 * 1000) {
            isGettingToken = true;
            updateToken(new Task<Object>() {
                @Override
                public void onResult(Object result) {
                    uploadTask();
                }
            });
        } else {
            uploadTask();
        }
    }

    /**
     * Fetches an upload token; on success it stores the token, creates the UploadManager if
     * needed, stamps lastTokenTime and only then runs task, so task always sees both token and
     * uploadManager set.
     */
    public void updateToken(final Task task) {
        Net request = Net.url("https://app.example/core/attachment/Attachment/getQiNiuToken");
        request.showProgress(false).get(new Task<Result>() {

            @Override
            public void onError() {
                super.onError();
                // The flag is cleared before failing the queue, so the next uploadPic starts a new
                // token request instead of waiting.
                isGettingToken = false;
                failPending();
            }

            @Override
            public void onResult(Result result) {
                isGettingToken = false;
                if (!result.success()) {
                    failPending();
                    return;
                }
                token = result.getData().getString("token");
                if (uploadManager == null) {
                    // 上传到站点配置的七牛上传地址（qi_niu_upload_url）
                    ServiceAddress up = new ServiceAddress(Ioc.get(SiteConfig.class).qiNiuUploadUrl);
                    // Both FixedZone arguments get the same configured address, so every upload
                    // goes to that one host; dns(null) supplies no custom resolver.
                    uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(up, up)).dns(null).build());
                }
                lastTokenTime = System.currentTimeMillis();
                if (task != null) {
                    task.onResult(null);
                }
            }
        });
    }

    /**
     * Reports each queued Pic as failed. The queue is copied and emptied first, so the uploadTask
     * call afterwards sees it empty and delivers the batch report; nothing happens if uploadPic
     * was never called.
     */
    private void failPending() {
        if (pics == null)
            return;
        List<RichContent.Pic> queued = new ArrayList<>(pics);
        pics.clear();
        for (RichContent.Pic pic : queued) {
            taskFail(pic);
        }
        uploadTask();
    }

    /**
     * With a non-empty queue, starts an upload per Pic and clears the queue; those uploads finish
     * asynchronously. With an empty queue and a callback set, it reports onPicFail plus a toast
     * with the count if failPics has entries, otherwise onUploaded.
     */
    private void uploadTask() {
        if (pics.size() == 0) {
            if (uploadCallBack != null) {
                if (failPics.size() > 0) {
                    final int size = failPics.size();
                    // Toasts must be shown on the UI thread, so the message is posted there
                    // through the current activity.
                    Ioc.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Ioc.get(IDialog.class).showToastShort(Ioc.getCurrentActivity(), size + "张图片上传失败");
                        }
                    });
                    uploadCallBack.onPicFail(failPics);
                    failPics.clear();
                } else {
                    uploadCallBack.onUploaded();
                }
            }
        } else {
            for (int i = 0; i < pics.size(); i++) {
                onUpload(pics.get(i));
            }
            pics.clear();
        }
    }

    /**
     * Builds a key of the form dir/yyyyMMdd/, then the current millisecond clock followed directly
     * by a random 0 to 999 number, an underscore, a second random 0 to 999 number and ext; the
     * random parts separate keys made in the same millisecond.
     */
    private String newKey(String dir, String ext) {
        return dir + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + System.currentTimeMillis() + (int) (Math.random() * 1000) + "_" + (int) (Math.random() * 1000) + ext;
    }

    private void onUpload(final RichContent.Pic pic) {
        if (pic.isPic) {
            // A picture counts as GIF if its path ends in .gif in any letter case or
            // PhotoUtil.isGifFile accepts the file; it then keeps a .gif key, and every other
            // picture gets .jpg.
            boolean gif = pic.url.toLowerCase().endsWith(".gif") || PhotoUtil.isGifFile(new File(pic.url));
            pic.uploadkey = newKey("pic", gif ? ".gif" : ".jpg");
        } else {
            pic.uploadkey = newKey("video", ".mp4");
        }
        // Pictures upload the file at pic.url; videos upload pic.videoFile.
        File file = pic.isPic ? new File(pic.url) : pic.videoFile;
        uploadManager.put(file, pic.uploadkey, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                if (info.isOK()) {
                    if (pic.isPic) {
                        try {
                            // If a key is missing, the exception is ignored, values read before it
                            // stay set and registration still goes ahead.
                            org.json.JSONObject data = response.getJSONObject("data");
                            pic.width = data.getInt("w");
                            pic.height = data.getInt("h");
                            pic.size = data.getInt("size");
                        } catch (Exception e) {
                        }
                        getAid(pic);
                    } else {
                        beginVideothumb(key, pic);
                    }
                } else {
                    taskFail(pic);
                }
            }
        }, null);
    }

    /**
     * Registers an uploaded picture key with its width, height and size; on success stores the
     * returned aid, marks the Pic uploaded and fires its success callback, otherwise routes it
     * through taskFail.
     */
    private void getAid(final RichContent.Pic pic) {
        Net request = Net.url("https://api.example/core/attachment/attachment/uploadQiNiuPicNew");
        request.showProgress(false);
        request.param("key", pic.uploadkey);
        request.param("width", pic.width);
        request.param("height", pic.height);
        request.param("size", pic.size);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    pic.aid = result.getData().getString("aid");
                    pic.isUpload = true;
                    if (pic.callback != null)
                        pic.callback.sucess(pic);
                } else {
                    taskFail(pic);
                }
            }
        });
    }

    /**
     * Tells the Pic's own callback, if any, and records the Pic for the next batch report in
     * uploadTask.
     */
    private void taskFail(final RichContent.Pic pic) {
        if (pic.callback != null)
            pic.callback.failed(pic);
        failPics.add(pic);
    }

    /**
     * Runs after the video itself has uploaded: sends pic.thumbFile under a fresh pic/ key, then
     * hands both keys to getVideoAid. A failed thumbnail upload only notifies the Pic's callback.
     */
    private void beginVideothumb(final String videoKey, final RichContent.Pic pic) {
        final String key = newKey("pic", ".jpg");
        // 上传视频缩略图
        uploadManager.put(pic.thumbFile, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String k, ResponseInfo info, org.json.JSONObject response) {
                if (info.isOK()) {
                    // Empty defaults mean getVideoAid still sends these parameters when the
                    // response lacks them.
                    String width = "";
                    String height = "";
                    String size = "";
                    try {
                        org.json.JSONObject data = response.getJSONObject("data");
                        width = data.getString("w");
                        height = data.getString("h");
                        size = data.getString("size");
                        pic.width = data.getInt("w");
                        pic.height = data.getInt("h");
                    } catch (Exception e) {
                    }
                    getVideoAid(pic, videoKey, key, width, height, size);
                } else if (pic.callback != null) {
                    pic.callback.failed(pic);
                }
            }
        }, null);
    }

    /**
     * Registers the video and thumbnail keys; each of video_aid, pic_aid, video_url and pic_url is
     * copied onto the Pic only when present in the top-level response JSON, so missing ones keep
     * their earlier values.
     */
    private void getVideoAid(final RichContent.Pic pic, String video_key, String pic_key, String width, String height, String size) {
        Net request = Net.url("https://app.example/core/attachment/Attachment/uploadQiNiuVideoNew");
        request.showProgress(false);
        request.param("video_key", video_key);
        request.param("pic_key", pic_key);
        request.param("pic_width", width);
        request.param("pic_height", height);
        request.param("pic_size", size);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    if (result.json().containsKey("video_aid"))
                        pic.videoAid = result.json().getString("video_aid");
                    if (result.json().containsKey("pic_aid"))
                        pic.thumbAid = result.json().getString("pic_aid");
                    if (result.json().containsKey("video_url"))
                        pic.video_url = result.json().getString("video_url");
                    if (result.json().containsKey("pic_url"))
                        pic.pic_url = result.json().getString("pic_url");
                    pic.isUpload = true;
                    if (pic.callback != null) {
                        pic.callback.sucess(pic);
                    }
                } else if (pic.callback != null) {
                    pic.callback.failed(pic);
                }
            }
        });
    }
}
