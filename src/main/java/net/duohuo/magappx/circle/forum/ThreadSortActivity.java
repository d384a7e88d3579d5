/*
 * Shows the post categories available in a circle and hands the chosen one to ThreadPostActivity.
 * When circleId is non-empty, onCreate builds a paged adapter against the forum view endpoint with
 * circle_id and fid, and buildList turns each response into the list of sort types. Tapping a row
 * starts ThreadPostActivity with the circle, the chosen sort's name and id, and the forwarded
 * jumpTo, predata and draftid values, then closes this screen.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Result;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.dataview.SortDataView;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("threadSort")
public class ThreadSortActivity extends MagBaseActivity implements DataPage.DataBuilder<ThreadCircle.SortsBean.TypesBeanXX>{
    @BindView(R.id.listview)
    ListView listView;
    SortDataView sortDataView;

    @Extra(def = "")
    String predata;
    @Extra(def = "false")
    String jumpTo;

    @Extra
    String fid;

    @Extra
    String circleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        // With no circleId the layout is shown but no adapter is attached, so the list stays
        // empty.
        if(!TextUtils.isEmpty(circleId)){
            setTitle("选择发布类别");
            listView.setBackgroundResource(R.color.grey_bg);

            final DataPageAdapter adapter = new DataPageAdapter(this,  "https://forum.example/mag/circle/v1/forum/forumViewv3", ThreadCircle.SortsBean.TypesBeanXX.class,SortDataView.class);
            adapter.param("circle_id",circleId);
            adapter.param("fid",fid);
            // next() starts loading the first page.
            adapter.next();
            adapter.setDataBuilder(this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Header rows are skipped, and the same header count is subtracted to index
                    // into the adapter's data.
                    if(position- listView.getHeaderViewsCount()<0)return;
                    ThreadCircle.SortsBean.TypesBeanXX typesBeanXX = (ThreadCircle.SortsBean.TypesBeanXX) adapter.getTItem(position- listView.getHeaderViewsCount());
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ThreadPostActivity.class);
                    intent.putExtra("fid",fid);
                    intent.putExtra("circleId",circleId);
                    intent.putExtra("name",typesBeanXX.getName());
                    intent.putExtra("jumpTo",jumpTo);
                    intent.putExtra("predata",predata);
                    // Appending "" turns the id into a string, so ThreadPostActivity receives
                    // sortId as a String extra.
                    intent.putExtra("sortId",typesBeanXX.getId()+"");
                    // draftid is read as a long and defaults to -1 when the launching intent has
                    // none.
                    intent.putExtra("draftid",getIntent().getLongExtra("draftid",-1));
                    startActivity(intent);
                    finish();
                }
            });
        }

    }

    @Override
    public List<ThreadCircle.SortsBean.TypesBeanXX> buildList(Result r, int page) {
        // On success the circle object is reparsed into ThreadCircle, and its sorts' type list
        // becomes the page; a failed result yields null.
        if(r.success()){
            ThreadCircle circle = JSON.parseObject(r.json().getJSONObject("circle").toJSONString(),ThreadCircle.class);
            return circle.getSorts().getTypes();
        }

        return null;
    }
}
