/*
 * Holds the fixed name fragments for analytics, grouped into screens, buttons and events.
 * AnalyticsTracker adds a different prefix to each group, so the same text can appear in two
 * groups and still give distinct event names.
 */
package com.valtavo.freevpnmaster.analytics

import androidx.annotation.Keep

@Keep
object Analytics {
    object Screen {
        const val STATISTIC = "statistic"
        const val SERVERS = "servers"
        const val CONNECT = "connect"
        const val REWARDED_DIALOG = "rewardeddialog"
        const val SUBSCRIPTIONS = "subscriptions"
        const val GOOGLE_PLAY_BILLING = "playbilling"
        const val GOOGLE_PLAY = "googleplay"
    }

    object Button {
        const val MENU_SUBSCRIBE = "menusubscribe"
        const val MENU_RATE = "menurate"
        const val SUBSCRIBE = "subscribe"
        const val WEEKLY_SUBSCRIPTION = "weeklysub"
        const val MONTHLY_SUBSCRIPTION = "monthlysub"
        const val AD_SERVER = "adserver"
        const val PREMIUM_SERVER = "premiumserver"
    }

    object Event {
        const val PUSH_OPEN = "pushopen"
        const val NO_REWARD = "noreward"
        const val YES_REWARD = "yesreward"

        const val REWARDED_DONE = "rewardeddone"
        const val CONTINUE_FREE = "continuefree"
        const val INTERSTITIAL_DONE = "interdone"

        const val WEEKLY_SUBSCRIPTION_DONE = "weeklysubdone"
        const val MONTHLY_SUBSCRIPTION_DONE = "monthlysubdone"

        /**
         * Has the same text as Button.AD_SERVER; the two differ only once trackEvent and
         * trackButton add their prefixes.
         */
        const val AD_SERVER_CHOSEN = "adserver"
        const val PREMIUM_SERVER_CHOSEN = "premiumserver"
        const val SERVER_CHOSEN = "server"
    }
}
