/*
 * Displays a paged list of info items for one category, with a header view above the list. init
 * configures a DataPageAdapter with the category id and starts the first load. onLoadSuccess then
 * sets the title from the response's category name and, on page 1, fills the header from the first
 * "toppics" entry.
 */
package net.duohuo.magappx.common.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.info.dataview.InfoHeadDataView;
import net.duohuo.magappx.info.model.InfoHeadItem;
import net.duohuo.magappx.info.model.InfoItem;

@SchemeName("rollingNotice")
public class RollingNoticeActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    @BindView(R.id.listview)
    MagListView listview;

    @Extra(def="cat_id")
    String catId;
    DataPageAdapter adapter;
    InfoHeadDataView infoHeadDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rolling_notice_activity);
        ButterKnife.bind(this);
        infoHeadDataView = new InfoHeadDataView(getActivity());
        listview.addHeaderView(infoHeadDataView.getRootView());
        init();
    }




    /**
     * Caching is enabled before next() requests the first page, and the adapter is attached to the
     * list after the request has started.
     */
    private void init() {
        adapter = new DataPageAdapter(this, "https://app.newsportal.example/mag/info/v1/info/infoListByCatId", "info_item");
        adapter.param("cat_id", catId);
        adapter.addOnLoadSuccessCallBack(this);
        adapter.cache();
        adapter.next();
        listview.setAdapter(adapter);
    }

    /**
     * Runs after every page load. Failed results are ignored, leaving the title and header as they
     * were.
     */
    @Override
    public void onLoadSuccess(Task task, int page) {
        if(task.getResult().success()){

            // The whole plain response is parsed as an InfoItem only to read its category name for
            // the navigation title.
            InfoItem infoItem = JSON.parseObject(task.getResult().plain(),InfoItem.class);
            String catName = infoItem.getCatName();
            getNavigator().setTitle(catName+"");
            // Only the first page carries the header data. If the "toppics" key is absent, the
            // header keeps its previous content; an empty or unparsable list clears it with null.
            if(page==1){
                JSONObject topJson = task.getResult().json();
                if(topJson != null && topJson.containsKey("toppics")){
                    List<InfoHeadItem> infoHeadItems = JSON.parseArray(topJson.getString("toppics"),InfoHeadItem.class);
                    if(infoHeadItems != null && infoHeadItems.size() > 0){
                        infoHeadDataView.setData(infoHeadItems.get(0));
                    }else{
                        infoHeadDataView.setData(null);

                    }
                }
            }
        }
    }
}
