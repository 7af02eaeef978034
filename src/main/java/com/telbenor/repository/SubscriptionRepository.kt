/*
 * Contract for reading the current subscription status, observing its changes and recording a new
 * one.
 */
package com.telbenor.repository

import com.telbenor.models.SubscriptionStatus

import kotlinx.coroutines.flow.Flow

interface SubscriptionRepository {
    fun observeSubscription(): Flow<SubscriptionStatus>

    fun lastStatus(): SubscriptionStatus

    suspend fun updateSubscriptionStatus(status: SubscriptionStatus)
}
