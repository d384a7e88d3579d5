/*
 * Carries the make-friends home-page payload parsed by fastjson: each @JSONField name maps a
 * snake_case JSON key onto a private field, and plain getters and setters expose the fields.
 * PerfectInfoPopuView reads homeLink, payValue, payType and goldName from it to build its prompt
 * text and tap targets.
 */
package net.duohuo.magappx.makefriends.model;

import com.alibaba.fastjson.annotation.JSONField;

//交友首页数据
public class MakeFriendsIndexBean {
    @JSONField(name = "auth_id")
    private int authId;
    @JSONField(name = "auth_head")
    private String authHead;
    @JSONField(name = "gold_name")
    private String goldName;
    /**
     * Whether the user's profile is complete. The boolean field is read through isInfoPerfect()
     * and written through setInfoPerfect(), so the accessor names drop the field's is prefix.
     */
    @JSONField(name = "info_perfect")
    private boolean isInfoPerfect;

    /**
     * Compared as text. The value "1" makes the payment prompt use goldName as the unit, and any
     * other value, null included, shows 元.
     */
    @JSONField(name = "pay_type")
    private String payType;


    /**
     * Kept as a String because the popup appends it to the prompt and uses its length to place the
     * red highlight span.
     */
    @JSONField(name = "pay_value")
    private String payValue;

    @JSONField(name = "index_bg")
    private String indexBg;

    /**
     * Link opened by UrlScheme.toUrl when the complete-profile prompt is tapped.
     */
    @JSONField(name = "home_link")
    private String homeLink;

    @JSONField(name = "heart_rank_link")
    private String heartRankLink;

    public String getAuthHead() {
        return authHead;
    }

    public void setAuthHead(String authHead) {
        this.authHead = authHead;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayValue() {
        return payValue;
    }

    public void setPayValue(String payValue) {
        this.payValue = payValue;
    }

    public String getGoldName() {
        return goldName;
    }

    public void setGoldName(String goldName) {
        this.goldName = goldName;
    }

    public String getIndexBg() {
        return indexBg;
    }

    public void setIndexBg(String indexBg) {
        this.indexBg = indexBg;
    }

    public boolean isInfoPerfect() {
        return isInfoPerfect;
    }

    public void setInfoPerfect(boolean infoPerfect) {
        isInfoPerfect = infoPerfect;
    }

    public String getHomeLink() {
        return homeLink;
    }

    public void setHomeLink(String homeLink) {
        this.homeLink = homeLink;
    }

    public String getHeartRankLink() {
        return heartRankLink;
    }

    public void setHeartRankLink(String heartRankLink) {
        this.heartRankLink = heartRankLink;
    }
}
