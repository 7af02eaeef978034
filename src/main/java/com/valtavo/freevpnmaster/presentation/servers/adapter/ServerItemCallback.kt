/*
 * Lets DiffUtil match server list items. Server entries match by id, so a changed server updates
 * in place. Any other item matches only when it is fully equal.
 */
package com.valtavo.freevpnmaster.presentation.servers.adapter

import androidx.recyclerview.widget.DiffUtil

class ServerItemCallback : DiffUtil.ItemCallback<ServerItem>() {

    override fun areItemsTheSame(oldItem: ServerItem, newItem: ServerItem): Boolean = when {
        oldItem is ServerItem.Server && newItem is ServerItem.Server -> oldItem.id == newItem.id
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ServerItem, newItem: ServerItem): Boolean = oldItem == newItem
}
