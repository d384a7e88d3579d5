/*
 * Inflates the xyg_table_select_view layout as a DataView over a JSONObject. bindView ignores the
 * bound object, so the view shows only the layout's static content.
 */
package net.duohuo.magappx.circle.xinyuegou.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

public class XygTableSelcetDataView extends DataView<JSONObject> {

    public XygTableSelcetDataView(Context context) {
        super(context);
        View view= LayoutInflater.from(context).inflate(R.layout.xyg_table_select_view,null);

        setView(view);
    }

    @Override
    public void bindView(JSONObject jsonObject) {

    }
}
