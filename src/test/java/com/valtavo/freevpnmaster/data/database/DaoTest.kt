/*
 * Exercises the Room DAOs of VPNDatabase against an in-memory database: server selection,
 * unlocking and upsert, connection usage rows with an active marker, the subscription status row,
 * and config lookup by id. Each test calls DAO methods in sequence and reads back through the
 * first emission of a flow or a direct query, so every assertion checks the combined effect of the
 * calls before it. allowMainThreadQueries lets the runBlocking bodies query on the test thread.
 */
package com.valtavo.freevpnmaster.data.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telbenor.models.SubscriptionStatus
import com.valtavo.freevpnmaster.data.database.entities.ConfigEntity
import com.valtavo.freevpnmaster.data.database.entities.ConnectionEntity
import com.valtavo.freevpnmaster.data.database.entities.ServerEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoTest {

    /**
     * JUnit builds a new test instance per test, so each test starts with its own empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VPNDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    /**
     * Builds a server row with signal 50 and cachedAt 1 by default; the flag path and the fifth
     * argument both come from the id.
     */
    private fun server(id: Long, title: String, signal: Int = 50, cachedAt: Long = 1L) =
        ServerEntity(id, title, false, "/flags/$id.png", id, signal = signal, cachedAt = cachedAt)

    @Test
    fun serverSelectionUnlockAndUpsertKeepingFlags() = runBlocking {
        val dao = db.serverDao
        // With no server selected yet, the selected-server flow first emits null.
        assertNull(dao.observeSelectedServer().first())
        dao.insertNewServers(listOf(server(1, "Germany"), server(2, "France"), server(3, "Japan")))
        // The later selection wins: after selecting 2 then 1, the assertions expect only server 1
        // marked as last selected.
        dao.selectServer(2)
        dao.selectServer(1)
        dao.unlockServer(1)
        assertEquals(1L, dao.observeSelectedServer().first()?.id)
        assertEquals(listOf(1L), dao.observeServers().first().filter { it.isLastSelected }.map { it.id })
        assertEquals(listOf(1L), dao.observeServers().first().filter { it.isUnlocked }.map { it.id })

        // Re-inserting id 1 is an upsert: the expected row takes the new title, signal 10 and
        // cachedAt 5 but keeps isLastSelected and isUnlocked from before, while id 4 is added,
        // giving 4 rows.
        dao.insertNewServers(listOf(server(1, "Deutschland", signal = 10, cachedAt = 5L), server(4, "Chile")))
        val stored = dao.observeServers().first().associateBy { it.id }
        assertEquals(4, stored.size)
        assertEquals(
            ServerEntity(1, "Deutschland", false, "/flags/1.png", 1, isLastSelected = true, signal = 10, isUnlocked = true, cachedAt = 5L),
            stored[1L]
        )
        assertEquals(server(4, "Chile"), stored[4L])
    }

    @Test
    fun usageActiveConnectionFinishAndClear() = runBlocking {
        val dao = db.usageDao
        // A finishedAt of -1 marks the active connection; both insert and insertLegacy return the
        // new row id that the expected rows use.
        val finishedId = dao.insert(ConnectionEntity(0, 100, 200, 8))
        val activeId = dao.insertLegacy(ConnectionEntity(0, 300, -1, 0))
        val active = dao.getActiveConnection()!!
        assertEquals(ConnectionEntity(activeId, 300, -1, 0), active)
        // updateBytesLegacy sets the bytes of the given row, so the active row now reads 64 while
        // its other fields stay.
        dao.updateBytesLegacy(active, 64)
        assertEquals(ConnectionEntity(activeId, 300, -1, 64), dao.getActiveConnection())

        // Setting finishedAt to 400 ends the row, so no active connection is left and it keeps its
        // 0 bytes.
        dao.updateFinishedAtLegacy(active, 400)
        assertNull(dao.getActiveConnection())
        assertEquals(
            setOf(ConnectionEntity(finishedId, 100, 200, 8), ConnectionEntity(activeId, 300, 400, 0)),
            dao.getAll().toSet()
        )

        dao.insertLegacy(ConnectionEntity(0, 500, -1, 0))
        // Only rows with finishedAt -1 go away, so the count stays at the two ended rows.
        dao.clearActiveConnections()
        assertNull(dao.getActiveConnection())
        assertEquals(2, dao.getAll().size)
    }

    @Test
    fun subscriptionStatusRow() = runBlocking {
        val dao = db.subscriptionStatusDao
        assertNull(dao.getStatus())
        // The status is a single row: a second insert replaces the first, and both the suspend and
        // the sync getter read the latest one.
        dao.insert(SubscriptionStatus.PREMIUM)
        assertEquals(SubscriptionStatus.PREMIUM, dao.getStatus())
        dao.insert(SubscriptionStatus.DEFAULT)
        assertEquals(SubscriptionStatus.DEFAULT, dao.getStatus())
        assertEquals(SubscriptionStatus.DEFAULT, dao.getStatusSync())
    }

    @Test
    fun configInsertAndGetById() = runBlocking {
        val dao = db.configDao
        val config = ConfigEntity(7, 3, "user", "secret", "client\n", 42L)
        dao.insert(config)
        assertEquals(config, dao.getById(7))
        // An id with no row gives null rather than throwing.
        assertNull(dao.getById(8))
    }
}
