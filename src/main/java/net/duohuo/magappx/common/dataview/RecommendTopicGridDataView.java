/*
 * Shows three fixed topic slots, each with a cover image and a "#name#" label, under a header with
 * top and bottom spacers. A "more" control opens the full topic list for the item's circle ids.
 * bindView writes each topic's link into its label's tag. topicClick reads the link back from the
 * tapped view, so tags and labels must be filled in the same loop.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.RecommendTopicItem;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;

public class RecommendTopicGridDataView extends DataView<RecommendTopicItem> {

    private TopBlankDataView topBlankDataView;
    private TitleMoreDataView titleMoreDataView;
    private BottomBlankDataView bottomBlankDataView;


    @BindViews({R.id.topic1,R.id.topic2,R.id.topic3})
    TextView[] topicVs;

    @BindViews({R.id.topic1_img,R.id.topic2_img,R.id.topic3_img})
    FrescoImageView[] topicImgVs;

    /**
     * The link comes from the tag that bindView set on the tapped label.
     */
    @OnClick({R.id.topic1,R.id.topic2,R.id.topic3})
    public void topicClick(View view) {
        String link  = (String) view.getTag();
        UrlScheme.toUrl(context,link);
    }

    @OnClick(R.id.topic_more)
    public void topicMoreClick() {
        // Opens the all-topics screen scoped to the current item's circle ids, with isAllTopic set
        // to "true"; go() starts it.
        UrlSchemeProxy.showAllTopics(context).circleId(getData().getCircle_ids()).isAllTopic("true").go();
    }


    public RecommendTopicGridDataView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.item_recommend_topic_grid,null);
        setView(root);
        topBlankDataView = new TopBlankDataView(context,root.findViewById(R.id.top_blank));
        titleMoreDataView = new TitleMoreDataView(context,root.findViewById(R.id.title_more_box));
        bottomBlankDataView = new BottomBlankDataView(context,root.findViewById(R.id.bottom_blank));
    }

    @Override
    public void bindView(final RecommendTopicItem item) {

        // With no items the method returns before the header and spacers are touched, so they and
        // all three slots keep their previous content.
        if (item.getItems() == null || item.getItems().isEmpty()) {
            return;
        }

        topBlankDataView.setData(item.getTop_blank());
        // The bottom spacer is set only when a hosting adapter exists and its wrap layout id is 0.
        if (getAdapter() != null && getAdapter().getWrapLayoutId() == 0) {
            bottomBlankDataView.setData("2");
        }
        titleMoreDataView.setData(
                new TitleMoreItem(item.getTitle(),item.getMore_link(), item.isMoreShow(), item.isTitle_show(), false)
        );

        // Fills the smaller of the item count and three slots; for example, two items fill topic1
        // and topic2 and leave topic3 as it was, and items past the third are ignored.
        for(int i = 0;i< item.getItems().size() && i < topicVs.length; i ++) {
            // White is the placeholder color while each cover loads.
            topicImgVs[i].loadView(item.getItems().get(i).getCover_pic_url(),R.color.white);
            topicVs[i].setText("#" + item.getItems().get(i).getName() + "#");
            topicVs[i].setTag(item.getItems().get(i).getLink());
        }
    }
}
