/*
 * Turns a list of connections into three parallel lists of display rows, for traffic, connected
 * time and connection count. Each list covers today, yesterday, the last week and the last month.
 * processUsageItems picks each period's connections, sums their bytes and durations, formats them
 * with the app context and returns the lists as a Triple; weekItems and monthItems supply the two
 * longer windows from Calendar bounds. The periods overlap, so a connection from today is also
 * counted in the week and month rows.
 */
package com.valtavo.freevpnmaster.presentation.statistic

import android.content.Context
import android.text.format.DateUtils
import android.text.format.Formatter
import com.valtavo.freevpnmaster.domain.models.Connection
import com.valtavo.freevpnmaster.presentation.base.utils.toStringTime
import com.valtavo.freevpnmaster.presentation.statistic.adapter.StatisticItem
import com.valtavo.freevpnmaster.presentation.statistic.adapter.StatisticType
import java.util.Calendar

class StatisticItemsHelper(private val appContext: Context) {

    /**
     * Every period adds one item to each list, so all three lists come out in the order TODAY,
     * YESTERDAY, WEEK, MONTH. An empty input still yields four rows per list, all with zero
     * totals.
     */
    fun processUsageItems(items: List<Connection>): Triple<List<StatisticItem>, List<StatisticItem>, List<StatisticItem>> {
        val dataUsage = mutableListOf<StatisticItem>()
        val timeUsage = mutableListOf<StatisticItem>()
        val countUsage = mutableListOf<StatisticItem>()

        val todayList = mutableListOf<Connection>()
        items.forEach {
            if (DateUtils.isToday(it.startedAt)) {
                todayList.add(it)
            }
        }
        val todayTraffic = todayList.sumOf { it.bytes }
        // A finishedAt of -1 marks a connection that is still active, so it counts up to now
        val todayTime = todayList.sumOf { (if (it.finishedAt == -1L) System.currentTimeMillis() else it.finishedAt) - it.startedAt }
        // The summed bytes value is divided by 8 before formatting, so a sum of 16000 reaches
        // formatFileSize as 2000.
        dataUsage.add(StatisticItem(StatisticType.TODAY, Formatter.formatFileSize(appContext, todayTraffic / 8)))
        timeUsage.add(StatisticItem(StatisticType.TODAY, todayTime.toStringTime()))
        countUsage.add(StatisticItem(StatisticType.TODAY, todayList.size.toString()))


        val yesterdayList = mutableListOf<Connection>()
        items.forEach {
            // Shifting the start forward one day selects connections begun during yesterday's
            // calendar day: a start at 22:00 yesterday becomes 22:00 today, which isToday accepts.
            if (DateUtils.isToday(it.startedAt + DateUtils.DAY_IN_MILLIS)) {
                yesterdayList.add(it)
            }
        }
        val yesterTraffic = yesterdayList.sumOf { it.bytes }
        val yesterMillis =
            yesterdayList.sumOf { (if (it.finishedAt == -1L) System.currentTimeMillis() else it.finishedAt) - it.startedAt }
        dataUsage.add(StatisticItem(StatisticType.YESTERDAY, Formatter.formatFileSize(appContext, yesterTraffic / 8)))
        timeUsage.add(StatisticItem(StatisticType.YESTERDAY, yesterMillis.toStringTime()))
        countUsage.add(StatisticItem(StatisticType.YESTERDAY, yesterdayList.size.toString()))


        val weekList = weekItems(items)
        val lastWeekTraffic = weekList.sumOf { it.bytes }
        val lastWeekMillis =
            weekList.sumOf { (if (it.finishedAt == -1L) System.currentTimeMillis() else it.finishedAt) - it.startedAt }
        dataUsage.add(StatisticItem(StatisticType.WEEK, Formatter.formatFileSize(appContext, lastWeekTraffic / 8)))
        timeUsage.add(StatisticItem(StatisticType.WEEK, lastWeekMillis.toStringTime()))
        countUsage.add(StatisticItem(StatisticType.WEEK, weekList.size.toString()))

        val monthList = monthItems(items)
        val lastMonthTraffic = monthList.sumOf { it.bytes }
        val lastMonthMillis =
            monthList.sumOf { (if (it.finishedAt == -1L) System.currentTimeMillis() else it.finishedAt) - it.startedAt }
        dataUsage.add(StatisticItem(StatisticType.MONTH, Formatter.formatFileSize(appContext, lastMonthTraffic / 8)))
        timeUsage.add(StatisticItem(StatisticType.MONTH, lastMonthMillis.toStringTime()))
        countUsage.add(StatisticItem(StatisticType.MONTH, monthList.size.toString()))

        return Triple(dataUsage, timeUsage, countUsage)
    }

    private fun weekItems(items: List<Connection>): List<Connection> {
        val calendar = Calendar.getInstance()
        // The same Calendar is mutated twice, so dateStart must be read before the second apply
        // moves it forward again. With now at Wednesday 15:00, the start is the previous Wednesday
        // 00:00:00 and the end is this Wednesday 23:59:59.
        val dateStart = calendar.apply {
            add(Calendar.DATE, -7)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        val dateEnd = calendar.apply {
            add(Calendar.DATE, 7)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }.timeInMillis
        // Only startedAt is tested, inclusively, so a connection begun before dateStart but still
        // running is left out.
        return items.filter { it.startedAt in dateStart..dateEnd }
    }

    private fun monthItems(items: List<Connection>): List<Connection> {
        val calendar = Calendar.getInstance()
        val dateStart = calendar.apply {
            // Same scheme as weekItems with a 30-day reach: the start is midnight 30 days ago and
            // the end is the close of today.
            add(Calendar.DATE, -30)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        val dateEnd = calendar.apply {
            add(Calendar.DATE, 30)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }.timeInMillis
        return items.filter { it.startedAt in dateStart..dateEnd }
    }

}
