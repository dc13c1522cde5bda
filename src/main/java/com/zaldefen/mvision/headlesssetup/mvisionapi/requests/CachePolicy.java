/*
 * Chooses whether repository reads may return cached trees; getWorkGroups ignores it.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.requests;

public enum CachePolicy {
    CACHED_IF_AVAILABLE,
    FORCE_NETWORK
}
