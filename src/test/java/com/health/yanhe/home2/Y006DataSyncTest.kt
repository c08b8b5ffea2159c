package com.health.yanhe.home2

import app.helper.AppNotifySetter
import app.net.DaoManager
import app.net.WebSocketManager
import com.health.yanhe.MainActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import command.DeviceCommandSender
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.device.WatchStandIn

/** A pull on the Health tab reads a bound Y006 band's history (Y006HistoryTask): steps, sleep (with the night's totals) and blood pressure reach the cards, the database and the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class Y006DataSyncTest {
    private val t = LoginTestSupport()
    private var opened: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /**
     * Ends the main screen first, so its Health tab sends nothing more, then drops the link, the
     * current device, the bound rows, the socket and the debug address before stopping the test
     * support.
     */
    @After
    fun end() {
        opened?.pause()?.stop()?.destroy()
        DeviceCommandSender.disconnect()
        YheDeviceManager.currentDevice.value = null
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        WebSocketManager.InstanceHolder.INSTANCE.close()
        AppNotifySetter.remove("socketDebugUrl")
        t.stop()
    }

    @Test
    fun pullBringsTheBandsHistoryToTheCardsAndTheServer() {
        // Set before sign-in so the app's socket goes to this test's server.
        AppNotifySetter.put("socketDebugUrl", t.server.socketAddress())
        t.signIn("y006@example.org")
        YheDeviceConnect.syncing.set(false)
        allowWatch()
        // the server's newest firmware: on an older one the pull first offers the update
        val band = WatchStandIn.start("C0:66:22:33:44:26", 80, "Y006_V2.1.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        val info = YheDeviceInfo(sn = band.sn, mac = band.mac, deviceType = "y006", userId = UserHelper.userId.toLong(), bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info) }
        // An hour ago in epoch seconds: the sleep records end here and the pressure reading comes
        // a minute later.
        val at = (System.currentTimeMillis() / 1000 - 3600).toInt()
        band.holdBand(0x41, *ByteBuffer.allocate(12).putInt(4321).putInt(10000).putInt(at).array())
        // Two one-hour sleep spans back to back, typed 0 and 1, which give the 60 and 60 minute
        // night totals checked below.
        band.holdBand(0x44, *ByteBuffer.allocate(9).putInt(at - 7200).putInt(at - 3600).put(0).array())
        band.holdBand(0x44, *ByteBuffer.allocate(9).putInt(at - 3600).putInt(at).put(1).array())
        band.holdBand(0x45, *ByteBuffer.allocate(7).put(125.toByte()).put(82).put(70).putInt(at + 60).array())
        opened = t.pull(info)
        // Records from at - 1 on include the reading taken at at + 60.
        val (texts, stored) = t.awaitPull(opened!!.get(), "BloodPressureForm", at - 1L) { texts, stored ->
            texts.contains("125/82") && stored.contains("\"highPressure\":125")
        }
        assertTrue(texts, texts.contains("125/82"))
        assertTrue(stored, stored.contains("\"highPressure\":125"))
        assertEquals(listOf(4321), DaoManager.daoSession.stepHistoryDao.loadAll().map { it.currentStep })
        assertEquals(listOf(0, 1), DaoManager.daoSession.sleepDataBeanDao.loadAll().map { it.sleepType }.sorted())
        // the night's totals, which the sleep week and month pages read
        assertEquals(listOf(60 to 60), DaoManager.daoSession.sleepDayDataDao.loadAll().map { it.deepSleep to it.lightSleep })
        // single() also fails on a duplicate row, so the reading must be stored exactly once.
        assertEquals(UserHelper.userId.toLong(), DaoManager.daoSession.bloodPressureDao.loadAll().single().userId)
    }
}
