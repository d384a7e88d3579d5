/*
 * Shows a list of Pic items either as one sized picture or as a grid of up to nine thumbnails, and
 * opens a viewer when one is tapped. bindView picks the layout from the list size. width must be
 * called before any bind, because every size used comes from the width, itemHeight and
 * bigItemWidth it sets. Grid slots carry their index as a tag, which onClick maps back to a list
 * position, and detail mode changes the sizing rules and enables long-press recognition.
 */
package net.duohuo.magappx.common.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.util.RecognitionUtil;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

public class PicBoxDataView extends DataView<List<Pic>> implements View.OnClickListener {

  @BindView(R.id.pic_layout_single_pic) FrescoImageView picLayoutSinglePic;
  @BindView(R.id.pic_layout_picboxs) LinearLayout picLayoutPicboxs;
  @BindView(R.id.pic_layout_single_play) ImageView picLayoutSinglePlayV;
  @BindView(R.id.single_pic_layout) ViewGroup singlePicLayoutV;
  @BindView(R.id.tag) TextView tagV;
  /**
   * Slot k is cell k%3 of row k/3 in picLayoutPicboxs.
   */
  FrescoImageView[] imageViews = new FrescoImageView[9];

  int imageDef = R.color.image_def;
  boolean isDetailMode;
  boolean fullWidth = false;
  /**
   * Available width in pixels; this and the two derived sizes below stay zero until width() is
   * called.
   */
  int width;
  int itemHeight;
  int bigItemWidth;

  public PicBoxDataView(Context context, View view) {
    super(context,view);
    // picLayoutPicboxs must already be bound when super returns. Its rows are assumed to be
    // LinearLayouts of FrescoImageView cells, with at most three rows of three cells so they fit
    // the nine-slot array.
    for(int i=0;i<picLayoutPicboxs.getChildCount();i++){
      LinearLayout lin = (LinearLayout) picLayoutPicboxs.getChildAt(i);
      for(int j=0;j<lin.getChildCount();j++){
        imageViews[i*3+j] = (FrescoImageView) lin.getChildAt(j);
        imageViews[i*3+j].setOnClickListener(this);
        // onClick reads this slot index back.
        imageViews[i*3+j].setTag(i*3+j);
        imageViews[i*3+j].setControllerListener(new GifControllerListener(imageViews[i*3+j]));
      }
    }
    picLayoutSinglePic.setControllerListener(new GifControllerListener(picLayoutSinglePic));
  }

  @Override
  public void bindView(List<Pic> data) {
    // The tag view is hidden on every bind and is never shown by this class.
    tagV.setVisibility(View.GONE);
    if(data==null||data.size()==0){
      // A null or empty list hides the whole view instead of leaving an empty box.
      getRootView().setVisibility(View.GONE);
      return;
    }
    getRootView().setVisibility(View.VISIBLE);
    if(data.size()==1){
      singlePic(data.get(0));
    }else if(data.size()==4){
      fourPic(data);
    }else{
      normalPics(data);
    }
  }

  public void width(int width){
    // Recomputes only when the given width differs from the current itemHeight. On a density where
    // 10dp is 30 px, width 1000 gives itemHeight (1000-30)/3 = 323 for three cells with two gaps,
    // and bigItemWidth (1000-15)/2 = 492 for two cells with one gap.
    if(this.itemHeight!=width){
      this.width = width;
      this.itemHeight = (width - IUtil.dip2px(context, 10))/3;
      this.bigItemWidth = (width - IUtil.dip2px(context, 5))/2;
      for (int i = 0; i < imageViews.length; i++) {
        FrescoImageView imagev = imageViews[i];
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imagev.getLayoutParams();
        params.height = itemHeight;
        params.width = itemHeight;
        imagev.setWidthAndHeight(itemHeight, itemHeight);
        imagev.setLayoutParams(params);
      }
    }
  }

  public void fullWidth(boolean fullWidth){
    this.fullWidth = fullWidth;
  }

  public void detailMode(boolean detail){
    this.isDetailMode = detail;
  }

