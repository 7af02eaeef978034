/*
 * Implements the shared subscription store on top of Room. It writes one row per status and reads
 * back only the newest row.
 */
package com.valtavo.freevpnmaster.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.telbenor.models.SubscriptionStatus
import com.telbenor.repository.SubscriptionSharedDao
import com.valtavo.freevpnmaster.data.database.entities.SubscriptionStatusEntity

@Dao
interface SubscriptionDao : SubscriptionSharedDao {

    /**
     * Wraps the status in an entity and leaves every other field at its default.
     */
    override suspend fun insert(status: SubscriptionStatus) {
        insertEntity(
            SubscriptionStatusEntity(
                status = status,
            )
        )
    }

    override suspend fun getStatus(): SubscriptionStatus? {
        return queryStatus()?.status
    }

    /**
     * Has no suspend modifier, so the query runs on the calling thread.
     */
    override fun getStatusSync(): SubscriptionStatus? {
        return queryStatus()?.status
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntity(status: SubscriptionStatusEntity)

    /**
     * Orders by the time column and keeps one row, so it returns the latest insert, or null when
     * the table is empty.
     */
    @Query("SELECT * FROM subscription_status_entity ORDER BY time DESC LIMIT  1")
    fun queryStatus(): SubscriptionStatusEntity?
}
