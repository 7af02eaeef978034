/*
 * Lets Room store SubscriptionStatus columns as text by writing the enum constant's name and
 * reading it back.
 */
package com.valtavo.freevpnmaster.data.database

import androidx.room.TypeConverter

import com.telbenor.models.SubscriptionStatus

class Converters {

    @TypeConverter
    fun subscriptionStatusToString(status: SubscriptionStatus): String = status.name

    /**
     * valueOf throws IllegalArgumentException if a stored string matches no constant, for example
     * after a constant is renamed.
     */
    @TypeConverter
    fun stringToSubscriptionStatus(string: String): SubscriptionStatus =
        SubscriptionStatus.valueOf(string)
}
