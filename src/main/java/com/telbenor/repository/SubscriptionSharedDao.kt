/*
 * Storage for a subscription status, with suspending and blocking reads that may return null and a
 * suspending insert.
 */
package com.telbenor.repository

import com.telbenor.models.SubscriptionStatus

interface SubscriptionSharedDao {
    suspend fun getStatus(): SubscriptionStatus?

    fun getStatusSync(): SubscriptionStatus?

    suspend fun insert(status: SubscriptionStatus)
}
