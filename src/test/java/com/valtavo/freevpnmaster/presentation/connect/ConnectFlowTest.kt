/*
 * Runs connect and disconnect flows on the connect screen against the local backend, starting
 * LaunchVPN activities by hand from the intents the screen fires. A power tap goes through
 * flManagement; nextLaunch collects started intents into a queue and returns the oldest, which
 * must target LaunchVPN, and runLaunch sets it up so the VPN state reaches the screen. Progress is
 * read from the connection state and timer texts, and usage rows are checked around a connection.
 * Other tests cover the credential prompt, a missing or locked server, a premium server after the
 * subscription lapsed, and a second tap while connecting.
 */
package com.valtavo.freevpnmaster.presentation.connect

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telbenor.models.SubscriptionStatus
import com.telbenor.repository.SubscriptionRepository
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.data.database.dao.ConfigDao
import com.valtavo.freevpnmaster.data.database.dao.UsageDao
import com.valtavo.freevpnmaster.data.database.entities.ConfigEntity
import com.valtavo.freevpnmaster.data.repository.servers.ServerRepository
import com.valtavo.freevpnmaster.presentation.MainActivity
import com.valtavo.freevpnmaster.presentation.payment.SubscriptionFragment
import com.valtavo.freevpnmaster.presentation.servers.ServersFragment
import com.valtavo.freevpnmaster.openConnectScreen
import com.valtavo.freevpnmaster.saveScreen
import com.valtavo.freevpnmaster.top
import com.valtavo.freevpnmaster.startBackend
import com.valtavo.freevpnmaster.waitFor
import de.blinkt.openvpn.LaunchVPN
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectFlowTest {

    private val backend = startBackend()
    private val koin get() = GlobalContext.get()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Started intents not yet consumed, oldest first.
     */
    private val launches = ArrayDeque<Intent>()
    /**
     * Reads all usage rows afresh on each access.
     */
    private val usage get() = runBlocking { koin.get<UsageDao>().getAll() }

    @Before
    fun startConnectScreen() {
        controller = openConnectScreen()
    }

    @After
    fun tearDown() {
        // The activity is destroyed while Koin is still running, before the context and then the
        // backend are stopped.
        controller.destroy()
        stopKoin()
        backend.stop(0)
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun tapPower() = activity.findViewById<View>(R.id.flManagement).performClick()

    /**
     * Selection reaches the screen asynchronously, so this waits until the country text shows the
     * expected title.
     */
    private fun select(id: Long, title: String) {
        runBlocking { koin.get<ServerRepository>().selectServer(id) }
        waitFor { text(R.id.tvCountry) == title }
    }

    private fun nextLaunch(): Intent {
        waitFor {
            // Advances the main looper clock by 50 ms on each poll so delayed main-thread work can
            // run before intents are collected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The shadow hands out started intents newest first, so each batch is reversed before
            // being queued to keep the queue oldest first.
            generateSequence { shadowOf(activity).nextStartedActivity }.toList().asReversed().forEach(launches::addLast)
            launches.isNotEmpty()
        }
        return launches.removeFirst().also {
            // Every launch the screen fires is expected to target LaunchVPN.
            assertEquals(LaunchVPN::class.java.name, it.component!!.className)
        }
    }

    /**
     * Setting up LaunchVPN runs its lifecycle, which starts or stops the connection the intent
     * asks for.
     */
    private fun runLaunch(intent: Intent) = Robolectric.buildActivity(LaunchVPN::class.java, intent).setup()

    private fun waitState(id: Int) = waitFor { text(R.id.tvConnectionState) == activity.getString(id) }

    private fun connect() {
        tapPower()
        runLaunch(nextLaunch())
        waitState(R.string.connect_you_are_connected)
    }

    private fun disconnect() {
        tapPower()
        val intent = nextLaunch()
        // A tap while connected fires a LaunchVPN intent with EXTRA_DISCONNECT set to true.
        assertTrue(intent.getBooleanExtra(LaunchVPN.EXTRA_DISCONNECT, false))
        runLaunch(intent)
        waitState(R.string.connect_you_are_not_connected)
        // After disconnecting, the timer is expected back at zero.
        waitFor { text(R.id.tvTimer) == "00:00:00" }
    }

    @Test
    fun powerConnectsAfterAdTimesFromActiveRowDisconnectsAndReusesCachedConfig() {
        select(1, "Germany")
        connect()
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").any { it.msg == "event_interdone" })
        // Connecting fetched and cached the config for server 1.
        assertEquals(1L, runBlocking { koin.get<ConfigDao>().getById(1) }!!.serverId)

        val active = usage.single { it.finishedAt == -1L }
        // Re-inserting the active row with startedAt one hour (3,600,000 ms) earlier; after a one
        // second tick the timer should read 01:00:xx.
        runBlocking { koin.get<UsageDao>().insert(active.copy(startedAt = active.startedAt - 3_600_000)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { text(R.id.tvTimer).startsWith("01:00:") }

        disconnect()
        // One usage row remains, now ended no earlier than it started.
        assertTrue(usage.single().finishedAt >= active.startedAt)

        // With the backend stopped, the second connect must work from the config already cached in
        // ConfigDao.
        backend.stop(0)
        connect()
        disconnect()
    }

    @Test
    fun profileWithoutCredentialsAsksForThemThenConnects() {
        runBlocking {
            // Empty user and password with a bare auth-user-pass line make LaunchVPN ask for
            // credentials in a dialog.
            koin.get<ConfigDao>().insert(ConfigEntity(1, 1, "", "", "client\nremote 127.0.0.1 1194\nauth-user-pass\n"))
        }
        select(1, "Germany")
        tapPower()
        runLaunch(nextLaunch())
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        saveScreen(dialog.window!!.decorView, "launchvpn_user_pass")
        dialog.findViewById<EditText>(R.id.username).setText("user")
        dialog.findViewById<EditText>(R.id.password).setText("secret")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitState(R.string.connect_you_are_connected)
        disconnect()
    }

    @Test
    fun powerOpensServerListWhenNoUsableServerIsSelected() {
        // With no server selected, power opens the server list instead of connecting.
        tapPower()
        waitFor { activity.top() is ServersFragment }
        activity.onBackPressed()
        waitFor { activity.top() is ConnectFragment }

        select(1, "Germany")
        // Server 3 is not unlocked here, so selecting it leaves the placeholder title and power
        // again opens the server list.
        select(3, activity.getString(R.string.servers_title))
        tapPower()
        waitFor { activity.top() is ServersFragment }
    }

    @Test
    fun premiumFastServerOpensSubscriptionOnceSubscriptionLapsed() {
        val subscription = koin.get<SubscriptionRepository>()
        // The server is selected while premium, then status drops to default, which shows the
        // premium banner; power then opens the subscription screen and the state stays not
        // connected.
        runBlocking { subscription.updateSubscriptionStatus(SubscriptionStatus.PREMIUM) }
        select(4, "United States")
        runBlocking { subscription.updateSubscriptionStatus(SubscriptionStatus.DEFAULT) }
        waitFor { activity.findViewById<View>(R.id.clPremium).visibility == View.VISIBLE }
        tapPower()
        waitFor { activity.top() is SubscriptionFragment }
        assertEquals(activity.getString(R.string.connect_you_are_not_connected), text(R.id.tvConnectionState))
    }

    @Test
    fun tapWhileConnectingDisconnects() {
        select(1, "Germany")
        tapPower()
        tapPower()
        // The first intent taken after the two taps carries the disconnect extra, and another
        // LaunchVPN intent still follows.
        assertTrue(nextLaunch().getBooleanExtra(LaunchVPN.EXTRA_DISCONNECT, false))
        nextLaunch()
    }
}
