/*
 * End-to-end Robolectric tests of MainActivity's start screen against a local HTTP backend. The
 * first test starts the backend, waits for PoliciesFragment and checks that servers with ids 1 to
 * 5 are stored through ServerRepository. The second starts against a socket that never answers and
 * expects the error text. It then starts the backend on that same port and taps the text to retry
 * until PoliciesFragment appears, saving screenshots of the loading and error states along the
 * way.
 */
package com.valtavo.freevpnmaster

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.valtavo.freevpnmaster.data.network.RetrofitFactory
import com.valtavo.freevpnmaster.data.repository.servers.ServerRepository
import com.valtavo.freevpnmaster.presentation.MainActivity
import com.valtavo.freevpnmaster.presentation.policies.PoliciesFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import vpnbackend.VpnBackend
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Paths

/** Draws the activity's window into target/screens/NAME.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    /**
     * Stopped in tearDown. It stays null when a test starts no backend of its own.
     */
    private var backend: HttpServer? = null

    @After
    fun tearDown() {
        // App.onCreate starts Koin for each new Application, so Koin must be stopped between
        // tests.
        stopKoin()
        backend?.stop(0)
    }

    @Test
    fun firstStartLoadsAndStoresServersThenShowsPolicies() {
        backend = startBackend()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Right after setup, the loading text shows before any server response is handled.
        assertEquals(activity.getString(R.string.connect_loading_servers), activity.binding.tvLoading.text.toString())
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is PoliciesFragment }
        // Once policies show, the loading text, title and logo must all be hidden.
        with(activity.binding) { assertFalse(tvLoading.isShown || tvTitle.isShown || imgLogo.isShown) }
        val servers = runBlocking { GlobalContext.get().get<ServerRepository>().observeServers().first() }
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), servers.map { it.id }.sorted())
    }

    @Test
    fun backendDownShowsErrorAndTapRetriesUntilStartScreen() {
        // Port 0 picks a free port. The socket is bound but never accepts, so the app's request
        // waits instead of failing at once.
        val silent = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        // The property points RetrofitFactory.apiUrl at the silent socket. It is set before setup
        // so the activity's first load uses it.
        System.setProperty(RetrofitFactory.API_PROPERTY, "http://127.0.0.1:${silent.localPort}/")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = activity.binding
        assertEquals(activity.getString(R.string.connect_loading_servers), binding.tvLoading.text.toString())
        assertTrue(binding.tvLoading.isShown && binding.tvTitle.isShown && binding.imgLogo.isShown)
        saveScreen(activity.window.decorView, "start_loading")

        // Closing the socket makes the pending request fail. The test then waits for the error
        // text.
        silent.close()
        waitFor { binding.tvLoading.text.toString() == activity.getString(R.string.error_loading_servers) }
        assertTrue(binding.tvLoading.isShown && binding.imgLogo.isShown)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))
        saveScreen(activity.window.decorView, "start_error")

        // The backend takes over the same port, so the retry reaches it through the URL that is
        // already set.
        backend = VpnBackend.start(silent.localPort, Paths.get("stubs/vpnbackend/data"))
        // performClick returns true only when a click listener ran, so the error text must be
        // clickable.
        assertTrue(binding.tvLoading.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.connect_loading_servers), binding.tvLoading.text.toString())
        // While the retry loads, the test expects the click listener to be gone.
        assertFalse(binding.tvLoading.hasOnClickListeners())
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is PoliciesFragment }
        assertFalse(binding.tvLoading.isShown)
    }
}
