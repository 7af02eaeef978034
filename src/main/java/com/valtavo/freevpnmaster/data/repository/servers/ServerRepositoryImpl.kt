/*
 * Keeps servers in a local database fed from the network API: init loads the API list into the
 * DAO, and the observe methods stream DAO rows as domain servers, so selecting or unlocking
 * through the DAO reaches observers.
 */
package com.valtavo.freevpnmaster.data.repository.servers

import com.valtavo.freevpnmaster.data.database.cache.CachePolicy
import com.valtavo.freevpnmaster.data.database.dao.ServerDao
import com.valtavo.freevpnmaster.data.database.entities.toServer
import com.valtavo.freevpnmaster.data.database.entities.toServers
import com.valtavo.freevpnmaster.data.network.VpnApi
import com.valtavo.freevpnmaster.data.network.models.toServerEntity
import com.valtavo.freevpnmaster.domain.models.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ServerRepositoryImpl(
    private val dao: ServerDao,
    private val cachePolicy: CachePolicy,
    private val api: VpnApi
) : ServerRepository {
    override suspend fun init() {
        // Switches to the IO dispatcher so the network call and insert run off the caller's
        // thread.
        withContext(Dispatchers.IO) {
            updateServers()
        }
    }

    override suspend fun selectServer(id: Long) {
        dao.selectServer(id)
    }

    override suspend fun unlockServer(id: Long) {
        dao.unlockServer(id)
    }

    override fun observeServers(): Flow<List<Server>> {
        return dao.observeServers().map { it.toServers() }
    }

    override fun observeSelectedServer(): Flow<Server> {
        // Null emissions are skipped rather than mapped, so this flow stays silent while the DAO
        // reports no selected server.
        return dao.observeSelectedServer().filterNotNull().map { it.toServer() }
    }

    // Fetches the server list from the API and stores it in the database
    private suspend fun updateServers() {
            val entities = api.getServersList().map { it.toServerEntity() }
            dao.insertNewServers(entities)
    }
}
