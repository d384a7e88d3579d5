/*
 * Shows a single-picture ad from a PicAdItem: an optional main title and caption, a tag image, and
 * the first picture scaled to the screen width, and opens the ad's link on tap. Only the first
 * entry of the picture list is displayed.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.PicAdItem;

/**
 * 单图广告
 */

public class PicAdDataView extends DataView<PicAdItem> {

    @BindView(R.id.mainTitle)
    TextView mainTitleV;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindView(R.id.tag)
    FrescoImageView tagV;
    @BindView(R.id.pic_ad_layout)
    @ClickAlpha
    View picAdLayoutV;
    @BindView(R.id.pic)
    FrescoImageView picV;

    public PicAdDataView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pic_ad_item, null);
        setView(view);
    }

    @Override
    public void bindView(PicAdItem picAdItem) {
        // Null input or a missing or empty picture list hides the whole ad and returns before any
        // field is read.
        boolean isPicAdItem = picAdItem != null;
        boolean isHasPic = isPicAdItem && picAdItem.getPicArr() != null && picAdItem.getPicArr().size() > 0;
        picAdLayoutV.setVisibility(isPicAdItem && isHasPic ? View.VISIBLE : View.GONE);
        if (!isPicAdItem || !isHasPic) return;

        mainTitleV.setVisibility(TextUtils.isEmpty(picAdItem.getTitle()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(picAdItem.getTitle())) {
            mainTitleV.setText(picAdItem.getTitle());
        }

        // The caption text is set even when the caption is hidden.
        titleV.setVisibility(!TextUtils.isEmpty(picAdItem.getShowTitle()) ? View.VISIBLE : View.GONE);
        titleV.setText(picAdItem.getShowTitle());

        tagV.loadView(API.fixUrl(picAdItem.getTag()), R.color.white);

        List<PicAdItem.PicArrBean> picArrBeen = picAdItem.getPicArr();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picV.getLayoutParams();
        // The picture spans the display width less 20dp and keeps the first picture's aspect
        // ratio: a 1080px display at density 3 gives 1080 - 60 = 1020px, and a 750×300 picture
        // then gets 1020 × 300 / 750 = 408px.
        params.width = IUtil.getDisplayWidth() - IUtil.dip2px(context, 20);
        // A zero width leaves the layout's existing height, avoiding a division by zero;
        // multiplying before the integer division keeps the result exact to the pixel.
        if (picArrBeen.get(0).getWidth() > 0) {
            params.height = params.width * picArrBeen.get(0).getHeight() / picArrBeen.get(0).getWidth();
        }
        picV.setLayoutParams(params);
        picV.loadThumbnailView(picArrBeen.get(0).getUrl(), picArrBeen.get(0).getWidth(), picArrBeen.get(0).getHeight(), R.color.image_def);
    }

    /**
     * Taps reach here only while the layout is visible, which bindView allows only for a non-null
     * item with pictures, so getData() has a link to read.
     */
    @OnClick(R.id.pic_ad_layout)
    public void picAdLayoutV(View v) {
        UrlScheme.toUrl(context, getData().getLink());
    }


}
