/*
 * Fills a container with one data view per JSON object in topics. Each object's "_type" is looked
 * up in TypeBeanRegister to get both a model class and a view. An object whose type gives neither
 * is skipped. A null or empty array adds nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBeanRegister;

public class DataViewUtil {

    public static void addView(ViewGroup container,JSONArray topics){
        if(topics==null || topics.size()==0){
            return;
        }
        for(int i=0;i<topics.size();i++){
            JSONObject jsonObject=topics.getJSONObject(i);
            String type=jsonObject.getString("_type");
            Class clz=TypeBeanRegister.instance().getType(type);
            DataView dataView= TypeBeanRegister.instance().buildView(container.getContext(),type);
            if(clz==null || dataView==null){
                continue;
            }
            // The object is serialized and parsed back into the registered class. The view is
            // added to the container before setData binds it.
            Object obj= JSON.parseObject(jsonObject.toJSONString(),clz);
            dataView.addToView(container);
            dataView.setData(obj);
        }
    }
}
