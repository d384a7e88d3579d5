/*
 * Reads one JSON object into a TypeBean for fastjson. The payload class comes from the _type field
 * through TypeBeanRegister, or, when _type is empty, from the type argument fastjson requested. A
 * _list array becomes a list of that class; otherwise the whole object, _type included, is mapped
 * onto the class. A non-empty _type with no registered class does not fall back to the type
 * argument, so the raw JSONObject is kept as data.
 */
package net.duohuo.core.dataview;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeBeanDeserializer implements ObjectDeserializer {
    /**
     * 对于{@link TypeBean}里data中的反序列化
     * { _type:“a”, ...}
     * 或者
     * { _type:“a”, _list:[]}
     * @param parser
     * @param type
     * @param fieldName
     * @param <T>
     * @return
     */
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONObject jo =  parser.parseObject();
        String _type = jo.getString("_type");
        JSONArray _list = null;
        if(jo.containsKey("_list")){
            _list = jo.getJSONArray("_list");
        }
        TypeBean tb = new TypeBean();
        Class clazz = null;
        if(!TextUtils.isEmpty(_type)){
            clazz = TypeBeanRegister.instance().getType(_type);

            tb.setType(_type);
        }else if(type instanceof ParameterizedType){
            // Reached only when _type is empty. For example, parsing {"a":1} as TypeBean<Foo> maps
            // the object onto Foo, while the bean's type stays null.
            clazz = (Class) ((ParameterizedType)type).getActualTypeArguments()[0];
        }
        if(clazz != null) {//如果找到对应的类就映射成它的Java类 否则映射为原生格式object
            Object data = _list != null ? JSON.parseArray(_list.toJSONString(), clazz) : JSON.parseObject(jo.toJSONString(), clazz);

            tb.setData(data);
        }else{
            Object data = jo;
            tb.setData(data);
        }

        return (T)tb;
    }

    @Override
    public int getFastMatchToken() {
        return com.alibaba.fastjson.parser.JSONToken.LBRACE;
    }
}
