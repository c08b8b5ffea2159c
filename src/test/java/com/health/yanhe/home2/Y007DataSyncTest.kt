package com.health.yanhe.home2

import android.os.Looper
import app.helper.AppNotifySetter
import app.net.DaoManager
import app.net.WebSocketManager
import com.health.yanhe.MainActivity
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import command.DeviceCommandSender
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.device.WatchStandIn

/** A pull on the Health tab syncs a bound Y007 watch: its records reach the cards, the database (a night's totals too) and the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class Y007DataSyncTest {

    /** The main screen a test opens: left standing, its Health tab would run the next tests' sync requests too. */
    private var opened: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @org.junit.After
    fun closeMain() {
        opened?.pause()?.stop()?.destroy()
    }

    @Test
    fun pullBringsTheWatchRecordsToTheCardsAndTheServer() {
        val t = LoginTestSupport()
        val mac = "C0:11:22:33:44:A7"
        val info = YheDeviceInfo(sn = "Y007S7", mac = mac, bindtime = 1)
        AppNotifySetter.put("socketDebugUrl", t.server.socketAddress())
        try {
            t.signIn("y007@example.org")
            YheDeviceConnect.syncing.set(false)
            runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info.copy(userId = UserHelper.userId.toLong())) }
            allowWatch()
            // the server's newest firmware: on an older one the pull first asks to update
            val watch = WatchStandIn.start(mac, 80, "Y007_V1.0.9",
                DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
            val at = System.currentTimeMillis() / 1000 - 3600
            watch.hold(0x11, at, 70)
            watch.hold(0x11, at + 600, 90)
            watch.hold(0x13, at + 60, 128, 84)
            // last night from 23:00: 2 h 30 min light with 1 h deep inside it
            val night = org.joda.time.DateTime().withTimeAtStartOfDay().minusHours(1).millis / 1000
            watch.hold(0x20, night, 1, 150)
            watch.hold(0x20, night + 1800, 0, 60)
            opened = t.pull(info)
            val (texts, stored) = t.awaitPull(opened!!.get(), "HeartRateForm", at - 1) { texts, stored ->
                texts.contains("128/84") && stored.contains("\"rate\":90")
            }
            assertTrue(texts, texts.contains("128/84"))
            assertEquals(listOf(70, 90), DaoManager.daoSession.hartRatesBeanDao.loadAll().map { it.rate }.sorted())
            // the night's totals, which the sleep week and month pages read
            assertEquals(listOf(60 to 90), DaoManager.daoSession.sleepDayDataDao.loadAll().map { it.deepSleep to it.lightSleep })
            assertTrue(stored, stored.contains("\"rate\":70") && stored.contains("\"rate\":90"))
        } finally {
            unbind(info, t)
        }
    }

    /** With the watch out of reach the pull ends and says the watch is not connected. */
    @Test
    fun pullWithTheWatchOutOfReachEndsAndSaysSo() {
        val t = LoginTestSupport()
        val mac = "C0:11:22:33:44:A8"
        val info = YheDeviceInfo(sn = "Y007S8", mac = mac, bindtime = 1)
        try {
            t.signIn("y007away@example.org")
            YheDeviceConnect.syncing.set(false)
            runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info.copy(userId = UserHelper.userId.toLong())) }
            allowWatch()
            val watch = WatchStandIn.start(mac, 80, "Y007_V1.0.0",
                DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
            YheDeviceManager.currentDevice.value = info
            YheDeviceStateHelper.currentDevice = info
            DeviceCommandSender.connect(mac)
            // the watch's device info binds the link on the state helper's IO scope: let that land
            // before the watch goes, or it would mark the dropped watch bound again
            for (i in 0 until 1000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (YheDeviceManager.connectionState(info.sn) == YheConnectionState.BINDED) break
                Thread.sleep(20)
            }
            assertEquals(YheConnectionState.BINDED, YheDeviceManager.connectionState(info.sn))
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened = it }.get()
            // the watch goes out of reach while the tab is open
            watch.drop()
            for (i in 0 until 1000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (!info.connected) break
                Thread.sleep(20)
            }
            val refresh = main.homeHealthFragment!!.binding.refreshLayout
            refresh.autoRefresh()
            for (i in 0 until 1000) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) break
            }
            assertEquals("The watch is not connected", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            assertTrue(refresh.state != com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing)
        } finally {
            unbind(info, t)
        }
    }

    private fun unbind(info: YheDeviceInfo, t: LoginTestSupport) {
        DeviceCommandSender.disconnect()
        YheDeviceStateHelper.setConnectionState(info.sn, YheConnectionState.DISCONNECTED)
        YheDeviceManager.currentDevice.value = null
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        WebSocketManager.InstanceHolder.INSTANCE.close()
        AppNotifySetter.remove("socketDebugUrl")
        t.stop()
    }
}
