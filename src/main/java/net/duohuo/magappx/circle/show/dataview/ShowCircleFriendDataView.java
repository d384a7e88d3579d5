/*
 * Renders one ShowCircleFriendInfo as a card showing the avatar, an optional certification badge,
 * a rank badge for the first three positions, name, level icon, intro text and up to four square
 * thumbnails. The thumbnails are sized once in the constructor to a quarter of the usable screen
 * width. bindView fills the card and installs a follow button that, for a logged-in user, sends a
 * follow request and on success marks the model joined and hides the button. Tapping the card
 * opens the user's home page.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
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
import net.duohuo.magappx.circle.show.model.NewsContentPics;
import net.duohuo.magappx.circle.show.model.ShowCircleFriendInfo;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.main.login.UserApi;

/**
 * The View.OnClickListener method has an empty body; clicks go through the bound listeners
 * instead.
 */
public class ShowCircleFriendDataView extends DataView<ShowCircleFriendInfo> implements View.OnClickListener {
  @BindView(R.id.iv_avatar) FrescoImageView ivAvatar;
  @BindView(R.id.head_tag) FrescoImageView headTag;
  @BindView(R.id.name) TextView name;
  @BindView(R.id.content) TextView content;
  @BindView(R.id.level) SimpleDraweeView level;
  @BindView(R.id.btn_focus) TextView btnFocus;
  @BindView(R.id.btn_chat) TextView btnChat;
  /**
   * This is the view the proxy passes to IUtil.touchAlpha, and clicks on it lead to toUserHome.
   */
  @BindView(R.id.item_view) @ClickAlpha LinearLayout itemView;
  @BindView(R.id.pic_layout) LinearLayout picLayout;
  @BindView(R.id.circle_friends) ImageView circleFriends;
  /**
   * Scratch references reassigned on each pass of the thumbnail loop in bindView.
   */
  private FrescoImageView iconFriend;
  private ImageView picLayoutSinglePlay;
  private TextView tag;
  /**
   * The four-element arrays line up by index, so slot i uses iconFriends[i],
   * picLayoutSinglePlays[i], tags[i] and layouts[i].
   */
  @BindViews({ R.id.icon_friend1, R.id.icon_friend2, R.id.icon_friend3, R.id.icon_friend4 })
  FrescoImageView[] iconFriends;
  @BindViews({ R.id.pic_layout_single_play1, R.id.pic_layout_single_play2, R.id.pic_layout_single_play3,
      R.id.pic_layout_single_play4 }) ImageView[] picLayoutSinglePlays;
  @BindViews({ R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4 }) TextView[] tags;
  @BindViews({ R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4 }) RelativeLayout[] layouts;
  /**
   * Copied from the model on each bind.
   */
  private boolean isJoined = false;

