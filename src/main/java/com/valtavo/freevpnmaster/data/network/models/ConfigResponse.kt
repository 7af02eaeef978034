/*
 * Holds the backend's config JSON as Gson maps it, and converts it into the database entity so
 * that a fetched config can be stored and parsed later.
 */
package com.valtavo.freevpnmaster.data.network.models

import com.google.gson.annotations.SerializedName
import com.valtavo.freevpnmaster.data.database.entities.ConfigEntity

data class ConfigResponse(
    @SerializedName("id")
    val id: Long,

    @SerializedName("serverId")
    val serverId: Long,

    @SerializedName("username")
    val username: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("content")
    val content: String,

)

fun ConfigResponse.toConfigEntity() = ConfigEntity(
    id = id,
    serverId = serverId,
    username = username,
    password = password,
    content = content
)