  public void singlePic(Pic pic){
    picLayoutPicboxs.setVisibility(View.GONE);
    singlePicLayoutV.setVisibility(View.VISIBLE);
    // A non-empty video thumbnail marks the picture as a video, so the play icon is shown over it.
    boolean play = !TextUtils.isEmpty(pic.getVideoThumbnail());
    picLayoutSinglePlayV.setVisibility(play?  View.VISIBLE:View.GONE);
    RelativeLayout.LayoutParams singleParams = (android.widget.RelativeLayout.LayoutParams) singlePicLayoutV.getLayoutParams();
    int width = itemHeight;
    int height = itemHeight;
    // Detail mode keeps the picture's own width unless it exceeds a third of the available width,
    // in which case it stretches to full width; the height then follows the aspect ratio. For
    // example, width 900 and a 600x800 picture give 900x1200.
    if(isDetailMode){
      width = pic.getWidth();
      if(pic.width>this.width*0.33){
        width = this.width;
      }

      // A zero width falls back to a square cell, which also avoids dividing by zero.
      if(pic.getWidth()==0){
        width = itemHeight;
        height = itemHeight;
      }else{
        height = pic.getHeight() * width / pic.getWidth();
      }

      // The cap tests the picture's own height, not the scaled one.
      if(pic.height>IUtil.getDisplayHeight()){
        height = IUtil.getDisplayHeight();
      }
      singleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    }else{
      // Otherwise the size comes from s = width/height. A very tall picture (s <= 0.5) takes the
      // available width as its height, and a very wide one (s >= 2) takes it as its width.
      // Anything in between gets three quarters of it on its longer side.
      if(pic.getWidth()==0||pic.getHeight()==0){
        width = itemHeight;
        height = itemHeight;
      }else{
        float s = (float)pic.getWidth()/pic.getHeight();
        if(s<=0.5){
          height = this.width;
          width = (int) (height*s);
        }else if(s>=2){
          width = this.width;
          height = (int)(width/s);
        }else{
          if(s<1){
            // For example, a 600x800 picture (s = 0.75) in width 900 gets height 675 and width
            // 506.
            height = (int) (this.width*0.75);
            width = (int) (height*s);
          }else{
            // For example, an 800x600 picture (s = 1.33) in width 900 gets width 675 and height
            // 506.
            width = (int) (this.width*0.75);
            height = (int)(width/s);
          }

        }
      }
    }
    singleParams.height = height;
    singleParams.width = width;
    RelativeLayout.LayoutParams imageParams = (android.widget.RelativeLayout.LayoutParams) picLayoutSinglePic.getLayoutParams();
    imageParams.width = width;
    imageParams.height = height;
    picLayoutSinglePic.setLayoutParams(imageParams);
    singlePicLayoutV.setLayoutParams(singleParams);
    picLayoutSinglePic.setWidthAndHeight(width, height);

    // Loads the full url, unlike normalPics, which uses getUrlSmall.
    picLayoutSinglePic.loadView(pic.getUrl(), imageDef);
  }

  public void fourPic(List<Pic> data){
    picLayoutPicboxs.setVisibility(View.VISIBLE);
    singlePicLayoutV.setVisibility(View.GONE);
    // The pictures go into slots 0, 1, 3 and 4, which are the first two cells of the first two
    // rows, so they read two by two.
    imageViews[0].loadView(data.get(0).getUrl(), imageDef);
    imageViews[0].setVisibility(View.VISIBLE);
    imageViews[1].loadView(data.get(1).getUrl(), imageDef);
    imageViews[1].setVisibility(View.VISIBLE);

    imageViews[3].loadView(data.get(2).getUrl(), imageDef);
    imageViews[3].setVisibility(View.VISIBLE);
    imageViews[4].loadView(data.get(3).getUrl(), imageDef);
    imageViews[4].setVisibility(View.VISIBLE);

    imageViews[2].setVisibility(View.GONE);
    imageViews[5].setVisibility(View.GONE);

    if(isDetailMode){
      // Enlarges slots 0 to 4 to half-width squares; slot 2 is included even though it is hidden.
      for(int i=0;i<5;i++){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageViews[i].getLayoutParams();
        params.height = bigItemWidth;
        params.width = bigItemWidth;
        imageViews[i].setWidthAndHeight(bigItemWidth, bigItemWidth);
        imageViews[i].setLayoutParams(params);
      }
    }
    picLayoutPicboxs.getChildAt(1).setVisibility(View.VISIBLE);
    picLayoutPicboxs.getChildAt(2).setVisibility(View.GONE);
  }

