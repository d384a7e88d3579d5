/*
 * Lists the topics of the circle named by the circleId extra, under a header that shows the topic
 * count. onCreate sets up the header, a paging adapter sending circle_id and an empty-state view.
 * The activity is the adapter's load callback and fills in the header once page 1 loads.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.CircleTitleDataView;
import net.duohuo.magappx.circle.show.dataview.ShowAllTopicDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.dataview.model.Title;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("topicrecommendlist")
public class RecommendTopicListActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

	@BindView(R.id.listview)
	MagListView listView;
	@Extra
	String circleId;
	/**
	 * One Title is reused; onLoadSuccess sets its text and hands it to the header view.
	 */
	private Title title;
	CircleTitleDataView titleDataView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		setDataList();
	}

	private void setDataList() {
		getNavigator().setTitle("话题");
		listView.setBackgroundResource(R.color.white);
		titleDataView = new CircleTitleDataView(this);
		title = new Title();
		listView.addHeaderView(titleDataView.getRootView());
		DataPageAdapter adapter = new DataPageAdapter(this, "https://api.example/mag/circle/v1/show/topicPage", IconName.class, ShowAllTopicDataView.class);
		adapter.param("circle_id", circleId);
		adapter.next();
		adapter.addOnLoadSuccessCallBack(this);
		listView.setAutoLoad();
		listView.setAdapter(adapter);
		// The empty box is a ViewStub, so it is inflated before listview_empty and its image can
		// be found.
		ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
		stub.inflate();
		View viewById = findViewById(R.id.listview_empty);
		ImageView imageView = (ImageView) findViewById(R.id.list_empty_image);
		TextView textView = (TextView) findViewById(R.id.list_empty_text);
		imageView.setImageResource(R.drawable.topic_empty);
		listView.setEmptyView(viewById);
	}

	@Override
	public void onLoadSuccess(Task task, int page) {
		// Only page 1 updates the header, so later pages leave the count alone.
		if (task.getResult().success() && page == 1) {
			if (task.getResult() != null && task.getResult().json() != null) {
				// topic_count is read as a string and parsed by fastjson, then cast to int; e.g.
				// "12" parses to 12 and the title gets 12 as its count.
				int count = (int) JSON.parse((String) task.getResult().json().getString("topic_count"));
				title.setTitle("共" + count + "个话题");
				titleDataView.setData(title);
			}
		}
	}
}
