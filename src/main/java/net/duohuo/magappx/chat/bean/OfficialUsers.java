/*
 * Carries a single boolean, isOfficialTop, which is read and written through its getter and
 * setter.
 */
package net.duohuo.magappx.chat.bean;

public class OfficialUsers {
    private boolean isOfficialTop;

    public boolean isOfficialTop() {
        return isOfficialTop;
    }

    public void setOfficialTop(boolean officialTop) {
        isOfficialTop = officialTop;
    }
}
