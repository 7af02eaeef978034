/*
 * Commands the connect view model sends to its fragment. Each one asks for a navigation, a VPN
 * start or stop, a timer update or an interstitial ad, and the fragment carries it out.
 */
package com.valtavo.freevpnmaster.presentation.connect

import com.valtavo.freevpnmaster.presentation.base.Action

sealed class ConnectAction : Action {
    data class StartConnection(val profileUuid: String): ConnectAction()
    object Disconnect : ConnectAction()
    object OpenServersList : ConnectAction()
    object OpenStatistic : ConnectAction()
    object OpenPrivacy : ConnectAction()
    object OpenRating : ConnectAction()
    object OpenSubscriptions : ConnectAction()
    data class TimerTick(val startedAt: Long) : ConnectAction()
    object TimerStopped : ConnectAction()
    object ShowAds: ConnectAction()
}
