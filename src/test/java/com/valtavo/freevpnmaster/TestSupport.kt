package com.valtavo.freevpnmaster

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.valtavo.freevpnmaster.data.network.RetrofitFactory
import org.robolectric.Shadows.shadowOf
import vpnbackend.VpnBackend
import java.nio.file.Paths

/**
 * Starts the backend stand-in on 127.0.0.1 and points the app's backend setting at it.
 */
fun startBackend(): HttpServer = VpnBackend.start(0, Paths.get("stubs/vpnbackend/data")).also {
    System.setProperty(RetrofitFactory.API_PROPERTY, "http://127.0.0.1:${it.address.port}/")
}

/**
 * Runs the main looper until the condition holds, while background threads (network, Room) work.
 */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}
