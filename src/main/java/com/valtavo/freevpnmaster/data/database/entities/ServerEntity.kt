/*
 * Stores a server's listing data with a cache timestamp, and maps single entities or lists to
 * domain Server objects.
 */
package com.valtavo.freevpnmaster.data.database.entities

import com.valtavo.freevpnmaster.data.database.cache.CachedItem
import com.valtavo.freevpnmaster.domain.models.Server

/**
 * Defaults give signal 50, not last selected, not unlocked, not premium, cached now.
 */
data class ServerEntity(
    val id: Long,
    val title: String,
    val isFastServer: Boolean,
    val icon: String,
    val configId: Long,
    val isLastSelected: Boolean = false,
    val signal: Int = 50,
    val isUnlocked: Boolean = false,
    val isPremium: Boolean = false,
    override val cachedAt: Long = System.currentTimeMillis()
) : CachedItem

/**
 * configId and cachedAt are dropped, and the other fields pass by position in declaration order.
 */
fun ServerEntity.toServer(): Server =
    Server(id, title, isFastServer, icon, isLastSelected, signal, isUnlocked, isPremium)

fun List<ServerEntity>.toServers(): List<Server> = map { it.toServer() }
