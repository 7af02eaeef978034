/*
 * Holds a subscription status row whose id defaults to 1.
 */
package com.valtavo.freevpnmaster.data.database.entities

import com.telbenor.models.SubscriptionStatus

data class SubscriptionStatusEntity(
    val id: Int = 1,
    val status: SubscriptionStatus
)
