/*
 * Shows up to two subject cards side by side, each with a picture, a title and a source line,
 * under a title and an "all" link. The constructor computes one picture size from the display
 * width and applies it to both picture views. bindView shows or hides the two boxes to match the
 * item count and fills at most the first two items. The click handlers read getData() at click
 * time to find the link to open.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.RecommendSubjectItem;

public class RecommendSubjectDataView extends DataView<RecommendSubjectItem> {

    private TopBlankDataView topBlankDataView;

    @BindView(R.id.subject_title)
    TextView subjectTitleV;

    @BindView(R.id.all_subject)
    LinearLayout llAllSubjectV;

    @OnClick(R.id.all_subject)
    public void allSubjectClick() {
        UrlScheme.toUrl(context, getData().getMore_link());
    }

    @OnClick(R.id.box1)
    public void clickBox1() {
        // Box 1 is visible only when there is at least one item, so item 0 exists whenever it can
        // be tapped.
        UrlScheme.toUrl(context, getData().getItems().get(0).getLink());
    }

    @OnClick(R.id.box2)
    public void clickBox2() {
        // Box 2 is hidden when there is only one item, so index 1 is read only from a visible box.
        UrlScheme.toUrl(context, getData().getItems().get(1).getLink());
    }

    @BindViews({R.id.pic1, R.id.pic2})
    FrescoImageView[] picVs;

    @BindViews({R.id.box1, R.id.box2})
    LinearLayout[] boxVs;

    @BindViews({R.id.title1, R.id.title2})
    TextView[] titleVs;

    @BindViews({R.id.time1, R.id.time2})
    TextView[] fromVs;

    private int width;
    private int height;

    public RecommendSubjectDataView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.item_recommend_subject, null);
        setView(root);
        topBlankDataView = new TopBlankDataView(context,root.findViewById(R.id.top_blank));
        // One third of the display width minus 30dp. For example, a 1080px display with 30dp =
        // 90px gives width 330, and 330 / 226 * 148 truncates to a height of 216, which keeps a
        // 226:148 ratio.
        width = (IUtil.getDisplayWidth() - IUtil.dip2px(context,30))/3;
        height = (int) (width / 226f * 148);

        // Both picture views get the same fixed size once, before any data is bound.
        for (int i = 0; i < picVs.length; i ++) {
            layoutPic(picVs[i],width,height);
        }
    }

    @Override
    public void bindView(final RecommendSubjectItem item) {
        topBlankDataView.setData(item.getTop_blank());

        // With no items both boxes are hidden and the title is not updated.
        if (item.getItems() == null || item.getItems().isEmpty()) {
            boxVs[0].setVisibility(View.GONE);
            boxVs[1].setVisibility(View.GONE);
            return;
        }

        subjectTitleV.setText(item.getTitle());

        // With exactly one item, box 2 is hidden; the loop below re-shows only box 1.
        if (item.getItems().size() ==1 ) {
            boxVs[1].setVisibility(View.GONE);
        }

        // The i <= 1 cap keeps the index inside the two-element view arrays even when there are
        // more items.
        for(int i = 0;i< item.getItems().size() && i <=1; i++) {
            RecommendSubjectItem.ItemsBean itemsBean = item.getItems().get(i);
            boxVs[i].setVisibility(View.VISIBLE);
            picVs[i].setWidthAndHeight(width,height);
            picVs[i].loadView(API.fixUrl(itemsBean.getPic_url()),R.color.image_def);
            titleVs[i].setText(itemsBean.getTitle());
            fromVs[i].setText(itemsBean.getFrom());
        }

    }

    /**
     * The cast requires each picture's parent to be a LinearLayout; any other parent type throws
     * ClassCastException.
     */
    public void layoutPic(FrescoImageView pic,int width,int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pic.getLayoutParams();
        params.width = width;
        params.height = height;
        pic.setLayoutParams(params);

    }

}
