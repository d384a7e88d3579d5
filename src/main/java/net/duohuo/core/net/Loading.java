/*
 * Two callbacks that signal the start and the end of a loading state.
 */
package net.duohuo.core.net;

/**
 * 请求过程中的加载状态
 */
public interface Loading {

    void loading();

    void stopLoading();
}
