/*
 * Data bean for a circle's header, filled from JSON by fastjson. The JSONField annotations map
 * snake_case keys to camelCase fields, and fields without one are matched by their own name. Share
 * texts sit in the nested ShareInfo, and the card is a separate Share object; there are only
 * getters and setters, no logic.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.magappx.common.comp.share.Share;

public class ShowCircleInfo {
	private int id;
	private String name;
	private String icon;
	private String info;
	private String des;
	@JSONField(name = "cover_pic_path")
	private String coverPicPath;
	@JSONField(name = "modify_time")
	private String modifyTime;
	/**
	 * The JSON key isjoined lands in joined and is read through isJoined; a missing key leaves it
	 * false.
	 */
	@JSONField(name = "isjoined")
	private boolean joined;
	/**
	 * Key style_type maps to a field spelled styleype, and its accessors keep that spelling, which
	 * is also the bean property name.
	 */
	@JSONField(name = "style_type")
	private String styleype;
	/**
	 * Kept as an int from open_content_text; it is 0 when the key is absent.
	 */
	@JSONField(name = "open_content_text")
	private int openContentText;
	@JSONField(name = "card_share")
	private Share cardShare;
	/**
	 * A single object here, read from share_info into the nested ShareInfo below; null when the
	 * key is missing.
	 */
	@JSONField(name = "share_info")
	private ShareInfo shareInfo;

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

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getCoverPicPath() {
		return coverPicPath;
	}

	public void setCoverPicPath(String coverPicPath) {
		this.coverPicPath = coverPicPath;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public boolean isJoined() {
		return joined;
	}

	public void setJoined(boolean joined) {
		this.joined = joined;
	}

	public String getStyleype() {
		return styleype;
	}

	public void setStyleype(String styleype) {
		this.styleype = styleype;
	}

	public int getOpenContentText() {
		return openContentText;
	}

	public void setOpenContentText(int openContentText) {
		this.openContentText = openContentText;
	}

	public Share getCardShare() {
		return cardShare;
	}

	public void setCardShare(Share cardShare) {
		this.cardShare = cardShare;
	}

	public ShareInfo getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}

	/**
	 * Share texts for the circle; share_pic and share_url map to camelCase fields, while title and
	 * des match by name.
	 */
	public static class ShareInfo {
		private String title;
		private String des;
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
