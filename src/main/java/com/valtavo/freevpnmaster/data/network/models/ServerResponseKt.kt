package com.valtavo.freevpnmaster.data.network.models

import com.valtavo.freevpnmaster.data.database.entities.ServerEntity

/**
 * Every field keeps its name; the JSON "icon" path is stored in the entity's icon.
 */
fun ServerResponse.toServerEntity() = ServerEntity(
    id = id,
    title = title,
    isFastServer = isFastServer,
    icon = icon,
    configId = configId,
    signal = signal,
    isPremium = isPremium
)
