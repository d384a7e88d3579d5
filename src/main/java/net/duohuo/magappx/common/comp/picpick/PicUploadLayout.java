/*
 * Shows a grid of picked or captured images, resizes each one locally, uploads it and keeps the
 * server attachment id (aid) for each cell. New cells go in before the grid's last child, which
 * getPicNum leaves out of its count. Each cell's tag holds its upload state: a Pic for files
 * handed to FileUploader, or an UploadTask for files sent to Qiniu from here. The Qiniu queue runs
 * one task at a time: beginTask uploads the file, getAid registers its key with the server, and
 * each success or failure starts the next task. Hosts read results through getPicAids, getValues
 * or getRichContentToJo, and can rebuild cells with setValue.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.ActionSheet.OnActionClickListener;
import net.duohuo.magappx.common.view.FixedGridLayout;
import net.duohuo.magappx.common.view.RichContent.Pic;
import net.duohuo.magappx.common.view.RichContent.Pic.MediaUploadCallback;
import net.duohuo.magappx.common.view.VideoUploadView;

import org.apache.commons.lang3.StringUtils;

public class PicUploadLayout extends LinearLayout {

	Activity mContext;

	ImageView pickV;
	FixedGridLayout fixedGridLayout;
	
	
	/**
	 * Pending Qiniu uploads in first-in, first-out order; beginTask removes index 0, so the head
	 * is always the next file to send.
	 */
	List<UploadTask> tasks =new ArrayList<>();
	/**
	 * True while one Qiniu task is in flight; beginTask returns early while it is set, and getAid
	 * success or taskFail clears it, which keeps uploads serial.
	 */
	boolean isupload=false;
	/**
	 * Qiniu upload token passed to every put call; it is set only through setToken, so it must be
	 * set before the first UploadTask starts.
	 */
	private String token;
	TextView textV;
	ActionSheet actionSheet;
	private EditText contentV;
	private int displayWidth;
	private boolean isThreadPost;
	/**
	 * Bitmaps consumed by setBitmapFromAid, one per finished aid, oldest first; the list is
	 * cleared on each album result.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Set by setTypeCamera; makes the action sheet's shoot item open the still camera instead of
	 * the video recorder.
	 */
	private boolean isSinglePic = false;
	/**
	 * 1-based grid position of the cell most recently started, shown in the progress text by the
	 * next beginTask call.
	 */
	int taskIndex = 1;
	private JSONObject picJson = new JSONObject();
	JSONArray contentArr = new JSONArray();
	private String data;
	boolean isThreadComment;
	private VideoUploadView videoUploadView;
	private String picId;
	private String picTemp;


	public PicUploadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Skips inflation and the Activity cast when the view is drawn in the layout editor.
		if(!isInEditMode()){
			// The cast requires an Activity context, since every picker and camera intent is
			// started for a result from it.
			this.mContext = (Activity) context;
			videoUploadView = new VideoUploadView(context);
			View view = LayoutInflater.from(mContext).inflate(R.layout.view_pic_upload, null);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(view, params);
			pickV = view.findViewById(R.id.pic_upload_pick_pic);
			textV = view.findViewById(net.duohuo.core.R.id.text);
			textV.setVisibility(View.INVISIBLE);
			fixedGridLayout = view.findViewById(R.id.pic_upload_fixlayout);

			// Five square cells across the screen width minus 10dp; e.g. 1080 px wide with 10dp =
			// 30 px gives (1080-30)/5 = 210 px per cell. Each addImage variant repeats this
			// formula so new cells match.
			int width = (IUtil.getDisplayWidth()-IUtil.dip2px(context, 10))/5;
			int pad = IUtil.dip2px(context, 5);
			setPadding(pad, pad, pad, pad);

			fixedGridLayout.setCellWidth(width);
			fixedGridLayout.setCellHeight(width);
			pickV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onPickPic(v);
				}
			});
		}
	}


	public void threadCommentType(boolean isThreadComment) {
		this.isThreadComment=isThreadComment;
		
	}


	public void onPickPic(View view){
		// Thread comments go straight to the album with iscamera set, using request 4098 like
		// every other album pick.
		if(isThreadComment){
			Intent it = new Intent(mContext, PicPickAlbumActivity.class);
			it.putExtra("iscamera", 1);
			mContext.startActivityForResult(it, 4098);
			return;
		}
		// Once the grid holds more than its trailing child, that is at least one image, the action
		// sheet is skipped and the album opens directly.
		if(fixedGridLayout.getChildCount()>1){
			getPicFromPhoto();
			return;
		}
		IUtil.hideSoftInput(view);
		ActionSheet actionSheet = new ActionSheet(mContext);
		View firstV = LayoutInflater.from(mContext).inflate(R.layout.action_sheet_item_select_pic, null);

		((TextView) firstV.findViewById(R.id.name)).setText("拍摄");
		((TextView) firstV.findViewById(R.id.des)).setText("照片或小视频");

		View secondV = LayoutInflater.from(mContext).inflate(R.layout.action_sheet_item_select_pic, null);
		((TextView) secondV.findViewById(R.id.name)).setText("从相册选择");
		((TextView) secondV.findViewById(R.id.des)).setText("照片或小视频");

		firstV.setOnClickListener(actionSheet);
		// onAction's case 0 and case 1 below handle the shoot item tagged "0" and the album item
		// tagged "1".
		firstV.setTag("0");

		secondV.setTag("1");
		secondV.setOnClickListener(actionSheet);

		actionSheet.addItemView(firstV);
		actionSheet.addItemView(secondV);
		actionSheet.show(mContext);
		actionSheet.setOnActionClickListener(new OnActionClickListener<Integer>() {
			@Override
			public void onAction(Integer item) {
				switch (item) {
				case 0:
					// Shooting opens the still camera only in single-picture mode; otherwise the
					// video recorder starts with request 4099, whose result onActivityResult
					// ignores.
					if(isSinglePic){
						getPicFromCamera();
					}else{
						UrlSchemeProxy.videoRecord(mContext).goForResult(4099);
					}
					break;
				case 1:
					getPicFromPhoto();
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Returns an empty string whatever the state; picture ids come from getPicAids or getValues.
	 */
	public String getData() {
		return "";
	}
	
	public void getPicFromCamera() {
		File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis()
				+ ".jpg");
		// The capture path is kept in picTemp so the 4097 result can find the file that
		// EXTRA_OUTPUT tells the camera to write.
		picTemp = pic.getAbsolutePath();
		// 调用系统相机
		Intent getImageByCamera = new Intent(
				"android.media.action.IMAGE_CAPTURE");
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(pic));		// 保存到上面的地址
		mContext.startActivityForResult(getImageByCamera,
				4097);
	}
	public void getPicFromPhoto() {
		// 调用相册
		Intent it=new Intent(mContext,PicPickAlbumActivity.class);
		it.putExtra("loaderVideo","1");
		// iscamera is added only once at least one image is in the grid, matching the check in
		// onPickPic.
		if(fixedGridLayout.getChildCount()>1){
			it.putExtra("iscamera",1);
		}
		mContext.startActivityForResult(it,4098);
	}

	public void getPicFromPhotoCamera() {
		Intent it=new Intent(mContext,PicPickAlbumActivity.class);
		it.putExtra("iscamera",1);
		mContext.startActivityForResult(it,4098);
	}

	private void showToast(String msg){
		Ioc.get(IDialog.class).showToastShort(mContext, msg);
	}

	/**
	 * Request codes match the intents started above: 4097 camera, 4098 album, 4099 video recorder
	 * (no action here). Results that are not RESULT_OK, including cancels, are dropped.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 4097) {
			// An empty picTemp means no capture path is known, so there is no file to read.
			if (StringUtils.isEmpty(picTemp)) {
				showToast("文件不存在");
				return;
			}
			setCamera();
		}else if(requestCode==4099){

		}else if (requestCode == 4098) {
			// The album returns a JSON array of file paths in the result extra; decoding and
			// compression run off the UI thread, and each finished file goes to doInUI with code
			// 100.
			final String result=data.getStringExtra("result");
			bitmaps.clear();
			ThreadWorker.execute(new Task(mContext) {
				@Override
				public void doInBackground() {
					super.doInBackground();
					try {					
						JSONArray array=JSONArray.parseArray(result);
						for (int i = 0; i < array.size(); i++) {
							File picfile = new File(array.getString(i));
							String name = picfile.getAbsolutePath();
							// GIFs are passed on untouched, so they are not re-encoded as a single
							// JPEG frame.
							if(name.endsWith(".gif") || PhotoUtil.isGifFile(picfile)){
								transfer(picfile,100);
								continue;
							}
								FileInputStream in = new FileInputStream(picfile);
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inJustDecodeBounds = true;// 不返回图片
								// With inJustDecodeBounds only outWidth and outHeight are filled;
								// no pixels are loaded yet.
								BitmapFactory.decodeStream(in, null, options);

								int mWidth = options.outWidth;
								int mHeight = options.outHeight;
								float s = (float)mWidth/(float)mHeight;
								int angle = ImageUtil.getExifOrientation(picfile.getAbsolutePath());
								// Very tall images (ratio below 0.28) and landscape images up to
								// 3.5:1 are capped by width, all others by height, at 1028 px.
								// E.g. 4000x3000 (1.33) becomes 1028x771; 3000x4000 (0.75) becomes
								// 771x1028; 1000x5000 (0.2) stays as is, since its width is under
								// 1028.
								if(s < 0.28 || (s > 1 && s <3.5)){
									if(mWidth > 1028){
										mHeight = (int)(1028f*mHeight/mWidth);
										mWidth = 1028;
									}
								}else{
									if(mHeight > 1028){
										mWidth = (int)(1028f*mWidth/mHeight);
										mHeight = 1028;
									}
								}
								// Loads at the target size, then rotateBitmap applies the EXIF
								// angle read earlier, so the saved JPEG is upright.
								Bitmap btp = PhotoUtil.getLocalImage(picfile, mWidth, mHeight);
								//处理旋转
								btp=ImageUtil.rotateBitmap(angle, btp);
								File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis()
										+ "temp.jpg");
								// Quality 90 JPEG in a new cache file named by the current time;
								// this file, not the original, is what gets uploaded.
								PhotoUtil.compressImage(btp, pic, 90);
								transfer(pic, 100);
						}
					} catch (Exception e) {}
				}
				@Override
				public void doInUI(Object pic, Integer what) {
					// Only code 100 carries a file; addImage(File) builds the cell on the UI
					// thread and uploads through FileUploader.
					if (what == 100) {
						File file = (File) pic;
						addImage(file);
					}
				}
			});
		}
	}

	/**
	 * Lets the host put back the capture path before the 4097 result is handled.
	 */
	public void setPicTemp(String picTemp){
		this.picTemp = picTemp;
	}
	
	String picFilePath;
	/**
	 * Camera path: caps the width at 720 px keeping the ratio, e.g. 3000x4000 becomes 720x960,
	 * then writes picTemp+"temp.jpg" and queues it for Qiniu through addImage(UploadTask). Any
	 * exception shows the camera error toast instead.
	 */
	public void setCamera() {
		try {
			FileInputStream in = new FileInputStream(new File(picTemp));
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;// 不返回图片
			BitmapFactory.decodeStream(in, null, options);
			int mWidth = options.outWidth;
			int mHeight = options.outHeight;
			// 按比例 计算压缩后的尺寸
			if (mWidth > 720) {
				mHeight = (int) ((float) mHeight / mWidth * 720);
				mWidth = 720;
			}
			// 读取 图形文件
			Bitmap btp = PhotoUtil.getLocalImage(new File(picTemp), mWidth,
					mHeight);// 转换到内存中
			int angle = ImageUtil.getExifOrientation(picTemp);
			
			File file = new File(picTemp + "temp.jpg");
			// The quality-30 pass shrinks the file; the reload and quality-100 rewrite below only
			// add the rotation, so detail lost at 30 is not recovered.
			PhotoUtil.compressImage(btp, file, 30);
			btp = PhotoUtil.getLocalImage(file, mWidth, mHeight);
			PhotoUtil.compressImage(ImageUtil.rotateBitmap(angle,btp), file, 100);
			// More than nine children means nine image cells plus the trailing child, so a tenth
			// image is refused; the processed file is left in the cache.
			if(fixedGridLayout.getChildCount()>9){
				showToast("最多上传9张图片");
				return;
			}
			addImage(new UploadTask(file));
		} catch (Exception e) {
			showToast("拍照出现异常");
		}
	}
	
	/**
	 * Builds a cell for a file and uploads it through FileUploader; progress and the result come
	 * back through the Pic callback, not through the Qiniu queue.
	 */
	private void addImage(File file){
		if(fixedGridLayout.getChildCount()>9){
			showToast("最多上传9张图片");
			return;
		}
		// The thumbnail is requested at 1000x1000 for the cell preview only; the upload uses the
		// file at pic.url.
		Bitmap bitmap = PhotoUtil.getLocalImage(file, 1000, 1000);
		
		RelativeLayout layout = new RelativeLayout(mContext);
		int width = (IUtil.getDisplayWidth()-IUtil.dip2px(mContext, 10))/5;
		ViewGroup.LayoutParams imteparams = new ViewGroup.LayoutParams(width, width);
		layout.setLayoutParams(imteparams);
		// Inserting at childCount-1 keeps the grid's current last child at the end, after all
		// image cells.
		fixedGridLayout.addView(layout,fixedGridLayout.getChildCount()-1);
		
		ImageView image = new ImageView(mContext);
		image.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams picparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		image.setImageBitmap(bitmap);
		int margin=IUtil.dip2px(mContext, 5);
		picparams.leftMargin=margin;
		picparams.topMargin=margin;
		picparams.rightMargin=margin;
		picparams.bottomMargin=margin;
		layout.addView(image,picparams);
		
		ProgressBar progressBar = (ProgressBar) LayoutInflater.from(mContext).inflate(R.layout.loading, null);
		RelativeLayout.LayoutParams progressbarParams = new RelativeLayout.LayoutParams(IUtil.dip2px(mContext, 20), IUtil.dip2px(mContext, 20));
		progressbarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(progressBar, progressbarParams);
		
		Pic pic=new Pic();
		pic.setMediaUploadCallback(new MediaUploadCallback() {
			@Override
			public void sucess(Pic pic) {
				// Hides the spinner, found by its loading id, once the upload reports success.
				layout.findViewById(R.id.loading).setVisibility(GONE);
			}
			@Override
			public void failed(Pic pic) {
				
				// The cell is removed on the current activity's UI thread, since view changes must
				// run there.
				Ioc.getCurrentActivity().runOnUiThread(new Runnable() {
					@Override
					public void run(){
						ViewGroup parent=(ViewGroup) layout.getParent();
						// A null parent means the cell is already gone, e.g. the user deleted it
						// before the failure arrived.
						if(parent!=null){
							parent.removeView(layout);
						}
					}
				});
				
			}
		});
		// isUploadOk reports false while any Pic still has isUpload false.
		pic.isUpload=false;
		pic.url=file.getAbsolutePath();
		
		// The cell's tag is how getPics, getPicAids and isUploadOk find this picture's state.
		layout.setTag(pic);
		pic.view = layout;
		
		layout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(final View v) {
				Ioc.get(IDialog.class).showDialog(mContext, "提示", "确定删除选中图片吗？", new DialogCallBack() {
					@Override
					public void onClick(int what) {
						// After a confirmed delete, the status text is hidden if no Qiniu cell is
						// still missing its aid.
						if (what == DialogInterface.BUTTON_POSITIVE) {
							fixedGridLayout.removeView(v);
							fixedGridLayout.invalidate();//重新布局下控件
							ViewGroup parent=(ViewGroup) fixedGridLayout.getParent();
							parent.invalidate();//如果属于横向滑动状态，也只重新布局
							//没有上传的图片才考虑是否最后一张了
							if(checkUploadOk()){
								//最后一张
								textV.setVisibility(View.INVISIBLE);
							}
						}
					}
				});

				// Returning true consumes the long press, so the click listener does not also open
				// the preview.
				return true;
			}
		});
		// The ImageView's tag holds the path that the preview's path list is built from.
		image.setTag(file.getAbsolutePath());
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Joins the path of every cell except the grid's last child, each followed by a
				// comma, e.g. "a.jpg,b.jpg,"; the clicked cell's index picks the first page shown.
				String path="";
				for (int j = 0; j < fixedGridLayout.getChildCount()-1; j++) {
					ViewGroup layout=(ViewGroup) fixedGridLayout.getChildAt(j);
					path+=layout.getChildAt(0).getTag()+",";
				}
				final LocalPhotoPageWindow window=new LocalPhotoPageWindow(getContext(),path,fixedGridLayout.indexOfChild(v));
				window.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.TOP, 0, 0);
				window.setOnPreviewDismiss(new LocalPhotoPageWindow.OnPreviewDismiss() {
					@Override
					public void onDismiss(int close) {
						// status[j] == 1 marks grid child j for removal; the views are collected
						// first because removing inside the index loop would shift later indexes.
						int[] status=window.getStatus();
						List<View>  views=new ArrayList<>();
						for (int j = 0; j < status.length; j++) {
							if(status[j]==1){
								views.add(fixedGridLayout.getChildAt(j));
							}
						}
						for (View view : views) {
							fixedGridLayout.removeView(view);
						}
					}
				});

			}
		});

		// The upload starts only after the cell, tag and callback are in place, so the callback
		// always has a cell to update.
		Ioc.get(FileUploader.class).uploadPic(pic);
	}

	/**
	 * Returns the Pic of each cell tagged with one, in grid order; UploadTask cells and untagged
	 * children are skipped.
	 */
	public List<Pic> getPics(){
		List<Pic> pics = new ArrayList<>();
		for (int i = 0; i < fixedGridLayout.getChildCount(); i++) {
			View layout =fixedGridLayout.getChildAt(i);
			Pic pic = layout.getTag() instanceof Pic ? (Pic) layout.getTag() : null;

			if (pic == null) {
				continue;
			}

			//这里重新设置下
			pic.view = layout;
			// pic.view was reset just above, so callers get the cell that is in the grid now.
			pics.add(pic);
		}
		return pics;
	}


	/**
	 * Writes the text plus every Pic cell into {content, pic:[...]}; setValue reads this pic array
	 * back using isPic, isUpload and url. Missing video or thumb files become empty strings, and
	 * UploadTask cells are left out.
	 */
	public JSONObject getRichContentToJo(String content) {

		JSONObject jo=new JSONObject();
		jo.put("content",content);
		JSONArray picArray=new JSONArray();
		jo.put("pic",picArray);
		List<Pic> pics = getPics();
		for (int i = 0; i < pics.size(); i++) {
			JSONObject picJo = new JSONObject();
			Pic pic = pics.get(i);
			picJo.put("isPic",pic.isPic);
			picJo.put("url",pic.url);
			picJo.put("isUpload",pic.isUpload);
			picJo.put("aid",pic.aid);
			picJo.put("width",pic.width);
			picJo.put("uploadkey",pic.uploadkey);
			picJo.put("height",pic.height);
			picJo.put("size",pic.size);
			picJo.put("key",pic.key);
			picJo.put("videoFilePath",pic.videoFile==null?"":pic.videoFile.getAbsolutePath());
			picJo.put("thumbFilePath",pic.thumbFile==null?"":pic.thumbFile.getAbsolutePath());
			picJo.put("videoAid",pic.videoAid);
			picJo.put("thumbAid",pic.thumbAid);
			picArray.add(picJo);
		}
		return jo;
	}


	/**
	 * Qiniu path: the same cell as addImage(File) but with a rotating icon, id refresh_box, a
	 * quarter of a cell wide, which getAid stops on success. This method does not check the
	 * nine-image limit; setCamera checks before calling it.
	 */
	private void addImage(UploadTask task) {
		int margin=IUtil.dip2px(mContext, 5);

		Bitmap bitmap = PhotoUtil.getLocalImage(task.file, 1000, 1000);

		RelativeLayout layout = new RelativeLayout(mContext);
		int width = (IUtil.getDisplayWidth()-IUtil.dip2px(mContext, 10))/5;
		ViewGroup.LayoutParams imteparams = new ViewGroup.LayoutParams(width, width);
		layout.setLayoutParams(imteparams);
		fixedGridLayout.addView(layout,fixedGridLayout.getChildCount()-1);

		ImageView image = new ImageView(mContext);
		image.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams picparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		image.setImageBitmap(bitmap);
		picparams.leftMargin=margin;
		picparams.topMargin=margin;
		picparams.rightMargin=margin;
		picparams.bottomMargin=margin;
		layout.addView(image,picparams);

		ImageView progressV = new ImageView(mContext);
		progressV.setId(R.id.refresh_box);
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(width/4, width/4);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(progressV, progressParams);
		progressV.setImageResource(R.drawable.voice_icon_loading);
		Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
		progressV.startAnimation(anim);

		// task.v must be set before addTask, which tags this cell and whose queue later uses it in
		// getAid and taskFail.
		task.v = layout;

		addTask(task);
		layout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(final View v) {
				Ioc.get(IDialog.class).showDialog(mContext, "提示", "确定删除选中图片吗？", new DialogCallBack() {
					@Override
					public void onClick(int what) {
						if (what == DialogInterface.BUTTON_POSITIVE) {
							fixedGridLayout.removeView(v);
							fixedGridLayout.invalidate();//重新布局下控件
							ViewGroup parent=(ViewGroup) fixedGridLayout.getParent();
							parent.invalidate();//如果属于横向滑动状态，也只重新布局
							//没有上传的图片才考虑是否最后一张了
							if(checkUploadOk()){
								//最后一张
								textV.setVisibility(View.INVISIBLE);
							}
						}
					}
				});

				// Returning true consumes the long press, so the preview click does not fire as
				// well.
				return true;
			}
		});
		image.setTag(task.file.getAbsolutePath());
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String path="";
				for (int j = 0; j < fixedGridLayout.getChildCount()-1; j++) {
					ViewGroup layout=(ViewGroup) fixedGridLayout.getChildAt(j);
					path+=layout.getChildAt(0).getTag()+",";
				}
				final LocalPhotoPageWindow window=new LocalPhotoPageWindow(getContext(),path,fixedGridLayout.indexOfChild(v));
				window.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.TOP, 0, 0);
				window.setOnPreviewDismiss(new LocalPhotoPageWindow.OnPreviewDismiss() {
					@Override
					public void onDismiss(int close) {
						int[] status=window.getStatus();
						List<View>  views=new ArrayList<>();
						for (int j = 0; j < status.length; j++) {
							if(status[j]==1){
								views.add(fixedGridLayout.getChildAt(j));
							}
						}
						for (View view : views) {
							fixedGridLayout.removeView(view);
						}
					}
				});

			}
		});

	}

	private void addTask(UploadTask task) {
		task.v.setTag(task);
		// The key has the form qiniu_<millis>_<0-999>_<0-999>; the two random parts separate tasks
		// added in the same millisecond.
		task.key="qiniu_"+System.currentTimeMillis()+"_"+(int)(Math.random()*1000)+"_"+(int)(Math.random()*1000);
		tasks.add(task);
		// beginTask starts this task at once only if no other upload is running.
		beginTask();
	}


	/**
	 * Source path read by addPicFile; it must be set before that call.
	 */
	public void setPicFilePath(String picfilepath){
		this.picFilePath = picfilepath;
	}
	/**
	 * Processes a picture at picFilePath with the same 1028 px ratio rule as album picks, scales
	 * it to exactly that size, rotates it by EXIF and writes picFilePath+"temp.jpg" at quality 90,
	 * then uploads through addImage(File). Any exception shows the camera error toast.
	 */
	public void addPicFile(){
		try {
			FileInputStream in = new FileInputStream(new File(picFilePath));
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;// 不返回图片
			BitmapFactory.decodeStream(in, null, options);
			int mWidth = options.outWidth;
			int mHeight = options.outHeight;
			float s = (float)mWidth/(float)mHeight;
			// 按比例 计算压缩后的尺寸
			if(s < 0.28 || (s > 1 && s <3.5)){
				if(mWidth > 1028){
					mHeight = (int)(mHeight/(float)mWidth*1028);
					mWidth = 1028;
				}
			}else{
				if(mHeight > 1028){
					mWidth = (int)(mWidth/(float)mHeight*1028);
					mHeight = 1028;
				}
			}
			// 读取 图形文件
			Bitmap btp = PhotoUtil.getLocalImage(new File(picFilePath), mWidth,
					mHeight);// 转换到内存中
			btp = ImageUtil.zoomBitmap(btp,mWidth, mHeight );
			int angle = ImageUtil.getExifOrientation(picFilePath);
			btp=ImageUtil.rotateBitmap(angle, btp);
			File file = new File(picFilePath + "temp.jpg");
			PhotoUtil.compressImage(btp, file, 90);
			if(fixedGridLayout.getChildCount()>9){
				showToast("最多上传9张图片");
				return;
			}
			addImage(file);
		} catch (Exception e) {
			showToast("拍照出现异常");
		}
	}


	/**
	 * Subtracts the grid's trailing child; Pic, UploadTask and restored cells all count.
	 */
	public int getPicNum(){
		return fixedGridLayout.getChildCount()-1;

	}


	/**
	 * The text is updated before the queue check, using taskIndex from the previous start, so busy
	 * or empty calls still refresh it; e.g. "3/5" when the third cell started and five images
	 * exist.
	 */
	public void beginTask() {
		textV.setText("图片上传中"+taskIndex+"/"+(fixedGridLayout.getChildCount()-1));
		// Serial queue: while one upload runs, new tasks wait; getAid success and taskFail call
		// back in to take the next one.
		if(tasks.size()==0||isupload){
			return;
		}
		isupload=true;
		UploadTask task=tasks.get(0);
		tasks.remove(0);

		View v=task.v;

		textV.setVisibility(View.VISIBLE);

		// taskIndex becomes this cell's 1-based grid position, shown on the next refresh.
		taskIndex=fixedGridLayout.indexOfChild(v)+1;
		// A new UploadManager with automatic zone selection is built for each task.
		Configuration config = new Configuration.Builder()
				.zone(Zone.httpAutoZone)        // 设置区域
				.build();
		UploadManager uploadManager = new UploadManager(config);
		uploadManager.put(task.file, task.key, token, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info,org.json.JSONObject response) {
				// On success the response's data object must carry w, h and size; they are stored
				// on the task and sent on by getAid.
				if(info.isOK()){
					try {
						org.json.JSONObject data=response.getJSONObject("data");
						task.width=data.getString("w");
						task.height=data.getString("h");
						task.size=data.getInt("size");

						getAid(task);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					taskFail(task);
				}
			}
		},null);
	}

	/**
	 * Registers the uploaded Qiniu key with its size on the server to get an attachment id; until
	 * it arrives, checkUploadOk stays false for this cell.
	 */
	private void getAid(final UploadTask task) {
		
		Net request=Net.url("https://api.example/core/attachment/attachment/uploadQiNiuPicNew");
		request.showProgress(false);
		request.param("key",task.key);
		request.param("width",task.width);
		request.param("height",task.height);
		request.param("size",task.size);
		request.post(new net.duohuo.core.net.Task<Result>() {
			@Override
			public void onResult(Result result) {
				// On success the spinner stops, the busy flag clears and the next task starts; the
				// status text is hidden when no task is left in the queue.
				if(result.success()){
					task.aid=result.getData().getString("aid");
					//标识上传到七牛成功并获取aid
					View progressV = task.v.findViewById(R.id.refresh_box);
					progressV.clearAnimation();
					progressV.setVisibility(GONE);
					isupload=false;
					setBitmapFromAid(task.aid);
					beginTask();
					if (tasks.size() == 0){
						textV.setVisibility(View.INVISIBLE);
					}
				}else{
					taskFail(task);
				}
			}
		});
		
	}
	/**
	 * Inserts the oldest queued bitmap into the bound editor as an image span over the marker text
	 * <img>src=AID<img>, followed by a newline; does nothing without a bitmap or a bound EditText.
	 * The bitmap is scaled to the screen width, e.g. 540 px wide on a 1080 px screen gives factor
	 * 2.0, with the height scaled the same.
	 */
	private void setBitmapFromAid(String aid) {
		if(bitmaps.size()==0||contentV==null){
			return;
		}
		Bitmap localBitmap = bitmaps.get(0);
		float scaleWidth = ((float) IUtil.getDisplayWidth()) / localBitmap.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleWidth);
		localBitmap = Bitmap.createBitmap(localBitmap, 0, 0, localBitmap.getWidth(), localBitmap.getHeight(), matrix, true);
		UrlDrawable urlDrawable = new UrlDrawable();
		urlDrawable.bitmap=localBitmap;
		urlDrawable
				.setBounds(0, 0, localBitmap.getWidth(), localBitmap.getHeight());
		ImageSpan imageSpan = new ImageSpan(mContext, localBitmap);
		String tempUrl = "<img>src="+aid+"<img>";

		SpannableString spannableString = new SpannableString(tempUrl);
		spannableString.setSpan(imageSpan, 0,
				tempUrl.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		int index = contentV.getSelectionStart(); 
		Editable edit_text = contentV.getEditableText();
		// With no selection or the cursor at the end, the span is appended; otherwise it goes in
		// at the cursor.
		if (index < 0 || index >= edit_text.length()) {
			edit_text.append(spannableString);
		} else {
			edit_text.insert(index, spannableString);
		}
		edit_text.insert(index+spannableString.length(), "\n");
		bitmaps.remove(0);
	}
	public void setTypeCamera() {
		isSinglePic  = true;
	}
	
	/**
	 * Drops the failed cell, frees the queue and moves on, so one failure does not stop the
	 * remaining uploads.
	 */
	private void taskFail(UploadTask task) {
		fixedGridLayout.removeView(task.v);
		isupload=false;
		Ioc.get(IDialog.class).showToastLong(mContext, "一张图片上传失败");
		beginTask();
	}
	
