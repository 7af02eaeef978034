/*
 * Declares server operations: loading, selecting and unlocking by id, plus flows of the list and
 * selected server.
 */
package com.valtavo.freevpnmaster.data.repository.servers

import com.valtavo.freevpnmaster.domain.models.Server
import kotlinx.coroutines.flow.Flow

interface ServerRepository {
    suspend fun init()

    suspend fun selectServer(id: Long)

    suspend fun unlockServer(id: Long)

    fun observeServers(): Flow<List<Server>>

    fun observeSelectedServer(): Flow<Server>
}
