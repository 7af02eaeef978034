package com.valtavo.freevpnmaster.presentation.statistic.adapter

/**
 * Each new value needs a branch in statisticTitle, or it will not compile.
 */
enum class StatisticType { TODAY, YESTERDAY, WEEK, MONTH }
