/*
 * Groups profile fields under a titled section. Each UserProfileItem holds a title and a list of
 * Item entries. Each Item carries a field id, title, value, form type, a choices string and two
 * int flags, all behind plain accessors.
 */
package net.duohuo.magappx.main.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料的分组
 */
public class UserProfileItem {

	private String title;

	/**
	 * Starts as an empty list, so getItems returns null only after setItems(null).
	 */
	private List<Item> items = new ArrayList<>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	/**
	 * 资料项
	 */
	public static class Item {

		private String fieldid;

		private String title;

		private String value;

		private String formtype;

		/**
		 * Choices arrive as one string; no splitting or validation happens here.
		 */
		private String choices;

		/**
		 * required and unchangeable are stored as any int given. This class places no range on
		 * them.
		 */
		private int required;

		private int unchangeable;

		public String getFieldid() {
			return fieldid;
		}

		public void setFieldid(String fieldid) {
			this.fieldid = fieldid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getFormtype() {
			return formtype;
		}

		public void setFormtype(String formtype) {
			this.formtype = formtype;
		}

		public String getChoices() {
			return choices;
		}

		public void setChoices(String choices) {
			this.choices = choices;
		}

		public int getRequired() {
			return required;
		}

		public void setRequired(int required) {
			this.required = required;
		}

		public int getUnchangeable() {
			return unchangeable;
		}

		public void setUnchangeable(int unchangeable) {
			this.unchangeable = unchangeable;
		}
	}
}
