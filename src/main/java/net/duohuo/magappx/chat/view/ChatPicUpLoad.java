/*
 * Gets a chat picture from the camera or an album picker, crops it, previews it and uploads it.
 * Each entry method sets picTemp, the path the zoom screen writes to. The host activity must
 * forward its results to onActivityResult. Camera and album results both launch the zoom screen
 * under one request code. The zoom result is then compressed, shown in the given ImageView and
 * handed to FileUploader. The upload outcome reaches the registered UploadCallback.
 */
package net.duohuo.magappx.chat.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.RichContent;

import org.json.JSONArray;

public class ChatPicUpLoad {
	/**
	 * Request codes that onActivityResult uses to tell which screen returned.
	 */
	private static final int code_image_came = 0x1001;
	private static final int code_image_pick = 0x1002;
	/**
	 * Output path shared across the whole flow; it must stay set from the entry method until the
	 * zoom result arrives.
	 */
	String picTemp;
	Activity activity;
	FileUploader fileUploader;
	String token;
	boolean isUpload = false;
	public ChatPicUpLoad(Activity context){
		activity = context;
		fileUploader = Ioc.get(FileUploader.class);
	}
	//拍照
	public void getPicFromCamera(){
		// Every capture goes to the same take_photo/default_image.jpg under the app's external
		// pictures directory, replacing the previous shot.
		File imagePath=new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				"take_photo");
		if(!imagePath.exists()){
			imagePath.mkdirs();
		}
		File file = new File(imagePath, "default_image.jpg");
		// 通过FileProvider获取图片的URI
		Uri uri = FileProvider.getUriForFile(activity, "net.duohuo.magapp.xcsq.fileprovider", file);//与清单文件中的authorities保持一致
		picTemp = file.getAbsolutePath();
		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		List<ResolveInfo> resInfoList = activity.getPackageManager()
				.queryIntentActivities(getImageByCamera, PackageManager.MATCH_DEFAULT_ONLY);
		// Grants write access to the content URI to each app that can handle the capture intent,
		// so the camera can write to it.
		for (ResolveInfo resolveInfo : resInfoList) {
			String packageName = resolveInfo.activityInfo.packageName;
			activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}

		//指定拍照数据保存到哪里

		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		//拍照的结果，会保存到指定的文件
		activity.startActivityForResult(getImageByCamera, code_image_came);
	}

	public void getPicFromPhoto(){
		// Only reserves a cache path for the crop output; the picked image's own path comes back
		// in the result.
		File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis()+".jpg");
		picTemp = pic.getAbsolutePath();
		Intent it = new Intent(activity, PicPickAlbumActivity.class);
		// Asks the picker for a single image.
		it.putExtra("single", true);
		activity.startActivityForResult(it, code_image_pick);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data,
								 ImageView pickV) {
		if(requestCode==code_image_came){
			// The crop reads from picTemp and writes back to picTemp, with compress set to "30".
			UrlSchemeProxy.image_zoom(activity).file(picTemp).topath(picTemp).compress("30").goForResult(IntentUtils.code_image_zoom);
		}else if(requestCode == code_image_pick){
			try {
				// The result is a JSON array string of paths, and only the first is used. Any
				// exception, such as null data from a cancelled pick, is swallowed, so nothing
				// happens.
				String result = data.getStringExtra("result");
				JSONArray array = new JSONArray(result);
				UrlSchemeProxy.image_zoom(activity).file(array.getString(0)).topath(picTemp).compress("30").goForResult(IntentUtils.code_image_zoom);
			} catch (Exception e) {
			}
		}else if(requestCode==IntentUtils.code_image_zoom){
			// The file PhotoUtil returns is used for both the preview bitmap and the upload.
			File file = PhotoUtil.onPhotoZoom(picTemp, 200, 200, 30);
			Bitmap btp = PhotoUtil.getLocalImage(file, 200, 200);
			// A FrescoImageView loads from the path itself; any other ImageView gets the decoded
			// bitmap.
			if(pickV instanceof FrescoImageView) {
				((FrescoImageView) pickV).loadLocalImage(picTemp, R.color.image_def);
			}else{
				pickV.setImageBitmap(btp);
			}
			uploadPic(file,0);
		}
	}

	/**
	 * Wraps the local file in a Pic marked not yet uploaded. FileUploader reports back through
	 * MediaUploadCallback, which passes success or failure on to uploadCallback if one is set.
	 */
	private void uploadPic(File file ,final int type) {
		RichContent.Pic pick = new RichContent.Pic();
		pick.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
			@Override
			public void sucess(RichContent.Pic pic) {
				if (uploadCallback!=null) {
					uploadCallback.onSucess(pic);
				}

			}

			@Override
			public void failed(RichContent.Pic pic) {
				if (uploadCallback!=null){
					uploadCallback.onFail();;
				}
			}
		});
		pick.isUpload = false;
		//使用图片的绝对地址
		pick.url = file.getAbsolutePath();
		fileUploader.uploadPic(pick);
	}

	public void setUploadCallBack(UploadCallback uploadCallback){
		this.uploadCallback = uploadCallback;
	}
	/**
	 * Null until setUploadCallBack is called; while null, upload results are dropped.
	 */
	private UploadCallback uploadCallback;

	public interface UploadCallback{
		void  onSucess(RichContent.Pic pic);
		void onFail();
	}
}
