/*
 * Value model of a server with display text, icon, signal level and flags for fast, last selected,
 * unlocked and premium.
 */
package com.valtavo.freevpnmaster.domain.models

data class Server(
    val id: Long,
    val title: String,
    val isFastServer: Boolean,
    val icon: String = "",
    val isLastSelected: Boolean,
    val signal: Int,
    val isUnlocked: Boolean,
    val isPremium: Boolean
)
