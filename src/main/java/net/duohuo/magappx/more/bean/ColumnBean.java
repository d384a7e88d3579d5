/*
 * Column model read from and written to JSON. itemType is excluded from serialization, so it only
 * marks the adapter's row kind and is left out of the JSON output.
 */
package net.duohuo.magappx.more.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 首页栏目，字段与 Tab 一致，编辑后写回 index_fragment 缓存
 */
public class ColumnBean {
	private String id;
	private String name;
	private String link;
	private int dot;
	private String uniqid;
	/**
	 * fixed is an int flag from the data. AllColumnAdapter does not read it; it takes its fixed
	 * boundary as the moveStart argument.
	 */
	private int fixed;
	@JSONField(serialize = false)
	private int itemType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getDot() {
		return dot;
	}

	public void setDot(int dot) {
		this.dot = dot;
	}

	public String getUniqid() {
		return uniqid;
	}

	public void setUniqid(String uniqid) {
		this.uniqid = uniqid;
	}

	public int getFixed() {
		return fixed;
	}

	public void setFixed(int fixed) {
		this.fixed = fixed;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
}
