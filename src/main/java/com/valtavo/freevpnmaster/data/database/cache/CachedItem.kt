/*
 * Marks a stored row with the time it was cached, which CachePolicy compares against the clock.
 */
package com.valtavo.freevpnmaster.data.database.cache

interface CachedItem {
    val cachedAt: Long
}
