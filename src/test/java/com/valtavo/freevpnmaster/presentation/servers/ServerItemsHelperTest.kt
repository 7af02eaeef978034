/*
 * Checks how ServerItemsHelper turns Server models into list rows: sections with spacers and
 * headers, search filtering and lock state. A MutableStateFlow stands behind a fake
 * SubscriptionRepository, so a test switches to PREMIUM just by setting its value. Each output is
 * compared whole against an expected list.
 */
package com.valtavo.freevpnmaster.presentation.servers

import com.telbenor.models.SubscriptionStatus
import com.telbenor.repository.SubscriptionRepository
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.domain.models.Server
import com.valtavo.freevpnmaster.presentation.base.utils.dpToPx
import com.valtavo.freevpnmaster.presentation.servers.adapter.ServerItem
import com.valtavo.freevpnmaster.presentation.servers.adapter.toServerItem
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerItemsHelperTest {

    /**
     * Shared by both fake read methods, so writing value changes observeSubscription and
     * lastStatus together.
     */
    private val status = MutableStateFlow(SubscriptionStatus.DEFAULT)
    private val helper = ServerItemsHelper(object : SubscriptionRepository {
        override fun observeSubscription() = status
        override fun lastStatus() = status.value
        // error throws if the helper ever calls it, so these tests also prove the helper never
        // writes the status.
        override suspend fun updateSubscriptionStatus(status: SubscriptionStatus) = error("not used")
    })

    /**
     * From the expected lists, a true third argument puts a server in the fast section
     * (Netherlands, United States). A false one puts it in the default section (Germany, Japan).
     */
    private val germany = Server(1, "Germany", false, "/de.png", true, 82, false, false)
    private val japan = Server(5, "Japan", false, "/jp.png", false, 54, false, true)
    private val netherlands = Server(3, "Netherlands", true, "/nl.png", false, 95, true, false)
    private val usa = Server(4, "United States", true, "/us.png", false, 91, false, true)

    @After
    fun tearDown() = stopKoin()

    private val defaultHeader = ServerItem.Header(R.string.servers_default_connection)
    /**
     * The fast header carries a true flag that the default header lacks.
     */
    private val fastHeader = ServerItem.Header(R.string.servers_fast_connection, true)

    @Test
    fun sectionsWithSpacesAndHeadersAndSearchDropsEmptySections() {
        val items = helper.processServers(listOf(usa, germany, netherlands, japan))
        val top = ServerItem.Space(dpToPx(16))
        val gap = ServerItem.Space(dpToPx(8))
        val g = ServerItem.Server(1, "Germany", true, false, 82, false, false, "/de.png")
        val (j, n, u) = listOf(japan, netherlands, usa).map { it.toServerItem() }
        // Each section is a top space, a header, a gap, then its servers. Default comes before
        // fast, and within a section the input order is kept: usa is listed before netherlands, so
        // u comes before n.
        assertEquals(listOf(top, defaultHeader, gap, g, j, top, fastHeader, gap, u, n), items)

        // Search ignores case and matches inside names, so "states" finds United States. A section
        // left with no match keeps its two spaces but loses its header. An empty query gives back
        // the full list.
        assertEquals(listOf(top, defaultHeader, gap, g, top, gap), helper.processSearch("GER"))
        assertEquals(listOf(top, gap, top, fastHeader, gap, u), helper.processSearch("states"))
        assertEquals(items, helper.processSearch(""))

        // With no fast server at all, that section is dropped entirely, spaces included, unlike a
        // search that empties it.
        assertEquals(listOf(top, defaultHeader, gap, g), helper.processServers(listOf(germany)))
    }

    @Test
    fun subscriptionUnlocksEveryServer() {
        val all = listOf(germany, japan, netherlands, usa)
        // The rows come out as Germany, Japan, Netherlands, United States. Without a subscription,
        // only Netherlands is unlocked.
        assertEquals(listOf(false, false, true, false), helper.processServers(all).filterIsInstance<ServerItem.Server>().map { it.isUnlocked })
        // The next processServers call reads PREMIUM from the shared flow and unlocks all four
        // servers.
        status.value = SubscriptionStatus.PREMIUM
        assertEquals(listOf(true, true, true, true), helper.processServers(all).filterIsInstance<ServerItem.Server>().map { it.isUnlocked })
    }
}
