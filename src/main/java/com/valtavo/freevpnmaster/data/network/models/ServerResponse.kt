package com.valtavo.freevpnmaster.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one server entry; configId links it to the config that getConfig fetches.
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
