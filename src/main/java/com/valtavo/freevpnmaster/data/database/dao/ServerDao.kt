package com.valtavo.freevpnmaster.data.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.valtavo.freevpnmaster.data.database.entities.ServerEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ServerDao {

    /**
     * Marks this server as the last selected one and every other server as not selected.
     */
    @Query("UPDATE ServerEntity SET isLastSelected = (id = :id)")
    suspend fun selectServer(id: Long)

    @Query("UPDATE ServerEntity SET isUnlocked = 1 WHERE id = :id")
    suspend fun unlockServer(id: Long)

    @Query("SELECT * FROM ServerEntity")
    fun observeServers(): Flow<List<ServerEntity>>

    @Query("SELECT * FROM ServerEntity WHERE isLastSelected = 1 LIMIT 1")
    fun observeSelectedServer(): Flow<ServerEntity?>

    /**
     * Stores the fetched servers; a server already stored keeps its selection and unlock flags.
     */
    suspend fun insertNewServers(servers: List<ServerEntity>)
}
