/*
 * Lays out a list of one to nine pictures as sized, tappable cells and opens a pager or video
 * screen when one is tapped. bindView picks a layout method by list size. Each method shows the
 * container it needs among the single-picture box, the nine-cell grid and the large-picture block,
 * sizes the cells from the width field, loads URLs and writes the picture position into each
 * cell's tag. onClick reads that tag back, so tags and loaded pictures must stay in step. width()
 * must run before bindView, because every size is derived from the width field, which starts at 0.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.util.RecognitionUtil;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

/**
 * Also serves as the click listener for the grid cells, the large picture and its two side cells,
 * so one onClick handles them all by tag.
 */
public class ShowPicBoxDataView extends DataView<List<Pic>> implements View.OnClickListener{
	@BindView(R.id.single_pic_layout)
	ViewGroup singlePicLayoutV;
	
	@BindView(R.id.pic_layout_single_pic)
	FrescoImageView picLayoutSinglePic;
	
	@BindView(R.id.pic_layout_single_play)
	ImageView picLayoutSinglePlayV;
	
	@BindView(R.id.tag)
	TextView tagV;
	
	// 动图加载完成后显示gif角标
	class GifControllerListener implements ControllerListener {
		SimpleDraweeView draweeView;

		public GifControllerListener(SimpleDraweeView draweeView) {
			super();
			this.draweeView = draweeView;
		}

		@Override
		public void onSubmit(String id, Object callerContext) {
		}

		@Override
		public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
			// Fresco passes a non-null Animatable only for animated images, so still images get no
			// badge overlay.
			if (animatable != null) {
				draweeView.getHierarchy().setControllerOverlay(context.getResources().getDrawable(R.drawable.gif));
			}
		}

		@Override
		public void onIntermediateImageSet(String id, Object imageInfo) {
		}

		@Override
		public void onIntermediateImageFailed(String id, Throwable throwable) {
		}

		@Override
		public void onFailure(String id, Throwable throwable) {
		}

