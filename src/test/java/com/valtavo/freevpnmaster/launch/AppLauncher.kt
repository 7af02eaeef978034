package com.valtavo.freevpnmaster.launch

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valtavo.freevpnmaster.data.repository.servers.ServerRepository
import com.valtavo.freevpnmaster.presentation.MainActivity
import com.valtavo.freevpnmaster.saveScreen
import com.valtavo.freevpnmaster.top
import com.valtavo.freevpnmaster.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric, its host here, as stubs/run does: the Application and
 * MainActivity from the manifest. It only waits for the start screen, prints its texts and saves
 * it as target/screens/start.png. Not named like a test, so `mvn test` doesn't run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(30_000) { activity.top()?.view != null }
        val screen = activity.window.decorView
        val servers = runBlocking { GlobalContext.get().get<ServerRepository>().observeServers().first() }
        println("SCREEN ${activity.top()!!::class.simpleName}")
        texts(screen).forEach { println("SCREEN | $it") }
        println("SCREEN servers stored: ${servers.size}")
        saveScreen(screen, "start")
        println("SCREEN saved target/screens/start.png")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
