/*
 * Judges cache age by comparing the current wall-clock time with each item's cachedAt against a
 * fixed 24-hour limit.
 */
package com.valtavo.freevpnmaster.data.database.cache

/**
 * 1000 × 60 × 60 × 24 gives 86,400,000 ms.
 */
internal const val CACHE_TIME = 1000 * 60 * 60 * 24L

internal class CachePolicyImpl : CachePolicy {

    override fun isFreshCache(items: List<CachedItem>): Boolean {
        // A list is fresh when no item has expired, so an empty list counts as fresh.
        return items.all { !isExpiredCache(it) }
    }

    override fun isFreshCache(item: CachedItem): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // An item whose age is exactly CACHE_TIME is neither fresh nor expired when checked on its
        // own.
        return (currentTimeMillis - item.cachedAt) < CACHE_TIME
    }

    override fun isExpiredCache(items: List<CachedItem>): Boolean {
        // An empty list is never expired.
        return items.any { isExpiredCache(it) }
    }

    override fun isExpiredCache(item: CachedItem): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        return (currentTimeMillis - item.cachedAt) > CACHE_TIME
    }
}
