/*
 * Row of the draftDb table that stores a saved draft per user, forum or circle, keyed by the
 * auto-incremented pkId.
 */
package net.duohuo.magappx.main.user.model;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;

/**
 * 草稿箱
 */
@Entity(table = "draftDb")
public class DraftBean {
	@Column(pk = true, auto = true)
	public long pkId;
	@Column
	public String userid;
	@Column
	public String circleId;
	@Column
	public String fid;
	@Column
	public String title;
	@Column
	public long timestamp;
	@Column
	public String draft;
	@Column
	public int forumType;
}
