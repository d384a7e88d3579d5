/*
 * Base class for background work. A worker thread runs doInBackground, and transfer posts doInUI
 * onto the main thread through one shared handler. Subclasses may also call transfer during the
 * work to push progress to the UI.
 */
package net.duohuo.core.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 后台任务：doInBackground 在工作线程执行，结束后与每次 transfer 时 doInUI 在主线程执行
 */
public abstract class Task<T, W extends Integer> {

    /** 后台执行完毕时 doInUI 收到的 what */
    public static final int TRANSFER_DOUI = 0;

    /**
     * Bound to the main looper and shared by every task, so doInUI runs on the UI thread whatever
     * thread called transfer.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    protected Context context;

    public Task(Context context) {
        this.context = context;
    }

    public void doInBackground() {
    }

    public void doInUI(T obj, W what) {
    }

    /**
     * 把数据交给主线程的 doInUI
     */
    public void transfer(final T obj, final W what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                doInUI(obj, what);
            }
        });
    }
}
