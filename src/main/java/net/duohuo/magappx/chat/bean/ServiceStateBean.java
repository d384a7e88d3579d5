/*
 * Carries a single last_time value, bound from JSON through its snake-case accessors.
 */
package net.duohuo.magappx.chat.bean;

public class ServiceStateBean {
    private long last_time;

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }
}
