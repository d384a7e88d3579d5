/*
 * Lets the user pick an entry from a tree of JSON objects passed in the choice extra, and returns
 * the chosen leaf to the caller. onCreate parses choice into a list that shows one name per row.
 * Tapping a row stores that row in jsonObject and calls listChildren(). If the row has a children
 * key, listChildren() replaces the list with that array. If it has none, it puts the row's JSON in
 * the result_children extra and finishes with RESULT_OK.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.dataview.SortDataView;
import net.duohuo.magappx.common.adapter.CommonAdapter;
import net.duohuo.magappx.common.adapter.MagViewHolder;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class ThreadSelectActivity extends MagBaseActivity {
    private JSONObject jsonObject;
    @BindView(R.id.listview)
    ListView listView;

    SortDataView sortDataView;
    /**
     * Starts empty, so the size check in onCreate skips list setup when choice is empty; the null
     * check there also covers a parse that yields null.
     */
    JSONArray array = new JSONArray();

    private CommonAdapter adapter;

    @Extra(def = "")
    String choice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        if(!TextUtils.isEmpty(choice)){
            array = JSON.parseArray(choice);
        }
        if(array!=null&&array.size()!=0){
            listView.setBackgroundResource(R.color.white);
            adapter = new CommonAdapter(this,array,R.layout.sort_item){
                @Override
                public void convert(MagViewHolder holder, JSONObject data) {
                    holder.setText(net.duohuo.core.R.id.title,data.getString("name"));
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps on header rows give a negative adjusted position and are ignored.
                    if(position-listView.getHeaderViewsCount()<0)return;
                    jsonObject = (JSONObject) adapter.getItem(position);
                    listChildren();
                }
            });

        }
    }

    public void listChildren(JSONArray array) {
        if(array!=null){
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                if(jsonObject.containsKey("children")){
                    return;
                }else{
                    Intent it = getIntent();
                    it.putExtra("result_children",jsonObject.toJSONString());
                    setResult(-1,it);
                    finish();
                }
            }
        }
    }


    public void listChildren() {
        if(jsonObject!=null){
            // An item with children becomes the new list level, so the user drills down one level
            // per tap; if the children value is null, the list is left unchanged.
            if(jsonObject.containsKey("children")){
                JSONArray array = jsonObject.getJSONArray("children");
                if(array!=null){
                    adapter.clear();
                    adapter.addAll(array);
                }
            }else{
                Intent it = getIntent();
                it.putExtra("result_children",jsonObject.toJSONString());
                // -1 is Activity.RESULT_OK, and the launching intent itself is reused as the
                // result data.
                setResult(-1,it);
                finish();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
