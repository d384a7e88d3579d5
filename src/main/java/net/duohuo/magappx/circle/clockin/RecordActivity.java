/*
 * Composes and submits a clock-in post for a circle, made of text with emoji from FaceLayout,
 * either pictures or one video, and an optional location. onActivityResult records which kind of
 * media was picked in mediatype and swaps the picture and video areas. The action button runs
 * toCheck, then toPost, which builds a Net request from those fields. canPost blocks a second
 * submit while a request is pending and is restored only when the server reports failure. On
 * success the activity sets RESULT_OK, fires "recordOk" on the EventBus and closes.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;

import java.io.File;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.ShowPositionActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.service.file.Video;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.PicUploadLine;
import net.duohuo.magappx.common.view.VideoUploadView;

@SchemeName("recordPost")
public class RecordActivity extends MagBaseActivity {

	@Extra(def = "")
	String circleId;

	@BindView(R.id.content)
	EditText contentV;
	@BindView(R.id.picuploadlayout)
	PicUploadLine picUploadLayoutV;
	@BindView(R.id.video_thumbnail)
	VideoUploadView videoThumbnailV;
	@BindView(R.id.video_layout)
	RelativeLayout videoLayoutV;
	@BindView(R.id.locplace)
	TextView locPlaceV;
	@BindView(R.id.facelayout)
	FaceLayout facelayout;

	/**
	 * Cleared at the start of toPost and set back only on a failed result, so toCheck rejects taps
	 * while a post is in flight and after a successful one.
	 */
	private boolean canPost = true;

	@Inject
	FileUploader fileUploader;

	private String location;

	Double lng;
	Double lat;
	String videoPath;

	Video video;


	/**
	 * 0 means no media has been picked yet, 1 means pictures and 2 means a video; a later pick
	 * overwrites the earlier kind.
	 */
	int mediatype = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(false);
		hasNavigatorBar(false);
		setContentView(R.layout.record_activity);
		ButterKnife.bind(this);
		// Must follow ButterKnife.bind, which assigns both facelayout and contentV.
		facelayout.setShowPost(true);
		facelayout.bindContentView(contentV);
	}

	@OnClick({ R.id.tv_cancel, R.id.tv_action})
	void onClick(View view){
		switch (view.getId()) {
			case R.id.tv_cancel:// 取消
				// Only the positive button closes the screen; any other choice keeps the draft.
				Ioc.get(IDialog.class).showDialog(this, "提示：", "是否取消发布？", new DialogCallBack() {
					@Override
					public void onClick(int what) {
						if (what == DialogInterface.BUTTON_POSITIVE){
							finish();
						}
					}
				});

				break;
			case R.id.tv_action:// 发布
				boolean isChecked = toCheck();
				if (isChecked){
					toPost();
				}
				break;

		}
	}


	private boolean toCheck() {
		// Text, at least one picture, or a video is required. For example, empty text with zero
		// pictures but mediatype 2 passes this test and goes on to the upload checks.
		if (TextUtils.isEmpty(contentV.getText().toString()) && picUploadLayoutV.getPics().size() < 1 && mediatype != 2) {
			showToast("请添加内容或图片!");
			return false;
		} else if (!picUploadLayoutV.isUploaded()) {
			showToast("图片上传中…请稍后");
			return false;
		} else if (!videoThumbnailV.checkUploadVideoOk()) {
			showToast("视频正在上传中…请稍后");
			return false;
		} else if (!canPost) {
			return false;
		}
		return true;
	}

	@OnClick(R.id.location)
	public void locationClick() {
		Intent intent = new Intent(this, ShowPositionActivity.class);
		this.startActivityForResult(intent, 4100);
	}

	@OnClick(R.id.face)
	public void onFace(View v) {
		if (facelayout.isShow()) {
			facelayout.hide();
		} else {
			facelayout.show();
			IUtil.hideSoftInput(contentV);
		}
	}



	private void toPost() {
		canPost = false;
		Net net = Net.url("https://app.clockin.example/mag/circle/v1/PunchCard/contentAdd");
		net.param("circle_id", circleId);
		// Picture ids are sent only in picture mode; in video mode the pics parameter carries the
		// video thumbnail id instead.
		if (mediatype == 1) {
			net.param("pics", picUploadLayoutV.getPicAids());
		}
		net.param("content", contentV.getText().toString());
		if (!TextUtils.isEmpty(location)) {
			net.param("location", location);
			net.param("lng", lng);
			net.param("lat", lat);
		}
		if (mediatype == 2 && videoThumbnailV.getPic() != null) {
			net.param("video", videoThumbnailV.getPic().videoAid);
			net.param("pics", videoThumbnailV.getPic().thumbAid);
		}
		net.post(new Task<Result>() {

			@Override
			public void onResult(Result result) {
				if (result.success()) {
					RecordActivity.this.setResult(RESULT_OK);
					Ioc.get(EventBus.class).fireEvent("recordOk");
					finish();
				} else {
					canPost = true;
				}
				showToast(result.msg());
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, so a cancelled pick keeps the previous media and
		// location.
		if (resultCode == RESULT_OK) {
			if (requestCode == 4097 || requestCode == 4098) {
				// A result tagged mediatype 2 carries a JSON array of paths in "result", and only
				// its first entry is used as the video. Anything else, including null data, is
				// handed to PicUploadLine as pictures.
				if (data != null && data.getIntExtra("mediatype", 0) == 2) {
					JSONArray jsonArray = JSONArray.parseArray(data.getStringExtra("result"));
					videoPath = jsonArray.getString(0);
					mediatype = 2;
					uploadVideo();
				} else {
					mediatype = 1;
					picUploadLayoutV.onActivityResult(requestCode, resultCode, data);
				}
			} else if (requestCode == 4100) {
				int type = data.getIntExtra("type", 0);
				// Type 0 clears the location and restores the placeholder label. Type 1 takes the
				// address and coordinates, with 0 used for a missing coordinate. Any other type
				// leaves the current location as it is.
				if (type == 0) {
					location = null;
					lng = null;
					lat = null;
					locPlaceV.setText("所在位置");
				}else if(1 == type){
					location = data.getStringExtra("address");
					lng = data.getDoubleExtra("lng", 0);
					lat = data.getDoubleExtra("lat", 0);
					locPlaceV.setText(location);
				}
			} else if (requestCode == 4099) {
				// This result may carry a photo, a video or both. When both are present the video
				// branch runs last, so mediatype ends at 2 and the video area is the one shown.
				String photo3 = data.getStringExtra("photo");
				if (!TextUtils.isEmpty(photo3)) {
					mediatype = 1;
					videoLayoutV.setVisibility(View.GONE);
					picUploadLayoutV.setVisibility(View.VISIBLE);
					picUploadLayoutV.setPicFilePath(photo3);
					picUploadLayoutV.addPicFile();
				}
				videoPath = data.getStringExtra("video");
				if (!TextUtils.isEmpty(videoPath)) {
					mediatype = 2;
					uploadVideo();
				}
			}
		}
	}

	private void uploadVideo() {
		picUploadLayoutV.setVisibility(View.GONE);
		videoLayoutV.setVisibility(View.VISIBLE);
		videoThumbnailV.displayVideo(new File(videoPath));
	}

}
