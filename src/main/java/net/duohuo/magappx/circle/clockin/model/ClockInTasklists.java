/*
 * One clock-in task row: id, title, num and link, all kept as strings, so num needs parsing before
 * it can be sorted or summed as a number.
 */
package net.duohuo.magappx.circle.clockin.model;

public class ClockInTasklists {

	private String id;
	private String title;
	private String num;
	private String link;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
