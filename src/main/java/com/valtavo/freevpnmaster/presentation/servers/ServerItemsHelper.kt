/*
 * Turns servers into list rows: a top spacer, then non-fast and fast servers, each group under its
 * own header and spacer. processServers caches the rows, and processSearch filters that cache by
 * country and drops headers left without servers, so it returns an empty list before the first
 * processServers call.
 */
package com.valtavo.freevpnmaster.presentation.servers

import com.telbenor.models.isActive
import com.telbenor.repository.SubscriptionRepository
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.domain.models.Server
import com.valtavo.freevpnmaster.presentation.base.utils.dpToPx
import com.valtavo.freevpnmaster.presentation.servers.adapter.ServerItem
import com.valtavo.freevpnmaster.presentation.servers.adapter.toServerItem

class ServerItemsHelper(private val subscriptionRepository: SubscriptionRepository) {

    /**
     * Last list built by processServers; the only input of processSearch.
     */
    private var items: List<ServerItem> = emptyList()

    fun processServers(servers: List<Server>): List<ServerItem> {
        // Status is read once, so every row of one call gets the same isActive value.
        val subscriptionStatus = subscriptionRepository.lastStatus()
        val serverItemList = mutableListOf<ServerItem>()
        val nonFastServers = servers.filter { it.isFastServer.not() }
        serverItemList.add(ServerItem.Space(dpToPx(16)))
        // A section's header and gap are added only when it has servers; with no servers at all
        // the result is just the 16dp spacer.
        if (nonFastServers.isNotEmpty()) {
            serverItemList.add(ServerItem.Header(R.string.servers_default_connection))
            serverItemList.add(ServerItem.Space(dpToPx(8)))
        }
        nonFastServers.forEach { server ->
            val serverItem = server.toServerItem(subscriptionStatus.isActive())
            serverItemList.add(serverItem)
        }
        val fastServers = servers.filter { it.isFastServer }
        if (fastServers.isNotEmpty()) {
            serverItemList.add(ServerItem.Space(dpToPx(16)))
            serverItemList.add(ServerItem.Header(R.string.servers_fast_connection, true))
            serverItemList.add(ServerItem.Space(dpToPx(8)))
        }
        fastServers.forEach { server ->
            val serverItem = server.toServerItem(subscriptionStatus.isActive())
            serverItemList.add(serverItem)
        }
        items = serverItemList
        return serverItemList
    }

    fun processSearch(query: String): List<ServerItem> {
        // Spacers and headers pass through; server rows match on country ignoring case, so "ger"
        // keeps "Germany" and an empty query keeps every row.
        val filteredList: MutableList<ServerItem> =
            items.filter { item ->
                when (item) {
                    is ServerItem.Server -> item.country.contains(query, true)
                    else -> true
                }
            }.toMutableList()

        // Drop section headers whose section has no matching servers left
        val hasDefault = filteredList.any { it is ServerItem.Server && !it.isFastServer }
        if (!hasDefault) {
            filteredList.removeAll { it is ServerItem.Header && it.title == R.string.servers_default_connection }
        }
        val hasFast = filteredList.any { it is ServerItem.Server && it.isFastServer }
        if (!hasFast) {
            filteredList.removeAll { it is ServerItem.Header && it.title == R.string.servers_fast_connection }
        }

        return filteredList
    }
}
