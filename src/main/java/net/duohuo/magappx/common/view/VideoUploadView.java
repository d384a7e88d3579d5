/*
 * Holds a single video attachment: it shows a thumbnail, uploads the video and reports whether the
 * upload is done. displayVideo grabs a frame, saves it as the thumbnail file, builds a
 * RichContent.Pic and passes it to FileUploader, showing a spinner until the success callback
 * swaps in the complete icon. getRichContentToJo turns that Pic into a JSON object with the given
 * content. setValue reads one such pic array back, reusing an already uploaded video or uploading
 * an unfinished one again. pic stays null until a video is set, and checkUploadVideoOk treats that
 * as ready.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.service.file.FileUploader;

/***
 * 
 * 视频插入
 *
 */
public class VideoUploadView extends LinearLayout{
	ImageView pickV;
	ProgressBar videoProgressBar; 
	ImageView videoCompleteV;
	private Context mContext;
	View view;
	FileUploader fileUploader;
	RichContent.Pic pic;
	public VideoUploadView(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	
	public VideoUploadView(Context context,AttributeSet attrs){
		super(context,attrs);
		mContext = context;
		initView();
	}
	
	private void initView(){
		fileUploader = Ioc.get(FileUploader.class);
		view = LayoutInflater.from(mContext).inflate(R.layout.view_video_upload, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(view,params);
		pickV = (ImageView)view.findViewById(R.id.pic);
		videoProgressBar = (ProgressBar)view.findViewById(R.id.loading);
		videoCompleteV = (ImageView)view.findViewById(R.id.video_complete);
		videoCompleteV.setVisibility(View.GONE);
		
		if(TextUtils.isEmpty("/DCIM/Camera")){
		}
		
	}

	public String getValues() {
		
		return "";
	}
	
	public void displayVideo(File file){
		// If no frame can be read, pictemp stays empty and no thumbnail file is attached.
		Bitmap bitmap =  PhotoUtil.getVideoAtTime(file.getAbsolutePath());
		String pictemp =  "";
		if(bitmap!=null){
			pictemp = ImageUtil.saveBitmapFile(bitmap);
			pickV.setImageBitmap(bitmap);
		}
		pic = new RichContent.Pic();
		// Success swaps the spinner for the complete icon. Failure changes nothing, so the spinner
		// stays visible.
		pic.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
			
			@Override
			public void sucess(RichContent.Pic pic) {
				videoProgressBar.setVisibility(View.GONE);
				videoCompleteV.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void failed(RichContent.Pic pic) {
				
			}
		});
		if(!TextUtils.isEmpty(pictemp))pic.thumbFile = new File(pictemp);
		// Starts as not uploaded, so checkUploadVideoOk returns false until something sets
		// isUpload on this Pic.
		pic.isUpload = false;
		pic.isPic = false;
		pic.videoFile = file;
		pic.view = view;
		videoProgressBar.setVisibility(View.VISIBLE);
		videoCompleteV.setVisibility(View.GONE);
		// Uploads through a freshly fetched FileUploader instance, not the field set in initView.
		Ioc.get(FileUploader.class).uploadPic(pic);
	}
	
	public void uploadOk(){
		videoProgressBar.setVisibility(View.GONE);
		videoCompleteV.setVisibility(View.VISIBLE);
		
		
	}
	
	/**
	 * No video at all counts as ready. Otherwise the result follows the Pic's upload flag.
	 */
	public boolean checkUploadVideoOk(){
		return pic==null?true:pic.isUpload;
	}

	public RichContent.Pic getPic() {
		return pic;
	}

	/***
	 * 
	 * 返回一个可以发送给服务器的对象
	 * 
	 */
	public JSONObject getRichContentToJo(String content) {
		JSONObject jo = new JSONObject();
		jo.put("content", content);
		JSONArray picArray = new JSONArray();
		jo.put("pic", picArray);
		JSONObject picJo = new JSONObject ();
		// A video must already be set by displayVideo or setValue. A null pic throws
		// NullPointerException on the next line.
		RichContent.Pic pic  = getPic();
		picJo.put("isPic", pic.isPic);
		picJo.put("url", pic.url);
		picJo.put("isUpload", pic.isUpload);
		picJo.put("aid", pic.aid);
		picJo.put("width", pic.width);
		picJo.put("uploadkey", pic.uploadkey);
		picJo.put("height", pic.height);
		picJo.put("size", pic.size);
		picJo.put("key", pic.key);
		// Missing files are written as empty paths, and setValue turns these paths back into File
		// objects.
		picJo.put("videoFilePath", pic.videoFile!=null?pic.videoFile.getAbsolutePath():"");
		picJo.put("thumbFilePath", pic.thumbFile!=null?pic.thumbFile.getAbsolutePath():"");
		picJo.put("videoAid", pic.videoAid);
		picJo.put("thumbAid", pic.thumbAid);
		picArray.add(picJo);
		return jo;
	}

	public void setValue(JSONArray array) {
		// Acts only on an array with exactly one entry. Any other size leaves the view unchanged.
		if(array.size() == 1){
			for (int i = 0; i < array.size(); i++) {
				JSONObject picJo = array.getJSONObject(i);
				RichContent.Pic pic = JSON.parseObject(picJo.toJSONString(), RichContent.Pic.class);
				pic.videoFile = new File(picJo.getString("videoFilePath"));
				pic.thumbFile = new File(picJo.getString("thumbFilePath"));
				// isPic and isUpload must be present, because unboxing a missing Boolean throws.
				// Entries with isPic true are skipped.
				boolean isPic = picJo.getBoolean("isPic");
				if(!isPic){
					boolean isUpload = picJo.getBoolean("isUpload");
					if(isUpload){
						addVideoFromValue(pic);
					}else{
						// An unfinished upload is started again from the video path. This discards
						// the parsed Pic and builds a new one.
						displayVideo(new File(picJo.getString("videoFilePath")));
					}
				}
			}
		}
	}

	/**
	 * Restores an uploaded video without uploading it again. The thumbnail is taken from the video
	 * itself, and the complete icon stays hidden because no callback runs.
	 */
	private void addVideoFromValue(RichContent.Pic pic) {
		this.pic = pic;
		File video = pic.videoFile;
		Bitmap bitmap =  PhotoUtil.getVideoThumbnail(video.getAbsolutePath());
		if(bitmap!=null){
			pickV.setImageBitmap(bitmap);
		}
		pic.view = view;
	}
}
