/*
 * Keeps listeners per event name, each under a key, and delivers fired events to them on the main
 * thread. All state is one map guarded by the bus's monitor. fireEvent copies the listeners under
 * that lock and delivers outside it, so listeners may register or unregister while being called.
 */
package net.duohuo.core.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件总线：按事件名登记监听（每个监听有一个 key，同 key 再登记会替换），fireEvent 在主线程通知
 */
public class EventBus {

    /**
     * The inner LinkedHashMap keeps registration order, which is also delivery order;
     * re-registering a key replaces the listener in its original position.
     */
    private final Map<String, Map<String, OnEventListener>> listeners = new HashMap<String, Map<String, OnEventListener>>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized void registerListener(String name, String key, OnEventListener listener) {
        Map<String, OnEventListener> map = listeners.get(name);
        if (map == null) {
            map = new LinkedHashMap<String, OnEventListener>();
            listeners.put(name, map);
        }
        map.put(key, listener);
    }

    public synchronized void unregisterListener(String name, String key) {
        Map<String, OnEventListener> map = listeners.get(name);
        if (map != null) {
            map.remove(key);
            // Empty maps are removed so that checkEvent reports false once the last listener
            // leaves.
            if (map.isEmpty()) {
                listeners.remove(name);
            }
        }
    }

    /**
     * 丢弃该事件尚未送达的通知（fireEvent 即时送达，不留存），已登记的监听不受影响
     */
    public synchronized void clearEvents(String name) {
    }

    /**
     * 该事件是否有监听
     */
    public synchronized boolean checkEvent(String name) {
        Map<String, OnEventListener> map = listeners.get(name);
        return map != null && !map.isEmpty();
    }

    public void fireEvent(String name, Object... params) {
        final Event event = new Event(name, params);
        final List<OnEventListener> list;
        synchronized (this) {
            Map<String, OnEventListener> map = listeners.get(name);
            if (map == null) {
                // With no listeners the event is dropped, not stored.
                return;
            }
            list = new ArrayList<OnEventListener>(map.values());
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (OnEventListener listener : list) {
                    listener.doInUI(event);
                }
            }
        };
        // Runs synchronously when already on the main thread and otherwise posts to it; doInUI
        // return values are ignored.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            handler.post(deliver);
        }
    }
}
