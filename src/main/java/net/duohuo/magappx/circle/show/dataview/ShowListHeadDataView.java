/*
 * Shows the header of a circle's content list: the circle icon, name, join button, cover picture
 * and description, up to three recommended topics and a row of recommended posts. bindView copies
 * a ShowListHeadModel into the views each time data arrives. The click handlers open links, the
 * hot list, the topic list or the circle info screen, and joining and applauding first pass
 * through UserApi.afterLogin before posting to the server. Whether the cover and description are
 * expanded is kept in isShowDes: bindView loads it from CacheUtils outside home mode, and the open
 * button toggles it and saves it.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.controller.ControllerListener;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.ShowHotListActivity;
import net.duohuo.magappx.circle.show.ShowInfoActivity;
import net.duohuo.magappx.circle.show.model.ShowCircleInfo;
import net.duohuo.magappx.circle.show.model.ShowListHeadModel;
import net.duohuo.magappx.circle.show.model.ShowRecomment;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowListHeadDataView extends DataView<ShowListHeadModel> {

	@Nullable
	@BindView(R.id.icon)
	FrescoImageView iconV;
	@BindView(R.id.info)
	TextView infoV;
	@BindView(R.id.add)
	ImageView addV;
	@BindView(R.id.create_time)
	TextView createTimeV;
	@BindView(R.id.open)
	ImageView openV;
	@BindView(R.id.pic)
	FrescoImageView picV;
	@BindView(R.id.des)
	TextView desV;
	@BindView(R.id.topic_top_line)
	View topicTopLineV;
	@BindView(R.id.topic_more)
	@ClickAlpha
	View topicMoreV;
	@BindView(R.id.show_box)
	@ClickAlpha
	View showBoxV;
	@BindView(R.id.topic_box)
	LinearLayout topicBox;
	@BindView(R.id.recomments)
	LinearLayout recommentsLine;
	@BindView(R.id.layout)
	LinearLayout layout;
	@BindView(R.id.view_line)
	View viewLine;

	/**
	 * Set through setHome. When true, bindView skips the cached expand flag and the modify-time
	 * check, so isShowDes keeps whatever value it already has.
	 */
	private boolean isHome;
	/**
	 * Cache keys: MODIFYTIME holds the last circle modify time that was seen, and OPEN holds the
	 * expand flag as the text "true" or "false".
	 */
	private final static String MODIFYTIME = "modify_time";
	private final static String OPEN = "open_des";

	/**
	 * Bound in the order topic1, topic2, topic3, so index i here matches entry i of the topic list
	 * in bindView; topicsImgV follows the same order.
	 */
	@BindViews({ R.id.topic1, R.id.topic2, R.id.topic3 })
	TextView[] topicsV;

	@BindViews({ R.id.topic1_img, R.id.topic2_img, R.id.topic3_img })
	FrescoImageView[] topicsImgV;

	public ShowListHeadDataView(Context context) {
		super(context);

		LayoutInflater.from(context);
		this.inflater = LayoutInflater.from(context);
		// The header layout is inflated without a parent and handed to setView; the picture is
		// resized right after that.
		View view = this.inflater.inflate(R.layout.show_list_circle_head, null);
		setView(view);

		// The picture keeps a 600:276 ratio of the screen width minus 20dp. For example, 1000 px
		// of width gives (1000 / 600) * 276 = 460 px of height.
		int width = IUtil.getDisplayWidth() - IUtil.dip2px(context, 20);
		int height = (int) ((width / 600f) * 276);
		layoutPic(picV, width, height);

		preference = Ioc.get(UserPreference.class);
	}


	/**
	 * Removes the share/info entry entirely (GONE), so it takes no space and topicMoreClick's
	 * visibility test is unaffected.
	 */
	public void hideShowBox() {
		showBoxV.setVisibility(View.GONE);
	}

	/**
	 * Only the height of the layout params is changed, and the width set in the layout stays as it
	 * is.
	 */
	public void layoutPic(FrescoImageView view, int width, int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		lp.height = height;
		picV.setLayoutParams(lp);
	}

	/**
	 * Starts expanded. bindView, openState and the open click all read or write this flag, and it
	 * persists only through the OPEN cache key.
	 */
	boolean isShowDes = true;

	@Override
	public void bindView(ShowListHeadModel model) {
		// A null model, or a model without circle info, leaves every view as it was, including the
		// topic and recommendation rows.
		if (model != null) {
			ShowCircleInfo info = model.getCircle();
			if (info == null) {
				return;
			}
			iconV.loadView(info.getIcon(), R.color.image_def);
			infoV.setText(info.getName());

			// The add button is shown only while the user has not joined the circle. addClick
			// flips the joined flag, and the rebind that follows hides or shows the button.
			addV.setVisibility(info.isJoined() ? View.GONE : View.VISIBLE);

			createTimeV.setText(info.getInfo());

			picV.loadView(info.getCoverPicPath(), R.color.image_def);

			desV.setText(info.getDes());

			final List<IconName> topics = model.getTopicRecommend();
			// The topic row appears only when there are at least three topics, and it fills the
			// three fixed slots from the first three. For example, five topics show entries 0 to
			// 2, and two topics hide the whole row and its top line.
			if (topics != null && topics.size() >= 3) {
				topicTopLineV.setVisibility(View.VISIBLE);
				topicBox.setVisibility(View.VISIBLE);
				for (int i = 0; i < topicsV.length; i++) {
					TextView topicV = topicsV[i];
					topicV.setText(TextFaceUtil.parseNoticeLink(topics.get(i).getName()));

					topicsImgV[i].loadView(topics.get(i).getIconPath(), R.color.image_def);
					topicV.setOnClickListener(click);
					// The shared click listener reads this tag back as the link to open.
					topicV.setTag(topics.get(i).getLink());
				}
			} else {
				topicTopLineV.setVisibility(View.GONE);
				topicBox.setVisibility(View.GONE);
			}
			// The row is cleared before it is refilled, so a rebind after notifyChange does not
			// stack old items next to the new ones.
			recommentsLine.removeAllViews();
			List<ShowRecomment> recomments = model.getRecomments();
			if (recomments != null && recomments.size() > 0) {
				recommentsLine.setVisibility(View.VISIBLE);
				viewLine.setVisibility(View.VISIBLE);
				layout.setVisibility(View.VISIBLE);
				for (int i = 0; recomments != null && i < recomments.size(); i++) {
					final ShowRecomment recomment = recomments.get(i);
					// Each recommendation gets its own inflated item and RecommentBox. The box
					// field ends up holding only the last one, while the listeners get their data
					// from the tags set on each view.
					View view = inflater.inflate(R.layout.show_list_head_recomment_item, null);
					box = new RecommentBox(view);
					box.nameV.setText(recomment.user.getName());
					box.picV.asCircle(IUtil.dip2px(context, 5));
					box.picV.setWidthAndHeight(IUtil.dip2px(context, 160), IUtil.dip2px(context, 160));
					box.picV.loadView(recomment.pic_tburl, R.color.image_def);
					recommentsLine.addView(view);

					// The picture's tag is the link that the shared click listener opens.
					box.picV.setTag(recomment.link);

					boolean isHasVideoUrl = false;
					// The play icon shows only when the recommendation has a non-empty video URL.
					isHasVideoUrl = TextUtils.isEmpty(recomment.videoUrl) ? false : true;
					box.iconPlay.setVisibility(isHasVideoUrl ? View.VISIBLE : View.GONE);
					box.picV.setOnClickListener(click);

					// The tag holds the recommendation object itself, so zanClick can flip its
					// is_applaud flag and read its id.
					box.zanV.setTag(recomment);
					box.zanV.setImageResource(
							recomment.is_applaud ? R.drawable.recommend_zan_f : R.drawable.recommend_zan_n);
					box.zanV.setOnClickListener(zanClick);

				}
			} else {
				recommentsLine.setVisibility(View.GONE);
				viewLine.setVisibility(View.GONE);
				layout.setVisibility(View.GONE);
			}

			// For example, with a cached modify time of "100" and OPEN "false": if the circle now
			// reports "120", both keys are rewritten and the header opens; if it still reports
			// "100", isShowDes becomes false. With no cached time, only the OPEN value applies.
			if (!isHome) {
				String modifyTime = info.getModifyTime();
				String cacheTime = CacheUtils.getString(context, MODIFYTIME);
				String open = CacheUtils.getString(context, OPEN);// 是否展开

				if (!TextUtils.isEmpty(open)) {
					isShowDes = Boolean.parseBoolean(open);
				}

				if (!TextUtils.isEmpty(cacheTime)) {
					// the circle info changed since last time: show the description again
					if (!modifyTime.equals(cacheTime)) {
						CacheUtils.putString(context, MODIFYTIME, modifyTime);
						CacheUtils.putString(context, OPEN, "true");
					}
					isShowDes = Boolean.parseBoolean(CacheUtils.getString(context, OPEN));
				}
			}

			// This runs in home mode too, so the views always match isShowDes after a bind.
			openState();

		}
	}

	/**
	 * When collapsed, the cover picture and the description are removed from the layout, and the
	 * arrow points down; when expanded, both are shown and the arrow points up.
	 */
	public void openState() {
		picV.setVisibility(isShowDes ? View.VISIBLE : View.GONE);
		desV.setVisibility(isShowDes ? View.VISIBLE : View.GONE);
		openV.setImageResource(isShowDes ? R.drawable.form_icon_more_up : R.drawable.form_icon_more_down);
	}

	private RecommentBox box;

	LayoutInflater inflater;

	/**
	 * Only the open button is routed here, and the toggled flag is saved as "true" or "false", the
	 * same text bindView parses back.
	 */
	@OnClick({ R.id.open })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.add:
				UserApi.afterLogin(((Activity) context), new UserApi.LoginCallBack() {

					@Override
					public void onLogin() {
						Net net = Net.url(getData().getCircle().isJoined()
								? "https://app.example/mag/circle/v1/show/circleCancleAttention"
								: "https://app.example/mag/circle/v1/show/circleAttention");
						net.param("circle_id", getData().getCircle().getId());
						net.post(new Task<Result>() {
							@Override
							public void onResult(Result result) {
								Ioc.get(EventBus.class).fireEvent("circle_join_change");
							}
						});
						notifyChange();
					}
				});
				break;
			case R.id.open:
				isShowDes = !isShowDes;
				CacheUtils.putString(context, OPEN, "" + isShowDes);

				openState();
				break;
		}
	}

	/**
	 * Used by the topic labels and the recommendation pictures; each one keeps its link as a
	 * String tag.
	 */
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			String link = (String) v.getTag();

			UrlScheme.toUrl(context, link);

		}
	};

	UserPreference preference;

	/**
	 * After login, this flips the recommendation's applaud flag and its icon before the request is
	 * sent, then posts to add or cancel based on the new state, with no progress shown. The
	 * response is not read, so the local state stays as it was toggled.
	 */
	View.OnClickListener zanClick = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {

			UserApi.afterLogin(((Activity) context), new UserApi.LoginCallBack() {

				@Override
				public void onLogin() {
					final ShowRecomment comment = (ShowRecomment) v.getTag();
					comment.is_applaud = !comment.is_applaud;
					((ImageView) v).setImageResource(
							comment.is_applaud ? R.drawable.recommend_zan_f : R.drawable.recommend_zan_n);

					Net net = Net.url(comment.is_applaud
							? "https://app.example/mag/circle/v1/show/contentAddApplaud"
							: "https://app.example/mag/circle/v1/show/contentCancelApplaud");
					net.param("content_id", comment.id);
					net.showProgress(false);
					net.post(new Task<Result>() {

						@Override
						public void onResult(Result result) {
						}

					});
				}
			});

		}
	};

	/**
	 * The endpoint is chosen by the current joined flag. The flag is flipped only when the result
	 * reports success, and notifyChange then rebinds the header so the add button follows the new
	 * state.
	 */
	@OnClick(R.id.add)
	public void addClick(View view) {
		UserApi.afterLogin(((Activity) context), new UserApi.LoginCallBack() {

			@Override
			public void onLogin() {
				Net net = Net.url(getData().getCircle().isJoined()
						? "https://app.example/mag/circle/v1/show/circleCancleAttention"
						: "https://app.example/mag/circle/v1/show/circleAttention");
				net.param("circle_id", getData().getCircle().getId());
				net.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						if (result.success()) {
							getData().getCircle().setJoined(!getData().getCircle().isJoined());
							notifyChange();
						}
					}
				});
			}
		});
	}

	/**
	 * This must be set before bindView runs to decide whether the cached expand state is applied.
	 */
	public void setHome(boolean isHome) {
		this.isHome = isHome;

	}

	/**
	 * Nothing happens without data or circle info. Otherwise the circle info screen opens with the
	 * circle id, share type "4", and the share card when there is one.
	 */
	@OnClick(R.id.show_box)
	public void showBoxClick(View view) {
		if (getData() == null) {
			return;
		}
		ShowCircleInfo circleInfo = getData().getCircle();
		if (circleInfo != null) {
			Share shareObject = circleInfo.getCardShare();

			Intent it = new Intent();

			it.setClass(context, ShowInfoActivity.class);

			JSONObject sobj = new JSONObject();
			// Putting the Share object under a key and reading it back through fastjson's
			// getJSONObject turns it into a JSONObject, which can be sent as a JSON string extra.
			// A null share card leaves that extra out.
			sobj.put("shareCard", shareObject);

			JSONObject bobj = sobj.getJSONObject("shareCard");

			if (bobj != null) {
				it.putExtra("shareCardData", bobj.toString());
			}

			it.putExtra("circle_id", "" + circleInfo.getId());

			it.putExtra("type_share", "4");

			context.startActivity(it);

		}
	}

	@OnClick(R.id.topic_more)
	public void topicMoreClick(View v) {
		// The topic list opens only while the more view is not GONE, and it passes the circle id
		// with isAllTopic set to "true".
		if (topicMoreV.getVisibility() != View.GONE) {
			UrlSchemeProxy.showAllTopics(context).circleId(getData().getCircle().getId()).isAllTopic("true").go();
		}
	}

	/**
	 * Holds the views of one recommendation item; the constructor binds them and registers the
	 * image listener.
	 */
	static class RecommentBox {
		@BindView(R.id.pic)
		FrescoImageView picV;
		@BindView(R.id.name)
		TextView nameV;
		@BindView(R.id.zan)
		ImageView zanV;
		@BindView(R.id.play)
		ImageView playV;
		@BindView(R.id.icon_play)
		ImageView iconPlay;
		@BindView(R.id.tag)
		TextView tag;

		RecommentBox(View view) {
			ButterKnife.bind(this, view);
			picV.setControllerListener(new ControllerListener() {

				@Override
				public void onSubmit(String id, Object callerContext) {
				}

				@Override
				public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
					// A non-null Animatable means the final image is animated, and only then is
					// the tag label shown. The label is never hidden again here.
					if (animatable != null) {
						tag.setVisibility(View.VISIBLE);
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
			});

		}

	}

	@OnClick(R.id.to_hot)
	public void toHot() {
		// The circle id is sent as a String extra under "circleId".
		Intent it = new Intent(context, ShowHotListActivity.class);
		it.putExtra("circleId", "" + getData().getCircle().getId());
		context.startActivity(it);
	}
}
