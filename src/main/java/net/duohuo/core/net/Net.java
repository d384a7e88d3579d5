/*
 * Builds and runs a single HTTP request for one caller through a fluent chain: the static url()
 * factory, then param, header, progress and cache settings, then one of get, post, upload or
 * download. get, post and upload all go through request(), which starts any loading views, shows a
 * progress dialog, applies the interceptor and headers, and enqueues the call on the shared
 * OkHttpClient. Responses come back on an OkHttp worker thread and pass through handlerResult.
 * That method may store the text in the cache, logs it, hands it to the Task and dismisses the
 * dialog on the main thread. Depending on the cache policy, a cached copy is served before the
 * request (CACHE_ONLY, BEFORE_AND_AFTER_NET) or after a network failure (ON_NET_ERROR). The task
 * and dialog fields hold state for the latest call and are read from the worker-thread callbacks.
 */
package net.duohuo.core.net;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.Const;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.cache.CacheManager;
import net.duohuo.core.net.cache.CachePolicy;
import net.duohuo.core.util.LogUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Net.url("url").get(new Task<Result>(){
 *
 * <p>
 * });
 */

public class Net {
    /**
     * Set by request() or download() when a progress dialog is shown, and dismissed on the main
     * thread after the response or failure.
     */
    private DialogFragment dialog;
    private Task task;
    private String url = null;
    private Map<String, Object> params = new HashMap<String, Object>();
    private Map<String, String> headers = new HashMap<String, String>();
    /**
     * Defaults to true; useCache clears it after a cache hit so the network refresh that follows
     * does not open a dialog over cached data.
     */
    private boolean showProgress = true;
    private String progressMsg = "加载中...";
    private CachePolicy policy = CachePolicy.POLICY_NOCACHE;
    /**
     * Read only by upload(), which then wraps the body in a ProgressRequestBody.
     */
    private boolean progress = false;
    /**
     * Handed to the task in request() so Task's handler can call stopLoading on each view when the
     * result or error arrives.
     */
    List<Loading> loadings = new ArrayList<Loading>();


