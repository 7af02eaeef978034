/*
 * Checks the connect screen's rendering and drawer menu against the local backend, bound through
 * FragmentConnectBinding on the single fragment openConnectScreen leaves. One test walks server
 * selection (none, Germany, then the unlocked Netherlands) and the premium status, checking
 * country text, signal and fast-server icons, the premium banner and the subscription menu row.
 * Another drives the rate and statistic menu entries. menuRow opens the drawer and waits for a
 * row's view holder before returning its view.
 */
package com.valtavo.freevpnmaster.presentation.connect

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.core.view.GravityCompat
import com.telbenor.models.SubscriptionStatus
import com.telbenor.repository.SubscriptionRepository
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.data.repository.servers.ServerRepository
import com.valtavo.freevpnmaster.databinding.FragmentConnectBinding
import com.valtavo.freevpnmaster.databinding.ItemMenuActionBinding
import com.valtavo.freevpnmaster.databinding.ItemMenuSubscriptionBinding
import com.valtavo.freevpnmaster.presentation.MainActivity
import com.valtavo.freevpnmaster.presentation.statistic.StatisticFragment
import com.valtavo.freevpnmaster.openConnectScreen
import com.valtavo.freevpnmaster.saveScreen
import com.valtavo.freevpnmaster.startBackend
import com.valtavo.freevpnmaster.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ConnectScreenTest {

    private val backend = startBackend()
    private lateinit var activity: MainActivity
    private lateinit var connect: FragmentConnectBinding

    @Before
    fun setUp() {
        activity = openConnectScreen().get()
        // single() fails unless exactly one fragment is attached, which is the connect screen
        // here.
        connect = FragmentConnectBinding.bind(activity.supportFragmentManager.fragments.single().requireView())
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop(0)
    }

    private fun menuRow(position: Int): View {
        connect.drawer.openDrawer(GravityCompat.START, false)
        // RecyclerView creates view holders only on a layout pass, so this waits until the row
        // exists.
        waitFor { connect.rvMenu.findViewHolderForAdapterPosition(position) != null }
        return connect.rvMenu.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(id: Int) = activity.getString(id)

    @Test
    fun rendersSelectedServerStatePremiumBannerAndMenu() {
        val servers = GlobalContext.get().get<ServerRepository>()
        // With no server selected, the country text shows the servers title and the signal view is
        // hidden.
        assertEquals(text(R.string.servers_title), connect.tvCountry.text.toString())
        assertEquals(View.GONE, connect.viewSignal.visibility)

        runBlocking { servers.selectServer(1) }
        waitFor { connect.tvCountry.text.toString() == "Germany" }
        assertEquals(View.GONE, connect.imgFastServer.visibility)
        assertEquals(View.VISIBLE, connect.viewSignal.visibility)
        assertEquals(text(R.string.connect_you_are_not_connected), connect.tvConnectionState.text.toString())

        // Server 3 is unlocked before being selected; it then shows the fast-server icon and the
        // premium banner.
        runBlocking { servers.unlockServer(3); servers.selectServer(3) }
        waitFor { connect.tvCountry.text.toString() == "Netherlands" }
        assertEquals(View.VISIBLE, connect.imgFastServer.visibility)
        assertEquals(View.VISIBLE, connect.clPremium.visibility)
        // The flag image loads asynchronously, so the screenshot waits until it is drawn.
        waitFor { connect.imgFlag.drawable is BitmapDrawable }
        saveScreen(activity.window.decorView, "connect")

        // Row 0 is the subscription row and rows 1 to 3 are action rows: statistic, privacy policy
        // and rate.
        val subscription = ItemMenuSubscriptionBinding.bind(menuRow(0))
        assertEquals(4, connect.rvMenu.adapter!!.itemCount)
        assertEquals(listOf(R.string.common_statistic, R.string.common_privacy_policy, R.string.rate_vpn_master).map(::text),
            (1..3).map { ItemMenuActionBinding.bind(menuRow(it)).tvMenuAction.text.toString() })
        // For the default status the subscription row shows clRoot and hides clIsPremium.
        assertEquals(View.VISIBLE to View.GONE, subscription.clRoot.visibility to subscription.clIsPremium.visibility)
        saveScreen(activity.window.decorView, "connect_drawer")

        // Switching to premium hides the banner and swaps the subscription row to its premium
        // part.
        runBlocking { GlobalContext.get().get<SubscriptionRepository>().updateSubscriptionStatus(SubscriptionStatus.PREMIUM) }
        waitFor { connect.clPremium.visibility == View.GONE }
        val premiumRow = ItemMenuSubscriptionBinding.bind(menuRow(0))
        assertEquals(View.GONE to View.VISIBLE, premiumRow.clRoot.visibility to premiumRow.clIsPremium.visibility)
    }

    @Test
    fun menuRateOpensStoreOrWebPageAndStatisticOpensStatistic() {
        val app = activity.application
        menuRow(3).performClick()
        // The first rate click starts a market URI built from the app's package name.
        val market = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=${app.packageName}", market.dataString)

        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}"))
        // With checkActivities on, starting an intent that no activity resolves throws, and only
        // the web page has a resolver, so the second click is expected to start the web page
        // intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "web.viewer"; name = "web.viewer.Main" }
        })
        shadowOf(app).checkActivities(true)
        menuRow(3).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(web.action to web.data, started.action to started.data)

        // Row 1 opens the statistic screen in the container.
        menuRow(1).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is StatisticFragment)
    }
}
