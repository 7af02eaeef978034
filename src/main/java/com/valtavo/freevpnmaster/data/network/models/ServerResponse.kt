/*
 * Holds one entry of the backend's server list as Gson reads it, and converts it into the entity
 * that the database stores.
 */
package com.valtavo.freevpnmaster.data.network.models

import com.google.gson.annotations.SerializedName
import com.valtavo.freevpnmaster.data.database.entities.ServerEntity

/**
 * Each JSON key matches its property name, so a property can be renamed without changing the wire
 * format as long as its SerializedName stays.
 */
data class ServerResponse(
    @SerializedName("id")
    val id: Long,

    @SerializedName("configId")
    val configId: Long,

    @SerializedName("title")
    val title: String,

    @SerializedName("icon")
    val icon: String,

    @SerializedName("signal")
    val signal: Int,

    @SerializedName("isFastServer")
    val isFastServer: Boolean,

    @SerializedName("isPremium")
    val isPremium: Boolean,
)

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
