package com.valtavo.freevpnmaster.data.database.entities

/**
 * Timestamps and byte count are passed through unchanged to the domain model.
 */
data class ConnectionEntity(
    val id: Long,
    val startedAt: Long,
    val finishedAt: Long,
    val bytes: Long
)
