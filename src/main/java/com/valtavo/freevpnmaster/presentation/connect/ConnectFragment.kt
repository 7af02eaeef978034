package com.valtavo.freevpnmaster.presentation.connect

/**
 * Zero elapsed time as hours:minutes:seconds, two digits each.
 */
private const val EMPTY_TIMER = "00:00:00"
