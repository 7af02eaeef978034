/*
 * Lets DiffUtil match menu items. Two Action items are the same item when their type matches, and
 * other items when their class matches. Contents compare by equality.
 */
package com.valtavo.freevpnmaster.presentation.connect.adapter

import androidx.recyclerview.widget.DiffUtil

class MenuItemCallback : DiffUtil.ItemCallback<MenuItem>() {

    override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean = when {
        oldItem is MenuItem.Action && newItem is MenuItem.Action -> oldItem.type == newItem.type
        else -> oldItem.javaClass == newItem.javaClass
    }

    override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean = oldItem == newItem
}
