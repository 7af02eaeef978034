/*
 * Checks CachePolicyImpl's freshness rules at the CACHE_TIME edge and for lists. An item exactly
 * CACHE_TIME old is neither fresh nor expired, one millisecond younger is fresh and one older is
 * expired. A list counts as expired as soon as any item is stale, and an empty list counts as
 * fresh.
 */
package com.valtavo.freevpnmaster.data.database.cache

import org.junit.Assert.assertEquals
import org.junit.Test

class CachePolicyImplTest {

    private val policy = CachePolicyImpl()

    private fun item(cachedAt: Long) = object : CachedItem {
        override val cachedAt = cachedAt
    }

    /** Runs the check within one clock millisecond, so the item's age is exactly the one given. */
    private fun <T> atAge(ageMs: Long, check: (CachedItem) -> T): T {
        // Retries whenever the clock ticks during the check, since the policy would then see an
        // age one millisecond larger than asked and the edge cases would flip.
        while (true) {
            val now = System.currentTimeMillis()
            val result = check(item(now - ageMs))
            if (System.currentTimeMillis() == now) return result
        }
    }

    @Test
    fun twentyFourHourEdge() {
        assertEquals(true to false, atAge(CACHE_TIME - 1) { policy.isFreshCache(it) to policy.isExpiredCache(it) })
        assertEquals(false to false, atAge(CACHE_TIME) { policy.isFreshCache(it) to policy.isExpiredCache(it) })
        assertEquals(false to true, atAge(CACHE_TIME + 1) { policy.isFreshCache(it) to policy.isExpiredCache(it) })
    }

    @Test
    fun oneStaleItemExpiresTheList() {
        val now = System.currentTimeMillis()
        val fresh = item(now)
        // Stale by a full minute past CACHE_TIME, so clock movement during the test cannot carry
        // it back across the edge.
        val stale = item(now - CACHE_TIME - 60_000)
        assertEquals(true to false, policy.isFreshCache(listOf(fresh, fresh)) to policy.isExpiredCache(listOf(fresh, fresh)))
        assertEquals(false to true, policy.isFreshCache(listOf(fresh, stale)) to policy.isExpiredCache(listOf(fresh, stale)))
        assertEquals(true to false, policy.isFreshCache(emptyList()) to policy.isExpiredCache(emptyList()))
    }
}
