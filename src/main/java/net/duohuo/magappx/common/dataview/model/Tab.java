/*
 * Plain holder for one tab's id, name, link, dot and uniqid, all read and written directly.
 */
package net.duohuo.magappx.common.dataview.model;

public class Tab {

    public String id;
    public String name;
    public String link;
    public int dot;
    public String uniqid;
}
