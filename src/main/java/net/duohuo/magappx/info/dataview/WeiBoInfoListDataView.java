/*
 * Renders one WeiBoInfoItem as a feed row: author header, time, text with tappable links, up to
 * three pictures or video thumbnails, and comment, applaud and share controls. bindView fills the
 * views from the item and writes a numeric tag onto each picture view, and picClick later reads
 * that tag to choose between the video player and the photo pager. The applaud handler asks for
 * login, posts to an add or a cancel endpoint chosen from the item's current flag, and flips the
 * flag and count when the result arrives. shareInfos is captured in bindView and read by
 * shareClick, so sharing depends on an earlier bind.
 */
package net.duohuo.magappx.info.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.info.model.WeiBoInfoItem;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

public class WeiBoInfoListDataView extends DataView<WeiBoInfoItem> {

	@BindView(R.id.head)
	FrescoImageView headV;

	@BindView(R.id.head_tag)
	FrescoImageView headTag;

	@BindView(R.id.user_name)
	TextView userNameV;

	@BindView(R.id.medal)
	SimpleDraweeView medalV;
	@BindView(R.id.sex)
	SimpleDraweeView sexV;

	@BindView(net.duohuo.core.R.id.time)
	TextView timeV;

	@BindView(net.duohuo.core.R.id.title)
	TextView titleV;

	@BindView(R.id.pic_box)
	LinearLayout layoutPicBoxV;

	@BindView(R.id.pic_layout_single_pic)
	FrescoImageView bigPicV;

	@BindView(R.id.pic_layout_picboxs)
	LinearLayout picBoxV;


	@BindView(R.id.video_play)
	ImageView imageViewV;


	@BindView(R.id.pic_layout_single_play_1)
	ImageView imageView1V;
	@BindView(R.id.pic_layout_single_play_2)
	ImageView imageView2V;
	@BindView(R.id.pic_layout_single_play_3)
	ImageView imageView3V;

	@BindView(R.id.pic1)
	FrescoImageView pic1V;
	@BindView(R.id.pic2)
	FrescoImageView pic2V;
	@BindView(R.id.pic3)
	FrescoImageView pic3V;

	@BindView(R.id.click_number)
	TextView clickNumberV;
	@BindView(R.id.share)
	LinearLayout shareV;
	@BindView(R.id.comment)
	LinearLayout comment;
	@BindView(R.id.thumbs_up)
	LinearLayout thumbsUp;
	@BindView(R.id.applaudicon)
	ImageView zanV;
	@BindView(R.id.pic_zan)
	TextView numnberZan;


	/**
	 * Filled by WeiBoInfoListDataView$$Proxy.inject from the Ioc container.
	 */
	@Inject
	UserPreference preference;

	/**
	 * Side length in pixels of each square thumbnail, computed in setPic; height is always set
	 * equal to width.
	 */
	int width;
	int height;
	Context contextV;
	/**
	 * The constructing context cast to MagBaseActivity; shareClick builds and shows its popup
	 * against it.
	 */
	MagBaseActivity activity;
	SharePopWindow window;
	/**
	 * Thumbnails and their play-icon overlays share index order 0 to 2, so bindView can address a
	 * picture and its overlay by the same position.
	 */
	FrescoImageView[] picVs;
	ImageView[] videoPlay;
	public WeiBoInfoListDataView(Context context) {
		super(context);
		this.contextV = context;
		// This cast means the view can only be built with a MagBaseActivity context; any other
		// context throws ClassCastException here.
		this.activity = (MagBaseActivity) context;
		View view = LayoutInflater.from(context).inflate(R.layout.weibo_style_show, null);
		setView(view);
		// setPic and the two arrays read the view fields, so they run only after setView has
		// installed the inflated layout.
		setPic();
		picVs = new FrescoImageView[]{pic1V, pic2V, pic3V};
		videoPlay = new ImageView[]{imageView1V,imageView2V,imageView3V};

	}

