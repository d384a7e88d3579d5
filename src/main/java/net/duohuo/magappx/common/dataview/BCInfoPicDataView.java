/*
 * Lays out and fills a grid of one, two or three pictures from a list of Pic objects. The
 * constructor sizes every slot once from the display width. bindView chooses the visible group
 * from the list size, or forces the single picture when setPicType has set type 3, and loads each
 * URL through API.fixUrl. A list longer than three shows only its first three pictures.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.BindViews;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.listener.GifsControllerListener;

public class BCInfoPicDataView extends DataView<List<Pic>> {

    @BindView(R.id.one_pic)
    FrescoImageView frescoImageView1;

    @BindViews({R.id.two_pic_1, R.id.two_pic_2})
    FrescoImageView[] frescoImageView2s;

    @BindViews({R.id.three_pic_1, R.id.three_pic_2, R.id.three_pic_3})
    FrescoImageView[] frescoImageView3s;

    /**
     * Only the value 3 changes behaviour, forcing the one-picture layout. It must be set before
     * bindView.
     */
    private int picType;

    public BCInfoPicDataView(Context context, View view) {
        super(context, view);

        // A worked example: on a 1080-pixel display where 20dp is 60px and 1dp is 3px,
        // displayWidth is 1020. The single picture is then 1020x510 and each of the two is
        // 508x508. In the three-picture layout the first is 609x510 and the other two are 405x252.
        int displayWidth = IUtil.getDisplayWidth() - IUtil.dip2px(context, 20);
        int halfItemWidth = displayWidth / 2;   //1/2
        int paddingSpace = IUtil.dip2px(context, 1);
        layoutPic(frescoImageView1, displayWidth, displayWidth / 2);
        frescoImageView1.setControllerListener(new GifsControllerListener(frescoImageView1, context));

        int halfDisplayWidth = displayWidth - paddingSpace;
        for (int i = 0; i < frescoImageView2s.length; i++) {
            layoutPic(frescoImageView2s[i], halfDisplayWidth / 2, halfDisplayWidth / 2);
            frescoImageView2s[i].setControllerListener(new GifsControllerListener(frescoImageView2s[i], context));
        }

        for (int i = 0; i < frescoImageView3s.length; i++) {
            if (i == 0) {
                // The first of three takes six tenths of the width at half the display width in
                // height. The other two each take four tenths of the width, at slightly less than
                // half the first one's height.
                layoutPic(frescoImageView3s[i], displayWidth * 6 / 10 - paddingSpace, halfItemWidth);
            } else {
                layoutPic(frescoImageView3s[i], displayWidth * 4 / 10 - paddingSpace, halfItemWidth / 2 - paddingSpace);
            }
            frescoImageView3s[i].setControllerListener(new GifsControllerListener(frescoImageView3s[i], context));
        }
    }

    private void layoutPic(FrescoImageView frescoImageView, int picWidth, int height) {
        ViewGroup.LayoutParams layoutParams = frescoImageView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = picWidth;
        frescoImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindView(List<Pic> item) {
        // An empty or null list returns before visibility is changed, so the views keep whatever
        // the previous bind showed.
        if (item == null || item.size() == 0) {
            return;
        }
        int picsize = item.size();
        if (picType == 3) {
            picsize = 1;
        }
        setVisibleFromSize(picsize);
        switch (picsize) {
            case 1:
                frescoImageView1.loadView(API.fixUrl(item.get(0).getUrl()), R.color.image_def);
                break;
            case 2:
                for (int i = 0; i < 2; i++) {
                    frescoImageView2s[i].loadView(API.fixUrl(item.get(i).getUrl()), R.color.image_def);
                }
                break;
            default:
                for (int i = 0; i < 3; i++) {
                    frescoImageView3s[i].loadView(API.fixUrl(item.get(i).getUrl()), R.color.image_def);
                }
                break;
        }
    }

    private void setVisibleFromSize(int picsize) {
        frescoImageView1.setVisibility(picsize == 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < 2; i++) {
            frescoImageView2s[i].setVisibility(picsize == 2 ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < 3; i++) {
            frescoImageView3s[i].setVisibility(picsize >= 3 ? View.VISIBLE : View.GONE);
        }
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }
}
