package com.health.yanhe.healthremind

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.YheDeviceInfo
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import command.DeviceCommandSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn
import java.time.Duration

/** The watch's health reminders (/health_remind/config): a reminder turned on goes to the watch and its rows show. */
@RunWith(RobolectricTestRunner::class)
class Y007HealthRemindActivityTest {
    private val host = Host()
    private val watchInfo = YheDeviceInfo(sn = "Y007R1", mac = "C0:07:22:33:44:41")

    @After
    fun unlink() {
        DeviceCommandSender.disconnect()
        YheDeviceManager.setConnectionState(watchInfo.sn, YheConnectionState.DISCONNECTED)
    }

    private fun rows(screen: Y007HealthRemindActivity): ViewGroup {
        val list = screen.getViewBinding().recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.getChildAt(0) as ViewGroup
    }

    @Test
    fun aReminderTurnedOnGoesToTheWatchAndShowsItsWindow() {
        val watch = WatchStandIn.start(watchInfo.mac!!, 80, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(watchInfo.mac!!)
        shadowOf(Looper.getMainLooper()).idle()
        YheDeviceManager.setConnectionState(watchInfo.sn, YheConnectionState.CONNECTED)

        ARouter.getInstance().build("/health_remind/config").withParcelable("deviceInfo", watchInfo)
            .navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val screen = host.current() as Y007HealthRemindActivity
        val sedentary = rows(screen)
        assertEquals(screen.getString(R.string.FA0289), Host.texts(sedentary).first())
        sedentary.getChildAt(0).performClick()
        host.run(Duration.ofMillis(300))

        val frame = watch.received.last { it[4].toInt() == 0x75 }
        assertEquals(1, frame[6].toInt())
        assertTrue(DeviceSettingsMgr.getSettings(watchInfo.mac).sedentarySettings.enabled)
        assertEquals(listOf(screen.getString(R.string.FA0289), screen.getString(R.string.FA0290), "09:00",
            screen.getString(R.string.FA0291), "22:00", screen.getString(R.string.FA0292), "45 " + screen.getString(R.string.bmp_unit)),
            Host.texts(rows(screen)))
    }
}
