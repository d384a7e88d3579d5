/*
 * Lists the clock-in tasks for one type value in a single-page list, opens the chosen task's
 * detail screen, and closes itself when that screen reports success. initView builds a
 * DataPageAdapter that uses this activity as both its list builder and its load callback.
 * buildList parses each successful result into ClockInTasklists and keeps it in lists.
 * onLoadSuccess parses the same result again to install the item-click handler. A tap maps the
 * list position past the headers onto that parsed list and starts the detail screen for a result,
 * which onActivityResult watches.
 */
package net.duohuo.magappx.circle.clockin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.dataview.ClockInTaskDataView;
import net.duohuo.magappx.circle.clockin.model.ClockInTasklists;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("clockInTask")
public class ClockInTaskActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack,DataPage.DataBuilder{

    @BindView(R.id.task_listview)
    MagListView taskListview;

    /**
     * Holds the last successfully parsed task list. buildList returns it again when a later result
     * fails, so it is null until the first success.
     */
    private List<ClockInTasklists> lists;

    @Extra
    String circleId;

    @Extra
    String typeV;

    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clockintask_activity);
        initView();
    }


    private void initView() {

        getNavigator().setTitle("请选择打卡任务");
        adapter = new DataPageAdapter(this, "https://app.clockin.example/mag/circle/v1/PunchCard/getTaskList", ClockInTasklists.class, ClockInTaskDataView.class);
        adapter.param("type_value",typeV);
        adapter.addOnLoadSuccessCallBack(this);
        adapter.setDataBuilder(this);
        adapter.singlePage();
        // typeV is added as the type_value parameter, and both callbacks are attached, before
        // next() is called.
        adapter.next();
        taskListview.setAdapter(adapter);
    }

    @Override
    public void onLoadSuccess(final Task task, int page) {
        if (task.getResult().success()) {
            // The click handler is set again on each successful load and works from its own
            // freshly parsed copy of the list.
            final List<ClockInTasklists> lists = JSON.parseArray(task.getResult().getList().toJSONString(), ClockInTasklists.class);
                    taskListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        // Header rows are skipped and the position is shifted by the header count;
                        // with one header, a tap at position 3 opens lists.get(2).
                        if (position >= taskListview.getHeaderViewsCount()) {
                            UrlSchemeProxy.taskDetail(ClockInTaskActivity.this)

                                    .link(lists.get(position-taskListview.getHeaderViewsCount()).getLink())

                                    .title(lists.get(position-taskListview.getHeaderViewsCount()).getTitle())
                                    .circleId(circleId)
                                    .taskId(lists.get(position-taskListview.getHeaderViewsCount()).getId())
                                    .goForResult(4113);
                        }

                    }
                });


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Any RESULT_OK finishes this activity, whatever the request code.
                if(resultCode==Activity.RESULT_OK){
                    finish();
                }

    }

    @Override
    public List buildList(Result result, int pageIndex) {
        if (result.success()){
            lists = JSON.parseArray(result.getList().toJSONString(), ClockInTasklists.class);
        }

        return lists;
    }
}
