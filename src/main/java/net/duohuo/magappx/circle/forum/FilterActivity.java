/*
 * Lets the user pick filters for fid and sortid and returns the choices as two JSON strings. The
 * incoming JSON extras seed firstJson and secondJson, the filter view's callbacks edit them,
 * loadFilter fetches the options, and reset or submit sends both back through the activity result.
 * firstJson holds sort and top-level choices; secondJson holds the selected child value and its
 * position.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.dataview.FilterDataView;
import net.duohuo.magappx.circle.forum.model.FilterItem;
import net.duohuo.magappx.common.base.MagBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类信息筛选，结果以 firstJson / secondJson 返回给帖子列表
 */
@SchemeName("filter_activity")
public class FilterActivity extends MagBaseActivity {

    @BindView(net.duohuo.core.R.id.bottom)
    LinearLayout bottomV;

    @BindView(R.id.reset)
    View resetV;

    @BindView(R.id.submit)
    View submitV;

    @Extra
    String fid;
    @Extra
    String sortid;
    @Extra
    String firstJsonStr;
    @Extra
    String secondJsonStr;

    FilterDataView filterDataView;

    JSONObject firstJson;
    JSONObject secondJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        getNavigator().setTitle("筛选");
        // Parsing happens before the filter view is built, so the view starts from the caller's
        // previous selection.
        firstJson = parse(firstJsonStr);
        secondJson = parse(secondJsonStr);
        filterDataView = new FilterDataView(this);
        filterDataView.setFirstData(firstJson);
        filterDataView.setSecondData(secondJson);
        filterDataView.setOnAction(new FilterDataView.OnActionChange() {
            @Override
            public void onSortChange(FilterItem.ChoicesBean order) {
                put(firstJson, order.getKey(), order.getValue());
            }

            @Override
            public void onChoiceChange(FilterItem.ChoicesBean choicesBean) {
                put(firstJson, choicesBean.getKey(), choicesBean.getValue());
                // Example: choosing a new value for key k sets k in firstJson and deletes k and
                // position from secondJson, so a child stored under the same key does not outlive
                // its parent choice.
                secondJson.remove(choicesBean.getKey());
                secondJson.remove("position");
            }

            @Override
            public void onChildrenChange(FilterItem.ChoicesBean.ChildrenBeanX childrenBeanX) {
                put(secondJson, childrenBeanX.getKey(), childrenBeanX.getValue());
                put(secondJson, "position", childrenBeanX.getPosition());
            }
        });
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        container.addView(filterDataView.getRootView());
        loadFilter();
    }

    private void loadFilter() {
        Net net = Net.url("https://app.forum-host.example/mag/circle/v1/Forum/threadSortFilter");
        net.param("fid", fid);
        net.param("sortid", sortid);
        net.showProgress(true);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On failure nothing is set and the view keeps whatever data it had.
                if (result.success()) {
                    List<FilterItem> items = JSON.parseArray(result.getList().toJSONString(), FilterItem.class);
                    filterDataView.setData(items);
                }
            }
        });
    }

    private JSONObject parse(String str) {
        // Null, empty or malformed text all yield an empty object, so firstJson and secondJson are
        // never null.
        if (!TextUtils.isEmpty(str)) {
            try {
                return new JSONObject(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    private void put(JSONObject json, String key, Object value) {
        // Empty keys are ignored; with org.json a null value removes the key instead of storing
        // it.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.reset)
    public void reSet(View v) {
        filterDataView.resetData();
        // Reset returns at once like submit, but first adds an empty clickReset entry to
        // firstJson.
        put(firstJson, "clickReset", "");
        back();
    }

    @OnClick(R.id.submit)
    public void submit(View v) {
        back();
    }

    private void back() {
        Intent it = new Intent();
        it.putExtra("firstJson", firstJson.toString());
        it.putExtra("secondJson", secondJson.toString());
        // The result is set before finish so it is delivered to the caller; both objects travel as
        // strings under firstJson and secondJson.
        setResult(RESULT_OK, it);
        finish();
    }
}
