/*
 * Shows one, two or three images from a list of URL strings, each count in its own preset layout,
 * and hides the other two layouts. The constructor sizes every image view once from the screen
 * width and attaches a GifsControllerListener to each. bindView then sets visibility through
 * setVisibleFromSize and loads the URLs into the layout that matches the list size. The
 * constructor reads the bound view fields right after super returns, so they must already be set
 * by then.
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
import net.duohuo.magappx.common.listener.GifsControllerListener;

public class BCPicBoxDataView extends DataView<List<String>> {

    @BindView(R.id.one_pic)
    FrescoImageView frescoImageView1;
    @BindViews({R.id.two_pic_1, R.id.two_pic_2})
    FrescoImageView[] frescoImageView2s;
    @BindViews({R.id.three_pic_1, R.id.three_pic_2, R.id.three_pic_3})
    FrescoImageView[] frescoImageView3s;

    public BCPicBoxDataView(Context context, View v) {
        super(context, v);
        // Width is the screen width less 70dp; the two-image layout halves it and the three-image
        // layout splits it 6:4. Example: on a 1080px screen where 70dp is 210px and 1dp is 3px,
        // width is 870, height 435 and lineHeight 3. That makes the single image 870x435, each of
        // the two images 433x433 (867/2), and the three-image layout a 519x435 left image beside
        // two 345x214 images.
        int width = IUtil.getDisplayWidth() - IUtil.dip2px(context, 70);
        int height = width / 2;
        int lineHeight = IUtil.dip2px(context, 1);
        layoutPic(frescoImageView1, width, width / 2);
        frescoImageView1.setControllerListener(new GifsControllerListener(frescoImageView1, context));
        // One divider's width is taken off before halving, so the two squares plus the gap fit
        // within width.
        int singleWidth = width - lineHeight;
        for (int i = 0; i < frescoImageView2s.length; i++) {
            layoutPic(frescoImageView2s[i], singleWidth / 2, singleWidth / 2);
            frescoImageView2s[i].setControllerListener(new GifsControllerListener(frescoImageView2s[i], context));
        }
        for (int i = 0; i < frescoImageView3s.length; i++) {
            if (i == 0) {
                layoutPic(frescoImageView3s[i], width * 6 / 10 - lineHeight, height);
            } else {
                layoutPic(frescoImageView3s[i], width * 4 / 10 - lineHeight, height / 2 - lineHeight);
            }
            frescoImageView3s[i].setControllerListener(new GifsControllerListener(frescoImageView3s[i], context));
        }
    }

    /**
     * Edits the view's existing layout params in place, so the view must already have params from
     * its layout.
     */
    private void layoutPic(FrescoImageView frescoImageView1, int width, int height) {
        ViewGroup.LayoutParams layoutParams = frescoImageView1.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        frescoImageView1.setLayoutParams(layoutParams);
    }

    @Override
    public void bindView(List<String> imgs) {
        // A null list leaves the previous visibility and images untouched.
        if (imgs == null) {
            return;
        }

        setVisibleFromSize(imgs.size());
        // Sizes 1 and 2 have their own layouts; three or more use the three-image layout, and only
        // the first three URLs are loaded.
        switch (imgs.size()) {
            case 1:
                frescoImageView1.loadView(API.fixUrl(imgs.get(0)), R.color.image_def);
                break;
            case 2:
                for (int i = 0; i < 2; i++) {
                    frescoImageView2s[i].loadView(API.fixUrl(imgs.get(i)), R.color.image_def);
                }
                break;
            default:
                for (int i = 0; i < 3; i++) {
                    frescoImageView3s[i].loadView(API.fixUrl(imgs.get(i)), R.color.image_def);
                }
                break;
        }
    }

    /**
     * One layout is visible at a time, chosen by size 1, size 2 or three and more; the loop bounds
     * match the array lengths.
     */
    private void setVisibleFromSize(int size) {
        frescoImageView1.setVisibility(size == 1?View.VISIBLE:View.GONE);
        for (int i = 0; i < 2; i++) {
            frescoImageView2s[i].setVisibility(size == 2?View.VISIBLE:View.GONE);
        }
        for (int i = 0; i < 3; i++) {
            frescoImageView3s[i].setVisibility(size >= 3?View.VISIBLE:View.GONE);
        }
    }
}
