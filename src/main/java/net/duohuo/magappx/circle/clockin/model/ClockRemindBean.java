/*
 * Stores a per-circle reminder in the clockRemindDb table: an on/off flag plus an hour and minute,
 * keyed by an auto-assigned id.
 */
package net.duohuo.magappx.circle.clockin.model;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;

@Entity(table = "clockRemindDb")
public class ClockRemindBean {
	@Column(pk = true, auto = true)
	public long id;
	@Column
	public String circleId;
	@Column
	public int remind;
	@Column
	public int hour;
	@Column
	public int minute;

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	/**
	 * Only the value 1 counts as on; 0 or any other int reads as off.
	 */
	public boolean isRemind() {
		return remind == 1;
	}

	public void setRemind(int remind) {
		this.remind = remind;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}
}
