/*
 * Wraps the raw response text and parses it lazily into a fastjson JSONObject, which is cached in
 * jo. Its accessors read fields such as data, list, success, msg, code and error_type from that
 * object. Text that fails to parse, or parses to null, is replaced by {success:false}.
 */
package net.duohuo.core.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Response;

public class Result {
    private String code;
    private String error_type;

    public JSONObject jo;
    private Boolean success;
    private String msg;
    public Response response;
    public boolean cache = false;
    private String plain;

    public Result(String plain) {
        this.plain = plain;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isCache() {
        return cache;
    }

    //全部json
    public JSONObject json() {
        try {
            if (jo == null) {
                jo = JSON.parseObject(plain);
                if (jo == null) {
                    jo = JSON.parseObject("{success:false}");
                }
            }
        } catch (Exception e) {
            jo = JSON.parseObject("{success:false}");
        }

        return jo;
    }

    //去掉data层的 json
    public JSONObject getData() {
        return json().getJSONObject("data");
    }


    /**
     * Never returns null: a missing "list" yields an empty array.
     */
    public JSONArray getList() {
        return json().getJSONArray("list") == null ? new JSONArray() : json().getJSONArray("list");
    }


    public Object get(String key) {
        return json().get(key);
    }

    /**
     * A missing "success" key counts as success, so "{\"data\":{}}" gives true, while unparseable
     * text gives false through the fallback in json().
     */
    public boolean success() {
        return json().containsKey("success") ? json().getBoolean("success") : true;
    }


    public String msg() {
        return json().getString("msg");
    }

    public String code() {
        return json().getString("code");
    }

    public String errorType() {
        return json().getString("error_type");
    }

    public String plain() {
        return plain;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
