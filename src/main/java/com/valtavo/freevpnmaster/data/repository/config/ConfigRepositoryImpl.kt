/*
 * Turns a config id into an OpenVPN profile. It uses the stored config while the cache policy
 * deems it fresh, and otherwise fetches the config and stores it first. Either way, the text is
 * parsed and the credentials are copied onto the profile.
 */
package com.valtavo.freevpnmaster.data.repository.config

import com.valtavo.freevpnmaster.data.database.cache.CachePolicy
import com.valtavo.freevpnmaster.data.database.dao.ConfigDao
import com.valtavo.freevpnmaster.data.database.entities.ConfigEntity
import com.valtavo.freevpnmaster.data.network.VpnApi
import com.valtavo.freevpnmaster.data.network.models.toConfigEntity
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ConfigParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

class ConfigRepositoryImpl(
    private val dao: ConfigDao,
    private val cachePolicy: CachePolicy,
    private val api: VpnApi,

    ) : ConfigRepository {

    // Uses the cached config while it is fresh, otherwise fetches it from the backend
    override suspend fun getVpnProfile(id: Long): VpnProfile = withContext(Dispatchers.IO) {
        // A missing row (null) takes the network path, and so does a row the policy reports as
        // stale.
        val config = dao.getById(id)
        if (config != null && cachePolicy.isFreshCache(config))
            parseProfile(config)
        else {
            loadConfig(id)
        }
    }

    private suspend fun loadConfig(id: Long): VpnProfile = withContext(Dispatchers.IO) {
        val configResponse = api.getConfig(id)
        val configEntity = configResponse.toConfigEntity()
        // The entity is stored before parsing, so a parse failure still leaves the row cached for
        // later calls.
        dao.insert(configEntity)
        parseProfile(configEntity)
    }

    private suspend fun parseProfile(configEntity: ConfigEntity): VpnProfile =
        withContext(Dispatchers.IO) {
            val configParser = ConfigParser()
            val inputStream = ByteArrayInputStream(
                configEntity.content.toByteArray(
                    Charsets.UTF_8
                )
            )
            val inputStreamReader = InputStreamReader(inputStream)

            // Errors from the API, the DAO or the parser are not caught here and reach the caller.
            configParser.parseConfig(inputStreamReader)
            // The credentials come from the entity's own fields, and they overwrite whatever
            // convertProfile set from the config text.
            configParser.convertProfile().apply {
                mUsername = configEntity.username
                mPassword = configEntity.password
            }
        }
}
