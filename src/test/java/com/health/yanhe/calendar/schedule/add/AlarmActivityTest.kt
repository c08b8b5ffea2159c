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

    @Test
    fun addOnAConnectedWatchOpensTheAddScreen() {
        YheDeviceManager.setConnectionState("Y007A1", YheConnectionState.CONNECTED)
        val watch = YheDeviceInfo(sn = "Y007A1", mac = "AA:BB:CC:DD:EE:07")
        ARouter.getInstance().build("/alarm/main").withParcelable("deviceInfo", watch).navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val page = host.current() as AlarmActivity
        assertEquals(page.getString(R.string.alarm), page.findViewById<QMUITopBarLayout>(R.id.title_bar).titleView!!.text.toString())

        page.findViewById<View>(R.id.fb_button).performClick()
        host.run(Duration.ofMillis(100))
        assertEquals(AddAlarmClockActivity::class.java, host.current()!!.javaClass)
    }
}
