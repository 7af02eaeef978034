/*
 * Defines the three kinds of row the server list shows and maps a domain Server into a Server row,
 * merging subscription state into that row's unlock flag. Because the class is sealed, a when over
 * ServerItem must cover Server, Header and Space.
 */
package com.valtavo.freevpnmaster.presentation.servers.adapter

import com.valtavo.freevpnmaster.domain.models.Server
import com.valtavo.freevpnmaster.presentation.base.recycler.BindableItem

sealed class ServerItem : BindableItem {

    data class Server(
        val id: Long,
        val country: String,
        val isSelected: Boolean,
        val isFastServer: Boolean,
        val signal: Int,
        val isUnlocked: Boolean,
        val isPremium: Boolean,
        val icon: String
    ) : ServerItem()

    data class Header(
        val title: Int,
        val isRecommendation: Boolean = false
    ) : ServerItem()

    data class Space(
        val height: Int
    ) : ServerItem()
}

/**
 * isUnlocked becomes true if the server is unlocked or the subscription is active. For example, a
 * locked server with isActiveSubscription = true gives isUnlocked = true, and the default false
 * keeps the server's own flag.
 */
fun Server.toServerItem(isActiveSubscription: Boolean = false): ServerItem.Server {
    return ServerItem.Server(
        id = id,
        country = title,
        isSelected = isLastSelected,
        isFastServer = isFastServer,
        signal = signal,
        isUnlocked = isUnlocked || isActiveSubscription,
        isPremium = isPremium,
        icon = icon
    )
}
