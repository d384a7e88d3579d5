/*
 * Lays out a list of pictures for a clock-in entry. bindView picks one of three layouts by list
 * size: one scaled image, a 2x2 grid or a 3x3 grid. The constructor collects the grid cells into
 * imageViews and tags each with its slot index. onClick turns that tag back into a list position
 * and opens PhotoPagerActivity with every URL. The single image opens VideoPicActivity instead
 * when its item has a video thumbnail, and width(int) is what sizes the grid cells square.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.PicsInfo;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

public class ClockInPicsDataView extends DataView<List<PicsInfo>> implements View.OnClickListener{

    @BindView(R.id.pic_layout_single_pic)
    @ClickAlpha
    FrescoImageView picLayoutSinglePic;
    @BindView(R.id.pic_layout_picboxs)
    LinearLayout picLayoutPicboxs;
    @BindView(R.id.pic_layout_single_play)
    ImageView picLayoutSinglePlayV;
    @BindView(R.id.single_pic_layout)
    View singlePicLayoutV;

    /**
     * Assumes at most three rows of at most three cells, with slot = row*3 + column, so a cell in
     * a fourth row would index past 8.
     */
    FrescoImageView[] imageViews =new FrescoImageView[9];

    int width;                                                      //显示宽度
    int imageDef = R.color.image_def;

    int picHeight;

    int itemHeight;

    boolean fullWidth =  false;


    public ClockInPicsDataView(Context context, View view) {
        super(context, view);
        for (int i = 0; i < picLayoutPicboxs.getChildCount(); i++) {//行
            LinearLayout lin = (LinearLayout) picLayoutPicboxs.getChildAt(i);
            for (int j = 0; j < lin.getChildCount(); j++) {
                //列,i, j即是坐标
                imageViews[i*3+j] = (FrescoImageView) lin.getChildAt(j);
                imageViews[i*3+j].setOnClickListener(this);
                // The tag is the slot index that onClick reads back as an int.
                imageViews[i*3+j].setTag(i*3+j);
            }
        }
    }



    @Override
    public void bindView(List<PicsInfo> data) {
        // A null or empty list hides the whole root view; one picture uses singlePic, exactly four
        // uses the 2x2 layout, and any other count fills the grid in order.
        if(data == null || data.size() == 0) {
            getRootView().setVisibility(View.GONE);
        } else if(data.size() == 1) {
            singlePic(data.get(0));
        } else if(data.size() == 4) {
            fourPic(data);
        } else {
            normalPics(data);
        }
    }


    public void width(int width) {
        if (itemHeight != width) {
            // Cell side is a third of the width after 10dp of gaps, e.g. 940px with 10dp = 30px
            // gives (940 - 30) / 3 = 303px per cell.
            itemHeight = (width - IUtil.dip2px(context, 10)) / 3;
            for (int i = 0; i < imageViews.length; i++) {
                FrescoImageView imagev = imageViews[i];
                // Cells must sit directly in LinearLayout rows, since their params are cast to
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imagev.getLayoutParams();
                params.height = itemHeight;
                params.width = itemHeight;
                imagev.setWidthAndHeight(itemHeight,itemHeight);
                imagev.setLayoutParams(params);
            }
        }
    }

    public void fullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void singlePic(PicsInfo picsInfo) {
        picLayoutPicboxs.setVisibility(View.GONE);
        picLayoutSinglePic.setVisibility(View.VISIBLE);



        //设置播放按钮和预览
        boolean hasVideo = !TextUtils.isEmpty(picsInfo.getVideoThumbnail());           // 是否有视频
        picLayoutSinglePlayV.setVisibility(hasVideo ?  View.VISIBLE : View.GONE);


        //高度自适应
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picLayoutSinglePic.getLayoutParams();
        int w = params.width;

        // Available width is the display width less 20dp; the branches below fit the image into it
        // by its aspect ratio s = width / height.
        width = IUtil.getDisplayWidth() - IUtil.dip2px(context,  20);
        int h;
        // With width = 1000: 400x1000 (s = 0.4) gives h = 1000, w = 400; 2000x500 (s = 4) gives w
        // = 1000, h = 250; 600x800 (s = 0.75) gives h = 750, w = 562; 1500x1000 (s = 1.5) gives w
        // = 750, h = 500. A height of 0 with a positive width makes s infinite, so h becomes 0.
        float s=(float) picsInfo.getWidth()/picsInfo.getHeight();
        if(s <= 0.5){// h /w >= 2
            //压缩为 h = width 的图片
            h = width;
            w = (int) (h * s);
        }else if(s >= 2){//topic.getWidth()/topic.getHeight() > width/0.75h   满足则压缩高度
            w = width;
            h = (int) (w / s);
        }else{//不满足则压缩宽度
            if(s<1){//h / w <= 0.75
                //压缩为 h = width * 0.75 的图片
                h = (int)(width*0.75);
                w = (int) (h * s);
            }else{
                //压缩为 w = width * 0.75 的图片
                w = (int) (width * 0.75);
                h = (int) (w / s);
            }
        }
        picHeight = h;

        params.height = h;
        params.width = w;

        picLayoutSinglePic.setLayoutParams(params);
        picLayoutSinglePic.setWidthAndHeight(w, h);                       //设置真实宽高
        picLayoutSinglePic.loadView(picsInfo.getUrl(), imageDef);
    }



    //四张图片显示
    public void fourPic(List<PicsInfo> list) {
        picLayoutPicboxs.setVisibility(View.VISIBLE);
        picLayoutSinglePic.setVisibility(View.GONE);
        // The 2x2 layout uses slots 0, 1, 3 and 4, the first two cells of rows one and two, and
        // hides the third column and the third row; onClick maps slots 3 and 4 back to list
        // positions 2 and 3.
        imageViews[0].loadView(list.get(0).getUrl(), imageDef);
        imageViews[0].setVisibility(View.VISIBLE);
        imageViews[1].loadView(list.get(1).getUrl(), imageDef);
        imageViews[1].setVisibility(View.VISIBLE);
        imageViews[3].loadView(list.get(2).getUrl(), imageDef);
        imageViews[3].setVisibility(View.VISIBLE);
        imageViews[4].loadView(list.get(3).getUrl(), imageDef);
        imageViews[4].setVisibility(View.VISIBLE);

        imageViews[2].setVisibility(View.GONE);
        imageViews[5].setVisibility(View.GONE);

        picLayoutPicboxs.getChildAt(1).setVisibility(View.VISIBLE);                  //底部布局
        picLayoutPicboxs.getChildAt(2).setVisibility(View.GONE);                     //底部布局
    }

    //多张图片显示
    public void normalPics(List<PicsInfo> list) {
        picLayoutPicboxs.setVisibility(View.VISIBLE);
        picLayoutSinglePic.setVisibility(View.GONE);

        // Cells past the list size are hidden and items past the ninth are not shown, e.g. 5
        // pictures fill slots 0-4, show row two (size > 3) and hide row three (size > 6).
        for (int i = 0; i < imageViews.length; i++) {
            FrescoImageView imageV = imageViews[i];
            if(i < list.size()) {
                imageV.setVisibility(View.VISIBLE);
                imageV.loadView(list.get(i).getUrl(), imageDef);
            } else {
                imageV.setVisibility(View.GONE);
            }
        }
        picLayoutPicboxs.getChildAt(1).setVisibility(list.size() > 3 ? View.VISIBLE : View.GONE);                  //底部布局
        picLayoutPicboxs.getChildAt(2).setVisibility(list.size() > 6 ? View.VISIBLE : View.GONE);                  //底部布局
    }


    //图片显示点击
    @Override
    public void onClick(View view) {
        if(view.getVisibility() != View.INVISIBLE) {                  //不可见时不能点击
            int index = ((int) view.getTag());
            // In the four-picture layout slot 3 holds list position 2 and slot 4 holds position 3,
            // so the tag is shifted down by one.
            if ((index == 3 || index == 4) && getData().size() == 4) {      //四链图的特殊处理
                index = index - 1;
            }
            Intent it = new Intent(context, PhotoPagerActivity.class);
            // The pager receives every URL of the list and starts at the tapped position.
            String[] pics = new String[getData().size()];
            for (int i = 0; i < getData().size(); i++) {
                pics[i] = getData().get(i).getUrl();
            }
            it.putExtra("pics", pics);
            it.putExtra("index", index);
            context.startActivity(it);
            // The transition animation can only be overridden when the context is an Activity.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
            }
        }
    }


    //可以视频的点击播放
    @OnClick({R.id.single_pic_layout})
    public void singlePicClick() {
        // A null list or a null first item opens nothing.
        if(getData() == null || getData().get(0) == null) {
            return;
        }

        // A non-empty video thumbnail opens the video screen, with the thumbnail as "url" and the
        // picture as "urlPic"; otherwise the pager opens with just this one picture at index 0.
        String url = getData().get(0).getVideoThumbnail();
        if(!TextUtils.isEmpty(url)) {
            Intent it = new Intent(context, VideoPicActivity.class);
            it.putExtra("url", getData().get(0).getVideoThumbnail());
            it.putExtra("urlPic", getData().get(0).getUrl());               //图片点击
            context.startActivity(it);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
            }
        } else {
            String[] pics = new String[1];
            pics[0] = getData().get(0).getUrl();
            Intent it = new Intent(context, PhotoPagerActivity.class);
            it.putExtra("pics", pics);
            it.putExtra("index", 0);
            context.startActivity(it);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
            }
        }
    }

}
