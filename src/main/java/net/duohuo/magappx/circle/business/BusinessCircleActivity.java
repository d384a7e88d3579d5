/*
 * Lists the business circles that contain a merchant, identified by userId. It loads cached pages
 * and starts the first request at once. A text header above the list is rewritten after each
 * successful load to show the count.
 */
package net.duohuo.magappx.circle.business;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.dataview.BusinessCircleDataView;
import net.duohuo.magappx.circle.business.model.BusinessCircleItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("business_circle")
public class BusinessCircleActivity extends MagBaseActivity {
    @Extra(def = "")
    String userId;

    @BindView(R.id.listview)
    MagListView listview;
    DataPageAdapter adapter;
    /**
     * Keeps the header view so the load callback can find its text view.
     */
    View v = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_circle_activity);
        setTitle("商家圈");
        init();
    }

    public void init() {
        adapter = new DataPageAdapter(getActivity(), API.Business.businessCircle, BusinessCircleItem.class, BusinessCircleDataView.class);
        adapter.param("user_id", userId);
        adapter.cache();
        adapter.next();
        View view = View.inflate(this, R.layout.textview_view, null);
        v = view;
        // The header is added before setAdapter.
        listview.addHeader(view);
        listview.setAdapter(adapter);
        listview.setAutoLoad();

        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                if(task.getResult().success()){
                    TextView textView = (TextView)v.findViewById(net.duohuo.core.R.id.text);
                    // The count is the size of the list in the load just finished, not a running
                    // total; three items give "共3个商家圈中包含该商家".
                    textView.setText("共"+task.getResult().getList().size()+"个商家圈中包含该商家");
                }
            }
        });

    }
}
