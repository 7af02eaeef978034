// Stand-in for the OpenVPN engine library, which isn't served here. It keeps only what the app
// uses; the tunnel itself (a device) is not rebuilt.
package de.blinkt.openvpn.core;

/** Coarse connection levels reported through VpnStatus. */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_WAITING_FOR_USER_INPUT,
    LEVEL_AUTH_FAILED,
    LEVEL_START,
    LEVEL_NOTCONNECTED,
    UNKNOWN_LEVEL
}
