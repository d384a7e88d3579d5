/*
 * Maps one row of the systemNotify table, with every column named explicitly, and sorts rows by
 * their time text in descending order.
 */
package net.duohuo.magappx.chat.bean;

import java.util.Comparator;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;

@Entity(table = "systemNotify")
public class SystemNotifyDbBean implements Comparator<SystemNotifyDbBean>{

    @Column(pk = true)
    public Long id;
    @Column(name = "title")
    public String title;
    @Column(name = "content")
    public String content;
    @Column(name = "time")
    public String time;
    @Column(name = "link")
    public String link;
    @Column(name = "type")
    public String type;
    @Column(name = "pic")
    public String pic;
    @Column(name = "video_url")
    public int video_url;
    @Column(name = "isRead")
    public int isRead;
    @Column(name = "head")
    public String head;

    @Override
    public int compare(SystemNotifyDbBean o1, SystemNotifyDbBean o2) {
        // The arguments are swapped so that larger time strings sort first, for example "2" before
        // "1". The comparison is done on String, so a null time throws NullPointerException.
        int flag = o2.time.compareTo(o1.time);
        return flag;
    }
}
