/*
 * Builds CustomMessageBody payloads for each kind of custom chat message, which callers then pass
 * to SendMsgByType to be packed and sent. Each builder sets the caller's type string, fills a
 * "data" JSON object with the fields of that kind, and, for most kinds, fills a "user" JSON object
 * with user_id, user_name and face_url. The notice, gag and welcome builders set no user block.
 * The red packet and card builders take their data from a JSON string instead of assembling it
 * field by field.
 */
package net.duohuo.magappx.openimui.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class YWMessageUtil {

    //文本自定义消息
    public static CustomMessageBody YWMessageText(String type,String str,String user_id,String user_name,String face_url){
        // Text payload: data holds only "content"; the user block carries the id, name and avatar
        // URL passed in.
        CustomMessageBody body = new CustomMessageBody();
        body.setType(type);
        JSONObject data =new JSONObject();
        data.put("content",str);
        body.setData(data);
        JSONObject user =new JSONObject();
        user.put("user_id",user_id);
        user.put("user_name",user_name);
        user.put("face_url",face_url);
        body.setUser(user);
        return body;
    }

    //图片自定义消息
    public static CustomMessageBody YWMessageImage(String type,String url,String height,String width,String user_id,String user_name,String face_url){
        CustomMessageBody body = new CustomMessageBody();
        body.setType(type);
        JSONObject data =new JSONObject();
        // Image size is stored as the strings passed in, not as numbers, so a reader gets whatever
        // text the caller supplied.
        data.put("url",url);
        data.put("height",height);
        data.put("width",width);
        body.setData(data);
        JSONObject user =new JSONObject();
        user.put("user_id",user_id);
        user.put("user_name",user_name);
        user.put("face_url",face_url);
        body.setUser(user);
        return body;
    }

    //语音自定义消息
    public static CustomMessageBody YWMessageVoice(String type,String url,String duration,String user_id,String user_name,String face_url){
        CustomMessageBody body = new CustomMessageBody();
        body.setType(type);
        JSONObject data =new JSONObject();
        // Voice payload keeps the URL and the duration, the duration also stored as a string.
        data.put("url",url);
        data.put("duration",duration);
        body.setData(data);
        JSONObject user =new JSONObject();
        user.put("user_id",user_id);
        user.put("user_name",user_name);
        user.put("face_url",face_url);
        body.setUser(user);
        return body;
    }

    //位置自定义消息
    public static CustomMessageBody YWMessageLocation(String type,String longtitude,String latitude,String detail_address,String location_name,String user_id,String user_name,String face_url){
        CustomMessageBody body = new CustomMessageBody();
        body.setType(type);
        JSONObject data =new JSONObject();
        // Keys are written exactly as spelled here, including "longtitude", so any code that reads
        // the payload has to use the same names.
        data.put("longtitude",longtitude);
        data.put("latitude",latitude);
        data.put("detail_address",detail_address);
        data.put("location_name",location_name);
        body.setData(data);
        JSONObject user =new JSONObject();
        user.put("user_id",user_id);
        user.put("user_name",user_name);
        user.put("face_url",face_url);
        body.setUser(user);
        return body;
    }

    //红包自定义消息
    public static CustomMessageBody YWMessageRedpacket(String type,String fromuser_id,String fromuser_name,String user_id,String user_name,String face_url,String redpack_data){
        // The caller's JSON string becomes the data object itself, so every field it holds is sent
        // as is; only user_id and user_name are then overwritten.
        JSONObject redpackData = JSON.parseObject(redpack_data);
        CustomMessageBody body = new CustomMessageBody();
        body.setType(type);
        // These two keys in data take the fromuser values, while the separate user block below
        // takes user_id, user_name and face_url. For example, a red packet string {"money":"5"}
        // with fromuser_id "7" becomes data {"money":"5","user_id":"7","user_name":...}.
        redpackData.put("user_id",fromuser_id);
        redpackData.put("user_name",fromuser_name);
        body.setData(redpackData);
        JSONObject user =new JSONObject();
        user.put("user_id",user_id);
        user.put("user_name",user_name);
        user.put("face_url",face_url);
        body.setUser(user);
        return body;
    }

    //名片自定义消息
    public static CustomMessageBody YWMessageCard(String type,String fromuser_id,String fromuser_name,String user_id,String user_name,String face_url,String card_data){
        // Card payload works the same way as the red packet one: the parsed card_data string
        // becomes data, and its user_id and user_name are replaced by the fromuser values.
        JSONObject card = JSON.parseObject(card_data);
        CustomMessageBody body = new CustomMessageBody();
        body.setType(type);
        card.put("user_id",fromuser_id);
        card.put("user_name",fromuser_name);
        body.setData(card);
        JSONObject user =new JSONObject();
        user.put("user_id",user_id);
        user.put("user_name",user_name);
        user.put("face_url",face_url);
        body.setUser(user);
        return body;
    }

    //红包收领提示自定义消息
    public static CustomMessageBody YWMessageRedpacketTips(String type,String user_id,String user_name,String link,String touser_id,String touser_name ,String face_url){
        CustomMessageBody body = new CustomMessageBody();
        body.setType(type);
        JSONObject data =new JSONObject();
        // data records both parties, user_id/user_name and touser_id/touser_name, plus the link.
        data.put("user_id",user_id);
        data.put("user_name",user_name);
        data.put("touser_id",touser_id);
        data.put("touser_name",touser_name);
        data.put("link",link);
        body.setData(data);
        JSONObject user =new JSONObject();
        // Unlike the other builders, the user block here is filled from the touser values, with
        // face_url beside them.
        user.put("user_id",touser_id);
        user.put("user_name",touser_name);
        user.put("face_url",face_url);
        body.setUser(user);
        return body;
    }

    //名片收领提示自定义消息
    public static CustomMessageBody YWMessageCardTips(String type,String user_id,String user_name,String link,String touser_id,String touser_name ,String face_url){
        // Builds the same data and user layout as YWMessageRedpacketTips; only the type string
        // passed in tells the two apart.
        CustomMessageBody body = new CustomMessageBody();
        body.setType(type);
        JSONObject data =new JSONObject();
        data.put("user_id",user_id);
        data.put("user_name",user_name);
        data.put("touser_id",touser_id);
        data.put("touser_name",touser_name);
        data.put("link",link);
        body.setData(data);
        JSONObject user =new JSONObject();
        user.put("user_id",touser_id);
        user.put("user_name",touser_name);
        user.put("face_url",face_url);
        body.setUser(user);
        return body;
    }

    //群聊中通知自定义消息
    public static CustomMessageBody YWMessageNotice(String type,String str){
        // Notice payload carries only the type and the content text, with no user block.
        CustomMessageBody body = new CustomMessageBody();
        body.setType(type);
        JSONObject data =new JSONObject();
        data.put("content",str);
        body.setData(data);
        return body;
    }

    //群聊中禁言自定义消息
    public static CustomMessageBody YWMessageGag(String type,String str){
        // Gag payload has the same layout as the notice payload; only the type string differs.
        CustomMessageBody body = new CustomMessageBody();
        body.setType(type);
        JSONObject data =new JSONObject();
        data.put("content",str);
        body.setData(data);
        return body;
    }

    //群聊中欢迎自定义消息
    public static CustomMessageBody YWMessageWelcome(String type,String str,String userid,String name,String faceUrl){
        CustomMessageBody body = new CustomMessageBody();
        body.setType(type);
        // The welcome payload keeps the member's id, name and avatar inside data under the keys
        // "userid", "name" and "faceUrl", rather than in a user block.
        JSONObject data =new JSONObject();
        data.put("content",str);
        data.put("userid",userid);
        data.put("name",name);
        data.put("faceUrl",faceUrl);
        // The timestamp is taken when the body is built, not when it is sent, in milliseconds
        // since the epoch.
        data.put("time",System.currentTimeMillis());
        body.setData(data);
        return body;
    }



    public static CustomMessageBody YWMessageShare(String type, String share_type, String title, String des, String pic_url, String tag_url, String type_text, String link, String user_id, String user_name, String face_url) {
        CustomMessageBody body = new CustomMessageBody();
        JSONObject data =new JSONObject();
        // data's "type" holds share_type, which is separate from the body type set below with
        // setType(type).
        data.put("type",share_type);
        data.put("title",title);
        data.put("des",des);
        data.put("pic_url",pic_url);
        data.put("tag_url",tag_url);
        data.put("type_text",type_text);
        data.put("link",link);
        body.setType(type);
        body.setData(data);
        JSONObject user =new JSONObject();
        user.put("user_id",user_id);
        user.put("user_name",user_name);
        user.put("face_url",face_url);
        body.setUser(user);
        return body;
    }
}
