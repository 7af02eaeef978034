/*
 * Stores the subscription status as its constant name in the private SharedPreferences file
 * "subpref". A missing key reads back as DEFAULT.
 */
package com.telbenor.repository

import android.content.Context

import androidx.core.content.edit

import com.telbenor.models.SubscriptionStatus

private const val PREFS_NAME = "subpref"

const val KEY_LAST_STATE = "KEY_LAST_STATE"

class SubscriptionDaoImpl(context: Context) : SubscriptionDao {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Reads turn the stored name back into a status with valueOf. Writes go through the androidx
     * edit helper, which applies asynchronously by default.
     */
    override var lastState: SubscriptionStatus
        get() = prefs.getString(KEY_LAST_STATE, null)
            ?.let(SubscriptionStatus::valueOf)
            ?: SubscriptionStatus.DEFAULT
        set(value) {
            prefs.edit {
                putString(KEY_LAST_STATE, value.name)
            }
        }
}
