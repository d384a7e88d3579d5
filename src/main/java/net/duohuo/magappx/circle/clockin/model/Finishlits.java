/*
 * Maps one finish-list entry from JSON onto a User subclass, adding task count, punch-card count,
 * coin count, head image and last punch time under their snake_case keys. It declares its own id
 * field and overrides getId and setId, so those accessors read and write this class's id instead
 * of the one kept by User.
 */
package net.duohuo.magappx.circle.clockin.model;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.magappx.common.dataview.model.User;

public class Finishlits extends User {

	/**
	 * Mapped from the "id" key and kept apart from user_id; the overridden getId returns this
	 * value.
	 */
	@JSONField(name = "id")
	private int id;
	/**
	 * The user's id, read through getUser_id rather than getId.
	 */
	@JSONField(name = "user_id")
	private int user_id;
	@JSONField(name = "task_num")
	private int task_num;
	@JSONField(name = "punch_card_num")
	private int punch_card_num;
	@JSONField(name = "user_name")
	private String name;
	@JSONField(name = "user_head")
	private String user_head;
	@JSONField(name = "gold_coins_num")
	private int gold_coins_num;
	@JSONField(name = "last_punch_card_time")
	private String last_punch_card_time;

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	public int getTask_num() {
		return task_num;
	}

	public void setTask_num(int task_num) {
		this.task_num = task_num;
	}

	public int getPunch_card_num() {
		return punch_card_num;
	}

	public void setPunch_card_num(int punch_card_num) {
		this.punch_card_num = punch_card_num;
	}

	public int getGold_coins_num() {
		return gold_coins_num;
	}

	public void setGold_coins_num(int gold_coins_num) {
		this.gold_coins_num = gold_coins_num;
	}

	public String getLast_punch_card_time() {
		return last_punch_card_time;
	}

	public void setLast_punch_card_time(String last_punch_card_time) {
		this.last_punch_card_time = last_punch_card_time;
	}

	public String getUser_head() {
		return user_head;
	}

	public void setUser_head(String user_head) {
		this.user_head = user_head;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

}
