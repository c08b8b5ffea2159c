package com.health.yanhe.device.connect

import android.app.Activity
import android.os.Looper
import com.health.yanhe.base2.bleconnect.task.ConnectTaskCallback
import com.health.yanhe.base2.bleconnect.task.Y007ConnectTask
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.search.ScanSupport
import command.DeviceCommandSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn
import java.time.Duration

/** Connecting a Y007 watch: it shows connecting while the link comes up; once the watch reports its info it is bound and kept. */
@RunWith(RobolectricTestRunner::class)
class Y007ConnectHelperTest {

    @After
    fun unlink() = DeviceCommandSender.disconnect()

    private fun watchInReach(mac: String): String {
        WatchStandIn.start(
            mac, 80, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID
        )
        return mac
    }

    @Test
    fun aWatchThatReportsItsInfoIsBoundAndKept() {
        val mac = watchInReach("C0:22:33:44:55:66")
        val device = YheDeviceInfo(sn = "Y007C3", mac = mac, deviceType = "y007", userId = 7)

        val attempt = CoroutineScope(Dispatchers.Unconfined).async { Y007ConnectHelper.y007connectDevice(device) }
        assertEquals(YheConnectionState.CONNECTING, YheDeviceStateHelper.getStateLiveData("Y007C3")?.value)
        val end = System.currentTimeMillis() + 5000
        while (!attempt.isCompleted && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val result = attempt.getCompleted()
        assertTrue(result.success)
        assertEquals(3, result.data)
        assertEquals(YheConnectionState.BINDED, YheDeviceStateHelper.getStateLiveData("Y007C3")?.value)
        assertEquals(mac, runBlocking { AppDatabase.devicesDao().findDeviceBySn("Y007C3", 7) }?.mac)
    }

    /** A connect the user starts (the device tab's retry, the sign-in's auto connect) tells its caller that the link came up. */
    @Test
    fun aStartedConnectReportsTheWatchAsConnected() {
        val mac = watchInReach("C0:22:33:44:55:67")
        val device = YheDeviceInfo(sn = "Y007C4", mac = mac, deviceType = "y007", userId = 7)
        val results = startedConnect(device)
        idleUntil { results.isNotEmpty() }
        assertEquals(listOf(true), results)
    }

    /**
     * Starts the task Y007ConnectTask.start queues, run as BleDeviceConnectManger runs it (an earlier
     * test's connect can hold that queue, as its main-looper delays end with that test), with the app
     * in the foreground and the watch found by the connect's scan; gives what its callback hears.
     */
    private fun startedConnect(device: YheDeviceInfo): MutableList<Boolean> {
        val results = mutableListOf<Boolean>()
        val adapter = ScanSupport.phoneReadyToScan()
        Robolectric.buildActivity(Activity::class.java).setup()
        val task = Y007ConnectTask(device, retryEnabled = false, searchServiceError = true, scanDevice = null, isClickReconnect = false)
        task.callback = ConnectTaskCallback { results += it }
        CoroutineScope(Dispatchers.Main).launch { task.doBeforeTask(); task.runTask() }
        ScanSupport.reportScanned(adapter, "Y007", device.mac!!)
        return results
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** A watch bound to another account turns the connect away (ConnectAnalyzer's error 100): its caller hears that it failed. */
    @Test
    fun aConnectTheWatchTurnsAwayReportsFailure() {
        val mac = "C0:22:33:44:55:68" // nothing answers here: the link stays connecting until the watch's answer
        val device = YheDeviceInfo(sn = "Y007C5", mac = mac, deviceType = "y007", userId = 7)
        val results = startedConnect(device)
        idleUntil { YheDeviceStateHelper.currentDevice === device }
        events.EventDispatcher.dispatchError(100)
        idleUntil { results.isNotEmpty() }
        assertEquals(listOf(false), results)
    }
}
