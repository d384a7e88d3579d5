/*
 * On an uncaught exception, deletes the cache files most recently read through CacheManager. It
 * then passes the exception to the previously installed default handler or, if there is none,
 * kills the process.
 */
package net.duohuo.magappx;

import java.io.File;
import java.util.List;

import net.duohuo.core.net.cache.CacheManager;
import net.duohuo.core.util.FileUtil;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,删除最近读取的缓存文件,再交给系统默认处理.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    // 系统默认的UncaughtException处理类
    Thread.UncaughtExceptionHandler mDefaultHandler;

    public CrashHandler() {
        // Captured at construction, so this must be built before being set as the default handler.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // 出现异常，清空缓存
        List<String> list = CacheManager.recentFiles;
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            FileUtil.deleteDir(file);
        }

        // 用系统默认的处理异常行为进行处理
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);

        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
