package com.valtavo.freevpnmaster.data.network.models

import com.valtavo.freevpnmaster.data.database.entities.ServerEntity

/**
 * The JSON "icon" field is stored as imageUrl; all other fields keep their names.
 */
fun ServerResponse.toServerEntity() = ServerEntity(
    id = id,
    title = title,
    isFastServer = isFastServer,
    imageUrl = icon,
    configId = configId,
    signal = signal,
    isPremium = isPremium
)
