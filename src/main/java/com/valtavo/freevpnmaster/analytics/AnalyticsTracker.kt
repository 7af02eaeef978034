/*
 * Turns screen, button and event names into prefixed event strings and sends each one to AppsFlyer
 * through a single private helper. Callers pass the bare names from Analytics.
 */
package com.valtavo.freevpnmaster.analytics

import android.content.Context

import com.appsflyer.AppsFlyerLib

object AnalyticsTracker {

    private const val SCREEN_PREFIX = "scr_"
    private const val EVENT_PREFIX = "event_"
    private const val BUTTON_PREFIX = "btn_"
    private const val BUTTON_MIDDLE = "_to_"

    fun trackScreen(context: Context, screenName: String) {
        val event = SCREEN_PREFIX + screenName
        track(context, event)
    }

    fun trackButton(context: Context, buttonName: String, screenName: String) {
        // For example, trackButton(ctx, "subscribe", "subscriptions") sends
        // "btn_subscribe_to_subscriptions".
        val event = BUTTON_PREFIX + buttonName + BUTTON_MIDDLE + screenName
        track(context, event)
    }

    fun trackEvent(context: Context, eventName: String) {
        val event = EVENT_PREFIX + eventName
        track(context, event)
    }

    private fun track(
        context: Context,
        eventName: String,
        additionalParameters: Map<String, Any> = emptyMap()
    ) {
        // Every public method reaches this helper with the default empty parameter map.
        val instance = AppsFlyerLib.getInstance()
        instance.trackEvent(context, eventName, additionalParameters)
    }
}