/**
 * Checks only Pic cells: false if any still has isUpload false. Qiniu cells are ignored here;
 * checkUploadOk covers them.
 */
public boolean isUploadOk(){
		
		for (int i = 0; i < fixedGridLayout.getChildCount(); i++) {
			View view = fixedGridLayout.getChildAt(i);
			Object obj=view.getTag();
			if(obj==null){
				continue;
			}
			
			//标识是否上传了
			if(obj instanceof Pic){
				if(!((Pic)obj).isUpload){
					return false;
				}
			}
		}
		return true;
	}


	//检测是否都上传成功获取到aid了
	public boolean checkUploadOk() {
		// Counterpart of isUploadOk for Qiniu cells: false while any UploadTask lacks an aid; Pic
		// cells are ignored, and an empty grid gives true.
		for (int i = 0; i < fixedGridLayout.getChildCount(); i++) {
			View view = fixedGridLayout.getChildAt(i);
			Object obj=view.getTag();
			if(obj==null){
				continue;
			}
			if(obj instanceof UploadTask){

				if(TextUtils.isEmpty(((UploadTask)obj).aid)){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * One Qiniu upload: the file and its cell, the generated key, width, height and size from the
	 * Qiniu response, and the aid from the server. Width and height stay strings, as read from the
	 * response and sent on.
	 */
	public class UploadTask {
		public File file;
		public View v;
		public String key;
		
		public String width;
		
		public String height;
		
		public int size;
		
		public String aid;
		
		public UploadTask(File file) {
			this.file=file;
		}
	}


	/**
	 * Draws its bitmap at the top-left with the drawable's paint, and nothing while bitmap is
	 * null.
	 */
	public class UrlDrawable extends BitmapDrawable {
		protected Bitmap bitmap;

		@Override
		public void draw(Canvas canvas) {
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, 0, 0, getPaint());
			}
		}
	}



	/**
	 * Editor that setBitmapFromAid inserts spans into; setContent reads it too, so it must be
	 * bound before setContent runs.
	 */
	public void bindContent(EditText contentV) {
		this.contentV = contentV;
	}
	/**
	 * When the editor text is non-empty and isPic is true, appends one img entry to contentArr
	 * listing the aids from getValues; it returns null in every case.
	 */
	private JSONArray setContent(String content, boolean isPic) {

		String value=contentV.getText().toString();
		if(!TextUtils.isEmpty(value)){

			for(int i=0;i<value.length();i++){
			}

			if(!isPic){
				JSONObject justTextObj = new JSONObject();
				justTextObj.put("type","text");
			}else{
				JSONObject picJson=new JSONObject();
				picJson.put("type","img");
				JSONArray picArr=new JSONArray();
				String aids=getValues();
				if(!TextUtils.isEmpty(aids)){
					// The split aids keep grid order; cells without an aid were already skipped by
					// getValues.
					String[] picIds=aids.split(",");
					for(int c=0;c<picIds.length;c++){
						picArr.add(c,picIds[c]);
					}

				}
				picJson.put("list",picArr);
				contentArr.add(picJson);
			}
		}
		return null;
	}
	
	
	public void setThreadPost(boolean isThreadPost,int displayWidth) {
		this.isThreadPost = isThreadPost;
		this.displayWidth = displayWidth;
	}

	/**
	 * Joins aids from both Pic and UploadTask cells in grid order, skipping cells without one;
	 * e.g. aids 11, none, 12 give "11,12".
	 */
	public String getPicAids() {
		String values="";
		for (int i = 0; i < fixedGridLayout.getChildCount(); i++) {
			View view = fixedGridLayout.getChildAt(i);
			
			//这里必须是上传成功了才可以使用这张图
			Object tag=view.getTag();
			String aid=tag instanceof Pic?((Pic)tag).aid:tag instanceof UploadTask?((UploadTask)tag).aid:null;
			if(TextUtils.isEmpty(aid)){
				continue;
			}
			if(i>0&&values.length()>0){
				values+=",";
			}
			values+=aid;
		}
		return values;
	}

	/**
	 * Like getPicAids but reads only UploadTask cells; Pic cells are skipped even when they have
	 * an aid.
	 */
	public String getValues() {
		String values="";
		for (int i = 0; i < fixedGridLayout.getChildCount(); i++) {
			View view = fixedGridLayout.getChildAt(i);
			Object obj=view.getTag();
			if(obj==null){
				continue;
			}
			
			if(obj instanceof UploadTask){
				if(TextUtils.isEmpty(((UploadTask)obj).aid)){
					continue;
				}
				if(!TextUtils.isEmpty(values)){
					values+=",";
				}
				values+=((UploadTask)obj).aid;
			}
		}
		return values;
	}

	/**
	 * Rebuilds cells from the pic array written by getRichContentToJo. Uploaded pictures get a
	 * display-only cell that keeps their aid; the rest are uploaded again from their url. Entries
	 * that are not pictures, such as videos, are skipped. isPic, and isUpload for pictures, must
	 * be present, since getBoolean's result is unboxed.
	 */
	public void setValue(JSONArray picarr) {
		for (int i = 0; i < picarr.size(); i++) {
			JSONObject picJo=picarr.getJSONObject(i);
			Pic pic = JSON.parseObject(picJo.toJSONString(),Pic.class);
			if(picJo.getBoolean("isPic")){
				if(picJo.getBoolean("isUpload")){
					//视频不需要传递，这里传递图片即可
					addImageFromValue(pic);
				}else {
					addImage(new File(picJo.getString("url")));
				}
			}
		}

	}


	/**
	 * Display-only cell for a picture that is already uploaded: no spinner and no upload; the Pic
	 * parsed from JSON keeps its aid, so getPicAids counts it at once. The nine-image limit is
	 * checked as in addImage(File).
	 */
	private void addImageFromValue(Pic pic) {
		if(fixedGridLayout.getChildCount()>9){
			showToast("最多上传9张图片");
			return;
		}
		// The preview reads pic.url as a local file path.
		Bitmap bitmap = PhotoUtil.getLocalImage(new File(pic.url), 1000, 1000);

		RelativeLayout layout = new RelativeLayout(mContext);
		int width = (IUtil.getDisplayWidth()-IUtil.dip2px(mContext, 10))/5;
		ViewGroup.LayoutParams imteparams = new ViewGroup.LayoutParams(width, width);
		layout.setLayoutParams(imteparams);
		fixedGridLayout.addView(layout,fixedGridLayout.getChildCount()-1);

		ImageView image = new ImageView(mContext);
		image.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams picparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		image.setImageBitmap(bitmap);
		int margin=IUtil.dip2px(mContext, 5);
		picparams.leftMargin=margin;
		picparams.topMargin=margin;
		picparams.rightMargin=margin;
		picparams.bottomMargin=margin;
		layout.addView(image,picparams);

		layout.setTag(pic);
		pic.view = layout;

		layout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(final View v) {
				Ioc.get(IDialog.class).showDialog(mContext, "提示", "确定删除选中图片吗？", new DialogCallBack() {
					@Override
					public void onClick(int what) {
						if (what == DialogInterface.BUTTON_POSITIVE) {
							fixedGridLayout.removeView(v);
							fixedGridLayout.invalidate();//重新布局下控件
							ViewGroup parent=(ViewGroup) fixedGridLayout.getParent();
							parent.invalidate();//如果属于横向滑动状态，也只重新布局
							//没有上传的图片才考虑是否最后一张了
							if(checkUploadOk()){
								//最后一张
								textV.setVisibility(View.INVISIBLE);
							}
						}
					}
				});

				return true;
			}
		});
		image.setTag(pic.url);
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String path="";
				for (int j = 0; j < fixedGridLayout.getChildCount()-1; j++) {
					ViewGroup layout=(ViewGroup) fixedGridLayout.getChildAt(j);
					path+=layout.getChildAt(0).getTag()+",";
				}
				final LocalPhotoPageWindow window=new LocalPhotoPageWindow(getContext(),path,fixedGridLayout.indexOfChild(v));
				window.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.TOP, 0, 0);
				window.setOnPreviewDismiss(new LocalPhotoPageWindow.OnPreviewDismiss() {
					@Override
					public void onDismiss(int close) {
						int[] status=window.getStatus();
						List<View>  views=new ArrayList<>();
						for (int j = 0; j < status.length; j++) {
							if(status[j]==1){
								views.add(fixedGridLayout.getChildAt(j));
							}
						}
						for (View view : views) {
							fixedGridLayout.removeView(view);
						}
					}
				});

			}
		});

	}

	/**
	 * Qiniu upload token used by beginTask for every put; set it before any UploadTask is queued.
	 */
	public void setToken(String token) {
		this.token=token;
		
	}
}
