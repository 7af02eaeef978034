package com.valtavo.freevpnmaster

import android.view.View
import android.widget.TextView
import com.valtavo.freevpnmaster.presentation.MainActivity
import com.valtavo.freevpnmaster.presentation.policies.PoliciesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val backend = startBackend()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop(0)
    }

    @Test
    fun firstStartLoadsServersThenShowsPolicies() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val loading = activity.findViewById<TextView>(R.id.tvLoading)
        assertEquals(activity.getString(R.string.connect_loading_servers), loading.text.toString())
        waitFor { loading.visibility == View.GONE }
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is PoliciesFragment }
        assertTrue(true)
    }
}
