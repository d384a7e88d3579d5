/*
 * Uploads pictures and videos to object storage through the OSS SDK with temporary STS
 * credentials, then registers each upload with the app's backend. uploadPic queues a pic, and
 * checkToken refreshes credentials when they are older than two minutes before uploadTask starts
 * every queued upload. Each upload asks OSS to call the server back, reads the callback body, and
 * posts the result to a backend endpoint to get an attachment id. Videos upload the file first,
 * then a thumbnail, and then register both. The queue, failure list, credentials and OSS client
 * are instance state shared across these asynchronous steps.
 */
package net.duohuo.magappx.common.service.file;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magappx.common.view.RichContent;

public class OssUploader  implements  FileUploader{

    OSS oss;
    List<RichContent.Pic> pics;
    /**
     * Zero makes the first checkToken always fetch credentials.
     */
    long lastTokenTime = 0;
    String bucket;
    String callbackUrl;
    String callbackBody;
    String host;
    String accessKeyId;
    String accessKeySecret;
    String securityToken;
    /**
     * True while a credential request is in flight. uploadPic then only queues, and the pending
     * pics are flushed when that request finishes or fails.
     */
    boolean isGettingToken = false;
    UploadCallBack uploadCallBack;
    /**
     * Collects failures until uploadTask next runs with an empty queue and reports them.
     */
    List<RichContent.Pic> failPics = new ArrayList<>();

    @Override
    public void uploadPic(RichContent.Pic pic) {
        if(pics==null)
            pics = new ArrayList<>();
        pics.add(pic);
        if(!isGettingToken)
            checkToken();
    }


    public void checkToken(){
        // 120000 ms: credentials fetched less than two minutes ago are reused.
        if(System.currentTimeMillis() - lastTokenTime > 2*60*1000){
            isGettingToken = true;
            updateToken(new Task<Object>(){
                @Override
                public void onResult(Object result) {
                    uploadTask();
                }
            });
        }else{
            uploadTask();
        }
    }



    /**
     * Replaces every credential field and the OSS client from the response, whose "host" serves as
     * both host and endpoint. The task, if given, runs before lastTokenTime is stamped. An error
     * or an unsuccessful response fails every queued pic instead.
     */
    public void updateToken(final Task task){
        Net request=Net.url("https://app.example/core/attachment/Attachment/getOssStsInfo");
        request.showProgress(false).get(new Task<Result>(){

            @Override
            public void onError() {
                super.onError();
                isGettingToken = false;
                failPending();
            }

            @Override
            public void onResult(Result result) {
                isGettingToken = false;
                if(!result.success()){
                    failPending();
                    return;
                }
                accessKeyId = result.getData().getString("AccessKeyId");
                accessKeySecret = result.getData().getString("AccessKeySecret");
                securityToken = result.getData().getString("SecurityToken");
                bucket = result.getData().getString("bucket");
                host = result.getData().getString("host");
                callbackUrl = result.getData().getString("callbackUrl");
                callbackBody = result.getData().getString("callbackBody");
                String endpoint = result.getData().getString("host");
                OSSCredentialProvider credentialProvider = new  OSSStsTokenCredentialProvider(accessKeyId,accessKeySecret, securityToken);
                oss = new OSSClient(Ioc.getApplicationContext(),endpoint,credentialProvider);
                if(task!=null){
                    task.onResult(null);
                }
                lastTokenTime = System.currentTimeMillis();
            }
        });


    }

    /**
     * Empties the queue before failing each copied pic, so the closing uploadTask call finds no
     * pics and reports the whole batch through uploadCallBack.
     */
    private void failPending(){
        if(pics==null)
            return;
        List<RichContent.Pic> queued = new ArrayList<>(pics);
        pics.clear();
        for(RichContent.Pic pic:queued){
            taskFail(pic);
        }
        uploadTask();
    }

