/*
 * Data holder for one business circle entry with icon, name, simpleDes and link. Only simpleDes
 * needs @JSONField, to bind the simple_des key; the rest bind by their field names.
 */
package net.duohuo.magappx.circle.business.model;

import com.alibaba.fastjson.annotation.JSONField;

public class BusinessCircleItem {
	private String icon;
	private String name;
	@JSONField(name = "simple_des")
	private String simpleDes;
	private String link;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSimpleDes() {
		return simpleDes;
	}

	public void setSimpleDes(String simpleDes) {
		this.simpleDes = simpleDes;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
