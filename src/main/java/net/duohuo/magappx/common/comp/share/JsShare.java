package net.duohuo.magappx.common.comp.share;

/**
 * 网页通过 js 传来的分享（分享卡片）：在分享内容之外带导航标题与限定的平台
 */
public class JsShare extends Share {

    /**
     * 分享卡片页的标题
     */
    public String naviTitle;

    /**
     * 只显示的分享平台（QQ、WEIXIN、WEIBO...），ALL 为全部
     */
    public String platform;
}
