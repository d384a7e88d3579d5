/*
 * Stores a count against a catid string in the circleUpdateCount table, keyed by id.
 */
package net.duohuo.magappx.circle.circle.model;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;

/**
 * 我的圈子已读的更新数
 */
@Entity(table = "circleUpdateCount")
public class CircleUpdateCount {

    @Column(pk = true)
    public Long id;

    @Column
    public String catid;

    @Column
    public long count;
}
