/*
 * Declares the app's Room database, which has four entity tables, converters for the subscription
 * enum and one DAO per area. createDatabase is the only way shown to build it.
 */
package com.valtavo.freevpnmaster.data.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.valtavo.freevpnmaster.data.database.dao.ConfigDao
import com.valtavo.freevpnmaster.data.database.dao.ServerDao
import com.valtavo.freevpnmaster.data.database.dao.SubscriptionDao
import com.valtavo.freevpnmaster.data.database.dao.UsageDao
import com.valtavo.freevpnmaster.data.database.entities.ConfigEntity
import com.valtavo.freevpnmaster.data.database.entities.ConnectionEntity
import com.valtavo.freevpnmaster.data.database.entities.ServerEntity
import com.valtavo.freevpnmaster.data.database.entities.SubscriptionStatusEntity

/**
 * This is the file name of the database on the device.
 */
internal const val NAME = "freevpndb"

/**
 * If version is raised without a matching migration, the builder below drops the existing tables.
 */
@Database(
    version = 7,
    entities = [
        ConfigEntity::class,
        SubscriptionStatusEntity::class,
        ServerEntity::class,
        ConnectionEntity::class
    ]
)
/**
 * Converters must be registered here so that SubscriptionStatus fields can be stored as text.
 */
@TypeConverters(Converters::class)
abstract class VPNDatabase : RoomDatabase() {
    abstract val configDao: ConfigDao
    abstract val subscriptionStatusDao: SubscriptionDao
    abstract val serverDao: ServerDao
    abstract val usageDao: UsageDao

    companion object {

        /**
         * Each call builds a new database object. fallbackToDestructiveMigration recreates the
         * schema when no migration is found, which erases stored configs, statuses, servers and
         * connections.
         */
        fun createDatabase(context: Context): VPNDatabase {
            return Room.databaseBuilder(context, VPNDatabase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
