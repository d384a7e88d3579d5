/*
 * Runs tasks on one shared cached pool. The pool starts a new thread whenever all existing ones
 * are busy, so a long task never delays the next one.
 */
package net.duohuo.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程池：任务不等前面的任务结束（验证码倒计时每个占一个线程一分钟）
 */
public class ThreadWorker {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static Future<?> execute(final Task task) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                task.doInBackground();
                // The final transfer carries null data and is posted only after doInBackground
                // returns. If doInBackground throws, the transfer is skipped and the returned
                // Future holds the exception.
                task.transfer(null, Task.TRANSFER_DOUI);
            }
        });
    }

    public static Future<?> executeRunnable(Runnable runnable) {
        return executor.submit(runnable);
    }
}
