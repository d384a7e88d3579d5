/*
 * Fastjson readers that never throw. Null objects, missing keys and values that cannot be
 * converted fall back to false, 0, an empty object or an empty list.
 */
package net.duohuo.core.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 不抛异常的 json 读取
 */
public class SafeJsonUtil {

    public static boolean getBoolean(JSONObject jo, String key) {
        try {
            // A missing key gives false, and a value that cannot be converted is caught and also
            // gives false.
            return jo != null && jo.getBooleanValue(key);
        } catch (Exception e) {
            return false;
        }
    }

    public static int getInteger(JSONObject jo, String key) {
        try {
            return jo == null ? 0 : jo.getIntValue(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static JSONObject parseJSONObject(String json) {
        try {
            JSONObject jo = JSON.parseObject(json);
            // parseObject returns null for null or empty text, so an empty object is returned
            // instead and callers can chain reads on it.
            return jo == null ? new JSONObject() : jo;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            List<T> list = JSON.parseArray(json, clazz);
            // On failure a new empty list is returned, so callers can add to it.
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            return new ArrayList<T>();
        }
    }
}
