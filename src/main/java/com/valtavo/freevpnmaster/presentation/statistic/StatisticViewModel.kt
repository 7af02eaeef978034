/*
 * Loads every stored connection once, when the view model is created, and turns it through the
 * helper into the three statistic lists of the view state.
 */
package com.valtavo.freevpnmaster.presentation.statistic

import com.valtavo.freevpnmaster.data.repository.usage.UsageRepository
import com.valtavo.freevpnmaster.presentation.base.BaseViewModel
import kotlinx.coroutines.launch

class StatisticViewModel(
    private val usageRepository: UsageRepository,
    private val helper: StatisticItemsHelper
) : BaseViewModel<StatisticViewState, StatisticAction>(StatisticViewState()) {

    init {
        launch {
            val items = helper.processUsageItems(usageRepository.getAllConnections())
            // The triple's order must match dataUsage, timeUsage and countUsage.
            reduceState { copy(items.first, items.second, items.third) }
        }
    }

}
