/*
 * Lets callers add headers before each request and see each result first.
 */
package net.duohuo.core.net;

import okhttp3.Request;

/**
 * 网络请求拦截：请求前加头，结果返回时先处理（返回 false 时不再交给 Task）
 */
public interface NetInterceptor {

    void onRequest(Request.Builder builder);

    boolean onResult(Result result);
}
