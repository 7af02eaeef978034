@file:JvmName("ConnectionEntityKt")

package com.valtavo.freevpnmaster.data.database.entities

import com.valtavo.freevpnmaster.domain.models.Connection

/**
 * Positional mapping, so field order must match the Connection constructor.
 */
fun ConnectionEntity.toConnection(): Connection = Connection(id, startedAt, finishedAt, bytes)
