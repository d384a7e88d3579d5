/*
 * Shows the user's card records as a paged list. The shared list layout gets a grey background and
 * top padding, and a DataPageAdapter fetches CardRecordItem rows from the merchant card-list
 * endpoint and renders each one with CardRecordItemDataView.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;

import butterknife.BindColor;
import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.dataview.CardRecordItemDataView;
import net.duohuo.magappx.main.user.model.CardRecordItem;

@SchemeName("cardRecord")
public class CardRecordActivity extends MagBaseActivity {

  @BindView(R.id.listview)
  MagListView listView;
  @BindColor(R.color.grey_bg)
  int grey_bg;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_activity);
    listView.setBackgroundColor(grey_bg);
    // Converts 15dp to pixels for this screen's density.
    listView.setPadding(0, IUtil.dip2px(this, 15F), 0,0);
    setTitle("卡券记录");
    DataPageAdapter adapter = new DataPageAdapter(this,"https://app.site.example/mag/user/v1/Card/merchantCardList",CardRecordItem.class, CardRecordItemDataView.class);
    // The first load is started before the adapter is attached to the list.
    adapter.next();
    listView.setAdapter(adapter);
  }
}
