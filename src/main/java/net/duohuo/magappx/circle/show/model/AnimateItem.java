/*
 * Plain data holder for one user entry, filled by fastjson: it keeps name and head strings, a
 * follow flag, applaud and reply counts, a user id, and group, cert and medal picture strings.
 * Fields tagged @JSONField take their values from the snake_case JSON key named in the tag. The
 * class has no logic beyond getters and setters.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AnimateItem {
	private String head;
	@JSONField(name="is_fans") private boolean isFans;// 是否已关注
	private String name;
	@JSONField(name="applaud_count") private int applaudCount;
	@JSONField(name="reply_count") private int replyCount;
    @JSONField(name="user_id") private int userId;
    @JSONField(name="group_ico_src")
    private String groupIcoSrc;
    @JSONField(name="cert_pic_url") private String certPicUrl;
    @JSONField(name="medal_pic_url") private String medalPicUrl;
    /**
     * Public with no getter or setter, so callers read and write it directly. No code in this
     * class ever assigns it.
     */
    public int orderId;


    public AnimateItem(){

    }

    public int getApplaudCount() {
        return applaudCount;
    }

    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
    }

    public String getGroupIcoSrc() {
        return groupIcoSrc;
    }

    public void setGroupIcoSrc(String groupIcoSrc) {
        this.groupIcoSrc = groupIcoSrc;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Getter for the is_fans flag, named with the is prefix twice.
     */
    public boolean isIsFans() {
        return isFans;
    }

    public void setIsFans(boolean isFans) {
        this.isFans = isFans;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

	public String getCertPicUrl() {
		return certPicUrl;
	}

	public void setCertPicUrl(String certPicUrl) {
		this.certPicUrl = certPicUrl;
	}

	public String getMedalPicUrl() {
		return medalPicUrl;
	}

	public void setMedalPicUrl(String medalPicUrl) {
		this.medalPicUrl = medalPicUrl;
	}
}
