package com.health.yanhe.home2

import androidx.fragment.app.FragmentActivity
import app.net.DaoManager
import com.health.yanhe.App
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.fragments.newui.controller.HEALTH_TYPE
import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.router.ActivityRouter
import com.health.yanhe.user.UserHelper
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
import android.content.Context
import android.location.LocationManager
import com.health.yanhe.MainActivity
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import command.DeviceCommandSender
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn
import com.dornemex.yanheble.ble.ext.BleExt

/** The health tab's cards show the newest readings the local database holds for the user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class HomeHealthFragment2Test {

    /** The main screen a test opens: left standing, its Health tab would run the next tests' sync requests too. */
    private var opened: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @org.junit.After
    fun closeMain() {
        opened?.pause()?.stop()?.destroy()
    }

    @After
    fun signedOut() {
        UserHelper.refreshToken(App.context)
    }

    private fun shown(activity: FragmentActivity): String {
        for (i in 0 until 500) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return Host.texts(activity.window.decorView).joinToString("\n")
    }

    private fun open(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HomeHealthFragment2()).commitNow()
        return activity
    }

    /** The server's promotions come first, as full-width cards with their sign-up count. */
    @Test
    fun promotionsFromTheServerAreShownAboveTheCards() {
        val t = LoginTestSupport()
        try {
            val texts = shown(open())
            assertTrue(texts, texts.indexOf("Measure daily") in 0 until texts.indexOf("Blood pressure"))
            assertEquals("Measure daily", ActivityRouter.values.single().title)
        } finally {
            t.stop()
            ActivityRouter.values = mutableListOf()
        }
    }

    /** MainActivity's unread-report event shows the report tip above the cards; a read report hides it. */
    @Test
    fun unreadReportShowsItsTip() {
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        try {
            bus.postSticky(event.ReportUnreadEvent(com.health.yanhe.module.response.ReportUnreadResp(1, "r9", 0L)))
            val activity = open()
            assertTrue(shown(activity).contains("You have a new health report"))
            bus.postSticky(event.ReportUnreadEvent(com.health.yanhe.module.response.ReportUnreadResp(0, null, 0L)))
            assertTrue(!shown(activity).contains("You have a new health report"))
        } finally {
            bus.removeStickyEvent(event.ReportUnreadEvent::class.java)
        }
    }

    /** A tap on the report tip opens that report's detail screen and marks it read: the tip goes. */
    @Test
    fun reportTipOpensTheReport() {
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        try {
            bus.postSticky(event.ReportUnreadEvent(com.health.yanhe.module.response.ReportUnreadResp(1, "r9", 0L)))
            Host() // points ARouter's navigation() at this test's application
            val activity = open()
            shown(activity)
            val tip = (activity.supportFragmentManager.fragments[0] as HomeHealthFragment2).binding.reportTip
            tip.performClick()
            // ARouter's interceptors run on their own thread, then start the screen on the main one.
            val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            var next: android.content.Intent? = null
            val end = System.currentTimeMillis() + 20_000
            while (next == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
                next = app.nextStartedActivity
            }
            assertEquals(com.health.yanhe.report.HealthReportDetailActivity::class.java.name, next!!.component!!.className)
            assertEquals("r9", next.getStringExtra("reportId"))
            assertTrue(!shown(activity).contains("You have a new health report"))
        } finally {
            bus.removeStickyEvent(event.ReportUnreadEvent::class.java)
        }
    }

    @Test
    fun cardsShowTheUsersNewestSavedReadings() {
        UserHelper.updateUserId("7")
        val now = DateTime().withTimeAtStartOfDay().plusHours(9).millis / 1000
        DaoManager.daoSession.singleStepDao.insertOrReplaceInTx(
            SingleStep().apply { userId = 7; latest = 1; currentStep = 4321; dayTimestamp = now; watchId = "W1" },
            SingleStep().apply { userId = 8; latest = 1; currentStep = 9999; dayTimestamp = now + 60; watchId = "W1" }
        )
        DaoManager.daoSession.bloodPressureDao.insertOrReplace(
            BloodPressure().apply { userId = 7; highPressure = 128; lowPressure = 84; pulse = 70; dayTimestamp = now }
        )
        val texts = shown(open())
        assertTrue(texts, texts.contains("4321"))
        assertTrue(texts, texts.contains("128/84"))
        assertTrue(texts, !texts.contains("9999"))
    }

    /**
     * Heart rate shows the newer of the single and the continuous reading; sleep adds up the
     * segments of the newest night; a table without rows leaves its card empty.
     */
    @Test
    fun cardsPickTheNewestReadingAndSumTheNight() {
        UserHelper.updateUserId("7")
        val day = DateTime().withTimeAtStartOfDay().millis / 1000
        val session = DaoManager.daoSession
        session.hartRateSingleDataDao.insert(HartRateSingleData().apply { userId = 7; rate = 61; dayTimestamp = day + 3600; watchId = "W1" })
        session.hartRatesBeanDao.insert(HartRatesBean().apply { userId = 7; rate = 75; dayTimestamp = day + 7200; watchId = "W1" })
        listOf(0 to 200, 0 to 130).forEachIndexed { i, (type, minutes) ->
            session.sleepDataBeanDao.insert(SleepDataBean().apply {
                userId = 7; sleepType = type; duration = minutes; startTime = day - 8 * 3600
                endTime = day; dayTimestamp = day - 8 * 3600 + i * 60
            })
        }

        val activity = open()
        val texts = shown(activity)
        val state = com.airbnb.mvrx.withState((activity.supportFragmentManager.fragments[0] as HomeHealthFragment2).dataViewModel) { it }
        assertEquals(75f, state.hr.result)
        assertTrue(texts, texts.contains("5 h 30 min"))
        assertEquals(0L, state.bo.timestamp)
    }

    /** Taps the card titled [title] on the tab and returns the screen it starts. */
    private fun tapCard(activity: FragmentActivity, title: String): android.content.Intent {
        shown(activity)
        val views = ArrayList<android.view.View>()
        activity.window.decorView.findViewsWithText(views, title, android.view.View.FIND_VIEWS_WITH_TEXT)
        var card = views.first { it.id == com.health.yanhe.doctornew.R.id.tv_card_title }
        while (!card.hasOnClickListeners()) card = card.parent as android.view.View
        card.performClick()
        return org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
    }

    /** The steps card opens the step screen on the card's day, with day, week and year pages. */
    @Test
    fun stepCardOpensTheStepScreenOnItsDay() {
        UserHelper.updateUserId("7")
        val now = DateTime().withTimeAtStartOfDay().plusHours(9).millis / 1000
        DaoManager.daoSession.singleStepDao.insertOrReplace(SingleStep().apply { userId = 7; latest = 1; currentStep = 4321; dayTimestamp = now; watchId = "W1" })
        val intent = tapCard(open(), "Steps")
        val screen = Robolectric.buildActivity(com.health.yanhe.step.StepActivity::class.java, intent).setup().get()
        assertEquals(now, (screen.fragments[0] as com.health.yanhe.step.StepDayFrag).timestamp)
        assertEquals(listOf("Day", "Week", "Year"), (0 until screen.kcalTab.tabCount).map { screen.kcalTab.getTabAt(it)!!.text.toString() })
        screen.ivBack.performClick()
        ShadowLooper.idleMainLooper() // lets ButterKnife's debounced clicks through again for the next tests
        assertTrue(screen.isFinishing)
    }

    /** The calories card opens the calorie screen under its title: its third tab is the year page; the week page names its total once. */
    @Test
    fun calorieCardOpensTheCalorieScreen() {
        UserHelper.updateUserId("7")
        val screen = Robolectric.buildActivity(com.health.yanhe.heat.HeatActivity::class.java, tapCard(open(), "Calories")).setup().get()
        assertEquals("Calories", screen.tvKcalName.text.toString())
        assertEquals(3, screen.kcalVp.adapter!!.count)
        assertEquals(listOf("Day", "Week", "Year"), (0 until screen.kcalTab.tabCount).map { screen.kcalTab.getTabAt(it)!!.text.toString() })
        screen.kcalVp.currentItem = 1
        val week = Host.texts(screen.window.decorView)
        assertEquals(week.toString(), 1, week.count { it == "Calories this week" })
    }

    /**
     * Pulling the cards down syncs the signed-in user's connected watch: the blood oxygen it holds
     * is stored for the user, the card shows it, and the pull ends with the sync; the tab's state
     * follows the watch's link.
     */
    @Test
    fun pullToRefreshSyncsTheWatchIntoTheCards() {
        val t = LoginTestSupport()
        val mac = "C0:11:22:33:44:88"
        val info = YheDeviceInfo(sn = "Y001S1", mac = mac, bindtime = 1)
        try {
            t.signIn("sync@example.org")
            com.health.yanhe.device.connect.YheDeviceConnect.syncing.set(false) // a Y007 sync of another test may have left it on
            runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info.copy(userId = UserHelper.userId.toLong())) }
            shadowOf(App.instance).grantPermissions(*BleExt.bleBasePermission)
            val location = shadowOf(App.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            location.setLocationEnabled(true)
            location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            val watch = WatchStandIn.start(mac, 80, "Y001_V1.0.0",
                DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
            val at = System.currentTimeMillis() / 1000 - 600
            watch.history["CMD_TYPE_READ_BOOLD_OXYGEN_HISTORY"] = intArrayOf(96) + IntArray(4) { ((at shr (8 * it)) and 0xFF).toInt() }
            DeviceCommandSender.connect(mac)
            ShadowLooper.idleMainLooper()
            YheDeviceStateHelper.setConnectionState(info.sn, YheConnectionState.CONNECTED)
            YheDeviceManager.currentDevice.value = info

            val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened = it }.get()
            val tab = main.homeHealthFragment!!
            shown(main)
            tab.binding.refreshLayout.autoRefresh()
            var texts = ""
            for (i in 0 until 300) {
                Thread.sleep(20)
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                texts = Host.texts(main.window.decorView).joinToString("\n")
                // the day's average (type 1) is stored after the reading that the card shows
                if (texts.contains("96") && DaoManager.daoSession.bloodOxygenBeanDao.count() >= 2) break
            }
            assertTrue(texts, texts.contains("96"))
            assertEquals(listOf(96, 96), DaoManager.daoSession.bloodOxygenBeanDao.loadAll().map { it.oxNum })
            assertTrue(tab.binding.refreshLayout.state != com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing)
            assertTrue(com.airbnb.mvrx.withState(tab.stateViewModel) { it.status.connected })

            // The watch drops its link: the tab's state follows.
            YheDeviceStateHelper.setConnectionState(info.sn, YheConnectionState.DISCONNECTED)
            for (i in 0 until 500) {
                if (com.airbnb.mvrx.withState(tab.stateViewModel) { it.status.disconnected }) break
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
            }
            assertTrue(com.airbnb.mvrx.withState(tab.stateViewModel) { it.status.disconnected })
        } finally {
            // the sync's task threads read the rest of the watch's history: let them end before the next test
            val end = System.currentTimeMillis() + 30_000
            while (Thread.getAllStackTraces().keys.any { it.name == "SyncTask" && it.isAlive } && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
            }
            DeviceCommandSender.disconnect()
            YheDeviceStateHelper.setConnectionState(info.sn, YheConnectionState.DISCONNECTED)
            YheDeviceManager.currentDevice.value = null
            runBlocking { AppDatabase.devicesDao().clearAllDevices() }
            t.stop()
        }
    }

    /** With no watch to sync, a pull runs the phone's checks and, once they pass, reads the cards again. */
    @Test
    fun pullWithoutAWatchReadsTheCardsAgain() {
        val t = LoginTestSupport()
        try {
            t.signIn("nowatch@example.org")
            com.health.yanhe.search.ScanSupport.phoneReadyToScan()
            shadowOf(App.instance).grantPermissions(*BleExt.bleBasePermission)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened = it }.get()
            shown(main)
            DaoManager.daoSession.bloodPressureDao.insertOrReplace(BloodPressure().apply {
                userId = UserHelper.userId.toLong(); highPressure = 131; lowPressure = 86; pulse = 70
                dayTimestamp = DateTime().withTimeAtStartOfDay().plusHours(9).millis / 1000
            })
            main.homeHealthFragment!!.binding.refreshLayout.autoRefresh()
            val texts = shown(main)
            assertTrue(texts, texts.contains("131/86"))
        } finally {
            t.stop()
        }
    }

    /**
     * The Y007 watch's synced records reach their cards: steps, breathing and stress at once; sleep
     * is stored raw and the sync-over merges it into the night (the deep record cuts the light one
     * it lies in), which the sleep card shows.
     */
    @Test
    fun y007SyncedRecordsReachTheirCards() {
        UserHelper.updateUserId("7")
        val mac = "C0:11:22:33:44:97"
        val info = YheDeviceInfo(sn = "Y007S1", mac = mac, bindtime = 1, userId = 7)
        WatchStandIn.start(mac, 80, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        try {
            runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info) }
            DeviceCommandSender.connect(mac)
            YheDeviceManager.currentDevice.value = info
            // the tabs earlier tests left open still listen to the watch: only this test's tab takes its events
            (events.EventDispatcher::class.java.getDeclaredField("listeners").apply { isAccessible = true }
                .get(events.EventDispatcher) as MutableList<*>).removeIf { (it as Pair<*, *>).first!!.javaClass.enclosingClass == HomeHealthFragment2::class.java }
            val activity = open()
            shown(activity)
            val night = DateTime().withTimeAtStartOfDay().minusDays(1).plusHours(22).plusMinutes(30).millis / 1000
            val sync = com.tormeria.sdk.ble.ext.EventType.TYPE_SYNC_DATA
            events.EventDispatcher.dispatch(sync, 2, device.health.DeviceSleep(night, 1, 315))
            events.EventDispatcher.dispatch(sync, 2, device.health.DeviceSleep(night + 90 * 60, 0, 60))
            events.EventDispatcher.dispatch(sync, 7, device.health.DeviceStep(night + 12 * 3600, 5678, 210))
            events.EventDispatcher.dispatch(sync, 4, device.health.DeviceBreathe(night + 12 * 3600, 17))
            events.EventDispatcher.dispatch(sync, 5, device.health.DevicePressure(night + 12 * 3600, 41))
            shown(activity)
            assertEquals(2, runBlocking { AppDatabase.y007SleepDao().getSleepRecords(7, "Y007S1") }.size)
            events.EventDispatcher.dispatch(com.tormeria.sdk.ble.ext.EventType.TYPE_SYNC_OVER, 0, null)
            val texts = shown(activity)
            assertEquals(listOf(1, 0, 1), DaoManager.daoSession.sleepDataBeanDao.loadAll().sortedBy { it.dayTimestamp }.map { it.sleepType })
            assertTrue(texts, texts.contains("5 h 15 min"))
            val state = com.airbnb.mvrx.withState((activity.supportFragmentManager.fragments[0] as HomeHealthFragment2).dataViewModel) { it }
            assertEquals(listOf(5678f, 210f, 17f, 41f), listOf(state.step, state.heat, state.breath, state.pressure).map { it.result })
        } finally {
            DeviceCommandSender.disconnect()
            YheDeviceManager.currentDevice.value = null
            runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        }
    }
}
