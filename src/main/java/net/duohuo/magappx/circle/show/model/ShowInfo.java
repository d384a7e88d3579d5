/*
 * Data bean for a circle profile read from JSON: basic fields, fan count, business and joined
 * flags, a groups list and a list of share entries. The nested GroupsBean and ShareInfoBean hold
 * id/name pairs and share texts; there are only accessors, no logic.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ShowInfo {
	private int id;
	private String name;
	private String icon;
	private String des;
	@JSONField(name = "fans_count")
	private int fansCount;
	/**
	 * Read from is_business; its accessors are isBusiness and setBusiness.
	 */
	@JSONField(name = "is_business")
	private boolean isBusiness;
	/**
	 * Has no JSONField, so it is matched to the key isjoined by its own name; false when absent.
	 */
	private boolean isjoined;
	/**
	 * Null, not empty, when the JSON has no groups key.
	 */
	private List<GroupsBean> groups;
	/**
	 * A list here, unlike the single share_info object in ShowCircleInfo, so each entry is one
	 * ShareInfoBean.
	 */
	@JSONField(name = "share_info")
	private List<ShareInfoBean> shareInfo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public int getFansCount() {
		return fansCount;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public boolean isBusiness() {
		return isBusiness;
	}

	public void setBusiness(boolean business) {
		isBusiness = business;
	}

	public boolean isjoined() {
		return isjoined;
	}

	public void setIsjoined(boolean isjoined) {
		this.isjoined = isjoined;
	}

	public List<GroupsBean> getGroups() {
		return groups;
	}

	public void setGroups(List<GroupsBean> groups) {
		this.groups = groups;
	}

	public List<ShareInfoBean> getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(List<ShareInfoBean> shareInfo) {
		this.shareInfo = shareInfo;
	}

	/**
	 * An id and name pair for one entry of groups.
	 */
	public static class GroupsBean {
		private int id;
		private String name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * One share entry; link is matched by name, while share_pic and share_url map to camelCase
	 * fields.
	 */
	public static class ShareInfoBean {
		private String title;
		private String des;
		private String link;
		@JSONField(name = "share_pic")
		private String sharePic;
		@JSONField(name = "share_url")
		private String shareUrl;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDes() {
			return des;
		}

		public void setDes(String des) {
			this.des = des;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getSharePic() {
			return sharePic;
		}

		public void setSharePic(String sharePic) {
			this.sharePic = sharePic;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}
	}
}
