/*
 * Converts custom IM message bodies to and from JSON text with the keys type, data and user_data.
 * unpack parses a string into a body, and pack writes a body back out. The two must agree on keys;
 * the user field travels under user_data.
 */
package net.duohuo.magappx.openimui.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessageBody;

public class CustomMessageBody extends YWCustomMessageBody {

    JSONObject data;
    String type;
    JSONObject user;


    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JSONObject getUser() {
        return user;
    }

    public void setUser(JSONObject user) {
        this.user = user;
    }

    /**
     * Returns a body in every case. When parsing or a lookup throws, the fields set before the
     * failure keep their values and the rest stay null.
     */
    public static CustomMessageBody unpack(String content) {
        CustomMessageBody mCustomMessageBody = new CustomMessageBody();
        try {
            JSONObject jo = JSON.parseObject(content);
            mCustomMessageBody.setType(jo.getString("type"));
            mCustomMessageBody.setData(jo.getJSONObject("data"));
            mCustomMessageBody.setUser(jo.getJSONObject("user_data"));
        } catch (Exception e) {

        }
        return mCustomMessageBody;

    }

    /**
     * The body must be a CustomMessageBody, since each field is read after a cast; any other
     * YWMessageBody throws ClassCastException.
     */
    public static String pack(YWMessageBody body) {
        JSONObject jo = new JSONObject();
        jo.put("type", ((CustomMessageBody) body).getType());
        jo.put("data", ((CustomMessageBody) body).getData());
        jo.put("user_data", ((CustomMessageBody) body).getUser());
        return jo.toJSONString();
    }

}