  public ShowCircleFriendDataView(Context context) {
    super(context);
    View view = LayoutInflater.from(context).inflate(R.layout.showcirclefriend_view, null);
    setView(view);

    // Shows this slot's tag only when Fresco's final image comes with an Animatable. Every other
    // callback is empty.
    iconFriends[0].setControllerListener(new ControllerListener() {
      @Override public void onSubmit(String id, Object callerContext) {

      }

      @Override public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        if (animatable != null) {
          tags[0].setVisibility(View.VISIBLE);
        }
      }

      @Override public void onIntermediateImageSet(String id, Object imageInfo) {

      }

      @Override public void onIntermediateImageFailed(String id, Throwable throwable) {

      }

      @Override public void onFailure(String id, Throwable throwable) {

      }

      @Override public void onRelease(String id) {

      }
    });
    // Same as slot 0, for slot 1.
    iconFriends[1].setControllerListener(new ControllerListener() {
      @Override public void onSubmit(String id, Object callerContext) {

      }

      @Override public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        if (animatable != null) {
          tags[1].setVisibility(View.VISIBLE);
        }
      }

      @Override public void onIntermediateImageSet(String id, Object imageInfo) {

      }

      @Override public void onIntermediateImageFailed(String id, Throwable throwable) {

      }

      @Override public void onFailure(String id, Throwable throwable) {

      }

      @Override public void onRelease(String id) {

      }
    });
    // Same as slot 0, for slot 2.
    iconFriends[2].setControllerListener(new ControllerListener() {
      @Override public void onSubmit(String id, Object callerContext) {

      }

      @Override public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        if (animatable != null) {
          tags[2].setVisibility(View.VISIBLE);
        }
      }

      @Override public void onIntermediateImageSet(String id, Object imageInfo) {

      }

      @Override public void onIntermediateImageFailed(String id, Throwable throwable) {

      }

      @Override public void onFailure(String id, Throwable throwable) {

      }

      @Override public void onRelease(String id) {

      }
    });
    // Same as slot 0, for slot 3.
    iconFriends[3].setControllerListener(new ControllerListener() {
      @Override public void onSubmit(String id, Object callerContext) {

      }

      @Override public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        if (animatable != null) {
          tags[3].setVisibility(View.VISIBLE);
        }
      }

      @Override public void onIntermediateImageSet(String id, Object imageInfo) {

      }

      @Override public void onIntermediateImageFailed(String id, Throwable throwable) {

      }

      @Override public void onFailure(String id, Throwable throwable) {

      }

      @Override public void onRelease(String id) {

      }
    });
    // Leaves 35dp of margin and splits the rest four ways. For example, 1080px wide at density 3
    // gives (1080 - 105) / 4 = 243px, rounded down by integer division.
    setWidth((IUtil.getDisplayWidth() - IUtil.dip2px(context, 35)) / 4);
  }

  /**
   * All four tags are hidden first because the image listeners only ever show them, so a reused
   * view would otherwise keep old tags.
   */
  @Override public void bindView(final ShowCircleFriendInfo showCircleFriendInfo) {
    tags[0].setVisibility(View.GONE);
    tags[1].setVisibility(View.GONE);
    tags[2].setVisibility(View.GONE);
    tags[3].setVisibility(View.GONE);
    ivAvatar.loadView(showCircleFriendInfo.getUser_head(), R.color.image_def, true);
    // A null or empty certification URL hides the badge.
    if (TextUtils.isEmpty(showCircleFriendInfo.getCertPicUrl())) {
      headTag.setVisibility(View.GONE);
    } else {
      headTag.setVisibility(View.VISIBLE);
      headTag.loadView(showCircleFriendInfo.getCertPicUrl(), R.color.image_def, true);
    }

    // Positions 0, 1 and 2 get their own badge image, and any later position hides it.
    if (getPosition() == 0) {
      circleFriends.setImageResource(R.drawable.circle_friends_first);
      circleFriends.setVisibility(View.VISIBLE);
    } else if (getPosition() == 1) {
      circleFriends.setImageResource(R.drawable.circle_friends_second);
      circleFriends.setVisibility(View.VISIBLE);
    } else if (getPosition() == 2) {
      circleFriends.setImageResource(R.drawable.circle_friends_third);
      circleFriends.setVisibility(View.VISIBLE);
    } else {
      circleFriends.setVisibility(View.GONE);
    }

    name.setText(showCircleFriendInfo.getUser_name());
    FrescoResizeUtil.loadPic(level, showCircleFriendInfo.getGroup_ico_src());
    isJoined = showCircleFriendInfo.isjoined();
    // Users already joined get no follow button.
    if (isJoined) {
      btnFocus.setVisibility(View.GONE);
    } else {
      btnFocus.setVisibility(View.VISIBLE);
    }
    content.setText(showCircleFriendInfo.getInfo());

    // pics may be null or hold fewer than four items. With two pics, slots 0 and 1 are filled and
    // slots 2 and 3 go INVISIBLE, which keeps their space in the row.
    List<NewsContentPics> pics = showCircleFriendInfo.getNew_content_pics();
    for (int i = 0; i < iconFriends.length; i++) {
      iconFriend = iconFriends[i];
      picLayoutSinglePlay = picLayoutSinglePlays[i];
      if (pics != null && pics.size() > i) {
        String videoUrl = pics.get(i).getVideo_url();
        String pic = pics.get(i).getPic();
        iconFriend.loadView(pic, R.color.image_def);
        // A play icon appears only when the item has a non-empty video URL.
        if (TextUtils.isEmpty(videoUrl)) {
          picLayoutSinglePlay.setVisibility(View.GONE);
        } else {
          picLayoutSinglePlay.setVisibility(View.VISIBLE);
        }
        iconFriend.setVisibility(View.VISIBLE);
        // The item's model is kept on the view as its tag.
        iconFriend.setTag(pics.get(i));
      } else {
        iconFriend.setVisibility(View.INVISIBLE);
      }
    }

    // Replaced on every bind, so the listener always holds the model from this bind.
    btnFocus.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Without a login the user is sent to the login page and no request is made.
        if (UserApi.checkLogin()) {
          Net net = Net.url("https://app.site.example/mag/user/v1/UserRelation/fansAdd");
          // The user id is read from getData() when clicked, not from the model captured here.
          net.param("user_id", getData().getUser_id());
          net.get(new Task<Result>() {
            @Override public void onResult(Result result) {
              // Failed requests are silently ignored; only success updates the model, hides the
              // button and shows a toast.
              if (result.success()) {
                // Updating the model keeps the button hidden when this item is bound again.
                showCircleFriendInfo.setIsjoined(true);
                btnFocus.setVisibility(View.GONE);
                Ioc.get(IDialog.class).showToastShort(context, "关注成功");
              }
            }
          });
        } else {
          UrlSchemeProxy.login(context).go();
        }
      }
    });
  }

  @OnClick(R.id.item_view) public void toUserHome() {
    UrlSchemeProxy.userHome(context).userId(getData().getUser_id()).go();
  }

  @Override public void onClick(View v) {
  }

  /**
   * Makes each slot a width×width square by resizing both the container's layout params and the
   * image.
   */
  public void setWidth(int width) {

    for (int i = 0; i < layouts.length; i++) {
      RelativeLayout layout = layouts[i];
      ViewGroup.LayoutParams params = layout.getLayoutParams();
      iconFriends[i].setWidthAndHeight(width, width);
      params.height = width;
      params.width = width;
      layout.setLayoutParams(params);
    }
  }
}
