/*
 * Holds the connect screen's state and decides what the power button and the menu do. Three
 * sources feed the state: a VpnStatus listener for connection levels, the selected-server flow
 * filtered by subscription status, and the subscription flow that updates the premium flag and the
 * menu row. connect() prepares an OpenVPN profile on the IO dispatcher before asking the fragment
 * to launch it. While the VPN reports LEVEL_CONNECTED, a one-second ticker emits TimerTick actions
 * carrying the active connection's start time.
 */
package com.valtavo.freevpnmaster.presentation.connect

import android.content.Context
import android.content.Intent
import com.telbenor.models.isActive
import com.telbenor.repository.SubscriptionRepository
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.data.repository.config.ConfigRepository
import com.valtavo.freevpnmaster.data.repository.servers.ServerRepository
import com.valtavo.freevpnmaster.data.repository.usage.UsageRepository
import com.valtavo.freevpnmaster.domain.models.Connection
import com.valtavo.freevpnmaster.presentation.base.BaseViewModel
import com.valtavo.freevpnmaster.presentation.base.utils.main
import com.valtavo.freevpnmaster.presentation.connect.adapter.MenuItem
import com.valtavo.freevpnmaster.presentation.connect.adapter.MenuType
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

private const val TIMER_DELAYS = 1_000L

/**
 * The initial state reads the cached subscription status for both the banner flag and the first
 * menu row before any flow emits.
 */