  public void normalPics(List<Pic> data){
    picLayoutPicboxs.setVisibility(View.VISIBLE);
    singlePicLayoutV.setVisibility(View.GONE);
    // Slots beyond the list size are hidden, so a list longer than nine shows only its first nine
    // pictures.
    for(int i=0;i<imageViews.length;i++){
      FrescoImageView imageV = imageViews[i];
      // In detail mode, two pictures get half-width cells instead of thirds.
      if(isDetailMode&&data.size()==2&&i<2){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageV.getLayoutParams();
        params.height = bigItemWidth;
        params.width = bigItemWidth;
        imageV.setWidthAndHeight(bigItemWidth, bigItemWidth);
        imageV.setLayoutParams(params);
      }
      if(i<data.size()){
        imageV.setVisibility(View.VISIBLE);
        imageV.loadView(data.get(i).getUrlSmall(), imageDef);
      }else{
        imageV.setVisibility(View.GONE);
      }

    }
    // For example, five pictures show rows one and two, and slot 5 stays hidden.
    picLayoutPicboxs.getChildAt(1).setVisibility(data.size()>3?View.VISIBLE:View.GONE);
    picLayoutPicboxs.getChildAt(2).setVisibility(data.size()>6?View.VISIBLE:View.GONE);
  }

  @Override
  public void onClick(View v) {
    if(v.getVisibility()==View.INVISIBLE){
      return;
    }
    int position = (int) v.getTag();
    // In the four-picture layout, slots 3 and 4 hold list items 2 and 3, so tapping slot 3 opens
    // index 2.
    if((position==3||position==4)&&getData().size()==4){
      position -= 1;
    }
    Intent it = new Intent(this.context, PhotoPagerActivity.class);
    // The viewer gets the full url of every picture.
    String[] pics = new  String[getData().size()];
    for (int i = 0; i < getData().size(); i++) {
      pics[i] = getData().get(i).getUrl();
    }
    it.putExtra("pics", pics); // 设置图片
    it.putExtra("index", position); // 设置位置
    this.context.startActivity(it);
    if (this.context instanceof Activity){
      ((Activity) this.context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
    }
  }

  @OnClick(R.id.single_pic_layout)
  public void singlePicClick(){
    if(getData()==null||getData().get(0)==null){
      return;
    }
    String url = getData().get(0).getVideoThumbnail();
    // A video opens in the video player with both its thumbnail and its picture url; otherwise the
    // picture opens alone in the photo viewer at index 0.
    if(!TextUtils.isEmpty(url)){
      Intent it = new Intent(this.context, VideoPicActivity.class);
      it.putExtra("url", getData().get(0).getVideoThumbnail());
      it.putExtra("urlPic", getData().get(0).getUrl()); // 设置图片
      this.context.startActivity(it);
      if (this.context instanceof Activity){
        ((Activity) this.context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
      }
    }else{
      String[] pics = new String[1];
      pics[0] = getData().get(0).getUrl();
      Intent it = new Intent(this.context, PhotoPagerActivity.class);
      it.putExtra("pics", pics); // 设置图片
      it.putExtra("index", 0); // 设置位置
      this.context.startActivity(it);
      if (this.context instanceof Activity){
        ((Activity) this.context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
      }

    }
  }


  @OnLongClick(R.id.single_pic_layout)
  public boolean singlePicLayoutLongClick(){
    // Acts only in detail mode and only on non-video pictures; returning false leaves the press
    // unconsumed.
    if(getData()==null||getData().get(0)==null||!isDetailMode){
      return false;
    }
    String url = getData().get(0).getVideoThumbnail();
    if (!TextUtils.isEmpty(url)) {
      return false;
    }
    RecognitionUtil.decode(this.context, getData().get(0).getUrl());
    return true;
  }


  /**
   * Marks animated images: when the final image arrives with a non-null Animatable, the gif
   * drawable is laid over the view as its overlay. The other callbacks do nothing.
   */
  class GifControllerListener implements ControllerListener {
    SimpleDraweeView draweeView;

    public GifControllerListener(SimpleDraweeView draweeView){
      this.draweeView = draweeView;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
    }
    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
      if(anim != null){
        draweeView.getHierarchy().setControllerOverlay(context.getResources().getDrawable(R.drawable.gif));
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
  }
}
