/*
 * Row of the shortSearch table holding one search text, and a comparator that orders rows by id.
 */
package net.duohuo.magappx.more.bean;

import java.util.Comparator;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;

@Entity(table = "shortSearch")
public class ShortsearchBean implements Comparator<ShortsearchBean> {

    @Column(pk = true)
    /**
     * null保存数据时自动递增
     */
    public Long id;

    @Column(name="text")
    public String text;

    @Override
    public int compare(ShortsearchBean r1, ShortsearchBean r2) {
        int result = 0;
        // The arguments are swapped so larger ids come first: ids 3 and 7 sort as 7, then 3.
        result=  r2.id.compareTo(r1.id);
        return result;
    }


}