class ConnectViewModel(
    private val appContext: Context,
    private val serverRepository: ServerRepository,
    private val configRepository: ConfigRepository,
    private val usageRepository: UsageRepository,
    private val subscriptionRepository: SubscriptionRepository
) : BaseViewModel<ConnectViewState, ConnectAction>(
    ConnectViewState(
        isPremium = subscriptionRepository.lastStatus().isActive(),
        menuItems = listOf(
            MenuItem.Subscription(subscriptionRepository.lastStatus().isActive()),
            MenuItem.Action(R.drawable.ic_statistic, R.string.common_statistic, MenuType.STATISTIC),
            MenuItem.Action(R.drawable.ic_lock, R.string.common_privacy_policy, MenuType.PRIVACY),
            MenuItem.Action(R.drawable.ic_star, R.string.rate_vpn_master, MenuType.RATING)
        )
    )
) {

    /**
     * Null while not connected. startTimer cancels any existing ticker before replacing it.
     */
    private var timer: ReceiveChannel<Unit>? = null

    @Volatile
    private var activeConnection: Connection? = null

    @Volatile
    private var isAuthError = false

    private val stateListener = object : VpnStatus.StateListener {

        override fun setConnectedVPN(uuid: String?) {}
        // Each level change either restarts the timer or stops it, so a repeated LEVEL_CONNECTED
        // replaces the running ticker with a fresh one.
        override fun updateState(
            state: String?,
            logmessage: String?,
            localizedResId: Int,
            level: ConnectionStatus,
            intent: Intent?
        ) {
            if (level == ConnectionStatus.LEVEL_CONNECTED) {
                startTimer()
            } else {
                stopTimer()
            }
            postReduceState {
                copy(
                    lastVpnConnectionStatus = level,
                    startedAt = VpnStatus.startedAt
                )
            }
        }
    }

    init {
        VpnStatus.addStateListener(stateListener)

        // For example, a free user whose stored selection is a fast, locked server gets null here,
        // so the screen shows the servers title and the power button opens the server list.
        launch {
            serverRepository.observeSelectedServer().collect { server ->
                val selectedServer = if (
                    !subscriptionRepository.lastStatus().isActive()
                    && server.isFastServer && server.isUnlocked.not()
                ) {
                    null
                } else {
                    server
                }

                main {
                    reduceState {
                        copy(selectedServer = selectedServer)
                    }
                }
            }
        }

        launch {
            // Does nothing until a state exists. It replaces the Subscription row in place with a
            // copy carrying the new flag, inside a new list.
            subscriptionRepository.observeSubscription().collect { status ->
                viewStateLiveData.value?.let { current ->
                    val items = current.menuItems.toMutableList()
                    val subscriptionItem =
                        items.find { item -> item is MenuItem.Subscription } as? MenuItem.Subscription
                    subscriptionItem?.let { item ->
                        items[items.indexOf(item)] = item.copy(isActive = status.isActive())
                    }
                    main {
                        reduceState {
                            copy(isPremium = status.isActive(), menuItems = items)
                        }
                    }
                }
            }
        }
    }

    /**
     * Connects only when the last status is exactly LEVEL_NOTCONNECTED. Any other value, including
     * connecting levels, UNKNOWN_LEVEL or null, sends Disconnect.
     */
    fun onConnectClick() {
        if (viewStateLiveData.value?.selectedServer != null) {
            if (viewStateLiveData.value?.lastVpnConnectionStatus == ConnectionStatus.LEVEL_NOTCONNECTED) {
                connect()
            } else {
                sendAction(ConnectAction.Disconnect)
            }
        } else {
            sendAction(ConnectAction.OpenServersList)
        }
    }

    fun onServersListClick() {
        sendAction(ConnectAction.OpenServersList)
    }

    fun onMenuActionClick(item: MenuItem.Action) {
        when (item.type) {
            MenuType.STATISTIC -> sendAction(ConnectAction.OpenStatistic)
            MenuType.PRIVACY -> sendAction(ConnectAction.OpenPrivacy)
            MenuType.RATING -> sendAction(ConnectAction.OpenRating)
            else -> {

            }
        }
    }

    /**
     * Removing the listener here stops VpnStatus updates from reaching this cleared instance.
     */
    override fun onCleared() {
        VpnStatus.removeStateListener(stateListener)
        super.onCleared()
    }

    /**
     * A free user choosing a premium fast server is sent to subscriptions and nothing else
     * happens. Otherwise the status moves to LEVEL_START at once, which the fragment shows as
     * connecting, and a user without premium in the state also gets an interstitial. The profile
     * is then fetched, saved and set as temporary off the main thread, and its UUID is sent back
     * on main. A null UUID becomes an empty string.
     */
    private fun connect() {
        viewStateLiveData.value?.selectedServer?.let { server ->
            if (!subscriptionRepository.lastStatus().isActive()
                && server.isPremium && server.isFastServer
            ) {
                sendAction(ConnectAction.OpenSubscriptions)
                return
            }
            reduceState { copy(lastVpnConnectionStatus = ConnectionStatus.LEVEL_START) }
            if (viewStateLiveData.value?.isPremium != true) {
                sendAction(ConnectAction.ShowAds)
            }
            launch(Dispatchers.IO) {
                usageRepository.clearActiveConnections()
                val profile = configRepository.getVpnProfile(server.id)
                ProfileManager.getInstance(appContext).saveProfile(appContext, profile)
                ProfileManager.setTemporaryProfile(appContext, profile)
                main {
                    sendAction(ConnectAction.StartConnection(profile.uuid?.toString() ?: ""))
                }
            }
        }
    }

    /**
     * ticker first fires after TIMER_DELAYS and then every TIMER_DELAYS ms, so the first TimerTick
     * comes one second after connecting.
     */
    private fun startTimer() = synchronized(this) {
        timer?.cancel()

        timer = ticker(TIMER_DELAYS, TIMER_DELAYS, coroutineContext)

        launch {
            timer?.consumeAsFlow()?.collect {
                onTimerTick()
            }
        }
    }
    /**
     * Posts TimerStopped so the fragment resets its timer text.
     */
    private fun stopTimer(){
        timer?.cancel()
        timer = null
        activeConnection = null
        postAction(ConnectAction.TimerStopped)
    }
    /**
     * No tick is posted while usageRepository returns null, and the lookup is retried on each tick
     * until it finds a connection.
     */
    internal suspend fun onTimerTick() {
        if (activeConnection == null) {
            activeConnection = usageRepository.getActiveConnection()
        }

        activeConnection?.let { connection ->
            postAction(ConnectAction.TimerTick(connection.startedAt))
        }
    }
}
