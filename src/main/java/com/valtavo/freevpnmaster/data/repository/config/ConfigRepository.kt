/*
 * Contract for getting a ready-to-use OpenVPN profile from a config id.
 */
package com.valtavo.freevpnmaster.data.repository.config

import de.blinkt.openvpn.VpnProfile

interface ConfigRepository {

    suspend fun getVpnProfile(id: Long): VpnProfile
}
