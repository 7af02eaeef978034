/*
 * Holds the three statistic lists the screen shows; each stays empty until the view model's load
 * sets them.
 */
package com.valtavo.freevpnmaster.presentation.statistic

import com.valtavo.freevpnmaster.presentation.base.ViewState
import com.valtavo.freevpnmaster.presentation.statistic.adapter.StatisticItem

data class StatisticViewState(
    val dataUsage: List<StatisticItem> = emptyList(),
    val timeUsage: List<StatisticItem> = emptyList(),
    val countUsage: List<StatisticItem> = emptyList()
) : ViewState
