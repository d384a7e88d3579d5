/*
 * Maps one row of the communityDbBean table through the core annotations and orders rows by their
 * create_time.
 */
package net.duohuo.magappx.chat.bean;

import java.text.SimpleDateFormat;
import java.util.Comparator;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;

@Entity(table = "communityDbBean")
public class CommunityDbBean implements Comparator<CommunityDbBean>{

    @Column(pk = true)
    public Long id;

    @Column
    public int assistant_id;

    @Column
    public String item_id;

    @Column
    public long create_time;

    @Column
    public String content;

    @Column
    public String head;

    @Column
    public int is_own;

    @Column
    public String assistant_head;

    @Column
    public int is_read;

    @Column
    public String pic;

    @Column
    public int is_pic;

    @Column
    public int is_json;

    @Override
    public int compare(CommunityDbBean o1, CommunityDbBean o2) {
        // Compares the decimal text of create_time character by character. For example, 1700
        // against 1800 compares "1700" with "1800" and returns a negative number. Values with the
        // same digit count therefore follow numeric order.
        int flag = (o1.create_time+"").compareTo(o2.create_time+"");
        return flag;
    }

    SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d H:mm:ss");

}
