/*
 * Base listener whose doInUI does nothing and returns false unless overridden.
 */
package net.duohuo.core.eventbus;

/**
 * 事件监听，doInUI 在主线程执行
 */
public abstract class OnEventListener<T extends Event> {

    public boolean doInUI(T event) {
        return false;
    }
}
