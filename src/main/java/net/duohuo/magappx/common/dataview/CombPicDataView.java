/*
 * Shows a block of three or four linked pictures in one of three arrangements chosen by a
 * CombPicItem's style, with a TopBlankDataView above it. The constructor inflates comb_pic_layout,
 * creates the top blank on the top_blank child and fixes the box height from the screen width.
 * bindView hides the block when there is no data, or loads pictures, sets the row visibility and
 * stores each item as its view's tag. picClick reads that tag to open the item's link.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.CombPicItem;

public class CombPicDataView extends DataView<Object> {
    @BindView(R.id.firstPic)
    @ClickAlpha
    FrescoImageView firstPicV;

    @BindView(R.id.secondPic)
    @ClickAlpha
    FrescoImageView secondPicV;

    @BindView(R.id.thirdPic)
    @ClickAlpha
    FrescoImageView thirdPicV;

    @BindView(R.id.fourthPic)
    @ClickAlpha
    FrescoImageView forthPicV;

    @BindView(R.id.rl_first)
    RelativeLayout rlFirstV;

    @BindView(R.id.rl_second)
    RelativeLayout rlSeondV;

    @BindView(R.id.line_first)
    View lineFirstV;

    @BindView(R.id.line_second)
    View lineScondV;

    @BindView(R.id.rl_second_pic)
    @ClickAlpha
    FrescoImageView rlSecondPic;

    @BindView(R.id.rl_first_pic)
    @ClickAlpha
    FrescoImageView rlFirstPic;

    @BindView(R.id.comb_pic_item)
    View combPicItemV;

    @BindView(R.id.comb_pic_box)
    ViewGroup combPicBoxV;

    TopBlankDataView topBlankDataView;
    public CombPicDataView(Context context) {
        super(context);
        View v =  LayoutInflater.from(context).inflate( R.layout.comb_pic_layout, null);
        setView(v);
        ViewGroup rootView = (ViewGroup) getRootView();

        topBlankDataView = new TopBlankDataView(context, rootView.findViewById(R.id.top_blank));
        ViewGroup.LayoutParams lp = combPicBoxV.getLayoutParams();
        // Example: a 1080px wide screen gives 1080/10f*4 = 432px.
        lp.height = (int) (IUtil.getDisplayWidth()/10f*4);
        combPicBoxV.setLayoutParams(lp);
    }

    @Override
    public void bindView(Object object) {
        CombPicItem combPicItem = null;
        // Anything that is not a CombPicItem, null included, counts as empty and hides the whole
        // item.
        if (object != null && object instanceof CombPicItem) {
            combPicItem = (CombPicItem) object;
        }
        boolean empty = combPicItem == null;

        combPicItemV.setVisibility(empty?View.GONE:View.VISIBLE);

        if (empty) {
            return;
        }

        List<CombPicItem.ItemsBean> picModels = combPicItem.getItems();

        empty = picModels == null || picModels.size() == 0;

        // Visibility is set again because an item with no pictures must be hidden after the first
        // check showed it.
        combPicItemV.setVisibility(empty?View.GONE:View.VISIBLE);
        if (empty) {
            return;
        }
        int style = combPicItem.getStyle();

        // Only items with pictures update the top blank; hidden items leave it as it was.
        topBlankDataView.setData(combPicItem.getTopBlank());

        // Style 1 loads pictures 0 to 3 into the four grid views and hides both rows, so it needs
        // at least four entries.
        if (1 == style) {
            firstPicV.loadView(picModels.get(0).getPic(), R.color.image_def);
            secondPicV.loadView(picModels.get(1).getPic(), R.color.image_def);
            thirdPicV.loadView(picModels.get(2).getPic(), R.color.image_def);
            forthPicV.loadView(picModels.get(3).getPic(), R.color.image_def);
            resetVisible(false, false);
            firstPicV.setTag(picModels.get(0));
            secondPicV.setTag(picModels.get(1));
            thirdPicV.setTag(picModels.get(2));
            forthPicV.setTag(picModels.get(3));
        } else if (2 == style) {
            resetVisible(false, true);
            firstPicV.loadView(picModels.get(0).getPic(), R.color.image_def);
            secondPicV.loadView(picModels.get(1).getPic(), R.color.image_def);
            rlSecondPic.loadView(picModels.get(2).getPic(), R.color.image_def);
            firstPicV.setTag(picModels.get(0));
            secondPicV.setTag(picModels.get(1));
            rlSecondPic.setTag(picModels.get(2));
        } else if (3 == style){
            resetVisible(true, false);
            rlFirstPic.loadView(picModels.get(0).getPic(), R.color.image_def);
            thirdPicV.loadView(picModels.get(1).getPic(), R.color.image_def);
            forthPicV.loadView(picModels.get(2).getPic(), R.color.image_def);
            rlFirstPic.setTag(picModels.get(0));
            thirdPicV.setTag(picModels.get(1));
            forthPicV.setTag(picModels.get(2));
        }
    }

    /**
     * Each row and its line are exclusive: a shown row hides its line. Style 1 therefore shows
     * both lines.
     */
    public void resetVisible(boolean first, boolean second) {
        rlFirstV.setVisibility(first? View.VISIBLE : View.GONE);
        rlSeondV.setVisibility(second? View.VISIBLE : View.GONE);
        lineFirstV.setVisibility(first? View.GONE : View.VISIBLE);
        lineScondV.setVisibility(second? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.firstPic, R.id.secondPic, R.id.thirdPic, R.id.fourthPic, R.id.rl_second_pic, R.id.rl_first_pic})
    public void picClick(View v) {
        // The tag is the ItemsBean stored for this view in bindView.
        CombPicItem.ItemsBean picModel = (CombPicItem.ItemsBean) v.getTag();
        UrlScheme.toUrl(context, picModel.getLink());
    }

}
