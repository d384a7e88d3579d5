package net.duohuo.core.net.cache;

/**
 * 网络请求的缓存策略
 */
public enum CachePolicy {
    /** 不缓存 */
    POLICY_NOCACHE,
    /** 只读缓存 */
    POLICY_CACHE_ONLY,
    /** 先读缓存再请求网络 */
    POLICY_BEFORE_AND_AFTER_NET,
    /** 网络出错时读缓存 */
    POLICY_ON_NET_ERROR
}
