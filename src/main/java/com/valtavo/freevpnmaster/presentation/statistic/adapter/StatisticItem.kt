/*
 * One statistic row: its period and a value already as text.
 */
package com.valtavo.freevpnmaster.presentation.statistic.adapter

import com.valtavo.freevpnmaster.presentation.base.recycler.BindableItem

data class StatisticItem(val type: StatisticType, val number: String) : BindableItem
