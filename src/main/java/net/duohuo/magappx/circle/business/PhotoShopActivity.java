/*
 * Shows a merchant's photos in a grid, loaded page by page from the business photo API with the
 * userId extra sent as merchant_user_id. Each row is parsed into a GridViewPhotoItem and drawn by
 * GridViewPhotoDataView. The adapter gets its parameter, is told to cache and fetches its first
 * page before it is attached to the grid.
 */
package net.duohuo.magappx.circle.business;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.dataview.GridViewPhotoDataView;
import net.duohuo.magappx.circle.business.model.GridViewPhotoItem;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("photoActivity")
public class PhotoShopActivity extends MagBaseActivity {

	@BindView(R.id.gridview)
	GridView gridView;


	DataPageAdapter adapter;


	@Extra(def="")
	String userId;

	@Extra
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_shop_layout);
		setTitle(title+"相册");

		adapter = new DataPageAdapter(this,API.Business.businessPhoto,GridViewPhotoItem.class,GridViewPhotoDataView.class);
		adapter.param("merchant_user_id",userId);
		adapter.cache();
		adapter.next();
		gridView.setAdapter(adapter);

	}

}
