/*
 * Abstract callback for Net requests, whose results, errors and progress are delivered through one
 * static Handler. transfer packs the task and payload into a TransData message, and the handler
 * dispatches on the message code. Results pass through a toast for server messages and an optional
 * NetInterceptor veto before onResult; errors call onError; progress calls onPercent. In the
 * result and error branches the task's loading views are stopped. The handler is built with
 * Handler's no-argument constructor, so it binds to the looper of the thread that first
 * initializes Task.
 */
package net.duohuo.core.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;

public abstract class Task<T> {

    /**
     * Negative codes used as Message.what to select the branch in handler.
     */
    public static final int TRANSFER_RESULT = -400;
    public static final int TRANSFER_ERROR = -401;
    public static final int TRANSFER_PROGRESS = -402;

    List<Loading> loadings;
    Result result;

    /**
     * Static, so it serves every task, and TransData carries which task a message belongs to.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TransData trans = (TransData) msg.obj;
            Object transData = trans.object;
            if (msg.what == Task.TRANSFER_RESULT) {
                if (transData instanceof Result) {
                    NetInterceptor interceptor = Ioc.get(NetInterceptor.class);
                    String error_type = ((Result) transData).errorType();
                    // A non-empty error_type suppresses the toast. Otherwise a non-empty msg is
                    // toasted unless it contains "module not exists".
                    if (!TextUtils.isEmpty(error_type)) {
                        //让服务器自己处理
                    } else if (!TextUtils.isEmpty(((Result) transData).msg()) && !((Result) transData).msg().contains("module not exists")) {//server抛错了，toast展示
                        IDialog dialog = Ioc.get(IDialog.class);
                        dialog.showToastShort(Ioc.getApplicationContext(), ((Result) transData).msg());
                    }
                    if (interceptor != null) {
                        // A false return vetoes delivery: onResult is skipped, but loading views
                        // are still stopped.
                        boolean ok = interceptor.onResult((Result) transData);
                        if (!ok) {
                            List<Loading> pending = trans.task.loadings;
                            if (pending != null) {
                                for (Loading loading : pending) {
                                    loading.stopLoading();
                                }
                            }
                            return;
                        }
                    }
                }
                try {
                    // transData is passed unchecked to onResult(T), so buildResult must return a
                    // T. Exceptions thrown from onResult are swallowed.
                    trans.task.onResult(transData);
                } catch (Exception e) {
                }
                List<Loading> loadings = trans.task.loadings;
                if (loadings != null) {
                    for (Loading loading : loadings) {
                        loading.stopLoading();
                    }
                }
            } else if (msg.what == Task.TRANSFER_ERROR) {
                trans.task.onError();
                List<Loading> loadings = trans.task.loadings;
                if (loadings != null) {
                    for (Loading loading : loadings) {
                        loading.stopLoading();
                    }
                }
            } else if (msg.what == Task.TRANSFER_PROGRESS) {
                // The payload is the Integer percent that onProgress sends.
                trans.task.onPercent((Integer) transData);
            }
        }
    };


    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void onPercent(int percent){

    }

    /**
     * Called from the download thread, for example 512 of 2048 bytes gives 25. Values above 100
     * are clamped before being sent to the handler.
     */
    public void onProgress(long current, long total) {
        int percent = (int) (current * 100 / total);
        if (percent > 100) {
            percent = 100;
        }
        transfer(percent, Task.TRANSFER_PROGRESS);
    }

    public abstract void onResult(T arg);


    /**
     * The default returns the Result unchanged, so subclasses whose T is not Result must override
     * this.
     */
    public Object buildResult(Result result) {
        return result;
    }

    public static class TransData {
        public Task task;
        public Object object;
    }

    public void onError() {

    }


    /**
     * Posts to the static handler, so the callbacks run on its looper rather than on the calling
     * thread.
     */
    public void transfer(Object transData, Integer what) {
        Message msg = handler.obtainMessage();
        TransData trans = new TransData();
        trans.task = this;
        trans.object = transData;
        msg.what = what;
        msg.obj = trans;
        handler.sendMessage(msg);
    }

}
