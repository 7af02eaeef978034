@file:JvmName("CachePolicyImplKt")

package com.valtavo.freevpnmaster.data.database.cache

/**
 * This is 24 hours in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
 */
internal const val CACHE_TIME = 1000 * 60 * 60 * 24L
