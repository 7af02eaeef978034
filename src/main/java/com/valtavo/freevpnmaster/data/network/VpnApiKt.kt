package com.valtavo.freevpnmaster.data.network

/**
 * Holds the same "id" name that getConfig writes as a literal in its Query annotation.
 */
private const val QUERY_CONFIG_ID = "id"
