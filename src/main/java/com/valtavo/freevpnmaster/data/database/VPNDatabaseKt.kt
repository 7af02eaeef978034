@file:JvmName("VPNDatabaseKt")

package com.valtavo.freevpnmaster.data.database

/**
 * This is the database file name, so changing it opens a new empty database.
 */
internal const val NAME = "freevpndb"