    /**
     * With pics still queued, it starts all of them and empties the queue. With an empty queue, it
     * reports either the collected failures or onUploaded to uploadCallBack, if one is set.
     */
    private void uploadTask(){
        if(pics.size()==0){
            if(uploadCallBack!=null){
                if(failPics.size()>0){
                    // Captured before failPics.clear() because the toast runnable runs later on
                    // the UI thread.
                    final int size = failPics.size();
                    Ioc.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Ioc.get(IDialog.class).showToastShort(Ioc.getCurrentActivity(),size+"张图片上传失败");
                        }
                    });
                    uploadCallBack.onPicFail(failPics);
                    failPics.clear();
                }else{
                    uploadCallBack.onUploaded();
                }
            }
        }else{
            for(int i=0;i<pics.size();i++){
               final RichContent.Pic pic = pics.get(i);
                onUpload(pic);
            }
            pics.clear();
        }
    }


    /**
     * Keys take the form "pic/<yyyyMMdd>/<millis><0-999>_<0-999>" ending in .gif, .jpg or .mp4.
     * For example, millis 5000 with randoms 42 and 7 gives a name ending "500042_7.jpg". A gif is
     * detected by its extension or by its file content.
     */
    private void onUpload(final  RichContent.Pic pic){
        String key;
        if(pic.isPic){
            if( pic.url.toLowerCase().endsWith(".gif")
                    || PhotoUtil.isGifFile(new File(pic.url)) ){
                key = "pic/"+new SimpleDateFormat("yyyyMMdd").format(new Date())+"/"+System.currentTimeMillis()+ (int)(Math.random()*1000) + "_"+(int)(Math.random()*1000)+".gif";

            }else {
                key = "pic/"+new SimpleDateFormat("yyyyMMdd").format(new Date())+"/"+System.currentTimeMillis()+ (int)(Math.random()*1000) + "_"+(int)(Math.random()*1000)+".jpg";
            }

        }else {
            key = "video/"+new SimpleDateFormat("yyyyMMdd").format(new Date())+"/"+System.currentTimeMillis()+ (int)(Math.random()*1000) + "_"+(int)(Math.random()*1000)+".mp4";
        }
        pic.uploadkey = key;


        // Pictures upload from pic.url and videos from pic.videoFile. The callback parameters make
        // OSS call the server, whose reply comes back as the callback return body.
        PutObjectRequest put = new PutObjectRequest(bucket, pic.uploadkey, pic.isPic?pic.url:pic.videoFile.getAbsolutePath());
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl",callbackUrl);
                put("callbackBody", callbackBody);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(pic.isPic){
                    String data = result.getServerCallbackReturnBody();
                    // The server's callback reply carries width, height and size under "data";
                    // getAid sends these on to the backend.
                    JSONObject jo = JSONObject.parseObject(data).getJSONObject("data");
                    pic.width = jo.getInteger("width");
                    pic.height = jo.getInteger("height");
                    pic.size = jo.getInteger("size");
                    getAid(pic);
                }else {
                    String data = result.getServerCallbackReturnBody();
                    JSONObject jo = JSONObject.parseObject(data).getJSONObject("data");
                    // For a video, the callback reply gives the stored video key, which is
                    // registered together with the thumbnail.
                    beginVideothumb(jo.getString("key"), pic);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                taskFail(pic);
            }
        });

    }


    /**
     * Exchanges the OSS key and picture metadata for a backend attachment id. Only after that is
     * the pic marked uploaded and its callback told of success.
     */
    private void getAid(final  RichContent.Pic pic){
        Net request=Net.url("https://app.example/core/attachment/attachment/uploadOssPicNew");
        request.showProgress(false);
        request.param("key",pic.uploadkey);
        request.param("width",pic.width);
        request.param("height",pic.height);
        request.param("size",pic.size);

        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    String aid = result.getData().getString("aid");
                    pic.aid = aid;
                    pic.isUpload = true;
                    if(pic.callback!=null)
                        pic.callback.sucess(pic);
                }else {
                    taskFail(pic);
                }
            }
        });
    }

    /**
     * Notifies the pic's own callback at once and keeps the pic for the batch report in
     * uploadTask.
     */
    private void taskFail(final RichContent.Pic pic) {
        if(pic.callback!=null)
            pic.callback.failed(pic);
        failPics.add(pic);
    }

    private void beginVideothumb(final String videoKey, final RichContent.Pic pic) {
        // Thumbnail keys differ from onUpload's: "oss_<millis>_<0-999>_<0-999>.jpg" with no
        // folder.
        final String key = "oss_"+System.currentTimeMillis()+"_"+(int)(Math.random()*1000)+"_"+(int)(Math.random()*1000)+".jpg";
        PutObjectRequest put = new PutObjectRequest(bucket, key, pic.thumbFile.getAbsolutePath());
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl",callbackUrl);
                put("callbackBody", callbackBody);
            }
        });

        // 异步上传视频缩略图
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String data = result.getServerCallbackReturnBody();
                JSONObject jo = JSONObject.parseObject(data).getJSONObject("data");
                pic.width = jo.getInteger("width");
                pic.height = jo.getInteger("height");
                // Width, height and size are passed on as the strings from the callback reply.
                getVideoAid(pic,videoKey,key,jo.getString("width"),jo.getString("height"),jo.getString("size"));
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if(pic.callback!=null)
                    pic.callback.failed(pic);
            }
        });


    }

    /**
     * Reads the ids and URLs from the top level of the response rather than from its data object.
     * Each field is set only when present, so missing keys leave earlier values in place.
     */
    private void getVideoAid(final RichContent.Pic pic, String video_key, String pic_key, String width, String height, String size){
        Net request=Net.url("https://app.example/core/attachment/Attachment/uploadOssVideoNew");
        request.showProgress(false);
        request.param("video_key",video_key);
        request.param("pic_key",pic_key);
        request.param("pic_width",width);
        request.param("pic_height",height);
        request.param("pic_size",size);

        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    if(result.json().containsKey("video_aid"))
                        pic.videoAid =  result.json().getString("video_aid");
                    if(result.json().containsKey("pic_aid"))
                        pic.thumbAid =  result.json().getString("pic_aid");
                    if(result.json().containsKey("video_url"))
                        pic.video_url =  result.json().getString("video_url");
                    if(result.json().containsKey("pic_url"))
                        pic.pic_url =  result.json().getString("pic_url");

                    pic.isUpload  = true;
                    if(pic.callback!=null){
                        pic.callback.sucess(pic);
                    }
                }else {
                    if(pic.callback!=null){
                        pic.callback.failed(pic);
                    }
                }
            }
        });
    }

}
