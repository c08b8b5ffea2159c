package com.health.yanhe.calendar.schedule.add

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.YheDeviceInfo
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** The watch's alarm page (/alarm/main): the watch's alarms are read on opening, and with a connected Y007 holding none, add opens the add screen. */
@RunWith(RobolectricTestRunner::class)
class AlarmActivityTest {
    private val host = Host()

    @After
    fun reset() = YheDeviceManager.setConnectionState("Y007A1", YheConnectionState.DISCONNECTED)

    /** ARouter starts the screen from its own pool: wait in real time (5 s at most) until it stands. */
    private fun awaitScreen(screen: Class<*>) {
        val end = System.currentTimeMillis() + 5000
        do {
            host.run(Duration.ofMillis(20))
        } while (host.current()?.javaClass != screen && System.currentTimeMillis() < end && sleep())
    }

    private fun sleep() = Thread.sleep(20).let { true }

    @Test
    fun addOnAConnectedWatchOpensTheAddScreen() {
        YheDeviceManager.setConnectionState("Y007A1", YheConnectionState.CONNECTED)
        val watch = YheDeviceInfo(sn = "Y007A1", mac = "AA:BB:CC:DD:EE:07")
        ARouter.getInstance().build("/alarm/main").withParcelable("deviceInfo", watch).navigation(RuntimeEnvironment.getApplication())
        awaitScreen(AlarmActivity::class.java)
        val page = host.current() as AlarmActivity
        assertEquals(page.getString(R.string.alarm), page.findViewById<QMUITopBarLayout>(R.id.title_bar).titleView!!.text.toString())

        page.findViewById<View>(R.id.fb_button).performClick()
        awaitScreen(AddAlarmClockActivity::class.java)
        assertEquals(AddAlarmClockActivity::class.java, host.current()!!.javaClass)
    }
}
