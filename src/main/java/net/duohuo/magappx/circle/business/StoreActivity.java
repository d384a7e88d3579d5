/*
 * Lists a merchant's stores under the title "门店", paging from the business store API with the
 * userId extra sent as user_id; each row is parsed into a StoreItem and drawn by StoreDataView.
 * init sets the parameter and caching before next() requests the first page, then attaches the
 * adapter and turns on the list's auto loading.
 */
package net.duohuo.magappx.circle.business;

import android.os.Bundle;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.dataview.StoreDataView;
import net.duohuo.magappx.circle.business.model.StoreItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("storeActivity")
public class StoreActivity extends MagBaseActivity {
	DataPageAdapter adapter;
	@BindView(R.id.listview)
	MagListView listview;
	@Extra(def="")
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_layout);
		setTitle("门店");
		init();
	}

	public void init() {
		adapter = new DataPageAdapter(getActivity(),API.Business.businessStore,StoreItem.class,StoreDataView.class);
		adapter.param("user_id",userId);
		adapter.cache();
		adapter.next();
		listview.setAdapter(adapter);
		listview.setAutoLoad();
	}

}
