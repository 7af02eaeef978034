/*
 * Holds one server's configuration record, with a cache timestamp from CachedItem.
 */
package com.valtavo.freevpnmaster.data.database.entities

import com.valtavo.freevpnmaster.data.database.cache.CachedItem

/**
 * cachedAt defaults to the current wall-clock milliseconds at construction.
 */
data class ConfigEntity(
    val id: Long,
    val serverId: Long,
    val username: String,
    val password: String,
    val content: String,
    override val cachedAt: Long = System.currentTimeMillis()
) : CachedItem
