/*
 * Shows a checklist built from a JSON array passed in as items, lets the user toggle each entry,
 * and returns the edited array as result_checked. Each element supplies a name and a boolean
 * magapp_check. Toggling writes into the same JSONObject held by the array, so confirming
 * serializes the current state of every row.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.adapter.CommonAdapter;
import net.duohuo.magappx.common.adapter.MagViewHolder;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class FormCheckBoxActivity extends MagBaseActivity {

    @BindView(R.id.listview)
    ListView listView;
    @Extra(def = "")
    String items;
    private JSONObject jsonObject;
    private CommonAdapter adapter;
    JSONArray array = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        if (!TextUtils.isEmpty(items)) {
            array = JSON.parseArray(items);
        }
        // With no items, or an empty array, the screen keeps its layout but gets no confirm action
        // and no adapter.
        if (array == null || array.size() == 0) {
            return ;
        }
        getNavigator().setActionText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reusing the launch Intent returns its original extras along with result_checked.
                Intent it = getIntent();
                it.putExtra("result_checked", array.toJSONString());
                setResult(RESULT_OK, it);
                finish();
            }
        });
        listView.setBackgroundResource(R.color.white);
        adapter = new CommonAdapter(this, array, R.layout.check_sort_item) {
            @Override
            public void convert(MagViewHolder holder, JSONObject item) {
                holder.setText(net.duohuo.core.R.id.title, item.getString("name"));
                setChangeCheck(holder, item);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,  View view, int position, long id) {
                // Touches on header rows have a negative adjusted position and are ignored.
                if (position - listView.getHeaderViewsCount() >= 0) {
                    jsonObject = adapter.getItem(position);
                    boolean isChecked = jsonObject.getBoolean("magapp_check");
                    jsonObject.put("magapp_check", !isChecked);
                    ImageView checkV = (ImageView) view.findViewById(R.id.check);
                    // isChecked holds the old value, so an entry that was checked now shows
                    // checkbox_n.
                    checkV.setImageResource(isChecked ? R.drawable.checkbox_n : R.drawable.checkbox_f);
                }
            }
        });
    }

    /**
     * checkbox_f marks a checked entry. convert calls this so a recycled row shows its own item's
     * flag.
     */
    private void setChangeCheck(MagViewHolder holder, JSONObject item) {
        holder.setImageResource(R.id.check, item.getBoolean("magapp_check") ? R.drawable.checkbox_f : R.drawable.checkbox_n);
    }
}
