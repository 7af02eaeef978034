/*
 * Value model of one connection: its start and finish times and a byte count.
 */
package com.valtavo.freevpnmaster.domain.models

data class Connection(
    val id: Long,
    val startedAt: Long,
    val finishedAt: Long,
    val bytes: Long,
)
