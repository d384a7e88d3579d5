/*
 * Shows one forum thread row from a ThreadContent: title, author name, click text and last-post
 * time. Pictures appear either as a single image or as a row of three. The constructor inflates
 * forum_content_item, sizes all four image views to the same width and height, and attaches to
 * each one a listener that overlays a gif marker once an animated image loads. Tapping anywhere on
 * the row opens the content's link through UrlScheme.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.forum.model.ThreadContent;

public class ThreadItemDataView extends DataView<ThreadContent> implements View.OnClickListener {

	@ClickAlpha
	@BindView(R.id.thread_item_layout)
	View threadItemLayoutV;

	@BindView(net.duohuo.core.R.id.title)
	TextView titleV;

	
	@BindView(R.id.pic)
	FrescoImageView picV;

	@BindView(R.id.pic1)
	FrescoImageView pic1V;

	@BindView(R.id.pic2)
	FrescoImageView pic2V;

	@BindView(R.id.pic3)
	FrescoImageView pic3V;

	@BindView(R.id.head)
	FrescoImageView headV;

	@BindView(R.id.name)
	TextView nameV;

	@BindView(R.id.click)
	TextView clickV;
	
	int width ;
	int height ;

	
	@BindView(net.duohuo.core.R.id.time)
	TextView timeV;

	@BindView(R.id.pic_box)
	LinearLayout picBox;

	public ThreadItemDataView(Context context) {
		super(context);
		View view =LayoutInflater.from(context).inflate(R.layout.forum_content_item, null);
		setView(view);
		// Each picture takes one third of the display width after 30dp of spacing, with height in
		// a 95:68 ratio. Example: 1080px width at 3x density gives (1080 − 90) / 3 = 330, then 330
		// / 95 × 68 ≈ 236.2, truncated to 236.
		width = (IUtil.getDisplayWidth()-IUtil.dip2px(context, 30))/3;
		height = (int) ((float)width/(float)95*(float)68);
		layoutPic(picV, width, height);
		layoutPic(pic1V, width, height);
		layoutPic(pic2V, width, height);
		layoutPic(pic3V, width, height);

		view.setOnClickListener(this);
		picV.setControllerListener(new GifsControllerListener(picV,context));
		pic1V.setControllerListener(new GifsControllerListener(pic1V,context));
		pic2V.setControllerListener(new GifsControllerListener(pic2V,context));
		pic3V.setControllerListener(new GifsControllerListener(pic3V,context));

	}

	/**
	 * The layout params are cast to LinearLayout.LayoutParams, so each picture must sit inside a
	 * LinearLayout. The size is also passed to setWidthAndHeight as well as to the params.
	 */
	public void layoutPic(FrescoImageView mPic,int width,int height){
		LinearLayout.LayoutParams layoutPic = (LinearLayout.LayoutParams) mPic.getLayoutParams();
		layoutPic.width = width;
		layoutPic.height = height;
		mPic.setWidthAndHeight(width, height);
		mPic.setLayoutParams(layoutPic);
	}

	public void bindView(ThreadContent threadContent) {
		titleV.setText(threadContent.getTitleSpannable());
		// The avatar is hidden, yet it is still loaded on the next line.
		headV.setVisibility(View.GONE);
		headV.loadView(threadContent.getUserHead(), R.drawable.default_avatar, true);
		nameV.setText(threadContent.getUserName());
		// An empty click value is shown as "0阅读".
		clickV.setText(TextUtils.isEmpty(threadContent.getClick()) ? "0阅读" : threadContent.getClick());
		timeV.setText(threadContent.getLastpost());
		List<String> pics = threadContent.getPics();
		// One or two pictures show only pics[0] in the single view; three or more fill the row
		// with pics[0..2], and any extra pictures are not shown. Example: 2 pics give the single
		// image, and 5 pics give the row of three.
		boolean showpic = pics != null&&pics.size()>0&&pics.size()<3;
		if(showpic){
			picV.loadView(pics.get(0), R.color.image_def);
		}
		picV.setVisibility(showpic?View.VISIBLE:View.GONE);

		boolean show_picline = pics != null && pics.size()>2;
		if(show_picline){
			pic1V.loadView(pics.get(0), R.color.image_def);
			pic2V.loadView(pics.get(1), R.color.image_def);
			pic3V.loadView(pics.get(2), R.color.image_def);
		}

		picBox.setVisibility(show_picline?View.VISIBLE:View.GONE);
	}

	@Override
	public void onClick(View v) {
		UrlScheme.toUrl(context, getData().getLink());
	}

	/**
	 * Holds the drawee it was created for, so the overlay is set on that same view.
	 */
	class GifsControllerListener implements ControllerListener{
		SimpleDraweeView draweeView ;
		Context context ;
		
		public GifsControllerListener(SimpleDraweeView draweeView,Context context) {
			this.draweeView = draweeView;
			this.context = context;
		}
		
		@Override
		public void onSubmit(String id, Object callerContext) {
			
		}

		@Override
		public void onFinalImageSet(String id, Object imageInfo,
                                    Animatable animatable) {
			// Fresco passes a non-null Animatable only for animated images, so static pictures get
			// no overlay.
			if(animatable!=null){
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
	
}
