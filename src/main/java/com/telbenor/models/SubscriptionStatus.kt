/*
 * Two-level subscription status, of which only PREMIUM counts as active.
 */
package com.telbenor.models

enum class SubscriptionStatus {
    PREMIUM,
    DEFAULT
}

fun SubscriptionStatus.isActive() = this == SubscriptionStatus.PREMIUM
