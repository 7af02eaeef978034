/*
 * Drives MainActivity under Robolectric against the local backend, checking which fragment sits in
 * the container at start and after navigation. The first launch flag in FirstLaunchDao picks the
 * start screen: policies when set, connect otherwise. Accepting the policies either replaces them
 * with connect or, when opened from the menu, returns to the same connect fragment. An
 * OPEN_SUBSCRIPTION_ACTION intent puts the subscription screen above connect, and back returns to
 * connect without finishing the activity; fragment counts and back stack size confirm no screens
 * are left behind.
 */
package com.valtavo.freevpnmaster.presentation

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.data.FirstLaunchDao
import com.valtavo.freevpnmaster.presentation.connect.ConnectFragment
import com.valtavo.freevpnmaster.presentation.payment.SubscriptionFragment
import com.valtavo.freevpnmaster.presentation.policies.PoliciesFragment
import com.valtavo.freevpnmaster.saveScreen
import com.valtavo.freevpnmaster.top
import com.valtavo.freevpnmaster.startBackend
import com.valtavo.freevpnmaster.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {

    /**
     * Started in the field initializer, so the backend address property is set before any test
     * builds the activity.
     */
    private val backend = startBackend()
    /**
     * Looked up from the current global Koin context on each use instead of being stored.
     */
    private val firstLaunch get() = GlobalContext.get().get<FirstLaunchDao>()

    @After
    fun tearDown() {
        stopKoin()
        // Stops the server with no delay once Koin is gone.
        backend.stop(0)
    }

    /**
     * Waits until a fragment is in the container, since it may be added only after setup returns.
     */
    private fun start(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { activity ->
            waitFor { activity.top() != null }
        }

    @Test
    fun firstLaunchShowsPoliciesAndAcceptOpensConnect() {
        val activity = start()
        assertTrue(activity.top() is PoliciesFragment)
        saveScreen(activity.window.decorView, "policies")

        // Accept must clear the first launch flag; pending transactions are run at once so the
        // checks see the new screen.
        activity.findViewById<View>(R.id.btnAccept).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(firstLaunch.isFirstLaunch)
        assertTrue(activity.top() is ConnectFragment)
        // One fragment and an empty back stack mean the policies were replaced, not stacked under
        // connect.
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun laterStartOpensConnectAndPoliciesFromMenuAcceptGoesBack() {
        firstLaunch.isFirstLaunch = false
        val activity = start()
        val connect = activity.top() as ConnectFragment

        // Opens the drawer without animation so the menu rows lay out right away.
        activity.findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START, false)
        val menu = activity.findViewById<RecyclerView>(R.id.rvMenu)
        // The four menu rows are subscription, statistic, privacy policy and rate, so position 2
        // opens the policies.
        waitFor { menu.childCount == 4 }
        menu.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.top() is PoliciesFragment)

        activity.findViewById<View>(R.id.btnAccept).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // Accept from the menu returns to the very same ConnectFragment instance instead of
        // creating a new one or finishing the activity.
        assertEquals(listOf(connect), activity.supportFragmentManager.fragments)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun openSubscriptionIntentShowsSubscriptionOverStartScreenAndBackReturns() {
        firstLaunch.isFirstLaunch = false
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction(MainActivity.OPEN_SUBSCRIPTION_ACTION)
        val activity = start(intent)
        assertTrue(activity.top() is SubscriptionFragment)
        assertEquals(listOf(ConnectFragment::class.java, SubscriptionFragment::class.java),
            activity.supportFragmentManager.fragments.map { it.javaClass })
        // The push-open event is logged exactly once for this intent.
        assertEquals(1, ShadowLog.getLogsForTag("AppsFlyer").count { it.msg == "event_pushopen" })

        activity.onBackPressedDispatcher.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.top() is ConnectFragment)
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        assertFalse(activity.isFinishing)
    }
}
