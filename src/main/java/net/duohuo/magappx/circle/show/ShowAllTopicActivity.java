/*
 * Shows a paged list of topics, either those of one circle or those a user has joined, under the
 * scheme name topiclist. onCreate builds the list once: it picks the endpoint from circleId, adds
 * a header view for a count line, sets up the empty view, and starts the first page load. When a
 * first page loads successfully, onLoadSuccess writes the total count into the header, but only if
 * isMyTopic or isAllTopic is the string "true".
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.text.TextUtils;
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
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.CircleTitleDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.Title;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("topiclist")
public class ShowAllTopicActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack{
    @BindView(R.id.listview)
    MagListView listView;
    @Extra()
    String circleId;
    @Extra()
    String userId;
    @Extra(def = "false")
    String isAllTopic;
    @Extra(def = "false")
    String isMyTopic;
    /**
     * Model for the header line. It is created in setDataList and filled in onLoadSuccess, so it
     * stays null until onCreate has run.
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
        boolean isJoinTopic = false;
        String topicApi;
        // Only null selects the user branch; an empty circleId string still loads the circle
        // endpoint.
        if(circleId != null){
            topicApi = "https://app.example/mag/circle/v1/show/topicPage";
            getNavigator().setTitle("全部话题");
        }else {
            // When no user is given, the current login's id is used, so the list shows the
            // viewer's own joined topics.
            if (TextUtils.isEmpty(userId)) {
                userId = Ioc.get(UserPreference.class).getUserId() + "";
            }
            topicApi = "https://app.example/mag/user/v1/user/userShowTopic";
            getNavigator().setTitle("参与的话题");
            isJoinTopic = true;
        }
        listView.setBackgroundResource(R.color.white);
        titleDataView = new CircleTitleDataView( this);
        title = new Title();
        // The header goes in before setAdapter, which ListView requires on older Android releases.
        listView.addHeaderView(titleDataView.getRootView());
        DataPageAdapter adapter = new DataPageAdapter(this, topicApi, "icon_name_line");
        // Both parameters are set every time, even though in the circle branch userId may still be
        // null.
        adapter.param("circle_id", circleId);
        adapter.param("user_id", userId);
        adapter.next();
        adapter.addOnLoadSuccessCallBack(this);
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        stub.inflate();
        View emptyView = findViewById(R.id.listview_empty);
        ImageView emptyImageV = (ImageView) findViewById(R.id.list_empty_image);
        TextView emptyTextV = (TextView) findViewById(R.id.list_empty_text);
        emptyImageV.setImageResource(R.drawable.topic_empty);
        // For circle lists, the layout's own empty text is kept.
        if(isJoinTopic){
            emptyTextV.setText("暂无加入的话题 ");
        }
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // Later pages and failed loads leave the header unchanged.
        if(task.getResult().success()&&page==1){
            if ("true".equals(isMyTopic)) {
                // The field is read as a string and then parsed. For example, "12" becomes Integer
                // 12 and the title reads 共参与了12个话题. A value that does not parse to an Integer
                // makes the cast fail.
                int showTopicNumber = (Integer) JSON.parse(task.getResult().json().getString("showTopicNumber"));
                title.setTitle("共参与了"+showTopicNumber+"个话题");
            } else if ("true".equals(isAllTopic)) {
                int topicNumber = (Integer) JSON.parse(task.getResult().json().getString("topic_count"));
                title.setTitle("共" + topicNumber + "个话题");
            } else {
                return;
            }
            titleDataView.setData(title);
        }
    }
}
