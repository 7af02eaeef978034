/*
 * Lists VPN connection phases as constants, from connecting through connected, reconnecting and
 * exiting, plus a catch-all UNKNOWN entry.
 */
package de.blinkt.openvpn.core

/**
 * Every constant passes its own name, so state always equals name for each entry.
 */
enum class VpnState(val state: String) {
    CONNECTING("CONNECTING"),
    WAIT("WAIT"),
    AUTH("AUTH"),
    GET_CONFIG("GET_CONFIG"),
    ASSIGN_IP("ASSIGN_IP"),
    ADD_ROUTES("ADD_ROUTES"),
    CONNECTED("CONNECTED"),
    DISCONNECTED("DISCONNECTED"),
    RECONNECTING("RECONNECTING"),
    EXITING("EXITING"),
    RESOLVE("RESOLVE"),
    TCP_CONNECT("TCP_CONNECT"),
    AUTH_PENDING("AUTH_PENDING"),
    UNKNOWN("UNKNOWN");
}
