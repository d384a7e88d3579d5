/*
 * Shows up to four thumbnails from a Pic list in cells sized for three columns across the screen,
 * with a play icon on video items. Each visible cell carries its Pic as a tag. A tap finds that
 * Pic in the adapter's full list and opens LookPictureActivity at its position with the whole
 * list.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindViews;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.LookPictureActivity;
import net.duohuo.magappx.common.base.GridPageAdapter;
import net.duohuo.magappx.common.dataview.model.Pic;

public class PicGridDataView extends DataView<List<Pic>> implements View.OnClickListener {
  private int column = 3;
  @BindViews({R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic4}) FrescoImageView[] picVs;
  @BindViews({R.id.play1, R.id.play2, R.id.play3, R.id.play4}) ImageView[] plays;
  public PicGridDataView(Context context) {
    super(context);
    View view = LayoutInflater.from(context).inflate(R.layout.data_view_pic_grid_for_list, null);
    setView(view);
    // The display width minus two 5dp gaps, split three ways; for example, 1080 px with 10dp as 30
    // px gives (1080-30)/3 = 350 px squares.
    int width = (IUtil.getDisplayWidth() - IUtil.dip2px(context , 5 * (column - 1)))/column;
    for(FrescoImageView picV: picVs) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picV.getLayoutParams();
      params.width = width;
      params.height= width;
      picV.setOnClickListener(this);
      picV.setLayoutParams(params);
    }

  }

  @Override
  public void bindView(List<Pic> data) {
    for(int i=0;i<picVs.length;i++) {
      FrescoImageView picV = picVs[i];
      ImageView playV = plays[i];
      // Index i pairs picture i with play icon i, and a non-empty video url shows the icon.
      if(data!=null&&data.size()>i) {
        Pic pic = data.get(i);
        picV.loadView(pic.getUrlSmall(), R.color.image_def);
        playV.setVisibility(TextUtils.isEmpty(pic.getVideoUrl())?View.GONE:View.VISIBLE);
        picV.setVisibility(View.VISIBLE);
        picV.setTag(pic);
      }else {
        picV.setTag(null);
        // Unused cells turn INVISIBLE rather than GONE, so they keep their space, and the null tag
        // makes taps on them do nothing.
        picV.setVisibility(View.INVISIBLE);
        playV.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public void onClick(View v) {
    Pic pic = (Pic) v.getTag();
    if(pic==null) {
      return;
    }
    // The casts throw ClassCastException unless the adapter is a GridPageAdapter whose raw list is
    // an ArrayList; indexOf compares with equals and gives -1 if the Pic is absent.
    GridPageAdapter adapter = (GridPageAdapter) getAdapter();
    ArrayList<Pic> pics = (ArrayList<Pic>) adapter.getRawList();
    if(pics!=null) {
      int i = pics.indexOf(pic);
      Intent intent = new Intent(context, LookPictureActivity.class);
      Bundle b = new Bundle();
      b.putSerializable("picList", pics);
      intent.putExtras(b);
      intent.putExtra("position", i);
      context.startActivity(intent);
    }
  }
}
