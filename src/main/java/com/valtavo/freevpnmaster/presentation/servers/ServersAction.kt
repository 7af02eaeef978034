/*
 * Sealed set of server-screen actions; each data class carries a Server, a server name or a server
 * row, so a when over them can be exhaustive.
 */
package com.valtavo.freevpnmaster.presentation.servers

import com.valtavo.freevpnmaster.domain.models.Server
import com.valtavo.freevpnmaster.presentation.base.Action
import com.valtavo.freevpnmaster.presentation.servers.adapter.ServerItem

sealed class ServersAction : Action {
    data class ServerChosen(val server: Server) : ServersAction()
    data class ShowAdAndClose(val server: Server) : ServersAction()
    data class BuySubscription(val serverName: String) : ServersAction()
    data class AskForUnlock(val serverItem: ServerItem.Server) : ServersAction()
}
