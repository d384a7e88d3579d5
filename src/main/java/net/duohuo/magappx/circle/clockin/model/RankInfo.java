/*
 * Maps one leaderboard row from JSON onto a User subclass, with rank, certificate and medal image
 * URLs, punch-card count and coin count. It overrides getCertPicUrl, setCertPicUrl, getId and
 * setId, so those accessors use the fields declared here instead of the ones in User. Two further
 * fields, isShowbg and position, hold per-row display state next to the decoded data.
 */
package net.duohuo.magappx.circle.clockin.model;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.magappx.common.dataview.model.User;

public class RankInfo extends User {

	@JSONField(name = "id")
	private int id;
	/**
	 * Rank as decoded from the "ranking" key, stored apart from the position field below.
	 */
	@JSONField(name = "ranking")
	private int ranking;
	@JSONField(name = "user_id")
	private int user_id;
	@JSONField(name = "cert_pic_url")
	private String certPicUrl;
	@JSONField(name = "medal_pic_url")
	private String medalPicUrl;
	@JSONField(name = "user_name")
	private String name;
	@JSONField(name = "user_head")
	private String user_head;
	@JSONField(name = "punch_card_num")
	private int punch_card_num;
	/**
	 * Kept as a String here, while the finish-list model stores its coin count as an int.
	 */
	@JSONField(name = "gold_coins_num")
	private String gold_coins_num;

	private boolean isShowbg;
	private int position;
	
	@Override
	public String getCertPicUrl() {
		return certPicUrl;
	}
	
	@Override
	public void setCertPicUrl(String certPicUrl) {
		this.certPicUrl = certPicUrl;
	}

	public String getMedalPicUrl() {
		return medalPicUrl;
	}

	public void setMedalPicUrl(String medalPicUrl) {
		this.medalPicUrl = medalPicUrl;
	}

	public String getUser_head() {
		return user_head;
	}

	public void setUser_head(String user_head) {
		this.user_head = user_head;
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

	@Override
	public int getId() {
		return id;
	}
	@Override
	public void setId(int id) {
		this.id = id;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public boolean isShowbg() {
		return isShowbg;
	}

	public void setShowbg(boolean isShowbg) {
		this.isShowbg = isShowbg;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
