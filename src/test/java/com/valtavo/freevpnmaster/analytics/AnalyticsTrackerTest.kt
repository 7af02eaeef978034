/*
 * Checks that AnalyticsTracker logs screen, button and event names under the AppsFlyer log tag,
 * each with its prefix and in call order.
 */
package com.valtavo.freevpnmaster.analytics

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    @After
    fun tearDown() {
        // Clears the global Koin context after each test, so a later test's application setup does
        // not find one already started.
        stopKoin()
    }

    @Test
    fun namesCarryTheirPrefixes() {
        val context = RuntimeEnvironment.getApplication()
        AnalyticsTracker.trackScreen(context, "servers")
        AnalyticsTracker.trackButton(context, "subscribe", "subscriptions")
        AnalyticsTracker.trackEvent(context, "interdone")
        // Button names join the button and its target with "_to_", so "subscribe" and
        // "subscriptions" give "btn_subscribe_to_subscriptions".
        assertEquals(
            listOf("scr_servers", "btn_subscribe_to_subscriptions", "event_interdone"),
            ShadowLog.getLogsForTag("AppsFlyer").map { it.msg }
        )
    }
}
