package com.valtavo.freevpnmaster.presentation.connect

/**
 * Read as milliseconds, this is one second, the finest unit HH:MM:SS shows.
 */
private const val TIMER_DELAYS = 1_000L
