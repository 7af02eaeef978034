@file:JvmName("ServerItemKt")

package com.valtavo.freevpnmaster.presentation.servers.adapter

import com.valtavo.freevpnmaster.domain.models.Server

/**
 * An active subscription unlocks every server; otherwise the server's own unlocked flag is kept.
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
