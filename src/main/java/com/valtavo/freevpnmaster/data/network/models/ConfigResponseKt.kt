package com.valtavo.freevpnmaster.data.network.models

import com.valtavo.freevpnmaster.data.database.entities.ConfigEntity

/**
 * Copies every field one to one, so the stored entity matches the response.
 */
fun ConfigResponse.toConfigEntity() = ConfigEntity(
    id = id,
    serverId = serverId,
    username = username,
    password = password,
    content = content
)
