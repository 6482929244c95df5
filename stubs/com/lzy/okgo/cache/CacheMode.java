package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo (not served): the cache modes the app asks for. Nothing is cached.
 */
public enum CacheMode {
    /**
     * Only NO_CACHE here; OkGo has other cache modes as well.
     */
    NO_CACHE
}
