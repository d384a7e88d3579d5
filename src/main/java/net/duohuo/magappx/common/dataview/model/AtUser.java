/*
 * Holds one person picked for an @ mention, with an id and a display name; equality is decided by
 * the id when the other object has one, otherwise by the name.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * 被@选择人
 */

public class AtUser {
    private String userId;
    private String name;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this == null) return false;
        AtUser atUser = (AtUser) o;
        boolean result;
        // Example: if the other user has id "7", the two are equal only when this id is also "7"
        // and names are ignored; if the other has no id but name "x", the names are compared.
        if (atUser.userId != null) {
            result = atUser.userId.equals(this.userId);
        } else if (atUser.name != null) {
            result = atUser.name.equals(this.name);
        } else {
            result = name == null;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
