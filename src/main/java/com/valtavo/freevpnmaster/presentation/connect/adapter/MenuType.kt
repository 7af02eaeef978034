/*
 * Kinds of drawer action row; ConnectViewModel maps each value to an open-screen action.
 */
package com.valtavo.freevpnmaster.presentation.connect.adapter

enum class MenuType {
    PRIVACY,
    STATISTIC,
    RATING
}
