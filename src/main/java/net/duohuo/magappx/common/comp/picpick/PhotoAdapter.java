/*
 * Backs a four-column picker grid of photos and videos, optionally headed by a live camera preview
 * cell. The iscamera value is the number of extra leading cells and also the offset subtracted
 * from each adapter position before it reaches the item list, so position 1 maps to item 0 when
 * the preview is shown. Taps go through changeChecked, which enforces the selection rules, keeps
 * the ordered checked list, animates the badge and then rebinds the grid so bindView can renumber
 * badges and grey out items that can no longer be picked. The preview camera is opened on a
 * background task when the surface is created and released when it is destroyed or onPause is
 * called.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.zxing.camera.CameraManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.dataview.model.PhotoInfo;

public class PhotoAdapter extends PickPicAdapter<PhotoInfo> implements SurfaceHolder.Callback{

	/**
	 * Selected items in pick order; an item's index here plus one is the number on its badge, and
	 * getSelected emits them in this order.
	 */
	List<PhotoInfo> checked = new ArrayList<>();
	/**
	 * When true, a new pick first clears the earlier one, so at most one item stays checked.
	 */
	boolean single = false;
	/**
	 * Also serves as the view type of ordinary cells; the preview cell is only built when it is 1.
	 */
	int iscamera= 0;
	/**
	 * True while a video (type 2) is checked; it blocks every further pick and makes bindView
	 * overlay all non-video cells.
	 */
	boolean hasSelectVideo = false;
	Activity mContext;
	/**
	 * Cell height in pixels: a quarter of the display width after removing 2dp, e.g. a 1080 px
	 * screen where 2dp is 6 px gives (1080 - 6) / 4 = 268 with integer division.
	 */
	int picwidth;
	View cameraPreV;
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	Camera camera;
	/**
	 * Supplies videoSize, the megabyte limit quoted in the oversize-video toast.
	 */
	SiteConfig config = Ioc.get(SiteConfig.class);

	public boolean isSelectVideo() {
		return hasSelectVideo;
	}

	public PhotoAdapter(Activity context,int iscamera) {
		super(context, R.layout.pick_pick_item_photo_pick);
		mContext = context;
		this.iscamera = iscamera;
		picwidth = (IUtil.getDisplayWidth()-IUtil.dip2px(context,2))/4;
		// Only camera mode inflates the preview cell and registers for the surface callbacks that
		// open and release the camera.
		if(iscamera ==1){
			cameraPreV = LayoutInflater.from(context).inflate(R.layout.pic_pick_item_camera,null);
			surfaceView = (SurfaceView)cameraPreV.findViewById(R.id.preview_view);
			surfaceHolder = surfaceView.getHolder();
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}


	public void setSingleChecked() {
		this.single = true;
	}

	/**
	 * Maximum number of items checked at once; changeChecked refuses a new pick once checked
	 * already holds this many.
	 */
	public int limitNum = 9;

	public void setLimitNum(int limit) {
		this.limitNum = limit;
	}

	/**
	 * Serialises the checked items, in pick order, as a JSON array of objects with path, type and
	 * duration keys; an empty selection gives an empty array.
	 */
	public String getSelected(){
		JSONArray array = new JSONArray();
		for(PhotoInfo photoInfo:checked){
			JSONObject photoJo = new JSONObject();
			photoJo.put("path",photoInfo.getName());
			photoJo.put("type",photoInfo.type);
			photoJo.put("duration",photoInfo.duration);
			array.add(photoJo);
		}
		return array.toJSONString();
	}

	@Override
	public int getViewTypeCount() {
		// In camera mode there are two view types, so the list never recycles the preview into a
		// photo slot or the reverse.
		return iscamera+1;
	}

	@Override
	public int getCount() {
		return super.getCount()+iscamera;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is type 0 and every other position is type iscamera, so without the camera
		// all cells share type 0.
		return position==0?0:iscamera;
	}

	@Override
	public String getTItemId(int position) {
		// Shifts past the preview cell so ids line up with item indexes.
		return super.getTItemId(position-iscamera);
	}
	View.OnClickListener onClick =new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		}
	};

	/**
	 * Takes the adapter position and the view of the tapped cell. Checks run in order: a checked
	 * video blocks any new pick, a video cannot join existing picks, an oversize video is refused,
	 * then the count limit; unchecking an already checked item passes the first, second and fourth
	 * checks.
	 */
	public void changeChecked(View view  ,int position){
		PhotoInfo info = getTItem(position-iscamera);

		if(hasSelectVideo && !info.checked){
			IocContainer.getShare().get(IDialog.class).showToastShort(mContext, "已经选择了一段视频，不能再添加了");
		}else if(checked.size()>0 && info.type==2 && !info.checked){
			IocContainer.getShare().get(IDialog.class).showToastShort(mContext, " 不能同时选择图片和视频");
		}else if(info.type==2 && info.videoSizeOver){
			IocContainer.getShare().get(IDialog.class).showToastShort(mContext, " 该视频尺寸太大，视频大小要小于"+config.videoSize+"M");
		}else{

			// size > limitNum - 1 means size >= limitNum: with the default 9, the tenth new pick
			// is refused.
			if(checked.size()>limitNum-1 && !info.checked){
				IocContainer.getShare().get(IDialog.class).showToastShort(mContext, "一次最多选中"+limitNum+"张图片");
				return;
			}
			info.checked=!info.checked;

			if(info.type==2){
				hasSelectVideo =info.checked;
			}
			// In single mode the earlier pick is unchecked and dropped before the new state is
			// applied; if the tapped item was the earlier pick, it ends unchecked.
			if(single){
				if(checked.size()>0){
					PhotoInfo pinfo  = checked.get(0);
					pinfo.checked = false;
					checked.clear();
				}
			}
			if(info.checked){
				checked.add(info);
			}else{
				checked.remove(info);
			}
			// Badge scale runs from 1.0 to 0.8 linearly when checking and from 0.8 to 0.1 with
			// overshoot when unchecking.
			float form=0.8f;
			float to =0.1f;
			if(info.checked){
				form=1.0f;
				to=0.8f;
			}
			TextView checkv = (TextView) view.findViewById(R.id.check);
			// Only a hidden badge gets its number here; other badges are renumbered when the grid
			// is rebound after the animation.
			if(checkv.getVisibility()==View.GONE){
				checkv.setText(checked.size()+"");
			}
			view.findViewById(R.id.mark).setVisibility(info.checked?View.VISIBLE:View.GONE);
			checkv.setVisibility(View.VISIBLE);

			ObjectAnimator animX = ObjectAnimator.ofFloat(checkv,"scaleX", form,to).setDuration(300);
			ObjectAnimator animY =ObjectAnimator.ofFloat(checkv, "scaleY",form,to).setDuration(300);
			if(!info.checked){
				animX.setInterpolator(new OvershootInterpolator());
				animY.setInterpolator(new OvershootInterpolator());
			}else{
				animX.setInterpolator(new LinearInterpolator());
				animY.setInterpolator(new LinearInterpolator());
			}
			animX.start();
			animY.start();
			animY.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {

				}

				@Override
				public void onAnimationEnd(Animator animator) {
					// Rebinding after the animation lets bindView hide deselected badges, renumber
					// the rest and refresh the overlays.
					notifyDataSetChanged();
				}

				@Override
				public void onAnimationCancel(Animator animator) {

				}

				@Override
				public void onAnimationRepeat(Animator animator) {

				}
			});
			// The cast requires the adapter to be built with a PicPickAlbumActivity; this call
			// also runs when a video is deselected.
			if(info.type==2){//点击视频后，立即调用PicPickAlbumActivity的PickClick
				((PicPickAlbumActivity)mContext).PickClick();
			}
		}

	}

	/**
	 * Returns the live list itself, so changes made by callers alter the selection state.
	 */
	public List<PhotoInfo> getChecked() {
		return checked;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(iscamera==1){
			// The preview is sized on the first request for position 0; later requests get the
			// recycled preview back unchanged, since in camera mode only it has type 0.
			if(convertView==null && position==0){
				convertView = cameraPreV;
				View par = ((ViewGroup)convertView).getChildAt(0);
				ViewGroup.LayoutParams params = par.getLayoutParams();
				params.height = picwidth;
				par.setLayoutParams(params);
			}
			if(position==0){
				return convertView;
			}
		}
		// Ordinary cells go to the base adapter with the camera offset removed.
		return super.getView(position-iscamera, convertView, parent);
	}





	/**
	 * Builds a cell that shows a text icon on the link colour instead of a picture and hides the
	 * selection mark.
	 */
	View bindPostText(View convertView, ViewGroup parent){
		if(convertView==null){
			convertView = mInflater.inflate(mResource,null);
		}
		View par = ((ViewGroup)convertView).getChildAt(0);
		ViewGroup.LayoutParams params = par.getLayoutParams();
		params.height = picwidth;
		par.setLayoutParams(params);

		ImageView image = (ImageView) convertView.findViewById(R.id.pic);
		convertView.findViewById(R.id.mark).setVisibility(View.GONE);
		image.setBackgroundResource(R.color.link);
		image.setImageResource(R.drawable.icon_text);
		return convertView;
	}

	@Override
	public void bindView(View convertView, int position, PhotoInfo item) {
		View par = ((ViewGroup)convertView).getChildAt(0);
		ViewGroup.LayoutParams params = par.getLayoutParams();
		params.height = picwidth;
		par.setLayoutParams(params);
		ImageView image = (ImageView) convertView.findViewById(R.id.pic);
		// Clears any picture left in a recycled cell before item.getBitmap fills the view.
		image.setImageBitmap(null);
		item.getBitmap(image);

		//视频时长
		View videoTag = convertView.findViewById(R.id.videotag);
		TextView videoTimeV = (TextView) convertView.findViewById(R.id.videotime);
		if(item.type==2){
			videoTag.setVisibility(View.VISIBLE);
			videoTimeV.setText(item.getMinuteAndSecond());
			videoTimeV.setVisibility(View.VISIBLE);
		}else{
			videoTag.setVisibility(View.GONE);
			videoTimeV.setVisibility(View.GONE);
		}

		//不可选模式
		View unCheckable = convertView.findViewById(R.id.uncheckable);
		// With a video picked, every non-video is greyed out; with other picks, every item whose
		// type is not 1 is greyed out; with nothing picked, none are.
		if(hasSelectVideo){
			unCheckable.setVisibility(item.type==2?View.GONE:View.VISIBLE);
		}else if(checked.size()>0){
			unCheckable.setVisibility(item.type==1?View.GONE:View.VISIBLE);
		}else{
			unCheckable.setVisibility(View.GONE);
		}

        //选择序号
		View mark = convertView.findViewById(R.id.mark);
		mark.setVisibility(item.checked?View.VISIBLE:View.GONE);

		TextView checkedtext = (TextView) convertView.findViewById(R.id.check);
		if(item.checked){
			// Badge number is the one-based pick order, e.g. the third item checked shows 3.
			int index = checked.indexOf(item)+1;
			checkedtext.setText(""+index);
		}

		checkedtext.setVisibility(item.checked?View.VISIBLE:View.GONE);
		checkedtext.setTag(position);
		checkedtext.setOnClickListener(onClick);
	}


	@Override
	public void surfaceChanged(final SurfaceHolder surfaceHolder, int i, int i1, int i2) {


	}

	@Override
	public void surfaceCreated(final SurfaceHolder surfaceHolder) {

		// Camera work runs on a ThreadWorker task; any camera still held is stopped and released
		// first, because Camera.open fails while the device is held.
		ThreadWorker.execute(new Task(mContext){
			@Override
			public void doInBackground() {
				super.doInBackground();
				if(camera!=null){
					try {
						camera.stopPreview();
						camera.release();
					}catch (Exception e){

					}
				}
				camera = Camera.open();
				// Rotates the preview display 90 degrees clockwise.
				camera.setDisplayOrientation(90);
				try {
					camera.setPreviewDisplay(surfaceHolder);
					camera.startPreview();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void doInUI(Object t, Integer what) {
			}
		});


	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {

		// Release also runs in the background; any exception is swallowed, including the one
		// raised when no camera is open.
		ThreadWorker.execute(new Task(mContext){
			@Override
			public void doInBackground() {
				super.doInBackground();
				try {
					camera.stopPreview();
					camera.release();
					camera = null;
				}catch (Exception e){

				}

			}

			@Override
			public void doInUI(Object t, Integer what) {
			}
		});

	}
	/**
	 * Releases the camera on the calling thread; with no camera open, the resulting exception is
	 * swallowed and nothing else happens.
	 */
	public void onPause(){
		try{
			camera.stopPreview();
			camera.release();
			camera = null;
		}catch (Exception e){

		}
	}


	/**
	 * Opens the driver on the shared holder and, on Gingerbread or later, opens camera 0 and
	 * starts its preview; I/O and runtime failures return quietly.
	 */
	@SuppressLint("NewApi")
	private void initCamera() {
		try {
			CameraManager.get().openDriver(surfaceHolder);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				Camera camera = Camera.open(0);
				camera.startPreview();
			}

		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}

	}

}