    public static Net url(String url) {
        Net net = new Net();
        net.url = url;
        return net;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * A null value or an empty String removes the key instead of storing it: param("q", "") drops
     * "q", while param("page", 0) keeps 0 because only Strings are checked for emptiness.
     */
    public Net param(String key, Object value) {
        if (value == null) {
            params.remove(key);
        } else if (value instanceof String && TextUtils.isEmpty((String) value)) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return this;
    }

    public Net header(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Net showProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public Net progressMsg(String msg) {
        progressMsg = msg;
        return this;
    }

    public CachePolicy cachePolicy() {
        return policy;
    }

    /**
     * Serves the cached copy first (if any) and still goes to the network, so the task can receive
     * two results.
     */
    public Net cache() {
        policy = CachePolicy.POLICY_BEFORE_AND_AFTER_NET;
        return this;
    }

    public Net cache(CachePolicy policy) {
        this.policy = policy;
        return this;
    }

    public void get(Task callback) {
        this.task = callback;
        // Returns early only when a cached copy was delivered and no network call should follow.
        if (checkCacheBeforRequest()) return;
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        String url = encodeUrl(this.url, params);
        requestBuilder.url(url);
        request(requestBuilder);
    }

    /**
     * With CACHE_ONLY and no cached text this returns false, so the request still goes to the
     * network.
     */
    private boolean checkCacheBeforRequest() {
        if ((policy == CachePolicy.POLICY_CACHE_ONLY || policy == CachePolicy.POLICY_BEFORE_AND_AFTER_NET)) {//先读缓存
            if (useCache()) return true;
        }
        return false;

    }

    /**
     * Looks up the cache by the raw url and params map and delivers a hit through handlerResult,
     * marked as cache so it is not stored again. Returns true only on a hit when the policy is not
     * BEFORE_AND_AFTER_NET. Exceptions are swallowed when Const.net_error_try is set and rethrown
     * otherwise.
     */
    private boolean useCache() {
        try {
            CacheManager cacheManager = Ioc.get(CacheManager.class);
            String cache = cacheManager.get(url, params);
            if (!TextUtils.isEmpty(cache)) {
                Result result = new Result(cache);
                result.setCache(true);
                handlerResult(result);
                showProgress = false;
                if (policy != CachePolicy.POLICY_BEFORE_AND_AFTER_NET) {
                    return true;
                }
            }
        } catch (Exception e) {
            if (Const.net_error_try) {
            } else {
                throw e;
            }
        }
        return false;
    }


    /**
     * Sends params as a form body. List and object-array values become repeated "key[]" fields, so
     * tags=["a","b"] is sent as tags[]=a and tags[]=b.
     */
    public void post(Task callback) {
        this.task = callback;
        if (checkCacheBeforRequest()) return;
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(url);
        FormBody.Builder builder1 = new FormBody.Builder();
        Object[] list;
        for (String key : params.keySet()) {
            if (params.get(key) != null) {
                Object value = params.get(key);

                if (value instanceof List) {
                    for (Object v : (List) value) {
                        builder1.add(key + "[]", v.toString());
                    }
                } else if (value.getClass().isArray()) {
                    list = (Object[]) value;
                    for (Object v : list) {
                        builder1.add(key + "[]", v.toString());
                    }
                } else {
                    builder1.add(key, params.get(key).toString());
                }


            }
        }
        RequestBody formBody = builder1.build();
        requestBuilder.post(formBody);
        request(requestBuilder);
    }


    /**
     * Shared by get, post and upload. The interceptor edits the builder before the explicit
     * headers are added with addHeader, which appends rather than replaces, so both sets can be
     * present.
     */
    private Call request(okhttp3.Request.Builder requestBuilder) {
        task.loadings = loadings;
        for (Loading loading : loadings) {
            loading.loading();
        }
        Activity activity = Ioc.getCurrentActivity();
        if (showProgress && activity != null && !activity.isFinishing()) {
            dialog = Ioc.get(IDialog.class).showProgress(activity, progressMsg);
        }
        NetInterceptor interceptor = Ioc.get(NetInterceptor.class);
        if (interceptor != null) {
            interceptor.onRequest(requestBuilder);
        }
        for (String key : headers.keySet()) {
            if (headers.get(key) != null) {
                requestBuilder.addHeader(key, headers.get(key));
            }
        }
        OkHttpClient mOkHttpClient = Ioc.get(OkHttpClient.class);
        Request request = requestBuilder.build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call arg0, IOException arg1) {
                // Routes the error to the task's main-thread handler, because this callback runs
                // on an OkHttp worker thread.
                task.transfer(null, Task.TRANSFER_ERROR);
                if (policy == CachePolicy.POLICY_ON_NET_ERROR) {
                    useCache();
                }
                if (dialog != null) {
                    try {
                        dismissDialog();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onResponse(Call arg0, Response response) throws IOException {
                try {
                    // The body is read whatever the HTTP status, so error pages also reach
                    // handlerResult as a Result. A failure while reading becomes an error transfer
                    // only when Const.net_error_try is set.
                    Result result = new Result(response.body().string());
                    result.setResponse(response);
                    handlerResult(result);
                } catch (Exception e) {
                    if (Const.net_error_try) {
                        task.transfer(null, Task.TRANSFER_ERROR);
                        if (dialog != null) {
                            dismissDialog();
                        }
                    } else {
                        throw e;
                    }
                }

            }
        });
        return call;
    }

    /**
     * Fresh results are cached only when success() holds and the policy is not NOCACHE. For
     * example, under ON_NET_ERROR a successful response is stored and a later onFailure serves it
     * through useCache. On the main thread, which happens for a cache hit during get/post,
     * onResult is called directly and skips Task's handler with its toast, interceptor and
     * stopLoading. Results arriving from worker threads go through transfer instead.
     */
    private void handlerResult(Result result) {
        if (!result.isCache() && (result.success() && policy != CachePolicy.POLICY_NOCACHE)) {
            CacheManager cacheManager = Ioc.get(CacheManager.class);
            cacheManager.create(url, params, result.plain());
        }
        if (LogUtil.isLog()) {
            LogUtil.d("net", "url:" + url + " params:" + params.toString() + " cache:"+result.isCache()+" result:" + result.plain());
        }
        task.setResult(result);
        // Lets a Task subclass turn the Result into its own type T before delivery.
        Object obj = task.buildResult(result);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                task.onResult(obj);
            } catch (Exception e) {
            }
        } else {

            task.transfer(obj, Task.TRANSFER_RESULT);
        }
        if (dialog != null) {
            dismissDialog();
        }
    }

