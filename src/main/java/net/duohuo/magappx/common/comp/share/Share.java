/*
 * Plain data holder for one shareable item. Fastjson maps the JSON keys des, picurl,
 * cover_pic_url, linkurl, pagetype and cardtype onto its fields and leaves mBitmap out when
 * serializing. ShareToChatPopWindow reads it to fill a chat card and to build the message it
 * sends.
 */
package net.duohuo.magappx.common.comp.share;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONField;

public class Share {
    public final static String[] plats = {"QQ", "QZONE", "WEIXIN", "WEIXIN_CIRCLE", "WEIBO"};
    @JSONField(name = "des")
    public   String description;
    @JSONField(name = "picurl")
    public   String pic;
    @JSONField(name = "cover_pic_url")
    public   String coverPicUrl;
    @JSONField(name = "linkurl")
    public   String url;
    @JSONField(name = "pagetype")
    public   String typeText;

    @JSONField(serialize = false)
    public Bitmap mBitmap;
    public int isOpen=0;
    public int shareChat=1;
    public int shareChatCard=2;
    public int shareChatActivity=3;
    public String personalCard = "个人名片";
    public String circle = "圈子";
    public String topic = "话题";
    public String bussinessCircle = "商家圈";

    @JSONField(name = "cardtype")
    public  int shareType=1;

    public String platforms;
    public String title;
    public String imageurl;
    public int type;
    public String toChatUrl;//分享 链接

    public Share() {
    }
}
