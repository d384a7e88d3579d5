/*
 * Renders one post in a user's home feed. It chooses between a single-image layout (box2) and a
 * text-plus-grid layout (box1), based on the item's pictures and video URL. The constructor
 * inflates the layout and gives the large picture and the three grid thumbnails the same square
 * size. bindView fills only the views of the chosen box and hides the other, so each bind sets
 * both boxes' visibility. A tap on the root view opens the item's link through UrlScheme.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.user.model.UserHomeItem;

public class UserHomeItemDataView extends DataView<UserHomeItem> {

    @BindView(R.id.pic)
    FrescoImageView picV;

    @BindView(R.id.box1)
    View  box1V;
    @BindView(R.id.theme)
    TextView themeV;
    @BindView(R.id.theme2)
    TextView theme2V;
    @BindView(R.id.user_name)
    TextView postDesV;
    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;
    @BindView(R.id.numbox)
    View numBoxV;
    @BindView(R.id.num)
    TextView numV;
    @BindView(R.id.commentCount)
    TextView commentCountV;
    @BindView(R.id.comment_count2)
    TextView commentCount2V;
    @BindView(R.id.applauds_count)
    TextView applaudsCountV;
    @BindView(R.id.applauds_count2)
    TextView applaudsCount2V;

    @BindView(R.id.pic_box)
    View picBoxV;
    @BindView(R.id.box2)
    View  box2V;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindView(R.id.title2)
    TextView title2V;

    /**
     * Root of the row: it is the click target for userHomeItemClick and the view the proxy gives a
     * touch-alpha effect.
     */
    @BindView(R.id.user_home_layout)
    @ClickAlpha
    View userHomeItemV;

    @BindView(R.id.pic_layout_single_play)
    View playV;


    /**
     * Grid thumbnails in display order; bindView fills them by index from the picture list, so
     * this id order decides which picture lands in which slot.
     */
    @BindViews({R.id.pic1, R.id.pic2, R.id.pic3})
    FrescoImageView[] picVs;

    public UserHomeItemDataView(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.user_home_item, null);

        // picVs and picV are read right after this call, so they must already be bound when
        // setView returns.
        setView(rootView);
        // Each square side is a quarter of the screen width after 30dp of margin; e.g. 1080px wide
        // at density 3 gives (1080 - 90) / 4 = 247px, since integer division drops the .5.
        int width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30)) / 4;
        int height = width;
        for (FrescoImageView imageV : picVs) {
            layoutPic(imageV, width, height);
        }
        layoutPic(picV, width, height);

    }

    public void layoutPic(FrescoImageView imageV, int width, int height) {
        // The cast requires each image to sit in a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageV.getLayoutParams();
        params.width = width;
        params.height = height;
        imageV.setLayoutParams(params);
    }

    @Override
    public void bindView(UserHomeItem userHomeItem) {
        if (userHomeItem != null) {
            postDesV.setText("发布了内容");
            timeV.setText(userHomeItem.getCreateTimeStr());

            boolean isPicShow = false;
            if (userHomeItem.getPicsArr() != null && userHomeItem.getPicsArr().size() > 0) {
                isPicShow = true;
            }
            boolean isVideoUrl = false;

            if (!TextUtils.isEmpty(userHomeItem.getVideoUrl())) {
                isVideoUrl = true;
            }
            boolean isOnePic = false;
            // Precedence makes this (exactly one picture) OR (has video): a video item takes the
            // single layout even with several pictures, and a one-picture item without video does
            // too.
            if (isPicShow && userHomeItem.getPicsArr().size() == 1 || isVideoUrl) {
                isOnePic = true;
            }

            if (isOnePic) {
                // The play overlay shows only for video items, so a plain one-picture post hides
                // it.
                playV.setVisibility(isVideoUrl ? View.VISIBLE : View.GONE);

                box1V.setVisibility(View.GONE);
                box2V.setVisibility(View.VISIBLE);
                // A video item with no pictures skips this load, so picV is not updated for it.
                if (isPicShow) {
                    picV.loadView(userHomeItem.getPicsArr().get(0).getUrl(), R.color.image_def);
                }
                theme2V.setText(userHomeItem.getForumName());
                // Comment count is a string: null or "0" shows the placeholder label instead of a
                // number.
                commentCount2V.setText(!"0".equals(userHomeItem.getCommentCount()) && userHomeItem.getCommentCount() != null ? userHomeItem.getCommentCount() + "" : "评论");
                // Applaud count is numeric; zero shows the placeholder label instead of 0.
                applaudsCount2V.setText(userHomeItem.getApplaudCount() == 0 ? "赞" : userHomeItem.getApplaudCount() + "");
                title2V.setText(TextFaceUtil.parseTopicLink(userHomeItem.getTitle()));
            } else {
                box1V.setVisibility(View.VISIBLE);
                box2V.setVisibility(View.GONE);
                themeV.setText(userHomeItem.getForumName());
                commentCountV.setText(!"0".equals(userHomeItem.getCommentCount()) && userHomeItem.getCommentCount() != null ? userHomeItem.getCommentCount() + "" : "评论");
                applaudsCountV.setText(userHomeItem.getApplaudCount() == 0 ? "赞" : userHomeItem.getApplaudCount() + "");
                titleV.setText(TextFaceUtil.parseTopicLink(userHomeItem.getTitle()));

                // With no pictures the whole grid is hidden, leaving a text-only row.
                picBoxV.setVisibility(isPicShow ? View.VISIBLE : View.GONE);
                if (isPicShow) {
                    // The badge appears only past three pictures, since the grid holds three; e.g.
                    // 5 pictures fill pic1 to pic3 and the badge reads 5.
                    numBoxV.setVisibility(userHomeItem.getPicsArr().size() > 3 ? View.VISIBLE : View.GONE);
                    numV.setText(userHomeItem.getPicsArr().size() + "");
                    for (int i = 0; i < picVs.length; i++) {
                        FrescoImageView imageV = picVs[i];
                        // Slots past the end of the list are hidden, so a two-picture post leaves
                        // pic3 gone.
                        if (i < userHomeItem.getPicsArr().size()) {
                            imageV.setVisibility(View.VISIBLE);
                            if (isPicShow) {
                                imageV.loadView(userHomeItem.getPicsArr().get(i).getUrl(), R.color.image_def);
                            }

                        } else {
                            imageV.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }
    }

    @OnClick(R.id.user_home_layout)
    public void userHomeItemClick() {
        UserHomeItem userInfo = getData();
        if (userInfo != null) {
            String link = userInfo.getLink();
            // Items with a null or empty link do nothing on tap.
            if (!TextUtils.isEmpty(link)) {
                UrlScheme.toUrl(context, userInfo.getLink());
            }

        }
    }
}
