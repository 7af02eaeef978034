/*
 * Robolectric tests of SubscriptionRepositoryImpl, built from the context-backed
 * SubscriptionDaoImpl and a shared DAO taken from an in-memory VPNDatabase. The first test shows
 * that a failing shared-DAO insert leaves both stores and the observed status at DEFAULT. It also
 * shows that a good update reaches both stores, the flow, lastStatus and a new repository. The
 * second test checks the defaults of the context-backed DAOs and that a FirstLaunchDaoImpl write
 * is seen by a new instance.
 */
package com.telbenor.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telbenor.models.SubscriptionStatus
import com.valtavo.freevpnmaster.FirstLaunchDaoImpl
import com.valtavo.freevpnmaster.data.database.VPNDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionRepositoryImplTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets the test read the DAO directly from runBlocking on the test
     * thread. Each test gets a new, empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, VPNDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        // App.onCreate starts Koin for each test's Application, so stopping it here lets the next
        // test start again.
        stopKoin()
    }

    @Test
    fun sharedDaoIsWrittenFirstAndAFailureChangesNothing() = runBlocking {
        val prefs = SubscriptionDaoImpl(context)
        // Every call goes to the real DAO except insert, which throws IllegalStateException
        // through error.
        val failing = object : SubscriptionSharedDao by db.subscriptionStatusDao {
            override suspend fun insert(status: SubscriptionStatus) = error("disk full")
        }
        val broken = SubscriptionRepositoryImpl(prefs, failing)
        assertThrows(IllegalStateException::class.java) {
            runBlocking { broken.updateSubscriptionStatus(SubscriptionStatus.PREMIUM) }
        }
        // A new SubscriptionDaoImpl reads the stored state, which shows that the failed update
        // wrote nothing there.
        assertEquals(SubscriptionStatus.DEFAULT, SubscriptionDaoImpl(context).lastState)
        assertEquals(SubscriptionStatus.DEFAULT, broken.observeSubscription().first())

        val repository = SubscriptionRepositoryImpl(prefs, db.subscriptionStatusDao)
        repository.updateSubscriptionStatus(SubscriptionStatus.PREMIUM)
        assertEquals(SubscriptionStatus.PREMIUM, repository.observeSubscription().first())
        assertEquals(SubscriptionStatus.PREMIUM, repository.lastStatus())
        assertEquals(SubscriptionStatus.PREMIUM, SubscriptionDaoImpl(context).lastState)
        assertEquals(SubscriptionStatus.PREMIUM, db.subscriptionStatusDao.getStatus())
        // A new repository over the same stores also starts at PREMIUM, so the status comes from
        // storage rather than from the earlier instance.
        assertEquals(SubscriptionStatus.PREMIUM, SubscriptionRepositoryImpl(prefs, db.subscriptionStatusDao).observeSubscription().first())
    }

    @Test
    fun prefsDefaults() {
        assertEquals(SubscriptionStatus.DEFAULT, SubscriptionDaoImpl(context).lastState)
        val firstLaunch = FirstLaunchDaoImpl(context)
        assertTrue(firstLaunch.isFirstLaunch)
        // Writing through one instance and reading through another shows that the flag is stored.
        firstLaunch.isFirstLaunch = false
        assertEquals(false, FirstLaunchDaoImpl(context).isFirstLaunch)
    }
}
