/*
 * Links a watch through BoundWatch, opens the alarm route for it, and works the add, edit, repeat
 * and delete screens. Each test checks both the alarms the watch holds and the times the page
 * lists. Each alarm on the watch reads as an on value, hour, minute and a days value, and two
 * tests seed alarms on the watch first with changeSetting. Taps are spaced with pause, and each
 * screen change is awaited with until, because the screens drop taps that come too soon. @After
 * unlinks the watch.
 */
package com.health.yanhe.calendar.schedule.add

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.BoundWatch
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.YheDeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A Y007's alarms (/alarm/main): two added, one edited, one switched off, one deleted reach the watch and show on the page. */
@RunWith(RobolectricTestRunner::class)
class AlarmWatchTest {
    private val host = Host()
    private val watchInfo = YheDeviceInfo(sn = "Y007AL1", mac = "C0:07:22:33:44:71")

    @After
    fun unlink() {
        BoundWatch.unlink(watchInfo)
    }

    /**
     * Runs up to 250 rounds of 20 ms app time plus a 20 ms real sleep, about 5 s each way. It
     * returns without failing on timeout, so the next assertion reports the failure.
     */
    private fun until(done: () -> Boolean) {
        for (i in 0 until 250) {
            host.run(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The screens drop a tap within 500 ms of the last, on the app's clock and in real time. */
    private fun pause() {
        // 550 ms of real time and 600 ms of app time both pass the 500 ms limit.
        Thread.sleep(550)
        host.run(Duration.ofMillis(600))
    }

    private fun rows(page: AlarmActivity): List<List<String>> {
        val list = page.findViewById<RecyclerView>(R.id.rv_alarmlist)
        // The list is measured and laid out at a fixed 1080 by 3000, so it has created its rows as
        // children before their texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
        return (0 until list.childCount).map { Host.texts(list.getChildAt(it)) }
    }

    /**
     * Reads a child of the last layout, so rows should have been called since the list last
     * changed.
     */
    private fun row(page: AlarmActivity, i: Int): View = page.findViewById<RecyclerView>(R.id.rv_alarmlist).getChildAt(i)

    /** On the add or edit screen: the time picked, the days tapped on the repeat screen, then Save. */
    private fun save(time: String, vararg days: Int) {
        // The screen is kept so the wait below can tell, by identity, when the repeat screen has
        // returned to it.
        val screen = host.current()!!
        pause()
        // The time is written straight into the label instead of through a picker, and the saved
        // alarm takes its time from there.
        screen.findViewById<TextView>(R.id.tv_alarm_time).text = time
        screen.findViewById<View>(R.id.rl_alarm_repeat).performClick()
        until { host.current() is RepeatActivity }
        val repeat = host.current()!!
        val list = repeat.findViewById<RecyclerView>(R.id.schedule_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Each day is tapped on the row whose texts contain that day's label.
        days.forEach { day -> (0 until list.childCount).map { list.getChildAt(it) }.first { Host.texts(it).contains(repeat.getString(day)) }.performClick() }
        repeat.findViewById<View>(R.id.tv_select_repeat_down).performClick()
        until { host.current() === screen }
        pause()
        screen.findViewById<View>(R.id.tv_schedule_down).performClick()
        until { host.current() is AlarmActivity }
        pause()
    }

    @Test
    fun alarmsReachTheWatchAndShowOnThePage() {
        val watch = BoundWatch.link(watchInfo)
        ARouter.getInstance().build("/alarm/main").withParcelable("deviceInfo", watchInfo).navigation(RuntimeEnvironment.getApplication())
        until { host.current() is AlarmActivity }
        val page = host.current() as AlarmActivity

        page.findViewById<View>(R.id.fb_button).performClick()
        until { host.current() is AddAlarmClockActivity }
        save("07:30", R.string.title_mon, R.string.title_tue, R.string.title_wed, R.string.title_thu, R.string.title_fri)
        page.findViewById<View>(R.id.fb_button).performClick()
        until { host.current() is AddAlarmClockActivity }
        save("22:05", R.string.title_sat, R.string.title_sun)
        until { rows(page).size == 2 }
        // 07:30 on Monday to Friday is stored as 1, 7, 30, 0x1F, and 22:05 on Saturday and Sunday
        // as 1, 22, 5, 0x60.
        assertEquals(listOf(listOf(1, 7, 30, 0x1F), listOf(1, 22, 5, 0x60)), watch.alarms.map { it.toList() })
        assertEquals(listOf("07:30", "22:05"), rows(page).map { it.first { t -> t.contains(":") } })

        pause()
        row(page, 0).findViewById<View>(R.id.v_card).performClick()
        until { host.current() is EditAlarmClockActivity }
        // The picker opens empty here (the screen empties the list it hands over, which no parcel copies under the host).
        save("08:15", R.string.title_mon, R.string.title_tue, R.string.title_wed, R.string.title_thu, R.string.title_fri, R.string.title_sat, R.string.title_sun)
        until { rows(page).any { it.contains("08:15") } }
        assertEquals(listOf(1, 8, 15, 0x7F), watch.alarms[0].toList())

        // The second row is 22:05, and switching it off sets that alarm's first value to 0.
        row(page, 1).findViewById<SwitchCompat>(R.id.switch_open).performClick()
        host.run(Duration.ofMillis(300))
        assertEquals(0, watch.alarms[1][0])

        pause()
        row(page, 0).findViewById<View>(R.id.iv_delete).performClick()
        until { rows(page).size == 1 }
        // Deleting row 0, the 08:15 alarm, leaves only 22:05, still switched off.
        assertEquals(listOf(listOf(0, 22, 5, 0x60)), watch.alarms.map { it.toList() })
        assertEquals("22:05", rows(page)[0].first { it.contains(":") })
    }

    @Test
    fun deleteOnTheEditScreenDropsTheAlarmFromTheWatch() {
        val watch = BoundWatch.link(watchInfo)
        // Seeds the watch with alarms at positions 0 and 1, 06:45 and 21:00, both on. The main
        // looper is idled so they are applied before the page reads them.
        watch.changeSetting(0x73, 0, 1, 6, 45, 0x1F, 0)
        watch.changeSetting(0x73, 1, 1, 21, 0, 0x60, 0)
        shadowOf(Looper.getMainLooper()).idle()
        ARouter.getInstance().build("/alarm/main").withParcelable("deviceInfo", watchInfo).navigation(RuntimeEnvironment.getApplication())
        until { host.current() is AlarmActivity }
        val page = host.current() as AlarmActivity
        until { rows(page).size == 2 }

        pause()
        row(page, 0).findViewById<View>(R.id.v_card).performClick()
        until { host.current() is EditAlarmClockActivity }
        pause()
        host.current()!!.findViewById<View>(R.id.btn_delete).performClick()
        until { host.current() is AlarmActivity }
        until { rows(page).size == 1 }
        // Deleting the first alarm, 06:45, leaves the 21:00 alarm alone on the watch and on the
        // page.
        assertEquals(listOf(listOf(1, 21, 0, 0x60)), watch.alarms.map { it.toList() })
        assertEquals("21:00", rows(page)[0].first { it.contains(":") })
    }

    @Test
    fun anAlarmSetOnTheWatchShowsOnThePage() {
        val watch = BoundWatch.link(watchInfo)
        // Set on the watch: position 0, on, 06:45, weekdays.
        watch.changeSetting(0x73, 0, 1, 6, 45, 0x1F, 0)
        shadowOf(Looper.getMainLooper()).idle()
        ARouter.getInstance().build("/alarm/main").withParcelable("deviceInfo", watchInfo).navigation(RuntimeEnvironment.getApplication())
        until { host.current() is AlarmActivity }
        val page = host.current() as AlarmActivity
        // Waits until the page's read of the watch has produced a row.
        until { rows(page).isNotEmpty() }
        assertEquals(listOf("06:45"), rows(page).map { it.first { t -> t.contains(":") } })
    }
}
