/*
 * Lets DiffUtil match statistic items by type alone, so an item whose values change keeps its row
 * and is redrawn.
 */
package com.valtavo.freevpnmaster.presentation.statistic.adapter

import androidx.recyclerview.widget.DiffUtil

class StatisticItemCallback : DiffUtil.ItemCallback<StatisticItem>() {

    override fun areItemsTheSame(oldItem: StatisticItem, newItem: StatisticItem): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: StatisticItem, newItem: StatisticItem): Boolean =
        oldItem == newItem
}
