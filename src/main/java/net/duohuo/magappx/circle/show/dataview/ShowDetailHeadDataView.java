/*
 * Fills the header of a show detail screen from a ShowDetail: author avatar and name, circle,
 * time, counts, title, body or long-form content, pictures, location, applauds and a follow
 * button. bindView picks one of two picture boxes from the mode string set through type(). It then
 * either flattens type 2 JSON content into a LongContentAdapter list, or shows plain spannable
 * text with the picture box. Touch coordinates captured on the body text feed the copy popup
 * opened on long click. The follow button toggles optimistically through attentionToNet and
 * openState, and rolls back and informs ShowHeadListener when the request fails.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.ShowDetail;
import net.duohuo.magappx.circle.show.view.CoupPopWin;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.dataview.HeadDataView;
import net.duohuo.magappx.common.dataview.PicBoxDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.common.util.RecognitionUtil;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.LinearListView;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

public class ShowDetailHeadDataView extends DataView<ShowDetail> {

	Context mContext;
	View item;
	HeadDataView headDataView;
	UserNameDataView nameDataView;
	@BindView(R.id.click_number)
	TextView clickNumberV;
	@BindView(R.id.comment)
	TextView commentV;
	@BindView(R.id.circle_view)
	View circleView;
	@BindView(R.id.circle_name)
	TextView circleNameV;
	@BindView(net.duohuo.core.R.id.time)
	TextView timeV;
	@BindView(R.id.content)
	TextView contentV;
	@BindView(R.id.location_name)
	TextView locationNameV;
	@BindView(R.id.location_box)
	LinearLayout locationBoxV;
	@BindView(R.id.applauds)
	TextView applaudsV;
	@BindView(R.id.attention)
	TextView attentionV;
	@BindView(R.id.commentboxtop)
	View smallTopV;
	@BindView(R.id.linearlayout)
	LinearListView linearListV;
	@BindView(net.duohuo.core.R.id.title)
	TextView titleV;
	@BindView(R.id.titleline)
	View titleLineV;
	@BindView(R.id.pic_box)
	View picBox;
	@BindView(R.id.pic_box_show)
	View showPicBox;
	@BindView(R.id.circle_box)
	View cirlceBoxV;
	@BindColor(R.color.white)
	int white;
	@BindColor(R.color.link)
	int link;
	
	
	
	PicBoxDataView picBoxDataView;
	ShowPicBoxDataView showPicBoxDataView;

	/**
	 * Image URLs of type 2 content in display order, indexed by the "postion" value stored on each
	 * image row, so both must come from the same walk over the content.
	 */
	String[] pics;
	/**
	 * Layout mode: "pintu" selects ShowPicBoxDataView, any other value selects PicBoxDataView;
	 * starts as an empty string, not null.
	 */
	String typeV = "";
	
	/**
	 * Last touch point on contentV, relative to that view, used to place the copy popup.
	 */
	int x;
	int y;

	public ShowDetailHeadDataView(Context context) {
		super(context);
		mContext = context;
		setView(LayoutInflater.from(context).inflate(R.layout.show_detail_head, null));
		View view = getRootView();
		item = view;
		// Avatar and name views are created once here, unlike the picture boxes, which bindView
		// rebuilds on every bind.
		headDataView = new HeadDataView(context, view.findViewById(R.id.head_box));
		nameDataView = new UserNameDataView(context, view.findViewById(R.id.name_box));
	}

	/**
	 * Stores the layout mode and returns it unchanged; call it before data is bound, since
	 * bindView branches on it and creates only the matching picture box.
	 */
	public String type(String type){
		this.typeV = type;
		return type;
	}

	private void showToast(String msg) {
		Ioc.get(IDialog.class).showToastShort(context, msg);
	}

	@Override
	public void bindView(final ShowDetail showDetail) {
		// Only the picture box for the current mode is created, so every later branch tests the
		// same mode to avoid touching the box that was not built. The pintu box is display width
		// minus 20dp, the other minus 110dp.
		if(type(typeV).equals("pintu")){
			picBox.setVisibility(View.GONE);
			showPicBox.setVisibility(View.VISIBLE);
			showPicBoxDataView = new ShowPicBoxDataView(context, item.findViewById(R.id.pic_box_show));
			showPicBoxDataView.width(IUtil.getDisplayWidth() - IUtil.dip2px(context, 20));
			showPicBoxDataView.detailMode(true);
			showPicBoxDataView.fullWidth(true);
		}else{
			showPicBox.setVisibility(View.GONE);
			picBox.setVisibility(View.VISIBLE);
			picBoxDataView = new PicBoxDataView(context, item.findViewById(R.id.pic_box));
			picBoxDataView.width(IUtil.getDisplayWidth() - IUtil.dip2px(context, 110));
			picBoxDataView.detailMode(true);
			picBoxDataView.fullWidth(true);
		}
		headDataView.setData(showDetail.getUser());
		nameDataView.setData(showDetail.getUser());
		circleNameV.setText(showDetail.getCircle().getName());
		timeV.setText(showDetail.getCreateTimeStr());
		commentV.setText("评论 " + showDetail.getCommentCount());
		clickNumberV.setText("阅读 " + showDetail.getClick());

		// Type 2 content is a JSON array of blocks: text blocks pass through, while img and video
		// blocks are expanded so each entry of their list becomes its own row carrying the block
		// type, and images also get a running "postion". Example: [text, img with 2 pics, video
		// with 1, img with 1] gives rows text, img 0, img 1, video, img 2 and piccount 3.
		if (showDetail.getType() == 2) {
			JSONArray array = JSON.parseArray(showDetail.getContent());
			JSONArray newArray = new JSONArray();
			int piccount = 0;
			for (int i = 0; i < array.size(); i++) {
				JSONObject jo = array.getJSONObject(i);

				if ("text".equals(jo.getString("type"))) {
					newArray.add(jo);
				} else if ("img".equals(jo.getString("type"))) {
					JSONArray picArray = jo.getJSONArray("list");
					for (int j = 0; j < picArray.size(); j++) {
						JSONObject picJo = picArray.getJSONObject(j);
						picJo.put("type", "img");
						picJo.put("postion", piccount);
						piccount++;
						newArray.add(picJo);
					}
				}else if ("video".equals(jo.getString("type"))) {
					JSONArray picArray = jo.getJSONArray("list");
					for (int j = 0; j < picArray.size(); j++) {
						JSONObject picJo = picArray.getJSONObject(j);
						picJo.put("type", "video");
						newArray.add(picJo);
					}
				}
			}
			// This second walk fills pics in the same order the positions were assigned above, so
			// pics[postion] is that row's pic_url.
			pics = new String[piccount];
			int picIndex = 0;
			for (int i = 0; i < array.size(); i++) {
				JSONObject jo = array.getJSONObject(i);
				if ("img".equals(jo.getString("type"))) {
					JSONArray picArray = jo.getJSONArray("list");
					for (int j = 0; j < picArray.size(); j++) {
						JSONObject picJo = picArray.getJSONObject(j);
						pics[picIndex] = picJo.getString("pic_url");
						picIndex++;
					}
				}
			}
			final LongContentAdapter adapter = new LongContentAdapter(getContext(), newArray);
			linearListV.setAdapter(adapter);
			// Long content replaces both the plain body text and the picture box.
			contentV.setVisibility(View.GONE);
			if(typeV.equals("pintu")){
				showPicBoxDataView.getRootView().setVisibility(View.GONE);
			}else{
				picBoxDataView.getRootView().setVisibility(View.GONE);
			}
			
			linearListV.setVisibility(View.VISIBLE);

			linearListV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Image rows open the pager at their position within pics; video rows open the
					// player with video_aid and pic_aid; text rows do nothing.
					JSONObject jo = adapter.getItem(position);
					int type = adapter.getItemViewType(position);
					if (type == 1) {
						Intent it = new Intent(context, PhotoPagerActivity.class);
						it.putExtra("pics", pics);
						it.putExtra("index", jo.getIntValue("postion"));
						context.startActivity(it);

						if (context instanceof Activity) {
							((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
						}
					}  else if (type == 2) {
						Intent it = new Intent(context, VideoPicActivity.class);
						it.putExtra("url", jo.getString("video_aid"));
						it.putExtra("urlPic", jo.getString("pic_aid"));
						context.startActivity(it);

						if (context instanceof Activity) {
							((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
						}
					}
				}
			});

			linearListV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					JSONObject jo = adapter.getItem(position);
					int type = adapter.getItemViewType(position);
					if (type == 1) {
						// A long press on an image passes its URL to RecognitionUtil.decode and
						// consumes the event; other rows return false and leave it unconsumed.
						String url = pics[jo.getIntValue("postion")];
						RecognitionUtil.decode(context, url);
						return true;
					} 
					return false;
				}

			});

			// Title, its divider and the circle row appear only when a title exists; the title is
			// then rebuilt as a spannable with the digest and top flags from getData(), with a
			// link movement method so its spans respond to taps.
			if (TextUtils.isEmpty(showDetail.getTitle())) {
				titleV.setVisibility(View.GONE);
				titleLineV.setVisibility(View.GONE);
				circleView.setVisibility(View.GONE);
			} else {
				titleV.setVisibility(View.VISIBLE);
				titleLineV.setVisibility(View.VISIBLE);
				circleView.setVisibility(View.VISIBLE);
				titleV.setText(showDetail.getTitle());
				CharSequence contentSpannable = TextFaceUtil.parseTopicDigestAndTop(showDetail.getTitle(),
						null, getData().getDigest(), getData().getTop());
				titleV.setMovementMethod(LinkMovementMethod.getInstance());
				titleV.setText(contentSpannable);
			}
		} else {
			titleV.setVisibility(View.GONE);
			titleLineV.setVisibility(View.GONE);
			linearListV.setVisibility(View.GONE);
			circleView.setVisibility(View.GONE);
			contentV.setVisibility(View.VISIBLE);
			if(typeV.equals("pintu")){
				showPicBoxDataView.getRootView().setVisibility(View.VISIBLE);
			}else{
				picBoxDataView.getRootView().setVisibility(View.VISIBLE);
			}
			
			contentV.setMovementMethod(LinkMovementMethod.getInstance());
			contentV.setText(showDetail.getContentSpannable());
			// Visibility follows the raw content rather than the spannable, so empty content hides
			// the view even though text was set on it.
			contentV.setVisibility(!TextUtils.isEmpty(showDetail.getContent()) ? View.VISIBLE : View.GONE);
			
			// Copy support is attached only when the body shows text.
			if (!TextUtils.isEmpty(contentV.getText().toString())) {
				contentV.setOnLongClickListener(onLongClickListener);
				contentV.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// remember the touch point so the copy popup opens there
						x = (int) event.getX();
						y = (int) event.getY();
						// Returning false leaves the event to the view, so taps, links and the
						// long press still work.
						return false;
					}
				});
			}
			
			// When the show has a video, each picture gets the video URL through setVideoThumbnail
			// before the box receives them; a null or empty list is skipped.
			String videoUrl = showDetail.getVideoUrl();
			if(!TextUtils.isEmpty(videoUrl)){
				List<Pic> pics = showDetail.getPics();
				if(pics != null && pics.size()>0){
					for (int i = 0; i < pics.size(); i++) {
						pics.get(i).setVideoThumbnail(videoUrl);
					}
				}
			}
			if(typeV.equals("pintu")){
				showPicBoxDataView.setData(showDetail.getPics());
			}else{
				picBoxDataView.setData(showDetail.getPics());
			}
		}
		
		locationNameV.setText(showDetail.getLocation());
		locationBoxV.setVisibility(TextUtils.isEmpty(showDetail.getLocation()) ? View.GONE : View.VISIBLE);

		// With a positive count the applaud spannable is shown; otherwise the applaud text and the
		// top divider are both hidden.
		if (showDetail.getApplaudCount() > 0) {
			applaudsV.setText(showDetail.getApplaudSpannable());
		} else {
			smallTopV.setVisibility(View.GONE);
			applaudsV.setVisibility(View.GONE);
		}
		isFans = showDetail.isFans();
		// The follow button is hidden when the signed-in user is the author; openState then styles
		// it from isFans.
		int userId = Ioc.get(UserPreference.class).getUserId();
		User user = showDetail.getUser();
		if(user != null){
			attentionV.setVisibility(user.getId() == userId ? View.GONE : View.VISIBLE);
		}
		openState(isFans);

	}

	/**
	 * Opens a CoupPopWin at the last touch point; its callback copies the trimmed text to the
	 * clipboard, shows a toast and dismisses the popup. Returns false, so the long press is not
	 * reported as consumed.
	 */
	View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			final String textC = contentV.getText().toString();
			final CoupPopWin win = new CoupPopWin(mContext, x, y);
			win.setOnClickCallback(new CoupPopWin.OnClickCallback() {
				@Override
				public void onClic() {
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(textC.trim());
					cmb.getText();
					showToast("复制成功");
					win.dismiss();
				}
			});
			win.show(v);
			return false;
		}
	};

	@OnClick(R.id.circle_name)
	public void circleClick() {
		// Opens the show list for this circle through a URL built from UrlScheme.appcode and the
		// circle id.
		UrlScheme.toUrl(context, UrlScheme.appcode + "://showList?circleId=" + getData().getCircle().getId());
	}

	/**
	 * Follow state shown on the button; written by bindView through openState and by
	 * attentionToNet.
	 */
	private boolean isFans = false;

	/**
	 * Needs data and a login, otherwise the login screen opens. Follow is sent at once; unfollow
	 * asks for confirmation first and is sent only when the dialog callback reports -1.
	 */
	@OnClick(R.id.attention)
	public void attionV(View view) {
		final ShowDetail showDetail = getData();
		if (showDetail != null) {
			if (UserApi.checkLogin()) {
				if (!isFans) {
					attentionToNet("https://app.customer.example/mag/user/v1/UserRelation/fansAdd", false);
				} else {
					Ioc.get(IDialog.class).showDialog(context, "提示", "是否取消关注好友?", new DialogCallBack() {
						@Override
						public void onClick(int what) {
							if (what == -1) {
								attentionToNet("https://app.customer.example/mag/user/v1/UserRelation/removeRelation", true);
							}
						}
					});
				}
			} else {
				UrlSchemeProxy.login(context).go();
			}
		}
	}
	
	/**
	 * Sum of the title, circle box and circle row heights; each is zero until layout has run or
	 * while the view is GONE.
	 */
	public int getViewHeight(){
		return titleV.getHeight() + cirlceBoxV.getHeight() + circleView.getHeight();
	}

	/**
	 * Flips isFans before the request and applies it right after issuing it, so the button changes
	 * without waiting for the result. isRemove is sent as remove_his together with the author's
	 * user id. On failure openState(!isFans) restores the previous state and the listener is told
	 * again; e.g. not following, tap shows followed (true), a failed result returns it to false.
	 */
	public void attentionToNet(String url, boolean isRemove) {
		isFans = !isFans;
		Net net = Net.url(url);
		net.param("remove_his", isRemove);
		net.param("user_id", getData().getUser().getId());
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (!result.success()) {
					openState(!isFans);
					if (showHeadListener != null) {
						showHeadListener.attentionClick(isFans);
					}
				}
			}
		});
		openState(isFans);
		if (showHeadListener != null) {
			showHeadListener.attentionClick(isFans);
		}
	}

	/**
	 * Sets isFans and styles the button: followed uses link-coloured text on the bordered
	 * drawable, not followed uses white text on the other drawable.
	 */
	public void openState(boolean has) {
		isFans = has;

		attentionV.setText(isFans ? "已关注" : "关注ta");
		attentionV.setTextColor(isFans ? link : white);
		attentionV.setBackgroundResource(isFans ? R.drawable.btn_round_link_border : R.drawable.btn_round_link_s);

	}

	/**
	 * Rows come from the flattened array built in bindView, and a position indexes into it
	 * directly.
	 */
	class LongContentAdapter extends BaseAdapter {
		LayoutInflater inflater;

		JSONArray array;

		public LongContentAdapter(Context context, JSONArray array) {
			inflater = LayoutInflater.from(context);
			this.array = array;
		}

		@Override
		public int getCount() {
			return array.size();
		}

		@Override
		public JSONObject getItem(int position) {
			return array.getJSONObject(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are not used; every row reports 0.
			return 0;
		}

		// 0 = text, 1 = image, anything else = video
		@Override
		public int getItemViewType(int position) {
			JSONObject jo = getItem(position);
			return "text".equals(jo.getString("type")) ? 0 : ("img".equals(jo.getString("type"))?1:2) ;
		}

		@Override
		public int getViewTypeCount() {
			// Three view types keep recycled views within rows of the same type; image and video
			// share one layout but differ in the play icon.
			return 3;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The layout is chosen only when a view is first created; reuse relies on the matching
			// view types.
			if (convertView == null) {
				int type = getItemViewType(position);
				if (type == 0) {
					convertView = inflater.inflate(R.layout.cell_show_longcontent_text, null);
				} else {
					convertView = inflater.inflate(R.layout.cell_show_longcontent_pic, null);
				}
			}
			int type = getItemViewType(position);
			if (type == 0) {
				// Text rows are parsed with the show's topic and zero digest and top flags.
				CharSequence contentSpannable = TextFaceUtil.parseTopicDigestAndTop(getItem(position).getString("content"),
						((ShowDetail) getData()).getTopic(), 0, 0);

				TextView textV = (TextView) convertView.findViewById(R.id.content);
				textV.setMovementMethod(LinkMovementMethod.getInstance());
				textV.setText(contentSpannable);
			} else {
				JSONObject jo = getItem(position);

				FrescoImageView picV = (FrescoImageView) convertView.findViewById(R.id.pic);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picV.getLayoutParams();
				// The image spans display width minus 20dp and keeps the source aspect ratio,
				// multiplying before the integer division. E.g. width 1020 and a 800x600 picture
				// give height 1020*600/800 = 765.
				params.width = IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 20);
				params.height = params.width * jo.getInteger("pic_height") / jo.getInteger("pic_width");
				picV.setLayoutParams(params);
				picV.setControllerListener(new GifControllerListener(picV));
				picV.setWidthAndHeight(params.width, params.height);
				
				View videoplayV = convertView.findViewById(R.id.videoplay);
				// Image rows load pic_url and hide the play icon; video rows load the pic_aid
				// cover and keep it.
				if(type == 1){
					picV.loadView(jo.getString("pic_url"), R.color.image_def);
					videoplayV.setVisibility(View.GONE);
				}else{
					picV.loadView(jo.getString("pic_aid"), R.color.image_def);
				}
			}
			return convertView;
		}

	}

	/**
	 * Marks animated images: when the final image arrives with an Animatable, a gif badge drawable
	 * is set as the controller overlay. The other callbacks do nothing.
	 */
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
			if (animatable != null) {
				draweeView.getHierarchy().setControllerOverlay(
						context.getResources().getDrawable(R.drawable.gif));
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

	
	/**
	 * Optional; notified with the follow state after each toggle and again after a rollback.
	 */
	private ShowHeadListener showHeadListener;

	public void setShowHeadListener(ShowHeadListener showHeadListener) {
		this.showHeadListener = showHeadListener;
	}
	
	public interface ShowHeadListener{
		void attentionClick(boolean isFans);
	}

}
