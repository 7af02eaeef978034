/*
 * Stores connection usage records. Its legacy methods are not suspend functions and rewrite a row
 * by inserting a modified copy with REPLACE.
 */
package com.valtavo.freevpnmaster.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.valtavo.freevpnmaster.data.database.entities.ConnectionEntity

@Dao
abstract class UsageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: ConnectionEntity): Long

    /**
     * Does the same as insert but blocks the caller, for code that is not in a coroutine.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLegacy(entity: ConnectionEntity): Long

    /**
     * Zeroes the counters of active rows but keeps the rows themselves.
     */
    @Query("UPDATE connections_entity SET connectedTimeSec = 0, downloadedBytes = 0, uploadedBytes = 0 WHERE isActive = 1")
    abstract fun clearActiveConnections()

    @Query("SELECT * FROM connections_entity")
    abstract suspend fun getAll(): List<ConnectionEntity>

    /**
     * Returns null when no row is active.
     */
    @Query("SELECT * FROM connections_entity WHERE isActive = 1")
    abstract suspend fun getActiveConnection(): ConnectionEntity?

    open fun updateFinishedAtLegacy(entity: ConnectionEntity, finishedAt: Long) {
        // With REPLACE, the copy keeps the entity's key and overwrites the stored row, so this
        // works as an update of finishedAt only.
        insertLegacy(entity.copy(finishedAt = finishedAt))
    }

    open fun updateBytesLegacy(entity: ConnectionEntity, bytes: Long) {
        // Works the same way, changing only the bytes field.
        insertLegacy(entity.copy(bytes = bytes))
    }
}
