package com.valtavo.freevpnmaster.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.valtavo.freevpnmaster.data.database.entities.ConfigEntity

@Dao
interface ConfigDao {

    /**
     * REPLACE overwrites a row with the same primary key. It returns the rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(config: ConfigEntity): Long

    /**
     * A config not fetched yet has no row and comes back as null.
     */
    @Query("SElECT * FROM config_entity WHERE id =:id")
    suspend fun getById(id: Long): ConfigEntity?

    @Query("SELECT * FROM config_entity")
    suspend fun getAll(): List<ConfigEntity>
}
