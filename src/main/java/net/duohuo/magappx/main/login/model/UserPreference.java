/*
 * Holds the signed-in user's state, with @JSONField mapping server snake_case keys such as user_id
 * or openim_chat_token onto fields, so fastjson can build it from a login response. The account
 * screen calls load() before reading it and commit() after merging a switched account into it.
 * Getters and setters simply expose the public fields.
 */
package net.duohuo.magappx.main.login.model;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.core.util.Preference;

/**
 * Silences Android lint's check that a Parcelable class declares a CREATOR field.
 */
@SuppressLint("ParcelCreator")
public class UserPreference extends Preference{
	
	@JSONField(name = "activity_role")
	public int role;
	
	@JSONField(name = "has_phone")
	public boolean hasPhone = false;
	@JSONField(name = "is_manage")
	public boolean  isManage = false;
	
	public boolean isShowDes = false;
	
	public boolean hasBindQQ = false;
	
	public boolean hasBindWX = false;
	
	public boolean hasShowGuide = false;
	
	/**
	 * The account screen compares this with each row's userId to decide which account is the
	 * logged-in one.
	 */
	@JSONField(name = "user_id")
	public int userId;
	
	public String name;

	public String head;
	
	/**
	 * Declared as Object, so it keeps whatever JSON type the server sends.
	 */
	public Object sex;
	
	@JSONField(name = "union_token")
	public String unionToken;

	public String token;
	
	public int unionid;
	
	public String pswd;
	
	/**
	 * Defaults to "-1" until a response supplies a level.
	 */
	@JSONField(name = "group_level")
	public String groupLevel = "-1";
	
	@JSONField(name = "group_name")
	public String groupName;
	
	public int privacy;
	
	@JSONField(name = "is_merchant")
	public boolean isMerchant;
	
	public String phone;
	
	public String wxname;
	
	public String qqname;
	
	//聊天的token
	@JSONField(name="openim_chat_token" )
	public String chatToken;
	
	public boolean isChat;
	
	public String msgInfor = "";
	
	
	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	/**
	 * Autoboxes the primitive field; the Boolean setter below unboxes its argument, so passing
	 * null throws NullPointerException.
	 */
	public Boolean getHasPhone() {
		return hasPhone;
	}

	public void setHasPhone(Boolean hasPhone) {
		this.hasPhone = hasPhone;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public Object getSex() {
		return sex;
	}

	public void setSex(Object sex) {
		this.sex = sex;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getUnionid() {
		return unionid;
	}

	public void setUnionid(int unionid) {
		this.unionid = unionid;
	}

	public String getUnionToken() {
		return unionToken;
	}

	public void setUnionToken(String unionToken) {
		this.unionToken = unionToken;
	}

	public Object getGroupLevel() {
		return groupLevel;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setChatToken(String chatToken) {
		this.chatToken = chatToken;
	}
	
	
	public void setGroupLevel(String groupLevel) {
		this.groupLevel = groupLevel;
	}

	public boolean isHasPhone() {
		return hasPhone;
	}

	public void setHasPhone(boolean hasPhone) {
		this.hasPhone = hasPhone;
	}

	public String getChatToken() {
		return chatToken;
	}

	public boolean isChat() {
		return isChat;
	}

	public void setChat(boolean isChat) {
		this.isChat = isChat;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public int getPrivacy() {
		return privacy;
	}

	public void setPrivacy(int privacy) {
		this.privacy = privacy;
	}
	
}
