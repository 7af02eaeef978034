/*
 * Persisted last-known subscription status, readable and writable as one property.
 */
package com.telbenor.repository

import com.telbenor.models.SubscriptionStatus

interface SubscriptionDao {
    var lastState: SubscriptionStatus
}
