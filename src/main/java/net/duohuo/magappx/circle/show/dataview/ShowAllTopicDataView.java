/*
 * Renders a topic card with a name, info text, a label image and up to three square thumbnails
 * taken from the item's content pictures. The constructor inflates and binds the layout and gives
 * each thumbnail a listener that reveals the matching tag only when the final image is animatable.
 * It then sizes the three cells to a third of the screen width minus 30dp. bindView hides the
 * tags, fills the text and label, and for each slot either hides the thumbnail or loads the
 * picture, showing a play overlay when a video URL is present. Clicking the card goes to the item
 * click listener, or opens the item's link when no listener is set.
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

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.NewsContentPics;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class ShowAllTopicDataView extends DataView<IconName> {
    @BindView(R.id.name)
    TextView nameV;
    @BindView(net.duohuo.core.R.id.info)
    TextView infoV;
    /**
     * iconTopics, picLayoutSinglePlays, tags and layouts are index-aligned, so index i refers to
     * the same slot in each.
     */
    @BindViews({R.id.icon_topic1, R.id.icon_topic2, R.id.icon_topic3})
    FrescoImageView[] iconTopics;
    /**
     * Scratch field that holds the current slot's thumbnail during the bindView loop.
     */
    private FrescoImageView iconTopic;


    /**
     * Scratch field that holds the current slot's play overlay during the bindView loop.
     */
    private ImageView picLayoutSinglePlay;

    @BindViews({R.id.pic_layout_single_play1, R.id.pic_layout_single_play2, R.id.pic_layout_single_play3})
    ImageView[] picLayoutSinglePlays;
    @BindView(R.id.pic_layout)
    LinearLayout picLayout;

    @BindView(R.id.level)
    SimpleDraweeView level;

    @BindViews({R.id.tag1, R.id.tag2, R.id.tag3})
    TextView[] tags;

    @BindViews({R.id.layout1, R.id.layout2, R.id.layout3})
    RelativeLayout[] layouts;

    public ShowAllTopicDataView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.show_alltopic_view, null);
        setView(layout);
        // Tag 0 becomes visible only when Fresco reports an Animatable for the final image; the
        // other callbacks do nothing.
        iconTopics[0].setControllerListener(new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (animatable != null)
                    tags[0].setVisibility(View.VISIBLE);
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
        // Same rule for slot 1 and tag 1.
        iconTopics[1].setControllerListener(new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (animatable != null)
                    tags[1].setVisibility(View.VISIBLE);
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
        // Same rule for slot 2 and tag 2.
        iconTopics[2].setControllerListener(new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (animatable != null)
                    tags[2].setVisibility(View.VISIBLE);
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
        // Example: on a 1080px-wide display at density 3, 30dp is 90px, so each cell is (1080 -
        // 90) / 3 = 330px square. This call must follow setView, because setWidth uses the bound
        // layouts.
        setWidth((IUtil.getDisplayWidth() - IUtil.dip2px(context, 30)) / 3);
    }

    @Override
    public void bindView(IconName icon_name) {
        // Tags are hidden first so a reused view does not keep tags from earlier data; the
        // controller listeners show them again once the new images finish loading.
        tags[0].setVisibility(View.GONE);
        tags[1].setVisibility(View.GONE);
        tags[2].setVisibility(View.GONE);
        nameV.setText(TextFaceUtil.parseNoticeLink(icon_name.getName()));
        infoV.setText(icon_name.getInfo());
        // The label URL goes through API.fixUrl before it is loaded into the level view.
        FrescoResizeUtil.loadPic(level, API.fixUrl(icon_name.getRecommend_label()));
        List<NewsContentPics> pics = icon_name.getNew_content_pics();
        for (int i = 0; i < iconTopics.length; i++) {
            iconTopic = iconTopics[i];
            picLayoutSinglePlay = picLayoutSinglePlays[i];
            // When pics is null or short, for example with two pictures, slot 2 is set INVISIBLE,
            // which keeps its space so the row keeps its shape.
            if(pics == null || pics.size() <= i){
                iconTopic.setVisibility(View.INVISIBLE);
                continue;
            }
            String videoUrl = pics.get(i).getVideo_url();
            String picUrl = pics.get(i).getPic();
            iconTopic.loadView(picUrl, R.color.image_def);
            // The play overlay is shown only when this picture has a non-empty video URL.
            picLayoutSinglePlay.setVisibility(!TextUtils.isEmpty(videoUrl) ? View.VISIBLE : View.GONE);
            iconTopic.setVisibility(View.VISIBLE);
            // Stores the picture model on the thumbnail view as its tag.
            iconTopic.setTag(pics.get(i));
        }
    }

    /**
     * 如果宽高不符合的话需要重新给控件设置一下大小
     */
    public void setWidth(int width) {
        // Sets each cell's width and height to the same value and resizes its thumbnail to match;
        // it relies on layouts and iconTopics both having three entries.
        for (int i = 0; i < layouts.length; i++) {
            RelativeLayout layout = layouts[i];
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.height = width;
            params.width = width;
            iconTopics[i].setWidthAndHeight(width, width);
            layout.setLayoutParams(params);
        }
    }

    @OnClick(R.id.item_view)
    public void onClick() {
        // Without a listener, the card opens the item's link through UrlScheme, which needs bound
        // data.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(getData(), getPosition());
        else
            UrlScheme.toUrl(context, getData().getLink());

    }
}
