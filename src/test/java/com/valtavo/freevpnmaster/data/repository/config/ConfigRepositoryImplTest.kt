/*
 * Tests ConfigRepositoryImpl.getVpnProfile with a real in-memory ConfigDao, CachePolicyImpl and a
 * VpnApi stub that records each config id it is asked for. A row cached a minute ago is used as
 * is; a row 25 hours old and a missing row are both fetched from the stub and written back with a
 * new cachedAt. The profile's server name comes from the remote line of the config text, and user
 * and password from the row or the response.
 */
package com.valtavo.freevpnmaster.data.repository.config

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.valtavo.freevpnmaster.data.database.VPNDatabase
import com.valtavo.freevpnmaster.data.database.cache.CachePolicyImpl
import com.valtavo.freevpnmaster.data.database.entities.ConfigEntity
import com.valtavo.freevpnmaster.data.network.VpnApi
import com.valtavo.freevpnmaster.data.network.models.ConfigResponse
import com.valtavo.freevpnmaster.data.network.models.ServerResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryImplTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VPNDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Ids requested from the stub, in order, which shows whether a profile came from the database
     * or the network.
     */
    private val fetched = mutableListOf<Long>()
    private val api = object : VpnApi {
        // Throws, since these tests never list servers.
        override suspend fun getServersList(): List<ServerResponse> = error("not used")
        override suspend fun getConfig(configId: Long): ConfigResponse {
            fetched += configId
            // The 10.0.0.<id> host differs from the 192.0.2.x hosts stored in the database, so the
            // profile's server name shows which source was used.
            return ConfigResponse(configId, configId, "api-user", "api-pass", config("10.0.0.$configId"))
        }
    }
    private val repository = ConfigRepositoryImpl(db.configDao, CachePolicyImpl(), api)

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    /**
     * Config text with a remote line for the given host on port 1194 and an inline auth-user-pass
     * block.
     */
    private fun config(host: String) = "client\nremote $host 1194\n<auth-user-pass>\ninline\nsecret\n</auth-user-pass>\n"

    @Test
    fun freshRowIsUsedStaleOrMissingRowIsFetchedAndStored() = runBlocking {
        val now = System.currentTimeMillis()
        db.configDao.insert(ConfigEntity(1, 1, "db-user", "db-pass", config("192.0.2.1"), now - 60_000))
        // 25 hours old, beyond the cache time the policy allows, so this row must be refetched.
        db.configDao.insert(ConfigEntity(2, 2, "old-user", "old-pass", config("192.0.2.2"), now - 25 * 3600_000L))

        val cached = repository.getVpnProfile(1)
        assertEquals(listOf("192.0.2.1", "db-user", "db-pass"), listOf(cached.mServerName, cached.mUsername, cached.mPassword))
        assertEquals(emptyList<Long>(), fetched)

        for (id in listOf(2L, 3L)) {
            val profile = repository.getVpnProfile(id)
            assertEquals(listOf("10.0.0.$id", "api-user", "api-pass"), listOf(profile.mServerName, profile.mUsername, profile.mPassword))
            val stored = db.configDao.getById(id)!!
            assertEquals("api-user", stored.username)
            // A cachedAt at or after the test's start shows the row was rewritten by the fetch,
            // not left as before.
            assertTrue(stored.cachedAt >= now)
        }
        // Only ids 2 and 3 reached the network, in that order; the fresh row 1 did not.
        assertEquals(listOf(2L, 3L), fetched)
    }
}
