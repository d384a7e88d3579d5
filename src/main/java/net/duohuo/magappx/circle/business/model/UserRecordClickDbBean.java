/*
 * Row type for the userRecordClickDb table: an id key column plus the userId it records.
 */
package net.duohuo.magappx.circle.business.model;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;

/**
 * 记录点过喜欢的商家
 */
@Entity(table = "userRecordClickDb")
public class UserRecordClickDbBean {
	@Column(pk = true, auto = true)
	public long id;
	@Column
	public int userId;
}
