/*
 * Maps one row of the systemRemind table and sorts rows by their time string in descending order.
 */
package net.duohuo.magappx.chat.bean;

import java.util.Comparator;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;

@Entity(table = "systemRemind")
public class SystemRemindDbBean implements Comparator<SystemRemindDbBean>{

    @Column(pk = true)
    public Long id;
    @Column(name = "content")
    public String content;
    @Column(name = "time")
    public String time;
    @Column(name = "link")
    public String link;
    @Column(name = "isRead")
    public int isRead;

    @Override
    public int compare(SystemRemindDbBean o1, SystemRemindDbBean o2) {
        // o2 is compared with o1 to reverse the natural String order. A null time throws.
        int flag = o2.time.compareTo(o1.time);
        return flag;
    }
}
