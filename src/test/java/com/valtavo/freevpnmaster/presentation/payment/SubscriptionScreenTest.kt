/*
 * Drives the subscription screen inside a running activity under Robolectric. Each test starts
 * from the connect screen and checks one of two things: where the screen's buttons and link lead,
 * or that a premium status set through the repository reaches both stores and hides the banner. A
 * local HTTP backend is started for each test instance, and tearDown stops it together with Koin.
 * settle is shared with other test classes.
 */
package com.valtavo.freevpnmaster.presentation.payment

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.sun.net.httpserver.HttpServer
import com.telbenor.models.SubscriptionStatus
import com.telbenor.repository.SubscriptionDaoImpl
import com.telbenor.repository.SubscriptionRepository
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.data.database.VPNDatabase
import com.valtavo.freevpnmaster.databinding.FragmentSubscriptionBinding
import com.valtavo.freevpnmaster.openConnectScreen
import com.valtavo.freevpnmaster.saveScreen
import com.valtavo.freevpnmaster.top
import com.valtavo.freevpnmaster.presentation.connect.ConnectFragment
import com.valtavo.freevpnmaster.presentation.policies.PoliciesFragment
import com.valtavo.freevpnmaster.startBackend
import com.valtavo.freevpnmaster.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Waits like waitFor, letting the clock run so layout passes and transitions finish. */
internal fun settle(condition: () -> Boolean) = waitFor {
    // Each check first advances the main looper by 100 ms of emulated time, so posted work, layout
    // passes and transitions can run before the condition is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    condition()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-xhdpi")
class SubscriptionScreenTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own server, and
     * tearDown stops it.
     */
    private val backend: HttpServer = startBackend()

    @After
    fun tearDown() {
        // Clears the global Koin context so that the next test can start its own.
        stopKoin()
        backend.stop(0)
    }

    @Test
    fun buttonsCloseTheScreenAndTheLinkOpensPolicies() {
        val activity = openConnectScreen().get()
        // Opens the screen from the premium banner and binds its view once SubscriptionFragment is
        // on top. It is called three times because each press below returns to ConnectFragment.
        fun open(): FragmentSubscriptionBinding {
            activity.findViewById<View>(R.id.clPremium).performClick()
            settle { activity.top() is SubscriptionFragment }
            return FragmentSubscriptionBinding.bind(activity.top()!!.requireView())
        }

        open().btnWeekSubscription.performClick()
        settle { activity.top() is ConnectFragment }
        // After the week button, the state read back through SubscriptionDaoImpl is expected to
        // still be DEFAULT.
        assertEquals(SubscriptionStatus.DEFAULT, SubscriptionDaoImpl(activity).lastState)

        open().btnContinueFree.performClick()
        settle { activity.top() is ConnectFragment }

        val helperText = open().tvSubscriptionHelperText
        saveScreen(activity.window.decorView, "subscription")
        val text = helperText.text as Spanned
        // single() fails unless the helper text carries exactly one clickable span.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        // The span must reach the end of the text, and that tail must equal the
        // subscription_anchor string.
        assertEquals(text.length, text.getSpanEnd(link))
        assertEquals(activity.getString(R.string.subscription_anchor), text.substring(text.getSpanStart(link)))
        // Calls the span directly instead of tapping at coordinates.
        link.onClick(helperText)
        settle { activity.top() is PoliciesFragment }
    }

    @Test
    fun premiumIsStoredInPrefsAndDatabaseAndHidesTheBanner() {
        val activity = openConnectScreen().get()
        val banner = activity.findViewById<View>(R.id.clPremium)
        assertEquals(View.VISIBLE, banner.visibility)
        val koin = GlobalContext.get()
        // The status is written through the repository rather than a DAO, so one call must reach
        // SubscriptionDaoImpl, the database DAO and the visible banner.
        runBlocking { koin.get<SubscriptionRepository>().updateSubscriptionStatus(SubscriptionStatus.PREMIUM) }
        // The banner hides asynchronously, so its visibility is polled rather than asserted at
        // once.
        settle { banner.visibility == View.GONE }
        assertEquals(SubscriptionStatus.PREMIUM, SubscriptionDaoImpl(activity).lastState)
        assertEquals(SubscriptionStatus.PREMIUM, runBlocking { koin.get<VPNDatabase>().subscriptionStatusDao.getStatus() })
    }
}
