/*
 * Wraps a list of video posts read from the JSON key flow_item; each ShowCircleVideoBean holds a
 * post's author, text, pictures and applaud state.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.User;

public class ShowCircleVideoItem {
	/**
	 * Left null when flow_item is missing, since getFlowItem does not create a list.
	 */
	@JSONField(name = "flow_item")
	private List<ShowCircleVideoBean> flowItem;

	public List<ShowCircleVideoBean> getFlowItem() {
		return flowItem;
	}

	public void setFlowItem(List<ShowCircleVideoBean> flowItem) {
		this.flowItem = flowItem;
	}

	public static class ShowCircleVideoBean {
		private int id;
		private String content;
		private User user;
		@JSONField(name = "pics_arr")
		private List<Pic> picsArrs;
		@JSONField(name = "applaud_count")
		private int applaudCount;
		/**
		 * Filled from is_applaud; the accessors are isApplaud and setApplaud.
		 */
		@JSONField(name = "is_applaud")
		private boolean isApplaud;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public User getUser() {
			return user;
		}

		public void setUser(User user) {
			this.user = user;
		}

		public List<Pic> getPicsArrs() {
			// Creates and stores an empty list on the first call when pics_arr was absent, so
			// callers never get null and items they add stay on the bean.
			if (picsArrs == null) {
				picsArrs = new ArrayList<>();
			}
			return picsArrs;
		}

		public void setPicsArrs(List<Pic> picsArrs) {
			this.picsArrs = picsArrs;
		}

		public int getApplaudCount() {
			return applaudCount;
		}

		public void setApplaudCount(int applaudCount) {
			this.applaudCount = applaudCount;
		}

		public boolean isApplaud() {
			return isApplaud;
		}

		public void setApplaud(boolean applaud) {
			isApplaud = applaud;
		}
	}
}
