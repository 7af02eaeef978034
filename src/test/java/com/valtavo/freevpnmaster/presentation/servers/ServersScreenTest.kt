package com.valtavo.freevpnmaster.presentation.servers

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.telbenor.models.SubscriptionStatus
import com.telbenor.repository.SubscriptionRepository
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.data.repository.servers.ServerRepository
import com.valtavo.freevpnmaster.presentation.MainActivity
import com.valtavo.freevpnmaster.presentation.connect.ConnectFragment
import com.valtavo.freevpnmaster.presentation.payment.SubscriptionFragment
import com.valtavo.freevpnmaster.openConnectScreen
import com.valtavo.freevpnmaster.saveScreen
import com.valtavo.freevpnmaster.top
import com.valtavo.freevpnmaster.startBackend
import com.valtavo.freevpnmaster.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
class ServersScreenTest {

    private val backend = startBackend()
    /**
     * A getter, so each use reads the Koin context of the current test rather than one captured at
     * construction.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Set only by openServers. tearDown calls destroy on it, so every test must call openServers
     * first.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        controller.destroy()
        stopKoin()
        backend.stop(0)
    }

    private fun openServers(): RecyclerView {
        controller = openConnectScreen()
        activity.findViewById<View>(R.id.clSelectedServer).performClick()
        waitFor { activity.top() is ServersFragment }
        val list = activity.findViewById<RecyclerView>(R.id.rvServers)
        // With no item animator, rows removed by a search leave the RecyclerView at once, so its
        // children show only the current rows.
        list.itemAnimator = null
        waitFor { texts(list).contains("Japan") }
        return list
    }

    /**
     * Reads only the children that are laid out, which is why the class asks for an 800 dp high
     * screen. Each row gives its header or country text, and rows with neither are skipped.
     */
    private fun texts(list: RecyclerView) = (0 until list.childCount).flatMap { i ->
        listOf(R.id.tvHeader, R.id.tvServerCountry).mapNotNull {
            list.getChildAt(i).findViewById<TextView>(it)?.text?.toString()
        }
    }

    /**
     * first throws if no laid-out row shows that country.
     */
    private fun click(list: RecyclerView, country: String) = (0 until list.childCount)
        .map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tvServerCountry)?.text == country }
        .performClick()

    private fun events() = ShadowLog.getLogsForTag("AppsFlyer").map { it.msg }

    /**
     * Blocks until the selection flow emits, then takes that first value.
     */
    private fun selected() = runBlocking { koin.get<ServerRepository>().observeSelectedServer().first() }

    @Test
    fun listHasBothSectionsAndSearchDropsEmptySectionHeader() {
        val list = openServers()
        val default = activity.getString(R.string.servers_default_connection)
        val fast = activity.getString(R.string.servers_fast_connection)
        assertTrue(texts(list).containsAll(listOf(default, fast, "Germany", "Netherlands")))
        val fastHeader = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvHeader)?.text == fast }
        // The fast section's header is expected to show its recommendation view.
        assertEquals(View.VISIBLE, fastHeader.findViewById<View>(R.id.tvRecommendation).visibility)
        saveScreen(activity.window.decorView, "servers")

        val search = activity.findViewById<EditText>(R.id.etSearch)
        search.setText("land")
        // "land" matches only Netherlands, and comparing the whole list confirms that the default
        // header is gone. "FR" then matches France, regardless of case.
        waitFor { texts(list) == listOf(fast, "Netherlands") }
        search.setText("FR")
        waitFor { texts(list) == listOf(default, "France") }
    }

    @Test
    fun freeServerIsSelectedAfterInterstitialAndScreenCloses() {
        click(openServers(), "Germany")
        waitFor { activity.top() is ConnectFragment }
        assertEquals(1L, selected().id)
        assertTrue(events().containsAll(listOf("event_serverGermany", "event_interdone")))
    }

    @Test
    fun premiumServerOpensSubscriptionForNonSubscriber() {
        click(openServers(), "Japan")
        // Without a subscription, tapping Japan opens the subscription screen instead of selecting
        // it.
        waitFor { activity.top() is SubscriptionFragment }
    }

    @Test
    fun premiumUserGetsPremiumFastServerWithoutAd() {
        // The status is set before the screen opens, so the list is built already unlocked.
        runBlocking { koin.get<SubscriptionRepository>().updateSubscriptionStatus(SubscriptionStatus.PREMIUM) }
        click(openServers(), "United States")
        waitFor { activity.top() is ConnectFragment }
        assertEquals(4L, selected().id)
        assertTrue(events().contains("event_premiumserverUnited States"))
        // No interstitial event is expected for a premium user.
        assertFalse(events().contains("event_interdone"))
    }

    @Test
    fun lockedFastServerIsUnlockedAndSelectedAfterRewardedAd() {
        click(openServers(), "Netherlands")
        val dialog = waitForDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.top() is ConnectFragment }
        val server = selected()
        assertEquals(3L, server.id)
        // The unlock is expected to be kept on the selected server.
        assertTrue(server.isUnlocked)
        assertTrue(events().containsAll(listOf("event_yesreward", "event_rewardeddone", "event_adserverNetherlands")))
    }

    private fun waitForDialog(): AlertDialog {
        // The as? cast gives null for a dialog that is not an AlertDialog, so polling continues
        // rather than failing.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }
}
