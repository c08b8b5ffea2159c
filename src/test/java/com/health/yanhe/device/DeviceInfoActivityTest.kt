/*
 * Stores one watch for user 42, then opens the info screen through ARouter with that same record
 * as its parcel. It polls the shown texts until the serial appears and checks the formatted
 * fields. @After empties the device table and clears the user id so later tests start with no
 * devices and no user.
 */
package com.health.yanhe.device

import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The device info screen ("/device/info"): the bound watch's model, firmware, serial and MAC from the database. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoActivityTest {

    @After
    fun signedOut() {
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        UserHelper.updateUserId("")
    }

    @Test
    fun showsTheStoredWatch() {
        UserHelper.updateUserId("42")
        // The MAC is stored in lower case and the version without a prefix; the screen must show
        // them as AA:BB:CC:00:11:22 and V1.0.5.
        val watch = YheDeviceInfo(sn = "Y007B7", name = "Y007 Watch", mac = "aa:bb:cc:00:11:22", y007romVersion = "1.0.5", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(watch) }
        val host = Host()
        ARouter.getInstance().build("/device/info").withParcelable("deviceInfo", watch).navigation()
        var texts = emptyList<String>()
        // the database read runs off the main thread: give it real time too
        for (i in 0 until 150) {
            host.run(Duration.ofMillis(100))
            Thread.sleep(20)
            texts = Host.texts(host.current()!!.window.decorView)
            if (texts.contains("Y007B7")) break
        }
        // Passing the texts as the message prints everything shown when a field is missing.
        assertTrue(texts.toString(), texts.containsAll(listOf("Device name", "Y007", "V1.0.5", "Y007B7", "AA:BB:CC:00:11:22")))
    }
}
