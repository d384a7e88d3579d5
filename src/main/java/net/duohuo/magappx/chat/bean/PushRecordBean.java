/*
 * Stores one push record (title, link, text and a timestamp) as a row of the pushRecord table
 * through the core db annotations.
 */
package net.duohuo.magappx.chat.bean;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;

@Entity(table = "pushRecord")
public class PushRecordBean {

    /**
     * The primary key has no setter, and as a boxed Long it can be null.
     */
    @Column(pk = true)
    public Long id;

    @Column
    public String title;

    @Column
    public String link;

    @Column
    public String text;

    @Column
    public long timestamp;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