	public void setPic(){
		// Three equal columns from the screen width minus 30dp of spacing; e.g. on a 1080 px
		// screen where dip2px gives 90 px, each thumbnail is (1080 - 90) / 3 = 330 px square.
		width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30)) / 3;
		height = width;
		layoutPic(pic1V, width, height);
		layoutPic(pic2V, width, height);
		layoutPic(pic3V, width, height);
		// Each image view gets its own GifsControllerListener instance tied to that view.
		bigPicV.setControllerListener(new GifsControllerListener(bigPicV,context));
		pic1V.setControllerListener(new GifsControllerListener(pic1V,context));
		pic2V.setControllerListener(new GifsControllerListener(pic2V,context));
		pic3V.setControllerListener(new GifsControllerListener(pic3V,context));
	}

	/**
	 * Writes the size both into the layout params, which the parent measures with, and into the
	 * view through setWidthAndHeight; the view must already have layout params from its parent, or
	 * the first assignment fails.
	 */
	public void layoutPic(FrescoImageView v, int width, int height) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		params.width = width;
		params.height = height;
		v.setWidthAndHeight(width, height);
		v.setLayoutParams(params);
	}


	/**
	 * Share data of the most recently bound item; shareClick does nothing while it is null.
	 */
	WeiBoInfoItem.SharedataBean shareInfos;
	@Override
	public void bindView(WeiBoInfoItem showItem) {
		shareInfos = showItem.getSharedata();
		if(showItem.getUser()!=null){
			headV.loadView(API.fixUrl(showItem.getUser().getHead()), R.drawable.default_avatar, true);
			userNameV.setText(showItem.getUser().getName());
			FrescoResizeUtil.loadPic(sexV, API.fixUrl(showItem.getUser().getGroup_ico_src()));
			// The certification badge is shown only when the user has a cert picture URL, and the
			// medal only when there is a medal URL.
			if (TextUtils.isEmpty(showItem.getUser().getCertPicUrl())) {
				headTag.setVisibility(View.GONE);
			} else {
				headTag.setVisibility(View.VISIBLE);
				headTag.loadView(showItem.getUser().getCertPicUrl(), R.color.image_def);
			}
			if (!TextUtils.isEmpty(showItem.getUser().getMedalPicPurl())) {
				medalV.setVisibility(View.VISIBLE);
				FrescoResizeUtil.loadPic(medalV, API.fixUrl(showItem.getUser().getMedalPicPurl()));
			} else{
				medalV.setVisibility(View.GONE);
			}
		}else {
			headTag.setVisibility(View.GONE);
			medalV.setVisibility(View.GONE);
		}
		timeV.setText(showItem.getPublishTime());
		// This listener dispatches taps on link spans itself, so links in the title work while
		// taps elsewhere fall through to normal click handling.
		titleV.setOnTouchListener(new LinkMovementMethodOverride());
		titleV.setText(TextFaceUtil.parseFaceLink(showItem.getTitle(), false));
		// An empty title hides the text view entirely.
		titleV.setVisibility(TextUtils.isEmpty(showItem.getTitle()) ? View.GONE : View.VISIBLE);

		List<Pic> pics = showItem.getPicList();
		// Every thumbnail and play overlay is reset first, so a row bound again does not keep
		// pictures from an earlier item; INVISIBLE keeps each thumbnail's space, so one or two
		// pictures keep the same size and position in the row.
		for(int j=0;j<3;j++){
		    picVs[j].setVisibility(View.INVISIBLE);
		    videoPlay[j].setVisibility(View.GONE);
        }

		if(pics!=null&&pics.size()!=0){
			layoutPicBoxV.setVisibility(View.VISIBLE);
		    picBoxV.setVisibility(View.VISIBLE);
			// At most three pictures are shown; e.g. five pictures give n = 3, though picClick
			// still passes all five to the pager.
			int n =(pics.size()<=3)? pics.size() : 3;
			for (int i = 0; i < n; i++) {
				// Exactly one picture goes into the large bigPicV and the thumbnail row is hidden;
				// with two or three, bigPicV is hidden and picture i fills thumbnail i.
				if(pics.size()==1){
					bigPicV.setVisibility(View.VISIBLE);
					if(!TextUtils.isEmpty(pics.get(i).getVideoUrl())){
						imageViewV.setVisibility(View.VISIBLE);
						// The tag tells picClick what to open: 4 means play the video of picture
						// 0, 0 means open the photo pager at picture 0.
						bigPicV.setTag(4);
					}else{
						imageViewV.setVisibility(View.GONE);
						bigPicV.setTag(0);
					}
					bigPicV.loadView(pics.get(i).getUrl(),R.color.image_def);
					picBoxV.setVisibility(View.GONE);
				}else {
					bigPicV.setVisibility(View.GONE);
					imageViewV.setVisibility(View.GONE);
					picBoxV.setVisibility(View.VISIBLE);
					picVs[i].setVisibility(View.VISIBLE);
					picVs[i].loadView(pics.get(i).getUrl(),R.color.image_def);
					if(!TextUtils.isEmpty(pics.get(i).getVideoUrl())){
						videoPlay[i].setVisibility(View.VISIBLE);
						// Thumbnails use the same scheme shifted by position: picture i gets i + 4
						// when it carries a video and i otherwise; e.g. a video on the third
						// picture tags picVs[2] with 6.
						picVs[i].setTag(i+4);
					}else{
						videoPlay[i].setVisibility(View.GONE);
						picVs[i].setTag(i);
					}
				}
			}
		} else {
	            layoutPicBoxV.setVisibility(View.GONE);
				picBoxV.setVisibility(View.GONE);
		}


        // A zero count shows a fixed text label in place of the number; the applaud count below
        // follows the same rule.
        if(showItem.getCommentCount()==0){
            clickNumberV.setText("评论");
        }else{
            clickNumberV.setText(""+showItem.getCommentCount());
        }
		// The applaud icon and count colour reflect whether the current user has applauded.
		if(showItem.isApplaud()){
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_f);
            numnberZan.setTextColor(getContext().getResources().getColor(R.color.link));
        }else{
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_n);
            numnberZan.setTextColor(getContext().getResources().getColor(R.color.grey_light));
        }
        if(showItem.getApplaudCount()==0){
            numnberZan.setText("赞");
        }else{
            numnberZan.setText(""+showItem.getApplaudCount());
        }
	}

	@OnClick(R.id.thumbs_up)
	public void applaudClick() {
		// The request is built and sent only inside the LoginCallBack given to UserApi.afterLogin.
		UserApi.afterLogin((Activity)context, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				boolean isPraise = getData().isApplaud();
				Net net = null;
				// The endpoint follows the current flag: an item not yet applauded posts to the
				// add endpoint, an applauded one to the cancel endpoint.
				if(!isPraise){
					net =  Net.url("https://portal.example/mag/circle/v1/show/contentAddApplaud");
				}else{
					net =  Net.url("https://portal.example/mag/circle/v1/show/contentCancelApplaud");
				}

				// The item's typeValue is sent as content_id.
				net.param("content_id", getData().getTypeValue());

				net.showProgress(false);
				net.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						// The flag is read again when the result arrives and the model is flipped
						// from it: e.g. applauded with count 5 becomes not applauded with 4 and
						// the empty icon; not applauded with 5 becomes applauded with 6 and the
						// filled icon.
						boolean isPraise = getData().isApplaud();
						getData().setApplaudCount(((isPraise?-1:1)+getData().getApplaudCount()));

						if (isPraise) {
							zanV.setImageResource(R.drawable.list_weibo_icon_zan_n);
							getData().setApplaud(false);
						} else {
							zanV.setImageResource(R.drawable.list_weibo_icon_zan_f);
							getData().setApplaud(true);
						}
						notifyChange();
					}
				});

			}
		});
	}

	@OnClick({net.duohuo.core.R.id.top, R.id.comment})
	public void itemClick(){
		// Before following the item link, a browse record is stored under the title; an empty
		// title is replaced by the image label when the first picture has no video URL, the video
		// label when it has one, or an empty string when there are no pictures.
		if(getData()!=null){
			String title = getData().getTitle();
			if(TextUtils.isEmpty(title)){
				title="";
				if(getData().getPicList().size()>0){
					boolean isVideo =TextUtils.isEmpty(getData().getPicList().get(0).getVideoUrl());
					if(isVideo){
						title ="[图片]";
					}else{
						title ="[视频]";
					}
				}
			}
			BrowseRecords.browseRecords(title,getData().getLink());
			UrlScheme.toUrl(context, getData().getLink());
		}
	}

	@OnClick(R.id.head)
	public void headClick(){
		if(getData()!=null){
			// Opens the home page of the item's author by user id.
			UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
		}
	}

	@OnClick({R.id.pic1,R.id.pic2,R.id.pic3,R.id.pic_layout_single_pic})
	public void picClick(View v) {
		List<Pic> pics = getData().getPicList();
		// The tag written by bindView decides the target; a view that was never tagged would fail
		// this unboxing.
		int index = (Integer) v.getTag();
		// Tags 4, 5 and 6 open VideoPicActivity with the video URL and small image URL of pictures
		// 0, 1 and 2 respectively.
		if(index>=4){
			String url = "";
			String urlPic = "";
			if(index == 4){
				url =  pics.get(0).getVideoUrl();
				urlPic =  pics.get(0).getUrlSmall();
			}
			if(index == 5){
				url =  pics.get(1).getVideoUrl();
				urlPic =  pics.get(1).getUrlSmall();
			}
			if(index == 6){
				url =  pics.get(2).getVideoUrl();
				urlPic =  pics.get(2).getUrlSmall();
			}
			Intent in = new Intent(context,VideoPicActivity.class);
			in.putExtra("url",url);
			in.putExtra("urlPic",urlPic);
			context.startActivity(in);
			// The zoom transition is applied only when the context is an Activity.
			if (context instanceof Activity) {
				((Activity)context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
			}
		}else{
			Intent it = new Intent(context, PhotoPagerActivity.class);
			// The pager gets every picture URL, including those past the three shown, and starts
			// at the tapped position; e.g. tapping the second thumbnail of a five-picture item
			// opens index 1 of five.
			String[] pic = new String[pics.size()];
			for (int i = 0; i < pics.size(); i++) {
				pic[i] = pics.get(i).getUrl();
			}
			it.putExtra("pics", pic);
			it.putExtra("index", index);
			context.startActivity(it);
			if (context instanceof Activity) {
				((Activity)context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
			}
		}
	}
	@OnClick(R.id.share)
	public void shareClick(){
		// Copies the bound share data into a new Share, kept in the share field, with toChatUrl
		// taken from the item link, then shows it in a SharePopWindow with the share card hidden.
		if(shareInfos!=null){
			share = new Share();
			share.platforms  ="ALL";
			share.pic =shareInfos.getPicurl();
			share.type = 0;
			share.url = shareInfos.getLinkurl();
			share.description =shareInfos.getDes();
			share.title =shareInfos.getTitle();
			share.shareType = share.shareChat;
			share.typeText = "";
			share.toChatUrl = getData().getLink();
			if (share == null) {
				showToast("数据加载中，请稍后再试...");
			}
			window = new SharePopWindow(activity, true);
			window.setShare(share);
			window.hideShareCard();
			window.show(activity);
		}
	}

	Share share;

	/**
	 * Shows a short toast through the IDialog from the Ioc container.
	 */
	public  void showToast(String msg) {
		Ioc.get(IDialog.class).showToastShort(context, msg);
	}

	/**
	 * Resolves a touch on the title text to a character offset and fires a ClickableSpan found
	 * there, without installing a movement method on the text view.
	 */
	public class LinkMovementMethodOverride implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent ev) {
			TextView widget = (TextView) v;
			Object text = widget.getText();
			if (text instanceof Spanned) {
				Spanned buffer = (Spanned) text;
				int action = ev.getAction();
				// ACTION_DOWN on a link is consumed as well as ACTION_UP, since a view that
				// declines the down event is not sent the rest of that gesture.
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
					int x = (int) ev.getX();
					int y = (int) ev.getY();
					// Touch coordinates become layout coordinates: padding is removed and scroll
					// is added, so the offset lookup matches the drawn text.
					x -= widget.getTotalPaddingLeft();
					y -= widget.getTotalPaddingTop();

					x += widget.getScrollX();
					y += widget.getScrollY();

					Layout layout = widget.getLayout();
					int line = layout.getLineForVertical(y);
					int off = layout.getOffsetForHorizontal(line, x);

					// A zero-length range at the touched offset returns every clickable span
					// covering that character.
					ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

					if (link.length != 0) {
						if (action == MotionEvent.ACTION_UP) {
							// Only the first span found is fired, and only on the up event.
							link[0].onClick(widget);
						}

						return true;
					}

				}
			}
			// Touches outside links, and text without spans, are not consumed, so the text view's
			// own click handling still runs.
			return false;
		}

	}
}