		@Override
		public void onRelease(String id) {
		}
	}

	@BindView(R.id.pic_layout_one)
	LinearLayout picLayoutOne;

	@BindView(R.id.pic_layout_picboxs)
	LinearLayout picLayoutPicboxs;

	/**
	 * The two cells shown beside the large picture in threePics and sixPics.
	 */
	@BindViews({ R.id.image_2, R.id.image_3 })
	FrescoImageView[] imageV;

	@BindView(R.id.pic_layout_three)
	LinearLayout picLayoutThree;

	@BindView(R.id.bigpic)
	FrescoImageView bigPic;

	@BindView(R.id.pic_layout_two)
	LinearLayout picLayoutTwo;

	/**
	 * Shown only by threePics and sixPics, together with the large picture and its side cells.
	 */
	@BindView(R.id.pic_layout_four)
	LinearLayout linearLayout;

	/**
	 * Available width in pixels, set by width(); it is 0 until then, so any layout computed before
	 * that call comes out zero-sized.
	 */
	int width;
	/**
	 * Side of a cell when three fill a row with 10dp of gaps, (width - 10dp) / 3; also the default
	 * square for a single picture.
	 */
	int itemHeight;
	int bigItemWidth;
	
	/**
	 * Color resource passed as the second argument of every loadView call.
	 */
	int imageDef = R.color.image_def;
	
	boolean fullWidth = false;
	
	/**
	 * Set by detailMode(); switches singlePic to sizing from the source dimensions and enables the
	 * long-press handler.
	 */
	boolean isDetailMode;
	
	/**
	 * The nine grid cells in row-major order, slot = row * 3 + column; the constructor tags each
	 * slot with its own index, and the layout methods later overwrite tags with picture positions.
	 */
	FrescoImageView[] imageViews = new FrescoImageView[9];


	public ShowPicBoxDataView(Context context, View root) {
		super(context, root);
		// Walks each row of the grid and each cell in it. The bound views must already be set when
		// super returns, because they are read right after it.
		for (int i = 0; i < picLayoutPicboxs.getChildCount(); i++) {
			LinearLayout lin = (LinearLayout) picLayoutPicboxs.getChildAt(i);
			for (int j = 0; j < lin.getChildCount(); j++) {
				imageViews[i * 3 + j] = (FrescoImageView) lin.getChildAt(j);
				imageViews[i * 3 + j].setOnClickListener(this);
				imageViews[i * 3 + j].setTag(i * 3 + j);
				imageViews[i * 3 + j].setControllerListener(new  GifControllerListener(imageViews[i * 3 + j]));
			}
		}
		// The single-picture view is not given this listener; singlePicClick handles it instead.
		bigPic.setOnClickListener(this);
		imageV[0].setOnClickListener(this);
		imageV[1].setOnClickListener(this);
		// Only the grid cells, the large picture and the single picture get the gif badge
		// listener; the two side cells do not.
		bigPic.setControllerListener(new GifControllerListener(bigPic));
		picLayoutSinglePic.setControllerListener(new GifControllerListener(picLayoutSinglePic));

	}

	@Override
	public void bindView(List<Pic> pics) {
		// The tag label is hidden on every bind; nothing here shows it.
		tagV.setVisibility(View.GONE);
		// Null or empty data hides the whole root and skips every layout method.
		if (pics == null || pics.size() == 0) {
			getRootView().setVisibility(View.GONE);
			return;
		}
		// One method per size from 1 to 9; a list of 10 or more matches no branch and leaves the
		// views as the previous bind left them.
		if (pics.size() == 1) {
			singlePic(pics.get(0));
		} else if (pics.size() == 2) {
			twoPics(pics);
		} else if (pics.size() == 3) {
			threePics(pics);
		} else if (pics.size() == 4) {
			fourPic(pics);
		} else if (pics.size() == 5) {
			fivaPics(pics);
		} else if (pics.size() == 6) {
			sixPics(pics);
		} else if (pics.size() == 7) {
			sevenPics(pics);
		} else if (pics.size() == 8) {
			eightPics(pics);
		} else if (pics.size() == 9) {
			ninePics(pics);
		}

	}
	
	/**
	 * Recomputes only when the passed width differs from the current itemHeight, then resizes all
	 * nine cells to itemHeight squares. Example at 3 pixels per dp: width 1080 gives itemHeight
	 * (1080 - 30) / 3 = 350 and bigItemWidth (1080 - 15) / 2 = 532.
	 */
	public void width(int width) {
		if(itemHeight != width){
			this.width = width;
			itemHeight = (width - IUtil.dip2px(context, 10)) / 3;
			bigItemWidth = (width - IUtil.dip2px(context, 5)) / 2;
			for (int i = 0; i < imageViews.length; i++) {
			    FrescoImageView imagev = imageViews[i];
			    // Both the layout params and the FrescoImageView's own size are set, so the view
			    // and its image size agree.
			    LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) imagev.getLayoutParams();
			    params.height = itemHeight;
			    params.width = itemHeight;
			    imagev.setWidthAndHeight(itemHeight,itemHeight);
			    imagev.setLayoutParams(params);
			}
		}
	}
	
	public void fullWidth(boolean fullWidth) {
		this.fullWidth = fullWidth;
	}
	
	/**
	 * Only affects later binds; the current layout is not redone.
	 */
	public void detailMode(boolean mode){
		isDetailMode = mode;
	}

	/**
	 * Shows only the single-picture box and sizes it from the picture's own dimensions; the
	 * picture is loaded from getUrl, not getUrlSmall.
	 */
	public void singlePic(Pic pic) {
		picLayoutPicboxs.setVisibility(View.GONE);
		singlePicLayoutV.setVisibility(View.VISIBLE);

		linearLayout.setVisibility(View.GONE);

		// A non-empty video thumbnail marks the item as a video and shows the play icon.
		boolean isVideo = false;
		if(!TextUtils.isEmpty(pic.getVideoThumbnail())){
			isVideo = true;
		}
		picLayoutSinglePlayV.setVisibility(isVideo ? View.VISIBLE : View.GONE);
	
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) singlePicLayoutV
				.getLayoutParams();
		
		int w;
		int h;
		// In detail mode, pictures wider than a third of the available width are stretched to it,
		// and narrower ones keep their pixel width; height follows the aspect ratio. Example with
		// width 1000: a 600 x 900 picture gives w = 1000 and h = 900 * 1000 / 600 = 1500.
		if(isDetailMode){
			  w = pic.getWidth();
			  if(pic.width>width*0.33){
				  w = width;
			  }
			  // A zero source width would divide by zero, so the box falls back to an itemHeight
			  // square.
			  if(pic.getWidth() == 0){
				   w = itemHeight;
				   h = itemHeight;
			  }else{
				   h = pic.getHeight() * w / pic.getWidth();
			   }
			  // The screen-height cap is tested on the source height pic.height, not on the scaled
			  // h.
			  if(pic.height > IUtil.getDisplayHeight()){
				  h = IUtil.getDisplayHeight();
			  }
			  // The centring rule is added in detail mode only.
			  params.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
		}else{
			  // List mode starts from an itemHeight square, which is kept when either source
			  // dimension is zero.
			  w = itemHeight;
			  h = itemHeight;
			   if(pic.getWidth()==0||pic.getHeight()==0){
//			   		考虑到单图显示问题 数据丢失时的显示
			
			   }else{
			   // s is width over height, and four bands pick the size; with width 1000: 400 x 1000
			   // (s 0.4 <= 0.5) gives 400 x 1000; 3000 x 1000 (s >= 2) gives 1000 x 333; 600 x 800
			   // (s below 1) gives h 750, w 562; 1200 x 800 (s 1.5) gives w 750, h 500.
			   float s=(float)pic.getWidth()/pic.getHeight();
			   if(s<=0.5){
				   h=width;
				   w=(int)(s*h);
			   }else if(s>=2){
				   w = width;
				   h=(int)(w/s);
			   }else if(s<1){
				   h=(int)(width*0.75);
				   w=(int)(s*h);
			   }else{
				   w=(int)(width*0.75);
				   h=(int)(w/s);
			   }
		   }
		 }
		params.height = h;
		params.width = w;

		// 图片与容器尺寸保持一致
		RelativeLayout.LayoutParams picParams = (RelativeLayout.LayoutParams) picLayoutSinglePic
				.getLayoutParams();
		picParams.width = w;
		picParams.height = h;
		picLayoutSinglePic.setLayoutParams(picParams);

		singlePicLayoutV.setLayoutParams(params);
		picLayoutSinglePic.setWidthAndHeight(w, h);
		// The full-size URL is used here, as in fourPic and the first four cells of sevenPics; the
		// other layouts load getUrlSmall.
		picLayoutSinglePic.loadView(pic.getUrl(), imageDef);

	}

	/**
	 * Shows a 2 x 2 block in the first two rows using slots 0, 1, 3 and 4, hiding slots 2 and 5
	 * and the third row. Each cell is a (width - 1dp) / 2 square, e.g. (1000 - 3) / 2 = 498 at 3
	 * pixels per dp.
	 */
	public void fourPic(List<Pic> pics) {
		picLayoutPicboxs.setVisibility(View.VISIBLE);

		linearLayout.setVisibility(View.GONE);
		singlePicLayoutV.setVisibility(View.GONE);
		picLayoutPicboxs.getChildAt(0).setVisibility(View.VISIBLE);
		picLayoutPicboxs.getChildAt(1).setVisibility(View.VISIBLE);
		picLayoutPicboxs.getChildAt(2).setVisibility(View.GONE);

		int w = (width - IUtil.dip2px(context, 1)) / 2;
		LinearLayout.LayoutParams p1 =(LinearLayout.LayoutParams) imageViews[0].getLayoutParams();
		p1.height = w;
		p1.width = w;
		imageViews[0].setWidthAndHeight(w,w);
        imageViews[0].setLayoutParams(p1);
        LinearLayout.LayoutParams p2 =(LinearLayout.LayoutParams) imageViews[1].getLayoutParams();
		p2.height = w;
		p2.width = w;
		imageViews[1].setWidthAndHeight(w,w);
        imageViews[1].setLayoutParams(p2);
		
        LinearLayout.LayoutParams p3 =(LinearLayout.LayoutParams) imageViews[3].getLayoutParams();
		p3.height = w;
		p3.width = w;
		imageViews[3].setWidthAndHeight(w,w);
        imageViews[3].setLayoutParams(p3);
        // Slots 3 and 4 keep tags 3 and 4 even though they show pictures 2 and 3, and onClick
        // subtracts one for a four-item list. The tags are reset here because fivaPics and
        // sevenPics write other values into these slots.
        imageViews[3].setTag(3);
        LinearLayout.LayoutParams p4 =(LinearLayout.LayoutParams) imageViews[4].getLayoutParams();
		p4.height = w;
		p4.width = w;
		imageViews[4].setWidthAndHeight(w,w);
        imageViews[4].setLayoutParams(p4);
        imageViews[4].setTag(4);

        
        imageViews[0].loadView(pics.get(0).getUrl(), imageDef);
        imageViews[0].setVisibility(View.VISIBLE);
		imageViews[1].loadView(pics.get(1).getUrl(), imageDef);
		imageViews[1].setVisibility(View.VISIBLE);
		imageViews[3].loadView(pics.get(2).getUrl(), imageDef);
		imageViews[3].setVisibility(View.VISIBLE);
		imageViews[4].loadView(pics.get(3).getUrl(), imageDef);
		imageViews[4].setVisibility(View.VISIBLE);
		imageViews[2].setVisibility(View.GONE);
		imageViews[5].setVisibility(View.GONE);

	}

	/**
	 * Shows two half-width cells; the third child of picLayoutOne and the whole of picLayoutTwo
	 * and picLayoutThree are hidden.
	 */
	public void twoPics(List<Pic> pics) {
		picLayoutPicboxs.setVisibility(View.VISIBLE);

		linearLayout.setVisibility(View.GONE);
		singlePicLayoutV.setVisibility(View.GONE);
		picLayoutOne.getChildAt(2).setVisibility(View.GONE);
		picLayoutThree.setVisibility(View.GONE);
		picLayoutTwo.setVisibility(View.GONE);

		int w = (width - IUtil.dip2px(context, 1)) / 2;
		for (int i = 0; i < 2; i++) {
			FrescoImageView imageV = imageViews[i];
			
			LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) imageV.getLayoutParams();
			params.height = w;
			params.width = w;
			imageV.setWidthAndHeight(w,w);
			imageV.setLayoutParams(params);
			imageV.setVisibility(View.VISIBLE);
			// Tags are reset to the slot index, because sixPics leaves picture positions 3 and 4
			// on these slots.
			imageViews[i].setTag(i);
			// With fewer pictures than cells, the spare cell is hidden rather than read; bindView
			// calls this only with exactly two.
			if(i < pics.size()){
				imageV.loadView(pics.get(i).getUrlSmall(), imageDef);
			}else{
				imageV.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Hides the grid and shows the large picture with two side cells. The large picture's side is
	 * twice (width - 1dp) / 3, and each side cell is (width - 2dp) / 3; at width 1000 and 3 pixels
	 * per dp, that is 664 and 331.
	 */
	public void threePics(List<Pic> pics) {
		picLayoutPicboxs.setVisibility(View.GONE);

		linearLayout.setVisibility(View.VISIBLE);
		singlePicLayoutV.setVisibility(View.GONE);
		int w = (width - IUtil.dip2px(context, 1)) / 3;
		bigPic.setVisibility(View.VISIBLE);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bigPic
				.getLayoutParams();
		params.height = w * 2;
		params.width = w * 2;
		bigPic.setWidthAndHeight(w * 2, w * 2);
		bigPic.setLayoutParams(params);
		bigPic.loadView(pics.get(0).getUrlSmall(), imageDef);
		bigPic.setTag(0);
		for (int i = 0; i < 2; i++) {
			int w2 = (width - IUtil.dip2px(context, 2)) / 3;
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)imageV[i].getLayoutParams();
			param.height = w2;
			param.width = w2;
			imageV[i].setWidthAndHeight(w2,w2);
			imageV[i].setLayoutParams(param);
			imageV[i].setVisibility(View.VISIBLE);
			imageV[i].loadView(pics.get(i + 1).getUrlSmall(), imageDef);
			// The side cells carry tags 1 and 2, the positions of the pictures they show.
			imageV[i].setTag(i + 1);
		}

	}

	/**
	 * Two half-width cells on top show pictures 0 and 1, and three third-width cells in the second
	 * row show pictures 2 to 4; the third row is hidden.
	 */
	public void fivaPics(List<Pic> pics) {
		picLayoutPicboxs.setVisibility(View.VISIBLE);

		linearLayout.setVisibility(View.GONE);
		singlePicLayoutV.setVisibility(View.GONE);
		picLayoutOne.getChildAt(2).setVisibility(View.GONE);
		picLayoutTwo.setVisibility(View.VISIBLE);
		picLayoutThree.setVisibility(View.GONE);

		for (int i = 0; i < 2; i++) {
			FrescoImageView imageV = imageViews[i];
			int w = (width - IUtil.dip2px(context, 1)) / 2;
			LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) imageV.getLayoutParams();
			params.height = w;
			params.width = w;
			imageV.setWidthAndHeight(w,w);
			imageV.setLayoutParams(params);
			imageV.setVisibility(View.VISIBLE);
			imageV.loadView(pics.get(i).getUrlSmall(), imageDef);
			imageViews[i].setTag(i);
		}

		for (int i = 0; i < 3; i++) {
			FrescoImageView imageV = imageViews[3 + i];
			int w3 = (width - IUtil.dip2px(context, 2)) / 3;
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)imageV.getLayoutParams();
			param.height = w3;
			param.width = w3;
			imageV.setWidthAndHeight(w3,w3);
			imageV.setLayoutParams(param);
			imageV.setVisibility(View.VISIBLE);

			imageV.loadView(pics.get(2 + i).getUrlSmall(), imageDef);
			// Slots 3 to 5 hold pictures 2 to 4, so the tag is the picture position, not the slot,
			// and onClick uses it unchanged.
			imageViews[3 + i].setTag(2 + i);
		}

	}

	/**
	 * Shows both the large-picture block for pictures 0 to 2 and the grid's first row for pictures
	 * 3 to 5; the other two grid rows are hidden. The side cells here use the same (width - 1dp) /
	 * 3 unit as the large picture, while the grid row uses (width - 2dp) / 3.
	 */
	public void sixPics(List<Pic> pics) {
		picLayoutPicboxs.setVisibility(View.VISIBLE);

		linearLayout.setVisibility(View.VISIBLE);
		picLayoutTwo.setVisibility(View.GONE);
		picLayoutThree.setVisibility(View.GONE);
		singlePicLayoutV.setVisibility(View.GONE);
		int w = (width - IUtil.dip2px(context, 1)) / 3;

		LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) bigPic.getLayoutParams();
		params.height = w * 2;
		params.width = w * 2;
		bigPic.setWidthAndHeight(w * 2, w * 2);
		bigPic.setLayoutParams(params);
		bigPic.setVisibility(View.VISIBLE);
		bigPic.loadView(pics.get(0).getUrlSmall(), imageDef);
		bigPic.setTag(0);
		
		for (int i = 0; i < 2; i++) {
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)imageV[i].getLayoutParams();
			param.height = w;
			param.width = w;
			imageV[i].setWidthAndHeight(w,w);
			imageV[i].setLayoutParams(param);
			imageV[i].setVisibility(View.VISIBLE);
			imageV[i].loadView(pics.get(i + 1).getUrlSmall(), imageDef);
			imageV[i].setTag(i + 1);
		}

		for (int i = 0; i < 3; i++) {
			FrescoImageView imageV = imageViews[i]; // 这里如果用 imageViews[3+i]
												// 就错了。。。只由于layout的图片顺序问题
			int w3 = (width - IUtil.dip2px(context, 2)) / 3;
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)imageV.getLayoutParams();
			param.height = w3;
			param.width = w3;
			imageV.setWidthAndHeight(w3,w3);
			imageV.setLayoutParams(param);
			imageV.setVisibility(View.VISIBLE);

			imageV.loadView(pics.get(i + 3).getUrlSmall(), imageDef);
			// Grid slots 0 to 2 are tagged 3 to 5, matching the pictures onClick will open.
			imageViews[i].setTag(i + 3);
		}

	}

	/**
	 * Two rows of two half-width cells (slots 0, 1, 3 and 4) show pictures 0 to 3 at the full URL,
	 * and three third-width cells in the third row show pictures 4 to 6 at the small URL; the
	 * third child of each of the first two rows is hidden.
	 */
	public void sevenPics(List<Pic> pics) {
		picLayoutPicboxs.setVisibility(View.VISIBLE);

		linearLayout.setVisibility(View.GONE);
		singlePicLayoutV.setVisibility(View.GONE);
		picLayoutTwo.setVisibility(View.VISIBLE);
		picLayoutThree.setVisibility(View.VISIBLE);
		picLayoutOne.getChildAt(2).setVisibility(View.GONE);
		picLayoutTwo.getChildAt(2).setVisibility(View.GONE);
		
        int w=(width-IUtil.dip2px(context,1))/2;
        
        LinearLayout.LayoutParams p1 =(LinearLayout.LayoutParams) imageViews[0].getLayoutParams();
		p1.height = w;
		p1.width =w;
		imageViews[0].setWidthAndHeight(w,w);
        imageViews[0].setLayoutParams(p1);
        imageViews[0].setVisibility(View.VISIBLE);
        imageViews[0].setTag(0);
        
        LinearLayout.LayoutParams p2 =(LinearLayout.LayoutParams) imageViews[1].getLayoutParams();
		p2.height = w;
		p2.width =w;
		imageViews[1].setWidthAndHeight(w,w);
        imageViews[1].setLayoutParams(p2);
        imageViews[1].setVisibility(View.VISIBLE);
        imageViews[1].setTag(1);
        
        LinearLayout.LayoutParams p3 =(LinearLayout.LayoutParams) imageViews[3].getLayoutParams();
		p3.height = w;
		p3.width =w;
		imageViews[3].setWidthAndHeight(w,w);
        imageViews[3].setLayoutParams(p3);
        imageViews[3].setVisibility(View.VISIBLE);
        // Slots 3 and 4 are tagged 2 and 3 directly, so onClick needs no remap for seven pictures.
        imageViews[3].setTag(2);
        
        LinearLayout.LayoutParams p4 =(LinearLayout.LayoutParams) imageViews[4].getLayoutParams();
		p4.height = w;
		p4.width =w;
		imageViews[4].setWidthAndHeight(w,w);
        imageViews[4].setLayoutParams(p4);
        imageViews[4].setVisibility(View.VISIBLE);
        imageViews[4].setTag(3);
        
		imageViews[0].loadView(pics.get(0).getUrl(), imageDef);
		imageViews[1].loadView(pics.get(1).getUrl(), imageDef);
		imageViews[3].loadView(pics.get(2).getUrl(), imageDef);
		imageViews[4].loadView(pics.get(3).getUrl(), imageDef);

		// Slots 6 to 8 map to picture i - 2; for example, slot 7 loads picture 5 and is tagged 5.
		for (int i = 6; i < 9; i++) {
			FrescoImageView imageV = imageViews[i];
			int w2 = (width - IUtil.dip2px(context, 2)) / 3;
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)imageV.getLayoutParams();
			param.height = w2;
			param.width = w2;
			imageV.setWidthAndHeight(w2,w2);
			imageV.setLayoutParams(param);
			imageV.setVisibility(View.VISIBLE);

			imageV.loadView(pics.get(i - 2).getUrlSmall(), imageDef);
			imageViews[i].setTag(i - 2);

		}

	}

	/**
	 * Two half-width cells show pictures 0 and 1, then six third-width cells in slots 3 to 8 show
	 * pictures 2 to 7; the first row's third child is hidden.
	 */
	public void eightPics(List<Pic> pics) {
		picLayoutPicboxs.setVisibility(View.VISIBLE);

		linearLayout.setVisibility(View.GONE);
		singlePicLayoutV.setVisibility(View.GONE);
		picLayoutOne.setVisibility(View.VISIBLE);
		picLayoutOne.getChildAt(2).setVisibility(View.GONE);
		picLayoutTwo.setVisibility(View.VISIBLE);
		picLayoutThree.setVisibility(View.VISIBLE);

		for (int i = 0; i < 2; i++) {
			FrescoImageView imageV = imageViews[i];
			int w = (width - IUtil.dip2px(context, 1)) / 2;
			LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) imageV.getLayoutParams();
			params.height = w;
			params.width = w;
			imageV.setWidthAndHeight(w,w);
			imageV.setLayoutParams(params);
			imageV.setVisibility(View.VISIBLE);

			imageV.loadView(pics.get(i).getUrlSmall(), imageDef);
			imageViews[i].setTag(i);
		}

		for (int i = 0; i < 6; i++) {
			FrescoImageView imageV = imageViews[3 + i];

			int w2 = (width - IUtil.dip2px(context, 2)) / 3;

			LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) imageV.getLayoutParams();
			params.height = w2;
			params.width = w2;
			imageV.setWidthAndHeight(w2,w2);
			imageV.setLayoutParams(params);
			imageViews[3 + i].setTag(2 + i);
			// The bound check hides any slot past the end of the list; with eight pictures, all
			// six slots are shown.
			if (2 + i < pics.size()) {
				imageV.setVisibility(View.VISIBLE);
				imageV.loadView(pics.get(2 + i).getUrlSmall(), imageDef);
			} else {
				imageV.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Every slot is a third-width square whose tag equals both the slot and the picture position;
	 * slots past the end of the list are hidden, though bindView calls this only with nine.
	 */
	public void ninePics(List<Pic> pics) {
		picLayoutPicboxs.setVisibility(View.VISIBLE);

		linearLayout.setVisibility(View.GONE);
		singlePicLayoutV.setVisibility(View.GONE);
		picLayoutOne.setVisibility(View.VISIBLE);
		picLayoutTwo.setVisibility(View.VISIBLE);
		picLayoutThree.setVisibility(View.VISIBLE);
		// At width 1000 and 3 pixels per dp, w1 = (1000 - 6) / 3 = 331.
		int w1 = (width - IUtil.dip2px(context, 2)) / 3;
		for(int i = 0;i < imageViews.length;i++){
		    FrescoImageView imageV = imageViews[i];
			LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) imageV.getLayoutParams();
			params.height = w1;
			params.width=w1;
			imageV.setWidthAndHeight(w1,w1);
			imageViews[i].setTag(i);
			imageV.setLayoutParams(params);

            if(i < pics.size()){
				imageV.setVisibility(View.VISIBLE);
				imageV.loadView(pics.get(i).getUrlSmall(), imageDef);
	        }else{
				imageV.setVisibility(View.GONE);
	        }
		}

	}

	/**
	 * Reads the picture position from the tapped view's tag and opens the photo pager over the
	 * full URLs of all pictures, starting at that position.
	 */
	@Override
	public void onClick(View v) {		
		if(v.getVisibility() == View.INVISIBLE){
			return;
		}
		// The tag is unboxed from the Integer set by the layout methods or the constructor.
		int index = (int) v.getTag();
		// Only fourPic tags slots 3 and 4 by slot number, so for a four-picture list they shift
		// down by one: tapping slot 4 opens index 3, the last picture.
		if((index == 3 || index == 4) && getData().size() == 4){
			index = index - 1;
		}
		Intent it = new Intent(context,PhotoPagerActivity.class);
		// The pager always gets the whole list, so index must be a position in it, not a grid
		// slot.
		String[] pics = new String[getData().size()];
		for(int i = 0;i<getData().size();i++){
			pics[i] = getData().get(i).getUrl();
		}
		it.putExtra("pics", pics);
		it.putExtra("index", index);
		context.startActivity(it);
		// overridePendingTransition exists only on Activity, so other contexts start the screen
		// without the zoom animation.
		if(context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
		}
	}

	/**
	 * A video item opens VideoPicActivity with the thumbnail field as "url" and the picture as
	 * "urlPic"; any other item opens the pager with a one-element list at index 0.
	 */
	@OnClick(R.id.pic_layout_single_pic)
	public void singlePicClick() {
  		if(getData() == null || getData().get(0) == null){
  			return;
  		}
		String url = getData().get(0).getVideoThumbnail();
		if(!TextUtils.isEmpty(url)){
			Intent it = new Intent(context, VideoPicActivity.class);
			it.putExtra("url", getData().get(0).getVideoThumbnail());
			it.putExtra("urlPic", getData().get(0).getUrl());
			context.startActivity(it);
			if(context instanceof Activity) {
				((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
			}
		}else{
			String[] pics = new String[1];
			pics[0] = getData().get(0).getUrl();
			Intent it = new Intent(context, PhotoPagerActivity.class);
			it.putExtra("pics", pics);
			it.putExtra("index", 0);
			context.startActivity(it);
			if(context instanceof Activity) {
				((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
			}
		}
	}

	/**
	 * Returns true, consuming the long press, when there is no data or detail mode is off. Returns
	 * false for a video, so the press is left unconsumed. Otherwise it passes the full picture URL
	 * to RecognitionUtil.decode.
	 */
	@OnLongClick(R.id.pic_layout_single_pic)
	public boolean singlePicLayoutLongClick() {
		if(getData() == null || getData().get(0) == null || !isDetailMode){
			return true;
		}
		String url = getData().get(0).getVideoThumbnail();
		if(!TextUtils.isEmpty(url)){
			return false;
		}

		RecognitionUtil.decode(context, getData().get(0).getUrl());
		return true;
	}


}
