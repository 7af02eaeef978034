/*
 * Holds the weekly and monthly subscription SKU strings, plus a list of both with weekly first.
 */
package com.telbenor.models

object Subscriptions {
    const val SKU_WEEKLY = "vpn_week"
    const val SKU_MONTHLY = "vpn_monthly"
    val subscriptions = listOf(SKU_WEEKLY, SKU_MONTHLY)
}
