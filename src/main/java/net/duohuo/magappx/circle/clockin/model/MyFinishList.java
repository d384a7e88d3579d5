/*
 * Maps a user's own punch-card summary from JSON onto a User subclass. It carries the head image,
 * last punch time, task and punch-card counts, a group icon source and a login flag. Each field is
 * decoded from the snake_case key named in its annotation and has plain getters and setters.
 */
package net.duohuo.magappx.circle.clockin.model;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.magappx.common.dataview.model.User;

public class MyFinishList extends User {

	@JSONField(name = "user_head")
	private String user_head;
	@JSONField(name = "user_name")
	private String name;
	@JSONField(name = "last_punch_card_time")
	private String last_punch_card_time;
	@JSONField(name = "task_num")
	private int task_num;
	@JSONField(name = "punch_card_num")
	private int punch_card_num;
	@JSONField(name = "group_ico_src")
	private String group_ico_src;
	/**
	 * Read from the JSON key isLogin; its accessors drop the prefix and are named isLogin() and
	 * setLogin().
	 */
	@JSONField(name = "isLogin")
	private boolean isLogin;

	public String getUser_head() {
		return user_head;
	}

	public void setUser_head(String user_head) {
		this.user_head = user_head;
	}

	public String getLast_punch_card_time() {
		return last_punch_card_time;
	}

	public void setLast_punch_card_time(String last_punch_card_time) {
		this.last_punch_card_time = last_punch_card_time;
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

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean login) {
		isLogin = login;
	}

	public String getGroup_ico_src() {
		return group_ico_src;
	}

	public void setGroup_ico_src(String group_ico_src) {
		this.group_ico_src = group_ico_src;
	}
}
