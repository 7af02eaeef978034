/*
 * Holds the server list the screen renders; it is empty until the view model publishes one.
 */
package com.valtavo.freevpnmaster.presentation.servers

import com.valtavo.freevpnmaster.presentation.base.ViewState
import com.valtavo.freevpnmaster.presentation.servers.adapter.ServerItem

data class ServersViewState(
    val servers: List<ServerItem> = emptyList()
) : ViewState
