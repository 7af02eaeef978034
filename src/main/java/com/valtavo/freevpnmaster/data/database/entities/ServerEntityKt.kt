@file:JvmName("ServerEntityKt")

package com.valtavo.freevpnmaster.data.database.entities

import com.valtavo.freevpnmaster.domain.models.Server

/**
 * configId and cachedAt are dropped; Server receives only the display and state fields,
 * positionally.
 */
fun ServerEntity.toServer(): Server =
    Server(id, title, isFastServer, icon, isLastSelected, signal, isUnlocked, isPremium)

fun List<ServerEntity>.toServers(): List<Server> = map { it.toServer() }
