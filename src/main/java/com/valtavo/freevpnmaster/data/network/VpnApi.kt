/*
 * Declares the Retrofit endpoints of the VPN backend: one call returns the whole server list, and
 * the other returns a single config chosen by its id.
 */
package com.valtavo.freevpnmaster.data.network

import com.valtavo.freevpnmaster.data.network.models.ConfigResponse
import com.valtavo.freevpnmaster.data.network.models.ServerResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The name of getConfig's config id query parameter.
 */
private const val QUERY_CONFIG_ID = "id"

interface VpnApi {

    @GET("/vpn-backend/server-list")
    suspend fun getServersList(): List<ServerResponse>

    @GET("/vpn-backend/config")
    suspend fun getConfig(@Query(QUERY_CONFIG_ID) configId: Long): ConfigResponse

}
