/*
 * Turns a group id string into an int taken from its second half.
 */
package net.duohuo.magappx.chat.util;

/**
 * 切割群组字符串
 */

public class SubGroupId {
    /**
     * Example: "12345678" has middle 4, so "5678" gives 5678. A length of 0 or 1 gives 0, and a
     * tail that is not digits throws.
     */
    public static int sub(String groupId){
        int id = 0;
        if (groupId.length()> 1){
            int middle = groupId.length()/2;
            id = Integer.valueOf(groupId.substring(middle,groupId.length()));
        }
        return id;
    }

}
