/*
 * Renders one clock-in post in a list: author head and name, pictures (marked with the video URL
 * for video posts), expandable text, time, location, a row of applaud avatars and up to five of
 * the latest comments. bindView fills all of these from a ClockInContentLists, and bindApplaud
 * must run before bindComments because it sets showApplaoud, which bindComments reads. User
 * actions (applaud, comment, reply, expand text) change the bound model in place and call
 * notifyChange. Comments are entered in CommentPopWindow through its static commentCallBack and
 * posted to the PunchCard endpoints with Net.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.Applauds;
import net.duohuo.magappx.circle.clockin.model.ClockInContentLists;
import net.duohuo.magappx.circle.clockin.model.CommentInfo;
import net.duohuo.magappx.circle.clockin.model.PicsInfo;
import net.duohuo.magappx.circle.show.view.CircleItemPopWin;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.dataview.HeadDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ClockInContentDataView extends DataView<ClockInContentLists> {
	@BindView(R.id.content)
	TextView content;
	@BindView(net.duohuo.core.R.id.time)
	TextView time;
	@BindView(R.id.applauds_count)
	TextView applaudsCount;
	@BindView(R.id.comment_more)
	TextView commentMore;
	@BindView(R.id.first_comment)
	TextView firstComment;
	@BindView(R.id.second_comment)
	TextView secondComment;
	@BindView(R.id.third_comment)
	TextView thirdComment;
	@BindView(R.id.forth_comment)
	TextView forthComment;
	@BindView(R.id.fifth_comment)
	TextView fifthComment;
	@BindView(R.id.applauds)
	LinearLayout applaudbox;
	@BindView(R.id.comment_box)
	LinearLayout commentBox;
	@BindView(R.id.comment_line)
	View commentLine;
	@BindView(R.id.content_more)
	TextView contentMore;
	@BindView(R.id.ll_box)
	LinearLayout llBox;
	@BindView(R.id.commentboxtop)
	ImageView commentboxtop;
	@BindView(R.id.location_box)
	LinearLayout locationBox;
	@BindView(R.id.location_name)
	TextView locationName;

	private HeadDataView headDataView;
	private UserNameDataView nameDataView;
	private ClockInPicsDataView picsDataView;
	/**
	 * Whether the current item has applauds; bindApplaud writes it and bindComments reads it
	 * during the same bind pass.
	 */
	private boolean showApplaoud = false;
	/**
	 * The five comment rows in top-to-bottom order; bindComments fills them from the end, so the
	 * newest comment always sits in the last slot.
	 */
	TextView[] textVS = new TextView[5];
	
	public ClockInContentDataView(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.clockincontent_item, null);
		headDataView = new HeadDataView(context, view.findViewById(R.id.head_box));
		nameDataView = new UserNameDataView(context, view.findViewById(R.id.name_box));
		picsDataView = new ClockInPicsDataView(context, view.findViewById(R.id.pic_box));
		// The picture grid width is the screen width less 110dp, as converted by dip2px.
		picsDataView.width(IUtil.getDisplayWidth() - IUtil.dip2px(context, 110));
		setView(view);
		textVS[0] = firstComment;
		textVS[1] = secondComment;
		textVS[2] = thirdComment;
		textVS[3] = forthComment;
		textVS[4] = fifthComment;
		// Each comment row gets link movement plus the custom touch listener, so taps on a
		// clickable span fire that span and other taps fall through to the row's click listener.
		for(int i = 0 ; i < textVS.length ; i++){
			textVS[i].setMovementMethod(LinkMovementMethod.getInstance());
			textVS[i].setOnTouchListener(new LinkMovementMethodOverride());
		}
		// how many applaud avatars fit in one row
		applaudMaxCount =(IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 50 + 33) - IUtil.dip2px(getContext(), 33))/IUtil.dip2px(getContext(), 32);
		// Example: if dip2px gives 1px per dp on a 360px-wide display, (360 − 83 − 33) / 32 = 244
		// / 32 = 7 slots, with integer division dropping the remainder. These views are created
		// once here and are only shown or hidden on each bind.
		for(int i = 0 ; i < applaudMaxCount ; i++){
			ViewGroup viewGroup = (ViewGroup) ViewGroup.inflate(getContext(),R.layout.show_user_head_tagv,null);
			viewGroups.add(viewGroup);
			// Inserting at childCount − 1 keeps whichever child was last in the layout after all
			// the avatar views.
			applaudbox.addView(viewGroup,applaudbox.getChildCount()-1);
		}
	}
	
	@Override
	public void bindView(ClockInContentLists clockInContentLists) {
		headDataView.setData(clockInContentLists.getUsers());
		nameDataView.setData(clockInContentLists.getUsers());
		String videoUrl = clockInContentLists.getVideoUrl();
		// For video posts, each picture entry is given the video URL before the grid is bound.
		if (!TextUtils.isEmpty(videoUrl)){
			List<PicsInfo> picsInfos = clockInContentLists.getPics_arr();
			if (picsInfos != null && picsInfos.size() > 0){
				for (int i = 0; i < picsInfos.size(); i++) {
					PicsInfo info = picsInfos.get(i);
					info.setVideoThumbnail(videoUrl);
				}
			}
		}
		picsDataView.setData(clockInContentLists.getPics_arr());
		content.setMovementMethod(LinkMovementMethod.getInstance());
		content.setOnTouchListener(new LinkMovementMethodOverride());
		CharSequence text = TextFaceUtil.parseFaceLink(clockInContentLists.getContent(), true);
		content.setText(text);
		// The text is still parsed and set when it is empty; only its visibility hides it.
		content.setVisibility(TextUtils.isEmpty(clockInContentLists.getContent()) ? View.GONE : View.VISIBLE);
		// Expanded posts allow up to 100 lines and label the toggle "收起"; collapsed posts, and
		// posts too short to need the toggle, are capped at 6 lines.
		if (clockInContentLists.needShowMore()) {
			contentMore.setVisibility(View.VISIBLE);
			if (clockInContentLists.isReadAll()){
				content.setMaxLines(100);
				contentMore.setText("收起");
			}else {
				content.setMaxLines(6);
				contentMore.setText("全文");
			}
		}else {
			content.setMaxLines(6);
			contentMore.setVisibility(View.GONE);
		}
		time.setText(clockInContentLists.getCreate_time_str());
		// Must come before bindComments, which reads the showApplaoud flag set here.
		bindApplaud(clockInContentLists);
		locationName.setText(clockInContentLists.getLocation());
		locationBox.setVisibility(TextUtils.isEmpty(clockInContentLists.getLocation())?View.GONE:View.VISIBLE);
		bindComments(clockInContentLists);
	}

	/**
	 * The separator line shows only when both applauds and comments exist, and the surrounding
	 * containers show when either exists.
	 */
	private void bindComments(ClockInContentLists clockInContentLists) {
		List<CommentInfo> comments = clockInContentLists.getComment_list();
		boolean hasComment = comments != null && comments.size() > 0;
		commentLine.setVisibility(hasComment && showApplaoud?View.VISIBLE:View.GONE);
		commentBox.setVisibility(hasComment || showApplaoud ? View.VISIBLE : View.GONE);
		commentboxtop.setVisibility(hasComment || showApplaoud ? View.VISIBLE : View.GONE);
		llBox.setVisibility(hasComment || showApplaoud ? View.VISIBLE : View.GONE);
		// All five rows are hidden first, so rows left over from a previously bound item with more
		// comments do not stay visible.
		for(int i = 0 ; i < 5 ; i++){
			textVS[i].setVisibility(View.GONE);
		}
		// show only the last five comments
		if(comments != null){
			// Comment i goes to slot i + 5 − size. With 7 comments, i runs 2..6 into slots 0..4.
			// With 3 comments, i runs −2..2; the negative values are skipped, and comments 0..2
			// land in slots 2..4, leaving the top two rows hidden.
			for(int i = comments.size() - 5 ; i < comments.size() ;i++){
				if(i < 0){
					continue;
				}
				textVS[i + 5 - comments.size()].setText(comments.get(i).getContentForListSpannable(context));
				textVS[i + 5 - comments.size()].setVisibility(View.VISIBLE);
				// The tag carries the CommentInfo that clickListener reads to build a reply.
				textVS[i + 5 - comments.size()].setTag(comments.get(i));
				textVS[i + 5 - comments.size()].setOnClickListener(clickListener);
			}
		}
		// This final assignment sets commentBox from comments alone, after the earlier assignment
		// that also considered applauds.
		commentBox.setVisibility(comments != null && comments.size()>0?View.VISIBLE:View.GONE);
		// The total is the server count, which the comment callbacks increase locally; the link
		// shows only when has_more_comment is set.
		commentMore.setText("查看全部" + clockInContentLists.getComment_total_count() + "条评论");
		commentMore.setVisibility(clockInContentLists.isHas_more_comment()?View.VISIBLE:View.GONE);
	}
	/**
	 * Shared by all comment rows; after login, tapping a row opens the comment popup to reply to
	 * that comment's author.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final CommentInfo origincomment = (CommentInfo) v.getTag();
			UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
				@Override
				public void onLogin() {
					final UserPreference user = Ioc.get(UserPreference.class);
					Intent it = new Intent(Ioc.getCurrentActivity(), CommentPopWindow.class);
					// Tapping one's own comment counts as a plain comment: the hint is "评论" and no
					// comment_id is sent. Tapping anyone else's comment makes a reply to them.
					// Names are compared here, not user ids.
					if(user.getName().equals(origincomment.getName())){
						it.putExtra("hint", "评论");
					} else {
						it.putExtra("hint", "回复" + origincomment.getName());
					}
					// This handler is stored in a static field of CommentPopWindow, so each tap
					// replaces the previous handler.
					CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
						@Override
						public void onCommentSuccess(final String content,String pics,String atUserIds) {

							Net net = Net.url("https://app.clockin.example/mag/circle/v1/PunchCard/contentAddComment");
							net.param("content", content);
							net.param("content_id", getData().getId());
							if (!TextUtils.isEmpty(atUserIds)){
								net.param("users", atUserIds);
							}
							if (!origincomment.getName().equals(user.getName())) {
								net.param("comment_id", origincomment.getId());
							}
							net.post(new Task<Result>() {
								@Override
								public void onResult(Result result) {
									// On success, the saved draft text and at-user list are reset,
									// then a local CommentInfo is appended so the row updates
									// without a refetch.
									if(result.success()){
										CacheUtils.putString(context, CacheUtils.commentKey, "");
										CacheUtils.putString(context, CacheUtils.commentAtUsers, new JSONArray().toJSONString());
										final UserPreference user = Ioc.get(UserPreference.class);
										List<CommentInfo> comments = getData().getComment_list();
										CommentInfo comment = new CommentInfo();
										comment.setName(user.getName());
										comment.setUserId(user.getUserId());
										comment.setContent(content);
										if (!origincomment.getName().equals(user.getName())){
											comment.setReplyName(origincomment.getName());
											comment.setReplyId(origincomment.getUserId());
										}
										comments.add(comment);
										getData().setComment_total_count(getData().getComment_total_count() + 1);
										// has_more_comment turns true once the local list exceeds
										// five; for example, adding a sixth comment turns on the
										// "查看全部" link.
										getData().setHas_more_comment(comments.size() > 5);
										notifyChange();
									}
								}
							});
						}
					};
					Ioc.getCurrentActivity().startActivity(it);
					Ioc.getCurrentActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				}
			});
		}
	};
	
	/**
	 * Set once in the constructor; field initializers run before the constructor body, so this
	 * field and viewGroups are ready when the constructor uses them.
	 */
	int applaudMaxCount = 0;
	/**
	 * One inflated avatar view per slot, reused on every bind.
	 */
	List<ViewGroup> viewGroups = new ArrayList<>();
	
	/**
	 * Shows at most applaudMaxCount avatars and does not draw applauds beyond that, while the
	 * count text uses the server total.
	 */
	private void bindApplaud(ClockInContentLists clockInContentLists) {
		List<Applauds> applauds= clockInContentLists.getApplauds();
		showApplaoud = applauds != null && applauds.size() > 0;
		applaudbox.setVisibility(showApplaoud?View.VISIBLE:View.GONE);
		if(showApplaoud){
			for(int i = 0 ; i < applaudMaxCount ; i++){
				// Slots beyond the applaud list are hidden; for example, 3 applauds with 7 slots
				// leaves slots 3..6 gone.
				if(i < applauds.size()){
					viewGroups.get(i).findViewById(R.id.head_box).setVisibility(View.VISIBLE);
					FrescoImageView head = ((FrescoImageView)viewGroups.get(i).findViewById(R.id.head));
					FrescoImageView headTag = ((FrescoImageView)viewGroups.get(i).findViewById(R.id.head_tag));
					head.setVisibility(View.VISIBLE);
					headTag.setVisibility(View.VISIBLE);
					head.loadView(applauds.get(i).getHead(),R.drawable.default_avatar,true);
					// The certification badge appears only when the applauder has a certificate
					// picture URL.
					if(TextUtils.isEmpty(applauds.get(i).getCertPicUrl())){
						headTag.setVisibility(View.GONE);
					}else{
						headTag.setVisibility(View.VISIBLE);
						headTag.loadView(applauds.get(i).getCertPicUrl(),R.color.image_def,true);
					}
				}else{
					viewGroups.get(i).findViewById(R.id.head_box).setVisibility(View.GONE);
					FrescoImageView head = ((FrescoImageView)viewGroups.get(i).findViewById(R.id.head));
					FrescoImageView headTag = ((FrescoImageView)viewGroups.get(i).findViewById(R.id.head_tag));
					head.setVisibility(View.GONE);
					headTag.setVisibility(View.GONE);
				}
			}
			applaudsCount.setText(clockInContentLists.getApplaud_count() + "赞");
		}
	}
	
	@OnClick({R.id.more, R.id.content_more, R.id.head})
	public void onClick(View view) {
		switch (view.getId()) { 
			case R.id.content_more:
				// bindView reads this flag to choose 100 or 6 max lines and the toggle label.
				getData().setReadAll(!getData().isReadAll());
				notifyChange();
				break;
			case R.id.more:
				// The second argument is true when the user has not applauded yet.
				final CircleItemPopWin win = new CircleItemPopWin(context,!getData().is_applaud());
				win.setOnClickCallback(new CircleItemPopWin.OnClickCallback() {
					@Override
					public void praiseCallback(final boolean isPraise) {
						UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
							@Override
							public void onLogin() {
								// isPraise chooses between the add and cancel endpoints.
								Net net = Net.url(isPraise?"https://app.clockin.example/mag/circle/v1/PunchCard/contentAddApplaud":
										"https://app.clockin.example/mag/circle/v1/PunchCard/contentCancelApplaud");
								net.param("content_id", getData().getId());
								net.showProgress(false);
								net.post(new Task<Result>() {
									@Override
									public void onResult(Result result) {
										// The count and the local applaud list change in onResult
										// without checking result.success().
										getData().setApplaud_count(getData().getApplaud_count() + (isPraise ? 1 : -1));
										if (isPraise){
											getData().addMyApplaud();
										}else {
											getData().cancelMyApplaud();
										}
										notifyChange();
									}
								});
								// Runs right after the request is issued, before any response
								// arrives.
								getData().setApplaud(isPraise);
							}
						});
					}

					@Override
					public void commentCallback() {
						UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
							@Override
							public void onLogin() {
								Intent it = new Intent(Ioc.getCurrentActivity(), CommentPopWindow.class);
								// Unlike the reply path, this comment is appended and shown before
								// the request is sent, and the server result only decides whether
								// the cached draft is cleared. No comment_id is sent, so it is
								// always a top-level comment.
								CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
									@Override
									public void onCommentSuccess(final String content,String pics,String atUserids) {
										final UserPreference user = Ioc.get(UserPreference.class);
										List<CommentInfo> comments = getData().getComment_list();
										CommentInfo comment = new CommentInfo();
										comment.setName(user.getName());
										comment.setContent(content);
										comment.setUserId(user.getUserId());
										comments.add(comment);
										getData().setComment_total_count(getData().getComment_total_count() + 1);
										getData().setHas_more_comment(comments.size()>5);
										notifyChange();
										Net net = Net.url("https://app.clockin.example/mag/circle/v1/PunchCard/contentAddComment");
										net.param("content", content);
										net.param("content_id", getData().getId());
										if (!TextUtils.isEmpty(atUserids)){
											net.param("users", atUserids);
										}
										net.post(new Task<Result>() {
											@Override
											public void onResult(Result result) {
												if(result.success()){
													CacheUtils.putString(context, CacheUtils.commentKey, "");
													CacheUtils.putString(context, CacheUtils.commentAtUsers, new JSONArray().toJSONString());
												}
											}
										});
									}
								};
								Ioc.getCurrentActivity().startActivity(it);
								Ioc.getCurrentActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
							}
						});
					}
				});
				win.show(view);
				break;
		}
	}


	/**
	 * Opens the post's detail page; ignored while no data is bound.
	 */
	@OnClick({R.id.ll_box,R.id.img_box})
	public void itemClick(){
		if(getData() != null){
			UrlSchemeProxy.punchCardContentView(context).id(getData().getId()).go();
		}
	}

	/**
	 * Handles touches itself, so a TextView inside a clickable row acts only on touches that land
	 * on a ClickableSpan.
	 */
	public class LinkMovementMethodOverride implements android.view.View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			TextView widget = (TextView) v;
			CharSequence text = widget.getText();
			if (text instanceof  Spanned) {
				Spanned buffer = (Spanned) text;

				int action = event.getAction();

				// Both DOWN and UP are checked because DOWN must be consumed over a link for the
				// matching UP to be delivered here.
				if (action == MotionEvent.ACTION_UP ||
						action == MotionEvent.ACTION_DOWN) {
					int x = (int) event.getX();
					int y = (int) event.getY();

					// Converts the touch point into layout coordinates; for example, x = 120 with
					// 16px of left padding and no scroll gives 104.
					x -= widget.getTotalPaddingLeft();
					y -= widget.getTotalPaddingTop();

					x += widget.getScrollX();
					y += widget.getScrollY();

					Layout layout = widget.getLayout();
					int line = layout.getLineForVertical(y);
					int off = layout.getOffsetForHorizontal(line, x);

					// A zero-width range at off returns the spans covering that character.
					ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

					if (link.length != 0) {
						if (action == MotionEvent.ACTION_UP) {
							link[0].onClick(widget);
						}
						// Consuming the event keeps the row's own click from firing on link taps.
						return true;
					}
				}
			}

			// Non-link touches and other actions return false, so the view's normal click handling
			// goes ahead.
			return false;
		}
	}
}
