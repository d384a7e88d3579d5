/*
 * Holds the current user's standing on a clock-in rank list: avatar, name, certificate and medal
 * images, punch count, coins, rank and a group icon.
 */
package net.duohuo.magappx.circle.clockin.model;

import com.alibaba.fastjson.annotation.JSONField;

public class MyRankList {

	private String user_head;
	private String user_name;
	/**
	 * cert_pic_url and medal_pic_url are mapped onto camel-case fields; the rest use their own
	 * names as JSON keys.
	 */
	@JSONField(name = "cert_pic_url")
	private String certPicUrl;
	@JSONField(name = "medal_pic_url")
	private String medalPicUrl;
	/**
	 * Counts are ints here while gold_coins_num stays a String, as it does in ClockInBack, where
	 * all the counts are strings.
	 */
	private int punch_card_num;
	private String gold_coins_num;
	private int rank_num;
	private String group_ico_src;

	public String getUser_head() {
		return user_head;
	}

	public void setUser_head(String user_head) {
		this.user_head = user_head;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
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

	public int getPunch_card_num() {
		return punch_card_num;
	}

	public void setPunch_card_num(int punch_card_num) {
		this.punch_card_num = punch_card_num;
	}

	public String getGold_coins_num() {
		return gold_coins_num;
	}

	public void setGold_coins_num(String gold_coins_num) {
		this.gold_coins_num = gold_coins_num;
	}

	public int getRank_num() {
		return rank_num;
	}

	public void setRank_num(int rank_num) {
		this.rank_num = rank_num;
	}

	public String getGroup_ico_src() {
		return group_ico_src;
	}

	public void setGroup_ico_src(String group_ico_src) {
		this.group_ico_src = group_ico_src;
	}
}
