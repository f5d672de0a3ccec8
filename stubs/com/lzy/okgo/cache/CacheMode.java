// A small stand-in for OkGo written for this app: the cache modes the app names.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Ask the network first; fall back to a cached answer when the request fails. */
    REQUEST_FAILED_READ_CACHE
}
