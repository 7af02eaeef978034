/*
 * Stores a connection's start, finish and byte count, and maps it to the domain Connection.
 */
package com.valtavo.freevpnmaster.data.database.entities

import com.valtavo.freevpnmaster.domain.models.Connection

data class ConnectionEntity(
    val id: Long,
    val startedAt: Long,
    val finishedAt: Long,
    val bytes: Long
)

/**
 * Fields pass by position, so Connection's parameter order must match.
 */
fun ConnectionEntity.toConnection(): Connection = Connection(id, startedAt, finishedAt, bytes)
