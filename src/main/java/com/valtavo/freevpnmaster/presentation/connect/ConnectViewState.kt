/*
 * Snapshot of the connect screen that ConnectFragment draws. Before any VPN update the status
 * defaults to LEVEL_NOTCONNECTED, so the power button first offers to connect.
 */
package com.valtavo.freevpnmaster.presentation.connect

import com.valtavo.freevpnmaster.domain.models.Server
import com.valtavo.freevpnmaster.presentation.base.ViewState
import com.valtavo.freevpnmaster.presentation.connect.adapter.MenuItem

import de.blinkt.openvpn.core.ConnectionStatus

data class ConnectViewState(
    val lastVpnConnectionStatus: ConnectionStatus? = ConnectionStatus.LEVEL_NOTCONNECTED,
    val startedAt: Long = -1L,
    val isPremium: Boolean = false,
    val selectedServer: Server? = null,
    val menuItems: List<MenuItem> = emptyList()
) : ViewState
