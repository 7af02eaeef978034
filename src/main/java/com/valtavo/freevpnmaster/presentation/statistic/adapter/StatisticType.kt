/*
 * Lists the periods a statistic row can cover, and maps each period to its localized title.
 */
package com.valtavo.freevpnmaster.presentation.statistic.adapter

import android.content.Context
import com.valtavo.freevpnmaster.R

enum class StatisticType { TODAY, YESTERDAY, WEEK, MONTH }

fun StatisticType.statisticTitle(context: Context): String=
    context.getString(when(this) {
        StatisticType.TODAY -> R.string.common_today
        StatisticType.YESTERDAY -> R.string.common_yesterday
        StatisticType.WEEK -> R.string.common_week
        StatisticType.MONTH -> R.string.common_month
    })
