/*
 * Stores app settings in two SharedPreferences files: one named after this class and one named
 * "red_packet_ticket". It also reads a third file, "push". Each getter supplies a default for a
 * key that was never written. Each setter uses apply(), so the new value is visible to readers at
 * once while the disk write happens in the background. Many keys are a fixed prefix joined to an
 * id, one entry per user, group, conversation or announcement.
 */
package net.duohuo.magappx.video.videorecord.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.chat.bean.ConversationInfo;

public class SharedPreferencesUtil {
	private String sensorValue = "orientation";
	private String chatInfo = "chatInfo";
	private String announcementTime = "announcementTime";
	private String praiseNotify = "praiseNotify";
	private String weatherNotify = "weatherNotify";
	private String commentNotify = "commentNotify";
	private String noNotify = "noNotify";
	private String chatNotify = "chatNotify";
	private String startTime = "startTime";
	private String endTime = "endTime";
	private String chattingId = "chattingId";
	private SharedPreferences preferences;
	private SharedPreferences statePreferences;

	public SharedPreferencesUtil() {
		// The file name comes from getSimpleName(), so a subclass would read and write a different
		// file. Ioc must already hold the application context.
		preferences = Ioc.getApplicationContext().getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
		statePreferences = Ioc.getApplicationContext().getSharedPreferences("red_packet_ticket", Context.MODE_PRIVATE);
	}

	public String getSystemNotifyTime(int userId){
		// When no value was saved, this returns "1", not "0".
		long time = preferences.getLong("systemNotifyClick" + userId,1);
		return String.valueOf(time);
	}

	public void setSystemNotifyTime(int userId,long time){
		preferences.edit().putLong("systemNotifyClick" + userId,time).apply();
	}


	public String getChattingId() {
		// Returns "" when no chat id is stored or after deleteChattingId().
		return preferences.getString(chattingId, "");
	}

	public void deleteChattingId() {
		preferences.edit().remove(chattingId).apply();
	}

	public void setChattingId(String chattingId) {
		preferences.edit().putString(this.chattingId, chattingId).apply();
	}

	public Long getFriendClickTime(){
		return preferences.getLong("friendClickTime", 0);
	}

	public void setFriendClickTime(long friendClickTime){
		preferences.edit().putLong("friendClickTime",friendClickTime).apply();
	}


	public void setAnnouncementContent(String key, String value){
		preferences.edit().putString("acContent" + key,value).apply();
	}

	public String getAnnouncementContent(String key){
		return preferences.getString("acContent" + key,"");
	}

	public void setAcLooked(String key, boolean value) {
		preferences.edit().putBoolean("acLooked" + key, value).apply();
	}

	public boolean getAcLooked(String key) {
		// An announcement with no stored flag counts as looked at.
		return preferences.getBoolean("acLooked" + key, true);
	}

	public boolean groupNotify(String mGroupId) {
		// Group notifications default to on until setGroupNotify(id, false) is called.
		return preferences.getBoolean("notify" + mGroupId, true);
	}

	public void setGroupNotify(String groupId, boolean notify) {
		preferences.edit().putBoolean("notify" + groupId, notify).apply();
	}

	public boolean getChatNotify() {
		return preferences.getBoolean(chatNotify, true);
	}

	public void setChatNotify(boolean b) {
		preferences.edit().putBoolean(chatNotify, b).apply();
	}

	public boolean getPraiseNotify() {
		return preferences.getBoolean(praiseNotify, true);
	}

	public void setPraiseNotify(boolean b) {
		preferences.edit().putBoolean(praiseNotify, b).apply();
	}

	public boolean getCommentNotify() {
		return preferences.getBoolean(commentNotify, true);
	}

	public void setCommentNotify(boolean b) {
		preferences.edit().putBoolean(commentNotify, b).apply();
	}

	public boolean getNoNotify() {
		// Unlike the other notification switches, which default to true, this one defaults to
		// false.
		return preferences.getBoolean(noNotify, false);
	}

	public void setNoNotify(boolean b) {
		preferences.edit().putBoolean(noNotify, b).apply();
	}

	public boolean getWeatherNotify() {
		return preferences.getBoolean(weatherNotify, true);
	}

	public void setWeatherNotify(boolean b) {
		preferences.edit().putBoolean(weatherNotify, b).apply();
	}
	public  void saveOrientation(int s){
		// GetOrientationHandler writes only 0, 90, 180 or 270 here; RecordVideoControl reads it
		// with a default of 0.
		preferences.edit().putInt(sensorValue, s).apply();
	}
	public int getOrientation(){
		return preferences.getInt(sensorValue, 0);
	}
	public  void setChatting(boolean s){
		preferences.edit().putBoolean(chatInfo, s).apply();
	}
	public boolean getChatting(){
		return preferences.getBoolean(chatInfo, false);
	}
	public  Long getAnnouncementTime(String s){
		return preferences.getLong(announcementTime+s, 0);
	}
	public  void setAnnouncementTime(String s,long time){
		preferences.edit().putLong(announcementTime+s, time).apply();
	}
	public  void setGroupName(String id, String name){
		// The id itself is the key, with no prefix, in the same file as every other key here.
		preferences.edit().putString(id, name).apply();
	}
	public  String getGroupName(String s){
		// "群聊" is returned for an id with no saved name.
		return preferences.getString(s, "群聊");
	}

	public void setStartTime(int time) {
		preferences.edit().putInt(startTime, time).apply();
	}

	public int getStartTime() {
		// Defaults to 22 * 60 = 1320; getEndTime defaults to 7 * 60 = 420.
		return preferences.getInt(startTime, 22 * 60);
	}

	public void setEndTime(int time) {
		preferences.edit().putInt(endTime, time).apply();
	}

	public int getEndTime() {
		return preferences.getInt(endTime, 7 * 60);
	}

	public boolean getNotifyAllState(){
		// The "push" file is opened with MODE_MULTI_PROCESS on every call. A missing flag counts
		// as notifications on.
		return Ioc.getApplicationContext().getSharedPreferences("push", Context.MODE_MULTI_PROCESS).getBoolean("notify", true);
	}

	public void setReceiveState(String s, boolean isC) {
		// Receive and listen states share key space in "red_packet_ticket", so the same key string
		// in both reads and writes one entry.
		statePreferences.edit().putBoolean(s, isC).apply();
	}

	public boolean getReceiveState(String s) {
		return statePreferences.getBoolean(s, false);
	}

	public void setListenState(String s, boolean isL) {
		statePreferences.edit().putBoolean(s, isL).apply();
	}

	public boolean getListenState(String s) {
		return statePreferences.getBoolean(s, false);
	}

	public void setConversationInfo(String conversationId, ConversationInfo conversationInfo){
		// fastjson turns the object into a JSON string, parses it back into a JSONObject and
		// stores that object's text. getConversationInfo returns this raw JSON, or "" when nothing
		// is stored.
		JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(conversationInfo));
		preferences.edit().putString("conversationState" + conversationId, jsonObject.toJSONString()).apply();
	}

	public String getConversationInfo(String conversationId){
		return preferences.getString("conversationState" + conversationId, "");
	}
}
