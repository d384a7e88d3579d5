/*
 * Shows the logged-in user's saved drafts as a paged list read from the local DhDB. DbBeanAdapter
 * maps DraftBean rows to DraftDataView items. A post_state_change event on the EventBus makes the
 * adapter reload.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.adapter.DbBeanAdapter;
import net.duohuo.magappx.chat.view.DataBdListView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.dataview.DraftDataView;
import net.duohuo.magappx.main.user.model.DraftBean;

/**
 * 草稿箱
 * 
 */
@SchemeName("draftlist")
public class DraftBoxActivity extends MagBaseActivity {
	@Inject
	DhDB db;
	@Inject
	EventBus bus;
	@Inject
	UserPreference preference;
	@BindView(R.id.listview)
	DataBdListView listV;
	
	@BindColor(R.color.grey_bg)
	int grey_bg;
	
	DbBeanAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pushrecord);
		setTitle("草稿箱");
		listV.setBackgroundColor(grey_bg);
		
		// The empty page lives in a ViewStub. It must be inflated before the empty view and its
		// image and text can be found by id.
		ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
		stub.inflate();

		View emptyView = findViewById(R.id.listview_empty);
		ImageView emptyImageV = (ImageView) findViewById(R.id.list_empty_image);
		TextView emptyTextV = (TextView) findViewById(R.id.list_empty_text);
		emptyImageV.setImageResource(R.drawable.defaultpage_sketch);
		
		emptyTextV.setText("暂无草稿");

		listV.setEmptyView(emptyView);

		adapter = new DbBeanAdapter(getActivity(), DraftBean.class,
				DraftDataView.class);
		// Rows are filtered to the current user id and ordered newest first, ten per page. The ?
		// offset in LIMIT is left for the adapter's paging, and next loads the first page.
		adapter.setQueryNextSql("userid='" + preference.getUserId()
				+ "' ORDER BY timestamp desc LIMIT ? ,10");
		adapter.next();

		
		listV.setAdapter(adapter);
		
		// Registered once in onCreate under this class's simple name. Each event refreshes the
		// adapter so the list rereads the database.
		bus.registerListener("post_state_change",
				getClass().getSimpleName(), new OnEventListener() {
					@Override
					public boolean doInUI(Event event) {
						adapter.refresh();
						return super.doInUI(event);
					}
				});
	}
}
