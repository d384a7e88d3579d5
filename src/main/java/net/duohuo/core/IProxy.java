package net.duohuo.core;

import android.content.Context;

/**
 * 注入代理：每个 X$$Proxy 为 X 注入成员、Extra 与事件
 */
public interface IProxy<T> {

    void inject(Context context, T target);

    void injectEvent(T target);

    void unInjectEvent(T target);
}
