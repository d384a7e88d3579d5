/*
 * Wraps the flow_item array of a JSON response. Each FlowItemBean holds a post's id, content,
 * author, video URL, pictures, picture count, applaud count and whether it is applauded.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.User;

public class TopicApplaudItem {
	/**
	 * The annotation maps the JSON key flow_item to this camelCase field. This list is null if the
	 * key is missing.
	 */
	@JSONField(name = "flow_item")
	private List<FlowItemBean> flowItem;

	public List<FlowItemBean> getFlowItem() {
		return flowItem;
	}

	public void setFlowItem(List<FlowItemBean> flowItem) {
		this.flowItem = flowItem;
	}

	public static class FlowItemBean {
		private int id;
		private String content;
		private User user;
		@JSONField(name = "video_url")
		private String videoUrl;
		@JSONField(name = "pics_arr")
		private List<Pic> picsArr;
		/**
		 * This value is stored as received. Nothing here derives it from picsArr, so it can be
		 * read even when picsArr is null.
		 */
		@JSONField(name = "pics_count")
		private int picsCount;
		@JSONField(name = "applaud_count")
		private int applaudCount;
		/**
		 * Falls back to false when is_applaud is absent.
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

		public String getVideoUrl() {
			return videoUrl;
		}

		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}

		public List<Pic> getPicsArr() {
			return picsArr;
		}

		public void setPicsArr(List<Pic> picsArr) {
			this.picsArr = picsArr;
		}

		public int getPicsCount() {
			return picsCount;
		}

		public void setPicsCount(int picsCount) {
			this.picsCount = picsCount;
		}

		public int getApplaudCount() {
			return applaudCount;
		}

		public void setApplaudCount(int applaudCount) {
			this.applaudCount = applaudCount;
		}

		/**
		 * The doubled "is" comes from the field name isApplaud. Callers use isIsApplaud() and
		 * setIsApplaud().
		 */
		public boolean isIsApplaud() {
			return isApplaud;
		}

		public void setIsApplaud(boolean isApplaud) {
			this.isApplaud = isApplaud;
		}
	}
}
