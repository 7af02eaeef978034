/*
 * Defines how to decide whether CachedItem values are still usable, for one item or for a whole
 * list.
 */
package com.valtavo.freevpnmaster.data.database.cache

interface CachePolicy {

    fun isFreshCache(items: List<CachedItem>): Boolean

    fun isFreshCache(item: CachedItem): Boolean

    fun isExpiredCache(items: List<CachedItem>): Boolean

    fun isExpiredCache(item: CachedItem): Boolean
}
