/*
 * Topic picker for one circle. It first pages through the circle's topic list. Typing switches the
 * adapter to the search endpoint, and clearing the text switches it back. After the first page of
 * a search, it may add a "create topic" header entry. Tapping a topic puts its name in the intent,
 * returns it as the result and closes the screen.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.dataview.SearchTopicHeadDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.view.MagListView;

/**
 * @Package net.duohuo.magappx.circle.show
 */
@SchemeName("search_topic")
public class SearchTopicActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack, DataPage.DataBuilder{
    @BindView(R.id.listview)
    MagListView listView;
    @BindView(R.id.content)
    EditText contentV;
    @Extra
    String circle_id;
    @Extra
    String user_id;
    @Extra(def = "allTopic") String mark;
    @Extra(def = "no") String isInput;
    @BindView(R.id.search_clear)
    View searchClear;
    private IconName iconName;
    private DataPageAdapter adapter;
    private SearchTopicHeadDataView searchTopicHeadDataView;
    boolean isExist = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);
        setDataList();
    }

    /**
     * Everything happens only when circle_id is non-empty. Otherwise adapter stays null, and
     * onTextChanged just toggles the clear button and returns.
     */
    private void setDataList(){
        if(!TextUtils.isEmpty(circle_id)){
            String topicApi = "https://app.demo.example/mag/circle/v1/show/topicPage";
            iconName = new IconName();
            listView.setBackgroundResource(R.color.white);
            searchTopicHeadDataView = new SearchTopicHeadDataView(this);
            listView.addHeaderView(searchTopicHeadDataView.getRootView() );
            searchTopicHeadDataView.setOnItemClickListener(new BeanAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object object, int position) {
                    toShowPost(object);
                }
            });
            adapter =new DataPageAdapter(this, topicApi,"icon_name_line");
            adapter.param("circle_id",circle_id);
            adapter.setOnItemClickListener(new BeanAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object object, int position) {
                    toShowPost(object);
                }
            });
            adapter.next();
            adapter.setDataBuilder(this);
            adapter.addOnLoadSuccessCallBack(this);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Called for taps on both the header entry and list rows. Only an IconName sets a RESULT_OK
     * result carrying "name". doDeal is added only when isInput is exactly "yes". Any other object
     * closes the screen without setting a result.
     */
    public void toShowPost(Object object){
        if(object instanceof IconName) {
            getIntent().putExtra("name",((IconName)object).getName());
            if("yes".equals(isInput)) {
                getIntent().putExtra("doDeal", true);
            }
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }
    @Override
    public void onLoadSuccess(Task task, int page) {
        // Only page 1 of a successful load touches the header. The header is emptied first, so a
        // stale create entry goes away. If is_exist is missing, isExist keeps its last value.
        // Example: the text is "abc" and is_exist is "false", so the header shows "#abc#" with the
        // create flag set.
        if(task.getResult().success() && page == 1){
            JSONObject jsonObject= task.getResult().json();
            if(jsonObject!=null){
                searchTopicHeadDataView.setData(null);
                if(jsonObject.containsKey("is_exist")){
                    isExist = "true".equals(jsonObject.getString("is_exist"));
                }
                if(!isExist && !TextUtils.isEmpty(contentV.getText().toString())){
                    iconName.setName("#"+contentV.getText().toString()+"#");
                    iconName.setCreateTopic(true);
                    searchTopicHeadDataView.setData(iconName);
                }
            }
        }
    }
    @OnTextChanged(R.id.content)
    public void onTextChanged(){
        // The clear button is visible exactly when the box holds text. It runs before the null
        // check, so it works even without a list.
        searchClear.setVisibility(!TextUtils.isEmpty(contentV.getText().toString()) ? View.VISIBLE : View.GONE);
        if(adapter == null){
            return;
        }
        // Empty text reloads the plain topic page URL, and any other text runs a keyword search.
        if(TextUtils.isEmpty(contentV.getText().toString())){
            adapter.setUrl("https://app.demo.example/mag/circle/v1/show/topicPage");
            adapter.hideProgress();
            adapter.setDataBuilder(this);
            adapter.refresh();
        }else {
            toNet();
        }
    }

    /**
     * Points the adapter at the search endpoint with circle_id and the current text as keyword,
     * then reloads from the first page.
     */
    private void toNet(){
        adapter.setUrl("https://app.demo.example/mag/circle/v1/Show/topicSearch");
        adapter.param("circle_id",circle_id);
        adapter.param("keyword",contentV.getText().toString());
        adapter.setDataBuilder(this);
        adapter.addOnLoadSuccessCallBack(this);
        adapter.refresh();
    }

    @Override
    public List buildList(Result result, int page) {
        // Each row returned by either endpoint is parsed into an IconName and tagged with the link
        // "search_topic_link". An empty list passes through unchanged.
        List<IconName> iconNames = JSON.parseArray(result.getList().toJSONString(),IconName.class);
        if(iconNames!=null && iconNames.size()>0){
            for (int i = 0; i < iconNames.size(); i++) {
                iconNames.get(i).setLink("search_topic_link");
            }
        }
        return iconNames;
    }

    @OnClick(R.id.search_clear)
    public void onClear(View v) {
        ((EditText)((ViewGroup)v.getParent()).getChildAt(1)).setText("");
    }

    @OnClick(R.id.cacel)
    public void cacelClick(View view){
        finish();
    }
}
