/*
 * Data holder for the header of a business circle list, filled by fastjson. It carries circle
 * identity and imagery (name, icon, cover, group icon, simpleDes) and the joined flag. It also
 * holds the naviicons grid in NaviiconsBean, merchant entries in BusinessBean, coupons, and two
 * share objects. Nothing is computed here; getters return exactly what was parsed or last set.
 */
package net.duohuo.magappx.circle.business.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.dataview.model.IconNavigatorScrollItem;

public class BusinessListHeadItem {

	/**
	 * circleId is public and has no setter, so it can be assigned directly; the getter is only for
	 * reading.
	 */
	public String circleId;
	private String type;
	private String name;
	private String icon;
	@JSONField(name = "cover_pic")
	private String coverPic;
	@JSONField(name = "group_icon")
	private String groupIcon;
	@JSONField(name = "simple_des")
	private String simpleDes;
	/**
	 * The boolean getter is named isjoined() rather than isIsjoined(), and the annotation pins the
	 * JSON key to isjoined whatever accessor naming would imply.
	 */
	@JSONField(name = "isjoined")
	private boolean isjoined;
	@JSONField(name = "open_content_text")
	private int openContentText;
	private NaviiconsBean naviicons;
	private List<BusinessBean> business;
	/**
	 * Coupons arrive under the singular key coupon and are stored as couponItems.
	 */
	@JSONField(name = "coupon")
	private List<CouponItem> couponItems;
	/**
	 * shareInfo and cardShare carry no annotation and bind by field name to the keys shareInfo and
	 * cardShare.
	 */
	private ThreadCircle.ShareInfo shareInfo;
	private Share cardShare;

	public String getCircleId() {
		return circleId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getCoverPic() {
		return coverPic;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	public String getGroupIcon() {
		return groupIcon;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public String getSimpleDes() {
		return simpleDes;
	}

	public void setSimpleDes(String simpleDes) {
		this.simpleDes = simpleDes;
	}

	public boolean isjoined() {
		return isjoined;
	}

	public void setIsjoined(boolean isjoined) {
		this.isjoined = isjoined;
	}

	public int getOpenContentText() {
		return openContentText;
	}

	public void setOpenContentText(int openContentText) {
		this.openContentText = openContentText;
	}

	public NaviiconsBean getNaviicons() {
		return naviicons;
	}

	public void setNaviicons(NaviiconsBean naviicons) {
		this.naviicons = naviicons;
	}

	public List<BusinessBean> getBusiness() {
		return business;
	}

	public void setBusiness(List<BusinessBean> business) {
		this.business = business;
	}

	public List<CouponItem> getCouponItems() {
		return couponItems;
	}

	public void setCouponItems(List<CouponItem> couponItems) {
		this.couponItems = couponItems;
	}

	public ThreadCircle.ShareInfo getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(ThreadCircle.ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}

	public Share getCardShare() {
		return cardShare;
	}

	public void setCardShare(Share cardShare) {
		this.cardShare = cardShare;
	}

	/**
	 * Holds display, line and lineItemCount as plain ints, with lineItemCount read from
	 * line_item_count, plus the items list. All of the ints read 0 when their key is absent.
	 */
	public static class NaviiconsBean {
		private int display;
		private int line;
		@JSONField(name = "line_item_count")
		private int lineItemCount;
		private List<IconNavigatorScrollItem.ItemsBean> items;

		public int getDisplay() {
			return display;
		}

		public void setDisplay(int display) {
			this.display = display;
		}

		public int getLine() {
			return line;
		}

		public void setLine(int line) {
			this.line = line;
		}

		public int getLineItemCount() {
			return lineItemCount;
		}

		public void setLineItemCount(int lineItemCount) {
			this.lineItemCount = lineItemCount;
		}

		public List<IconNavigatorScrollItem.ItemsBean> getItems() {
			return items;
		}

		public void setItems(List<IconNavigatorScrollItem.ItemsBean> items) {
			this.items = items;
		}
	}

	/**
	 * One merchant entry in the header. Four fields are private with accessors. The public
	 * snake_case fields (card_pic, group_icon, des, phone, distance, shop_address) bind by their
	 * exact names and are read directly, without accessors.
	 */
	public static class BusinessBean {
		@JSONField(name = "user_id")
		private String userId;
		private String name;
		private String head;
		@JSONField(name = "open_business_home")
		private String openBusinessHome;
		public String card_pic;
		public String group_icon;
		public String des;
		public String phone;
		public String distance;
		public String shop_address;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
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

		public String getOpenBusinessHome() {
			return openBusinessHome;
		}

		public void setOpenBusinessHome(String openBusinessHome) {
			this.openBusinessHome = openBusinessHome;
		}
	}
}
