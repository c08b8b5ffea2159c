/*
 * Drives the Health tab on a bare activity through LoginTestSupport and checks how its view models
 * follow sign-in, the device table, battery updates and the profile. Each test opens the tab with
 * open(), changes shared state, then polls with waitUntil until the screen or a view-model state
 * matches. The After hook clears the devices, the current device and the login helper, so later
 * tests start with none of them.
 */
package com.health.yanhe.home2

import androidx.fragment.app.FragmentActivity
import app.net.DaoManager
import battery.BatteryState
import com.health.yanhe.App
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The Health tab's handlers: sign-in and sign-out, the user's device list and profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class HomeHealthHandlersTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own login helper, ended by
     * stop().
     */
    private val t = LoginTestSupport()

    @After
    fun stop() {
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        YheDeviceManager.currentDevice.value = null
        t.stop()
    }

    /**
     * commitNow adds the tab at once, so its views and view models exist when this returns; the
     * pair lets tests read both the screen and the tab's state.
     */
    private fun open(): Pair<FragmentActivity, HomeHealthFragment2> {
        val tab = HomeHealthFragment2()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return activity to tab
    }

    /**
     * Idles the main looper every 20 ms for at most 15 seconds and returns the last screen texts
     * whether or not done ever held, so callers assert on the result themselves.
     */
    private fun waitUntil(activity: FragmentActivity, done: (String) -> Boolean): String {
        var texts = ""
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            texts = Host.texts(activity.window.decorView).joinToString("\n")
            if (done(texts)) break
        }
        return texts
    }

    /** Signing out turns the user's cards into the guest's; signing in again brings them back (handleLoginState). */
    @Test
    fun signOutShowsTheGuestCardsAndSignInTheUsers() {
        t.signIn("cards@example.org")
        // 09:00 today, in seconds.
        val day = DateTime().withTimeAtStartOfDay().plusHours(9).millis / 1000
        DaoManager.daoSession.bloodPressureDao.insertOrReplace(
            BloodPressure().apply { userId = UserHelper.userId.toLong(); highPressure = 128; lowPressure = 84; pulse = 70; dayTimestamp = day })
        // last night from 23:00: 1 h deep, 1 h 30 min light
        val night = DateTime().withTimeAtStartOfDay().minusHours(1).millis / 1000
        // Type 0 runs 60 minutes and type 1 runs 90, so the card's sum is 2 h 30 min; dayTimestamp
        // is night plus type times 3600, giving 23:00 and 00:00.
        listOf(0 to 60, 1 to 90).forEach { (type, minutes) ->
            DaoManager.daoSession.sleepDataBeanDao.insert(SleepDataBean().apply {
                userId = UserHelper.userId.toLong(); sleepType = type; duration = minutes; startTime = night; endTime = night + 150 * 60; dayTimestamp = night + type * 3600 })
        }
        // Saved before the sign-out so the same user can be restored below.
        val user = UserHelper.userId
        val token = UserHelper.token
        val (activity, tab) = open()
        assertTrue(waitUntil(activity) { it.contains("128/84") && it.contains("2 h 30 min") }.contains("2 h 30 min"))

        // Signs out while the tab stays open: it must drop the user's readings without being
        // reopened.
        UserHelper.refreshToken(App.context)
        // the guest's blood-pressure and sleep cards hold no reading, not even the user's diastolic
        val guest = waitUntil(activity) { !it.contains("/84") && !it.contains("2 h 30 min") }
        assertTrue(guest, !guest.contains("/84") && !guest.contains("2 h 30 min"))
        assertTrue(!com.airbnb.mvrx.withState(tab.stateViewModel) { it.isLogin })

        // Restores the saved token and user id, signing the same user back in.
        UserHelper.saveToken(token)
        UserHelper.updateUserId(user)
        assertTrue(waitUntil(activity) { it.contains("128/84") }.contains("128/84"))
        assertTrue(com.airbnb.mvrx.withState(tab.stateViewModel) { it.isLogin })
    }

    /** A device bound to the signed-in user shows on the tab, with the battery the current watch reports (handleDeviceList). */
    @Test
    fun aBoundDeviceShowsOnTheTabWithItsBattery() {
        t.signIn("device@example.org")
        val (activity, tab) = open()
        // Waits for the first device-list load, so the false hasDevice below is the loaded result
        // and not the initial state.
        waitUntil(activity) { com.airbnb.mvrx.withState(tab.stateViewModel) { s -> s.deviceInit } }
        assertTrue(!com.airbnb.mvrx.withState(tab.stateViewModel) { it.hasDevice })
        val info = YheDeviceInfo(sn = "Y007B1", mac = "C0:11:22:33:44:B1", bindtime = 1, userId = UserHelper.userId.toLong())
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info) }
        YheDeviceManager.currentDevice.value = info
        waitUntil(activity) { com.airbnb.mvrx.withState(tab.stateViewModel) { s -> s.hasDevice } }
        // A level posted on the current device's battery LiveData must reach the tab's state.
        YheDeviceManager.getBatteryLive(info.sn).value = BatteryState(info.sn, 64)
        waitUntil(activity) { com.airbnb.mvrx.withState(tab.stateViewModel) { s -> s.battery == 64 } }
        assertEquals(true to 64, com.airbnb.mvrx.withState(tab.stateViewModel) { it.hasDevice to it.battery })
    }

    /** A new device list (a second device bound) leaves each device's battery observed once by the tab (handleDeviceList). */
    @Test
    fun aNewDeviceListKeepsOneBatteryObserverPerDevice() {
        t.signIn("devices@example.org")
        val (activity, _) = open()
        // Reads LiveData's private observer map by reflection; count(sn) is the size of that map
        // for the serial's battery LiveData.
        val observers = androidx.lifecycle.LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        val count = { sn: String -> observers.get(YheDeviceManager.getBatteryLive(sn)).let { it.javaClass.getMethod("size").invoke(it) } }
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(YheDeviceInfo(sn = "Y007B2", mac = "C0:11:22:33:44:B2", bindtime = 1, userId = UserHelper.userId.toLong())) }
        // The first bound device must get exactly one observer before the second is inserted.
        waitUntil(activity) { count("Y007B2") == 1 }
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(YheDeviceInfo(sn = "Y007B3", mac = "C0:11:22:33:44:B3", bindtime = 2, userId = UserHelper.userId.toLong())) }
        waitUntil(activity) { count("Y007B3") == 1 }
        // After the list changes to two devices, Y007B2 must still have one observer, not a second
        // one added with the new list.
        assertEquals(1, count("Y007B2"))
    }

    /** A profile change puts its weight and its BMI into the weight card's values (HomeHealthObserver). */
    @Test
    fun aProfileChangeSetsTheWeightCardsValues() {
        val (activity, tab) = open()
        // Saved so the finally block can restore the profile other tests see.
        val before = App.instance.userLive.value
        try {
            App.instance.userLive.value = UserBean.User().apply { nweight = "70"; nheight = "175" }
            // Waits until the weight value leaves 0, its value before the profile reached the
            // card.
            waitUntil(activity) { com.airbnb.mvrx.withState(tab.dataViewModel) { s -> s.weight.value0 != 0f } }
            val weight = com.airbnb.mvrx.withState(tab.dataViewModel) { it.weight }
            // BMI is 70 / 1.75² = 70 / 3.0625 = 22.857, rounded to one decimal by round(x * 10) /
            // 10 to give 22.9.
            assertEquals(listOf(70f, 22.9f), listOf(weight.value0, Math.round(weight.value1 * 10) / 10f))
        } finally {
            App.instance.userLive.value = before ?: UserBean.User().apply { userId = "-1" } // the guest, as after a sign-out
        }
    }
}
