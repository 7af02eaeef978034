/*
 * Sealed root for the statistic screen's actions, typed as Action.
 */
package com.valtavo.freevpnmaster.presentation.statistic

import com.valtavo.freevpnmaster.presentation.base.Action

sealed class StatisticAction : Action
