/*
 * Serves the usage repository by passing each call straight to the DAO, then turning the returned
 * database entities into domain Connection values with toConnection.
 */
package com.valtavo.freevpnmaster.data.repository.usage

import com.valtavo.freevpnmaster.data.database.dao.UsageDao
import com.valtavo.freevpnmaster.data.database.entities.toConnection
import com.valtavo.freevpnmaster.domain.models.Connection

class UsageRepositoryImpl(
    private val dao: UsageDao,
) : UsageRepository {
    override suspend fun getAllConnections(): List<Connection> = dao.getAll().map { it.toConnection() }

    /**
     * A null from the DAO stays null, so having no active connection gives null rather than an
     * error.
     */
    override suspend fun getActiveConnection(): Connection? = dao.getActiveConnection()?.toConnection()

    override suspend fun clearActiveConnections() {
        dao.clearActiveConnections()
    }
}
