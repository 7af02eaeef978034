/*
 * Checks how StatisticItemsHelper sums connections into today, yesterday, week and month rows for
 * data, time and count. It then checks that the statistic screen shows those rows for connections
 * stored through UsageDao. Every time is set relative to local midnight today, so the expectations
 * do not depend on when the run happens. Byte values are stored at eight times the size each row
 * is expected to show.
 */
package com.valtavo.freevpnmaster.presentation.statistic

import android.content.Context
import android.os.SystemClock
import android.text.format.Formatter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.data.database.dao.UsageDao
import com.valtavo.freevpnmaster.data.database.entities.ConnectionEntity
import com.valtavo.freevpnmaster.databinding.ItemStatisticBinding
import com.valtavo.freevpnmaster.domain.models.Connection
import com.valtavo.freevpnmaster.presentation.base.utils.toStringTime
import com.valtavo.freevpnmaster.openConnectScreen
import com.valtavo.freevpnmaster.saveScreen
import com.valtavo.freevpnmaster.presentation.payment.settle
import com.valtavo.freevpnmaster.top
import com.valtavo.freevpnmaster.presentation.statistic.adapter.StatisticItem
import com.valtavo.freevpnmaster.presentation.statistic.adapter.StatisticType.MONTH
import com.valtavo.freevpnmaster.presentation.statistic.adapter.StatisticType.TODAY
import com.valtavo.freevpnmaster.presentation.statistic.adapter.StatisticType.WEEK
import com.valtavo.freevpnmaster.presentation.statistic.adapter.StatisticType.YESTERDAY
import com.valtavo.freevpnmaster.startBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

private const val MIN = 60_000L
private const val HOUR = 60 * MIN
private const val DAY = 24 * HOUR

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatisticItemsHelperTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val helper = StatisticItemsHelper(context)
    /**
     * Local midnight at the start of today, the anchor for every connection time below.
     */
    private val midnight = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    /**
     * Only the screen test starts a backend, so it is null otherwise and tearDown skips it.
     */
    private var backend: HttpServer? = null

    @Before
    fun frameworkClockAtRealTime() {
        // DateUtils reads the emulated clock, the app's own code the real one.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    @After
    fun tearDown() {
        stopKoin()
        backend?.stop(0)
    }

    /**
     * Formats expected sizes with the same context and locale the helper's output is compared
     * under.
     */
    private fun size(bytes: Long) = Formatter.formatFileSize(context, bytes)

    /**
     * Pairs the strings with the periods in the order TODAY, YESTERDAY, WEEK, MONTH.
     */
    private fun items(vararg texts: String) =
        listOf(TODAY, YESTERDAY, WEEK, MONTH).zip(texts) { type, text -> StatisticItem(type, text) }

    @Test
    fun periodsSumBytesOverEightTimeAndCount() {
        // Trace: today holds only connection 1, giving 2000, 01:00:00 and 1. Yesterday holds only
        // connection 2, giving 3000, 02:00:00 and 1. The week adds connection 3 to those two:
        // 2000+3000+4000 = 9000, 03:30:00 and 3. The month also adds connection 4: 14000, 03:40:00
        // and 4. Connection 5, forty days back, falls outside every period.
        val (data, time, count) = helper.processUsageItems(listOf(
            Connection(1, midnight + HOUR, midnight + 2 * HOUR, 8 * 2000),
            Connection(2, midnight - 12 * HOUR, midnight - 10 * HOUR, 8 * 3000),
            Connection(3, midnight - 3 * DAY, midnight - 3 * DAY + 30 * MIN, 8 * 4000),
            Connection(4, midnight - 10 * DAY, midnight - 10 * DAY + 10 * MIN, 8 * 5000),
            Connection(5, midnight - 40 * DAY, midnight - 39 * DAY, 8 * 6000),
        ))
        assertEquals(items(size(2000), size(3000), size(9000), size(14000)), data)
        assertEquals(items("01:00:00", "02:00:00", "03:30:00", "03:40:00"), time)
        assertEquals(items("1", "1", "3", "4"), count)
    }

    @Test
    fun activeConnectionCountsUpToNow() {
        val before = System.currentTimeMillis()
        // An end of -1 marks a connection still open, which is measured up to the current time.
        val time = helper.processUsageItems(listOf(Connection(1, midnight, -1, 800))).second
        val after = System.currentTimeMillis()
        assertEquals(listOf(TODAY, YESTERDAY, WEEK, MONTH), time.map { it.type })
        // A start exactly at midnight counts as today, so yesterday shows zero.
        assertEquals("00:00:00", time[1].number)
        for (i in listOf(0, 2, 3)) {
            // The helper reads the clock somewhere between before and after, so its result must
            // fall in that range. Comparing the strings works because they share the fixed
            // HH:MM:SS width seen above.
            assertTrue(time[i].number, time[i].number in (before - midnight).toStringTime()..(after - midnight).toStringTime())
        }
    }

    @Test
    @Config(qualifiers = "w540dp-h960dp-xhdpi")
    fun statisticScreenShowsStoredConnections() {
        // Only this test needs the full app, so only it starts the backend and Koin.
        backend = startBackend()
        val dao = GlobalContext.get().get<UsageDao>()
        runBlocking {
            // One row is one hour today and the other is ten minutes, ten days back.
            dao.insert(ConnectionEntity(0, midnight + HOUR, midnight + 2 * HOUR, 8 * 1500))
            dao.insert(ConnectionEntity(0, midnight - 10 * DAY, midnight - 10 * DAY + 10 * MIN, 8 * 2500))
        }
        val activity = openConnectScreen().get()
        val menu = activity.findViewById<RecyclerView>(R.id.rvMenu)
        // Position 1 of the menu opens the statistic screen, as the wait below expects.
        menu.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        fun lists() = listOf(R.id.rvDataUsage, R.id.rvTimeUsage, R.id.rvCountUsage).map { activity.findViewById<RecyclerView>(it) }
        // Waits until each of the three lists has bound one row per period.
        settle { activity.top() is StatisticFragment && lists().all { it.childCount == 4 } }
        saveScreen(activity.window.decorView, "statistic")

        val titles = listOf(R.string.common_today, R.string.common_yesterday, R.string.common_week, R.string.common_month).map(activity::getString)
        // Today and the week hold only today's row. Yesterday is empty. The month adds 2500 bytes
        // and ten minutes, giving 4000, 01:10:00 and 2.
        val expected = listOf(
            listOf(size(1500), size(0), size(1500), size(4000)),
            listOf("01:00:00", "00:00:00", "01:00:00", "01:10:00"),
            listOf("1", "0", "1", "2"),
        )
        lists().forEachIndexed { l, list ->
            val shown = (0 until 4).map { ItemStatisticBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView) }
            assertEquals(titles, shown.map { it.tvTitle.text.toString() })
            assertEquals(expected[l], shown.map { it.tvText.text.toString() })
            // isShown also needs every ancestor to be visible and the view to be attached to a
            // window.
            assertTrue(shown.all { it.root.visibility == View.VISIBLE && it.root.isShown })
        }
    }
}
