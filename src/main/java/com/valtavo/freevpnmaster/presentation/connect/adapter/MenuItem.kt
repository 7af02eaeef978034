/*
 * Drawer menu rows. Action carries icon and title resources plus a MenuType used for routing, and
 * Subscription carries whether the subscription is active.
 */
package com.valtavo.freevpnmaster.presentation.connect.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.valtavo.freevpnmaster.presentation.base.recycler.BindableItem

sealed class MenuItem : BindableItem {
    data class Action(
        @DrawableRes val iconId: Int,
        @StringRes val titleId: Int,
        val type: MenuType
    ) : MenuItem()

    data class Subscription(val isActive: Boolean = false) : MenuItem()
}
