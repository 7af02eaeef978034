/*
 * Keeps the subscription status in two DAOs and in a StateFlow, which is seeded from the
 * preference-backed DAO when the repository is built.
 */
package com.telbenor.repository

import com.telbenor.models.SubscriptionStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SubscriptionRepositoryImpl(
    private val dao: SubscriptionDao,
    private val sharedDao: SubscriptionSharedDao,
) : SubscriptionRepository {
    private val sharedFlow = MutableStateFlow(dao.lastState)

    override fun observeSubscription(): Flow<SubscriptionStatus> = sharedFlow

    override fun lastStatus(): SubscriptionStatus = dao.lastState

    /**
     * The new status is written to the shared DAO first, then to preferences, then to observers.
     * StateFlow does not emit a value equal to the current one.
     */
    override suspend fun updateSubscriptionStatus(status: SubscriptionStatus) {
        sharedDao.insert(status)
        dao.lastState = status
        sharedFlow.value = status
    }
}
