/*
 * Shows the header of a circle's show list: a row of three recommended topics, each with an icon
 * and a link, plus buttons that open the full topic list and the hot list. bindView reads a
 * ShowListHeadModel, shows the topic row only when there are at least three topics, and hides the
 * recommendation area on every full bind. Topic taps go through one shared listener that reads the
 * link stored in each view's tag. topicMoreClick and toHot take the circle id from getData().
 * RecommentBox holds the views of one recommendation item, and zanClick toggles that item's
 * applaud state.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.controller.ControllerListener;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.ShowHotListActivity;
import net.duohuo.magappx.circle.show.model.ShowCircleInfo;
import net.duohuo.magappx.circle.show.model.ShowListHeadModel;
import net.duohuo.magappx.circle.show.model.ShowRecomment;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowIndexListHeadDataView extends DataView<ShowListHeadModel> {

    LayoutInflater inflater;

    @BindView(R.id.topic_box) LinearLayout topicBox;
    @BindView(R.id.topic_more) @ClickAlpha View topicMoreV;
    @BindViews({R.id.topic1, R.id.topic2, R.id.topic3}) TextView[] topicsV;
    @BindViews({R.id.topic1_img, R.id.topic2_img, R.id.topic3_img}) FrescoImageView[] topicsImgV;
    @BindView(R.id.recomments) LinearLayout recommentsLine;
    @BindView(R.id.topic_top_line) View topicTopLineV;
    @BindView(R.id.layout) LinearLayout layout;
    @BindView(R.id.view_line) View viewLine;
    private RecommentBox box;
    UserPreference preference;

    @Override
    public void bindView(ShowListHeadModel data) {
        // With null data or a null circle the method returns before changing any visibility, so
        // the views keep whatever an earlier bind left.
        if (data == null) {
            return;
        }

        ShowCircleInfo circle = data.getCircle();
        if (circle == null) {
            return;
        }

        List<IconName> topics = data.getTopicRecommend();
        // At least three topics are needed because the loop reads topics.get(i) for each of the
        // three topic views. With 5 topics only the first three are shown; with 2 the whole row
        // and its top line are hidden.
        if (topics != null && topics.size() >= 3) {
            topicTopLineV.setVisibility(View.VISIBLE);
            topicBox.setVisibility(View.VISIBLE);
            for (int i = 0; i < topicsV.length; i++) {
                TextView topicV = topicsV[i];
                topicV.setText(TextFaceUtil.parseNoticeLink(topics.get(i).getName()));
                topicsImgV[i].loadView(topics.get(i).getIconPath(), R.color.image_def);
                // The link is stored in the view's tag so the shared click listener can read it
                // back.
                topicV.setOnClickListener(click);
                topicV.setTag(topics.get(i).getLink());
            }
        } else {
            topicTopLineV.setVisibility(View.GONE);
            topicBox.setVisibility(View.GONE);
        }

        // The recommendation list, its divider and the layout container are hidden on every bind
        // that gets this far, whatever the data holds.
        recommentsLine.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
    }

    /**
     * One listener serves all three topic views. It casts the tag to String, so the tag must be
     * the link that bindView set.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String link = (String) v.getTag();
            UrlScheme.toUrl(context, link);
        }
    };


    public ShowIndexListHeadDataView(Context context) {
        super(context);
        LayoutInflater.from(context);
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.show_index_list_head_item, null);
        setView(view);
        preference = Ioc.get(UserPreference.class);
    }

    @OnClick(R.id.topic_more)
    public void topicMoreClick(View view) {
        // Nothing happens until data with a circle has been bound.
        if (getData() == null || getData().getCircle() == null) {
            return;
        }
        // The all-topics screen opens only while the more button is not GONE. isAllTopic is passed
        // as the string "true".
        if (topicMoreV.getVisibility() != View.GONE) {
            UrlSchemeProxy
                .showAllTopics(context)
                .circleId(getData().getCircle().getId())
                .isAllTopic("true")
                .go();
        }
    }

    @OnClick(R.id.to_hot)
    public void toHot() {
        if (getData() == null || getData().getCircle() == null) {
            return;
        }
        Intent it = new Intent(context, ShowHotListActivity.class);
        // The id is turned into text by concatenation, so an id of 12 is stored as the String
        // extra "12".
        it.putExtra("circleId", getData().getCircle().getId()+"");
        context.startActivity(it);
    }

    /**
     * Holds the views of one recommendation item and binds them in its constructor.
     */
    static class RecommentBox {
        @BindView(R.id.zan) ImageView zanV;
        @BindView(R.id.pic) FrescoImageView picV;
        @BindView(R.id.name) TextView nameV;
        @BindView(R.id.play) ImageView playV;
        @BindView(R.id.tag) TextView tag;

        RecommentBox(View view) {
            ButterKnife.bind(this, view);
            // Fresco passes a non-null Animatable to onFinalImageSet only for an animated image,
            // so the tag label appears only on those. Nothing here hides it again.
            picV.setControllerListener(new ControllerListener() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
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

    /**
     * After the user is logged in, toggles the applaud state of the ShowRecomment held in the
     * clicked view's tag.
     */
    View.OnClickListener zanClick = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            // The context is cast to Activity, so this listener only works in a view created with
            // an Activity context.
            UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                @Override
                public void onLogin() {
                    final ShowRecomment comment = (ShowRecomment) v.getTag(); // 等于是整个item
                    Net net;
                    // The flag and the icon flip before the request is sent, and the endpoint
                    // follows the new state: true adds an applaud, false cancels it.
                    comment.is_applaud = !comment.is_applaud;
                    ((ImageView) v).setImageResource(comment.is_applaud ? R.drawable.recommend_zan_f : R.drawable.recommend_zan_n);
                    if (!comment.is_applaud) {
                        //已经支持过  取消支持
                        net = Net.url("https://app.example/mag/circle/v1/show/contentCancelApplaud");
                    } else {
                        //没有支持过   支持
                        net = Net.url("https://app.example/mag/circle/v1/show/contentAddApplaud");
                    }

                    net.param("content_id", comment.id);
                    net.showProgress(false);
                    // onResult is empty, so the shown state does not change with the server reply.
                    net.post(new Task<Result>() {

                        @Override
                        public void onResult(Result result) {

                        }
                    });
                }
            });
        }
    };
}
