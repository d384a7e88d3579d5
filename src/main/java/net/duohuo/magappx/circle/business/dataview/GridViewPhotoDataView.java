/*
 * Shows one square photo thumbnail in a grid. On tap it opens LookPicDesActivity with every photo
 * in the same adapter and the tapped position. The thumbnail side is fixed in the constructor from
 * the display width, so that three fit across a row.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.LookPicDesActivity;
import net.duohuo.magappx.circle.business.model.GridViewPhotoItem;

public class GridViewPhotoDataView extends DataView<GridViewPhotoItem>{

	GridViewPhotoItem photoItem = null;

	@BindView(R.id.pic)
	FrescoImageView pic;

	public GridViewPhotoDataView(Context context) {
		super(context);

		View contentView = View.inflate(context, R.layout.photo_shop_item, null);
		setView(contentView);

		// A third of the display width minus 20dp; for example, on a 1080px display where 20dp is
		// 60px this gives (1080 - 60) / 3 = 340px.
		int width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 20)) / 3;

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pic.getLayoutParams();
		params.height = width;
		params.width = width;
		pic.setWidthAndHeight(width, width);
		pic.setLayoutParams(params);
	}

	@Override
	public void bindView(GridViewPhotoItem gridViewPhotoItem) {

		this.photoItem = gridViewPhotoItem;
		pic.loadView(gridViewPhotoItem.getPicUrl(),R.color.image_def);
	}

	@OnClick(R.id.pic)
	public void click(){
		List<GridViewPhotoItem> list=new ArrayList<GridViewPhotoItem>();
		// Every adapter value is treated as a TypeBean whose data is a GridViewPhotoItem, so the
		// adapter must hold only photo items for these casts to succeed.
		for (int i = 0; i < getAdapter().getCount(); i++) {
			 TypeBean typeBean=(TypeBean)getAdapter().getValues().get(i);
			 list.add((GridViewPhotoItem)typeBean.data);
		}
		Intent intent = new Intent(context, LookPicDesActivity.class);
		// The list is sent as a Serializable extra; the position matches its index in that list
		// because both come from the same adapter.
		intent.putExtra("picList", (Serializable)list);
		intent.putExtra("position", getPosition());
		context.startActivity(intent);

		// The zoom transition needs an Activity; with any other context the screen starts without
		// this override.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
		}
	}

	public void showToast(String msg){
		Ioc.get(IDialog.class).showToastShort(context, msg);
	}

}