    /**
     * Appends "?" or "&" as needed, then each non-null param as trimmed key=URL-encoded value
     * followed by "&", leaving a trailing "&". Keys themselves are not encoded.
     */
    private static String encodeUrl(String url, Map<String, Object> params) {
        if (null == params || params.size() == 0) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        if (false == url.contains("?")) {
            sb.append("?");
        } else {
            if (!url.endsWith("&")) {
                sb.append("&");
            }
        }
        for (String key : params.keySet()) {
            if (params.get(key) != null) {
                try {
                    sb.append(key.trim()).append("=").append(URLEncoder.encode(params.get(key).toString(), "utf8")).append("&");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public void progress() {
        this.progress = true;
    }

    /**
     * Builds a multipart form: File values become octet-stream parts carrying the file name, and
     * other values become text parts. Unlike get and post, it does no cache check.
     */
    public Call upload(Task task) {
        this.task = task;
        OkHttpClient client = Ioc.get(OkHttpClient.class);
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            Object obj = params.get(key);
            if (obj == null) {
                continue;
            }
            if (obj instanceof File) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                        (File) obj);
                requestBuilder.addFormDataPart(key, ((File) obj).getName(), fileBody);
            } else {
                requestBuilder.addFormDataPart(key, obj.toString());
            }
        }
        RequestBody requestBody = requestBuilder.build();
        if (progress) {
            requestBody = new ProgressRequestBody(requestBody, task);
        }
        return request(new okhttp3.Request.Builder()
                .url(url)
                .post(requestBody));
    }

    /**
     * Runs with no dialog and no task, so nothing is reported back.
     */
    public void download(String path) {
        showProgress(false);
        download(path, null);
    }

    /**
     * Deletes any existing file at path before starting. It skips request(), so loading views and
     * the interceptor are not applied, but headers are.
     */
    public Call download(final String path, final Task task) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        Activity activity = Ioc.getCurrentActivity();
        if (showProgress && activity != null) {
            dialog = Ioc.get(IDialog.class).showProgress(activity, progressMsg);
        }
        OkHttpClient mOkHttpClient = Ioc.get(OkHttpClient.class);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        for (String key : headers.keySet()) {
            if (headers.get(key) != null) {
                requestBuilder.addHeader(key, headers.get(key));
            }
        }
        Request request = requestBuilder.build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (task != null) {
                    task.transfer(null, Task.TRANSFER_ERROR);
                }
                if (dialog != null) {
                    dismissDialog();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1204];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status is treated like a read failure: the partial file is deleted
                    // and an error is transferred.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(path);
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    // Progress is reported for each chunk read, before that chunk is written, with
                    // sum as bytes so far and total from Content-Length.
                    while ((len = is.read(buf)) != -1) {
                        sum += len;

                        if (task != null) {
                            task.onProgress(sum, total);
                        }
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    if (task != null) {
                        // The delivered result is the File itself, not a Result.
                        task.transfer(file, Task.TRANSFER_RESULT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes whatever was partly written so a failed download leaves no file
                    // behind.
                    new File(path).delete();
                    if (task != null) {
                        task.transfer(null, Task.TRANSFER_ERROR);
                    }
                } finally {
                    if (is != null) try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (fos != null) try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (dialog != null) {
                    dismissDialog();
                }
            }
        });
        return call;
    }

    /**
     * 关闭加载框：请求在网络线程结束，界面的改动交给主线程
     */
    private void dismissDialog() {
        // Captures the current dialog in a local so the posted runnable dismisses this dialog even
        // if the field is later replaced.
        final DialogFragment progress = dialog;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    progress.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Wraps the view in a LoadingIcon. It must be added before get/post/upload, because request()
     * calls loading() only on the views present at that moment.
     */
    public Loading loadView(View view) {
        Loading loading = new LoadingIcon(view);
        loadings.add(loading);
        return loading;
    }

    public void loading(Loading loading) {
        loadings.add(loading);
    }

}
