/*
 * Shows up to four pictures from a List<Pic> as square thumbnails, each with a play icon when that
 * picture has a video URL. The constructor sizes every thumbnail once and registers this view as
 * their click listener. bindView stores each shown Pic as its thumbnail's tag. onClick reads that
 * tag, finds the Pic in the adapter's raw list and opens LookPictureActivity with the whole list
 * and the Pic's index.
 */
package net.duohuo.magappx.circle.circle.dataview;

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

public class PicGridTwoDataView extends DataView<List<Pic>> implements View.OnClickListener {
    @BindViews({R.id.pic1,R.id.pic2,R.id.pic3,R.id.pic4})
    FrescoImageView[] picVs;

    @BindViews({R.id.play1,R.id.play2,R.id.play3,R.id.play4})
    ImageView[] plays;
    /**
     * The number of columns the screen width is divided by.
     */
    private int column=3;
    public PicGridTwoDataView(Context context) {
        super(context);
        setView(  LayoutInflater.from(context).inflate(R.layout.data_view_pic_grid_two_for_list,null));
        // Screen width minus (column-1)*5dp of gaps, divided by column. For example, a 1080px
        // screen at density 3 gives (1080-30)/3 = 350px.
        int width=(IUtil.getDisplayWidth()-IUtil.dip2px(context,(column-1)*5))/column;

        for (FrescoImageView frescoImageView : picVs) {
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) frescoImageView.getLayoutParams();
            layoutParams.width=width;
            // Height is set equal to width, so each cell is square.
            layoutParams.height=width;
            frescoImageView.setOnClickListener(this);
            frescoImageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bindView(List<Pic> data) {
        for (int i=0; i<picVs.length;i++){
            FrescoImageView frescoImageView = picVs[i];
            ImageView play=plays[i];
            // Slot i shows data[i] when it exists. Otherwise the slot is made INVISIBLE, which
            // keeps its space, and its tag is cleared so a click on it does nothing.
            if(data!=null&&data.size()>i){
                Pic pic = data.get(i);
                frescoImageView.loadView(pic.getUrlSmall()	,R.color.image_def);
                play.setVisibility(TextUtils.isEmpty(pic.getVideoUrl())?View.GONE:View.VISIBLE);
                frescoImageView.setVisibility(View.VISIBLE);
                frescoImageView.setTag(pic);
            }else {
                frescoImageView.setTag(null);
                frescoImageView.setVisibility(View.INVISIBLE);
                play.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is null for the empty slots cleared in bindView.
        Pic pic=(Pic) view.getTag();
        if(pic!=null){
            GridPageAdapter adapter=(GridPageAdapter) getAdapter();
            // The adapter must be a GridPageAdapter whose raw list is an ArrayList of Pic, or
            // these casts throw.
            ArrayList<Pic> pics=(ArrayList<Pic>)adapter.getRawList();
            if(pics!=null){
                // indexOf uses Pic.equals; if the picture is not in the list, -1 is passed on as
                // the position.
                int  po=pics.indexOf(pic);
                Intent intent = new Intent(context, LookPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("picList", pics);
                intent.putExtras(bundle);
                intent.putExtra("position", po);
                context.startActivity(intent);
            }
        }
    }
}
