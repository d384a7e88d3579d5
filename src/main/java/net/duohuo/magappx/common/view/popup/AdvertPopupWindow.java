/*
 * Shows one advertisement image in a centred popup. Only the first picture of the first ad in the
 * list is used. Tapping the image opens that ad's link and closes the popup; a close button only
 * closes it. The constructor lays out and sizes the image, then fetches the same URL through the
 * Fresco pipeline. The popup appears only once a decoded bitmap comes back on the UI thread, and
 * only if the activity is not finishing. The popup never opens itself any other way.
 */
package net.duohuo.magappx.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.PicAd;

public class AdvertPopupWindow extends PopupWindow {

	/**
	 * Kept for the image callback, which casts it to Activity, and for opening the ad link.
	 */
	Context mContext;

	@BindView(R.id.img_ad)
	FrescoImageView imgadV;
	private AdvertPopupClickListener listener;

	/**
	 * The context must be an Activity, and adList must hold at least one ad with at least one
	 * picture, because both are read with get(0). The popup is as wide as the screen and as tall
	 * as its parent.
	 */
	public AdvertPopupWindow(Context context, List<PicAd> adList) {
		super(LayoutInflater.from(context).inflate(R.layout.advert_pop_layout,
				null), IUtil.getDisplayWidth(),
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Binding must come before imgadV is used below; it also wires the two click handlers.
		ButterKnife.bind(this, this.getContentView());
		mContext = context;
		setFocusable(true);
		// A fully transparent background, so only the content layout is visible around the centred
		// image.
		setBackgroundDrawable(new ColorDrawable(0x00000000));

		ViewGroup.LayoutParams params = imgadV.getLayoutParams();
		// The image is the screen width less 100dp, kept at a 380:500 ratio. For example, a 1080px
		// screen at density 3 gives 1080 - 300 = 780px wide and 780 * 500 / 380 = 1026px high
		// (integer division).
		params.width = IUtil.getDisplayWidth() - IUtil.dip2px(context, 100);
		params.height = params.width * 500 / 380;
		imgadV.setLayoutParams(params);
		// Rounds the image corners with a 5dp radius.
		imgadV.asCircle(IUtil.dip2px(context, 5));
		imgadV.setWidthAndHeight(params.width, params.height);
		String url = ((Pic) adList.get(0).getPics().get(0)).getUrlSmall();
		imgadV.loadView(((Pic) adList.get(0).getPics().get(0)).getUrlSmall(),
				R.color.white_transparent);
		// imgadClick later reads the ad link back from this tag.
		imgadV.setTag(adList.get(0).getLink());
		ImageRequestBuilder requestBuilder = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(url)); 
		ImageRequest imageRequest = requestBuilder.build();

		// Only show the popup once the ad image has been decoded
		DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory
				.getInstance().getImagePipeline()
				.fetchDecodedImage(imageRequest, null);
		// The executor delivers results on the UI thread, so show() may touch the window directly.
		dataSource.subscribe(new BaseBitmapDataSubscriber() {

			@Override
			public void onNewResultImpl(@Nullable Bitmap bitmap) {
				// The cast assumes the constructor's context is an Activity; nothing is shown over
				// an activity that is already finishing.
				Activity ac = (Activity) mContext;
				if (ac.isFinishing()) {
					return;
				}
				show(ac);
			}

			// On failure nothing is shown, so the popup stays hidden.
			@Override
			public void onFailureImpl(DataSource dataSource) {

			}
			
			 @Override    
	            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
	                super.onCancellation(dataSource); 
	                
	            }
		}, UiThreadImmediateExecutorService.getInstance());
	}

	public void show(Activity ac) {
		// Anchored to the activity's decor view, centred, with no offset.
		showAtLocation(ac.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@OnClick(R.id.iv_close_ad)
	public void adCloseClick() {
		dismiss();
	}

	@OnClick(R.id.img_ad)
	public void imgadClick(View v) {
		// Opens the link stored in the tag by the constructor, then closes the popup.
		UrlScheme.toUrl(mContext, (String) v.getTag());
		dismiss();
	}

	public void setListener(AdvertPopupClickListener listener) {
		this.listener = listener;
	}
	public interface AdvertPopupClickListener {
        void openPopAd(boolean open);
	}

}
