/*
 * Data holder for a merchant's home page as parsed by fastjson. It carries ids, title, des, a
 * cover picture and its link, phone, store addresses, photoAlba, tags and business cards. Nested
 * lists bind into StoreItem, GridViewPhotoItem, AllMerchantBean.Tags and the nested
 * BusinessCardsBean, and each list has its own count key read separately. Nothing is validated or
 * derived, so each getter returns exactly what was parsed or last set.
 */
package net.duohuo.magappx.circle.business.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

public class BusinessHomeBean {
	/**
	 * The JSON key user_id lands in merchantId, so renaming this field leaves the binding intact,
	 * but changing the annotation breaks it.
	 */
	@JSONField(name = "user_id")
	private String merchantId;
	private String fid;
	@JSONField(name = "circle_id")
	private String circleId;
	private String title;
	private String des;
	@JSONField(name = "cover_pic")
	private String coverPic;
	@JSONField(name = "cover_pic_link")
	private String coverPicLink;
	@JSONField(name = "group_icon")
	private String groupIcon;
	/**
	 * click is a String here, while AllMerchantBean holds the same key as an int, so the two
	 * values are not interchangeable without conversion.
	 */
	private String click;
	private String phone;
	/**
	 * In this payload the shop_address key is a list of StoreItem objects, not the single string
	 * that AllMerchantBean reads under the same key.
	 */
	@JSONField(name = "shop_address")
	private List<StoreItem> shopAddresses;
	/**
	 * The count is read from its own key and is never checked against the list, so it can differ
	 * from shopAddresses.size().
	 */
	@JSONField(name = "shop_address_count")
	private int shopAddressCount;
	@JSONField(name = "photo_alba")
	private List<GridViewPhotoItem> photoAlba;
	/**
	 * The tags reuse AllMerchantBean.Tags, so any change to that nested type affects both beans.
	 */
	private List<AllMerchantBean.Tags> tags;
	@JSONField(name = "business_cards")
	private List<BusinessCardsBean> businessCards;
	@JSONField(name = "business_card_count")
	private int businessCardCount;
	/**
	 * Primitive ints such as relationStatus and businessCircleNumber read as 0 when their key is
	 * absent.
	 */
	@JSONField(name = "relation_status")
	private int relationStatus;
	@JSONField(name = "business_circle_number")
	private int businessCircleNumber;
	private String content;
	@JSONField(name = "cus_user_id")
	private String cusUserId;
	@JSONField(name = "cus_name")
	private String cusName;
	/**
	 * faceurl has no annotation and binds by its own name.
	 */
	private String faceurl;
	@JSONField(name = "cus_msg_tpl")
	private String cusMsgTpl;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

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

	public String getCoverPic() {
		return coverPic;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	public String getCoverPicLink() {
		return coverPicLink;
	}

	public void setCoverPicLink(String coverPicLink) {
		this.coverPicLink = coverPicLink;
	}

	public String getGroupIcon() {
		return groupIcon;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<StoreItem> getShopAddresses() {
		return shopAddresses;
	}

	public void setShopAddresses(List<StoreItem> shopAddresses) {
		this.shopAddresses = shopAddresses;
	}

	public int getShopAddressCount() {
		return shopAddressCount;
	}

	public void setShopAddressCount(int shopAddressCount) {
		this.shopAddressCount = shopAddressCount;
	}

	public List<GridViewPhotoItem> getPhotoAlba() {
		return photoAlba;
	}

	public void setPhotoAlba(List<GridViewPhotoItem> photoAlba) {
		this.photoAlba = photoAlba;
	}

	public List<AllMerchantBean.Tags> getTags() {
		return tags;
	}

	public void setTags(List<AllMerchantBean.Tags> tags) {
		this.tags = tags;
	}

	public List<BusinessCardsBean> getBusinessCards() {
		return businessCards;
	}

	public void setBusinessCards(List<BusinessCardsBean> businessCards) {
		this.businessCards = businessCards;
	}

	public int getBusinessCardCount() {
		return businessCardCount;
	}

	public void setBusinessCardCount(int businessCardCount) {
		this.businessCardCount = businessCardCount;
	}

	public int getRelationStatus() {
		return relationStatus;
	}

	public void setRelationStatus(int relationStatus) {
		this.relationStatus = relationStatus;
	}

	public int getBusinessCircleNumber() {
		return businessCircleNumber;
	}

	public void setBusinessCircleNumber(int businessCircleNumber) {
		this.businessCircleNumber = businessCircleNumber;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCusUserId() {
		return cusUserId;
	}

	public void setCusUserId(String cusUserId) {
		this.cusUserId = cusUserId;
	}

	public String getCusName() {
		return cusName;
	}

	public void setCusName(String cusName) {
		this.cusName = cusName;
	}

	public String getFaceurl() {
		return faceurl;
	}

	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
	}

	public String getCusMsgTpl() {
		return cusMsgTpl;
	}

	public void setCusMsgTpl(String cusMsgTpl) {
		this.cusMsgTpl = cusMsgTpl;
	}

	/**
	 * Entry in the businessCards list. It has the same shape as CouponItem, except that the icon
	 * is read from business_icon.
	 */
	public static class BusinessCardsBean {
		@JSONField(name = "business_icon")
		private String businessIcon;
		private String name;
		private String des;
		/**
		 * number reads as 0 when the key is absent.
		 */
		private int number;
		private String link;

		public String getBusinessIcon() {
			return businessIcon;
		}

		public void setBusinessIcon(String businessIcon) {
			this.businessIcon = businessIcon;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getDes() {
			return des;
		}

		public void setDes(String des) {
			this.des = des;
		}

		public int getNumber() {
			return number;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}
	}
}
