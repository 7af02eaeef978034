package com.valtavo.freevpnmaster

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import com.valtavo.freevpnmaster.data.FirstLaunchDao
import com.valtavo.freevpnmaster.data.network.RetrofitFactory
import com.valtavo.freevpnmaster.presentation.MainActivity
import com.valtavo.freevpnmaster.presentation.connect.ConnectFragment
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import vpnbackend.VpnBackend
import java.io.File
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

/**
 * Draws a window's root view into target/screens/<name>.png (at 1080x1920 if it isn't laid out).
 */
fun saveScreen(view: View, name: String) {
    if (view.width == 0 || view.height == 0) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream()
        .use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

fun MainActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

/**
 * Starts MainActivity past the first launch and waits until the connect screen has its view.
 */
fun openConnectScreen(): ActivityController<MainActivity> {
    GlobalContext.get().get<FirstLaunchDao>().isFirstLaunch = false
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller ->
        waitFor { controller.get().top() is ConnectFragment && controller.get().top()!!.view != null }
    }
}
