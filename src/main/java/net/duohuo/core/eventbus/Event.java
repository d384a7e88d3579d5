/*
 * Immutable pairing of an event name with its parameters; the params array is held as passed, not
 * copied.
 */
package net.duohuo.core.eventbus;

/**
 * 一次事件：名字与参数
 */
public class Event {
    private final String name;
    private final Object[] params;

    public Event(String name, Object... params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Object[] getParams() {
        return params;
    }
}
