/*
 * Declares suspending calls that list recorded connections, fetch the active one or null, and
 * clear active connections.
 */
package com.valtavo.freevpnmaster.data.repository.usage

import com.valtavo.freevpnmaster.domain.models.Connection

interface UsageRepository {
    suspend fun getAllConnections(): List<Connection>
    suspend fun getActiveConnection(): Connection?
    suspend fun clearActiveConnections()
}
