/*
 * Links a WatchStandIn that has a set battery level and firmware string, fills its history per
 * read command, and runs a sync task. Each test then checks the command the watch received, the
 * rows stored locally and the record the server's day query returns. linkWatch connects the health
 * socket first, then the watch link, and only then sets the current device, so a task finds both
 * links up. run waits on a task's callback, while uploaded repeats the day query until a field
 * appears. Teardown clears the watch link, current device, battery value and socket, which are all
 * shared.
 */
package app.sync

import android.os.Looper
import app.helper.AppNotifySetter
import app.helper.HealthViewModel2
import app.net.DaoManager
import app.net.WebSocketManager
import androidx.fragment.app.FragmentActivity
import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import command.DeviceCommandSender
import core.TaskBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn

/** Watch data sync over the watch link: each task reads what the watch holds, stores it for the signed-in user and uploads it. */
@RunWith(RobolectricTestRunner::class)
class WatchHistorySyncTest {
    private val t = LoginTestSupport()
    private val mac = "C0:11:22:33:44:77"
    private val info = YheDeviceInfo(sn = "Y001S1", mac = mac)
    private lateinit var watch: WatchStandIn

    @Before
    fun signIn() {
        AppNotifySetter.put("socketDebugUrl", t.server.socketAddress())
        t.signIn("watch@example.org")
    }

    @After
    fun stop() {
        DeviceCommandSender.disconnect()
        YheDeviceManager.currentDevice.value = null
        HealthViewModel2.getInstance().intValueLive.value = null
        WebSocketManager.InstanceHolder.INSTANCE.close()
        AppNotifySetter.remove("socketDebugUrl")
        t.stop()
    }

    private fun linkWatch() {
        val socket = WebSocketManager.InstanceHolder.INSTANCE
        socket.connect()
        for (i in 0 until 500) if (!socket.isConnected) Thread.sleep(50)
        // WatchStandIn is given the sender's own service, write and notify UUIDs, so commands and
        // replies travel on the characteristics the sender uses.
        watch = WatchStandIn.start(
            mac, 64, "Y001_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID
        )
        DeviceCommandSender.connect(mac)
        // Idling lets work posted to the main looper during connect run before the device is set.
        shadowOf(Looper.getMainLooper()).idle()
        YheDeviceManager.currentDevice.value = info
    }

    /** Starts the task as the app does and lets the main looper run until it reports its result. */
    private fun run(task: TaskBase): Any? {
        var done = false
        var result: Any? = null
        task.setCallback(object : TaskBase.Callback() {
            override fun onResult(task: TaskBase, value: Any?) {
                result = value
                done = true
            }
        })
        task.start()
        // Up to 1000 × 25 ms, 25 s in all; if the callback never came, assertTrue fails the test.
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done) break
            Thread.sleep(25)
        }
        assertTrue(done)
        return result
    }

    /**
     * Posts the day query from one second before since, repeating up to 500 × 50 ms until the
     * response contains field. It returns the last response either way, so the caller's assertion
     * shows it.
     */
    private fun uploaded(name: String, since: Long, field: String): String {
        var stored = ""
        for (i in 0 until 500) {
            stored = t.post("yhe/health/day", """{"name":"$name","dayTime":"${since - 1}"}""", UserHelper.getToken()).toString()
            if (stored.contains(field)) break
            Thread.sleep(50)
        }
        return stored
    }

    /**
     * Splits value into four bytes, least significant first: bytes(258) gives [2, 1, 0, 0].
     */
    private fun bytes(value: Long) = IntArray(4) { ((value shr (8 * it)) and 0xFF).toInt() }

    @Test
    fun readsWorkoutsFromTheWatchStoresAndUploadsThem() {
        linkWatch()
        val at = System.currentTimeMillis() / 1000 - 600
        // One workout: type 1, 4660 steps, 100 m, 50 kcal, 30 min, speed 5, heart rate 90/120, its start time.
        watch.history["CMD_TYPE_READ_SPORT_HIS"] = intArrayOf(1, 52, 18, 0, 0, 100, 0, 50, 0, 30, 0, 5, 0, 90, 120) + bytes(at)

        run(TodaySportSyncTask(info))

        // The first call's last argument is dropped, so the check pins the command name and the 0
        // after it without depending on the rest.
        assertEquals("read_history [\"CMD_TYPE_READ_SPORT_HIS\",0,", watch.calls[0].substringBeforeLast(',') + ",")
        val stored = uploaded("SportForm", at, "\"stepNum\":4660")
        assertTrue(stored, stored.contains("\"stepNum\":4660"))
        // The stored row takes its watch id from the device's sn.
        assertEquals(listOf(4660 to "Y001S1"), DaoManager.daoSession.todaySportDao.loadAll().map { it.stepNum to it.watchId })
    }

    @Test
    fun readsStepHistoryFromTheWatchStoresAndUploadsIt() {
        linkWatch()
        val at = System.currentTimeMillis() / 1000 - 3600
        // One hour: 10000 steps toward a goal of 8000, its time.
        watch.history["CMD_TYPE_READ_STEPRATE"] = intArrayOf(16, 39, 0, 0, 64, 31, 0, 0) + bytes(at)

        run(StepHistorySyncTask2(info))

        val stored = uploaded("StepForm", at, "\"currentStep\":10000")
        assertTrue(stored, stored.contains("\"currentStep\":10000"))
        // Both the step count and its goal are stored.
        assertEquals(listOf(10000 to 8000), DaoManager.daoSession.stepHistoryDao.loadAll().map { it.currentStep to it.targetStep })
    }

    @Test
    fun readsContinuousHeartRatesOneAMinuteSinceTheNewestStored() {
        linkWatch()
        val at = System.currentTimeMillis() / 1000 - 3600
        // With historyStart at at, the three values are stored one minute apart, at at, at + 60
        // and at + 120, as the final assertion shows.
        watch.historyStart = at
        watch.history["CMD_TYPE_READ_HRMLX_HIS"] = intArrayOf(72, 75, 80)
        val dao = DaoManager.daoSession.hartRatesBeanDao
        // A row one minute before at is stored first, and the read the watch receives starts from
        // that newest timestamp, as the first-call check shows.
        dao.insert(HartRatesBean(null, 70, 0, DaoManager.userId, 1, at - 60, "Y001S1", "Y001S", 0))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // This sync starts from the device manager with an activity instead of going through run,
        // so the loop waits on the row count rather than on a callback.
        YheDeviceManager.startNewLxHeartSync(activity, info)

        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Four rows: the one stored above plus the three read from the watch.
            if (dao.count() == 4L) break
            Thread.sleep(25)
        }
        assertEquals("read_history [\"CMD_TYPE_READ_HRMLX_HIS\",${at - 60},", watch.calls[0].substringBeforeLast(',') + ",")
        assertEquals(listOf(70 to at - 60, 72 to at, 75 to at + 60, 80 to at + 120),
            dao.queryBuilder().orderAsc(HartRatesBeanDao.Properties.DayTimestamp).list().map { it.rate to it.dayTimestamp })
        val stored = uploaded("HeartRateForm", at, "\"rate\":80")
        assertTrue(stored, stored.contains("\"rate\":80"))
    }

    @Test
    fun readsBloodOxygenFromTheWatchStoresItWithTheDayAverageAndUploadsIt() {
        linkWatch()
        val at = System.currentTimeMillis() / 1000 - 600
        // One reading: 97 %, its time.
        watch.history["CMD_TYPE_READ_BOOLD_OXYGEN_HISTORY"] = intArrayOf(97) + bytes(at)

        run(BloodOxygenSyncTask(info))

        val stored = uploaded("BloodOxForm", at, "\"oxNum\":97")
        assertTrue(stored, stored.contains("\"oxNum\":97"))
        // The single reading yields two rows, type 0 and type 1, both with 97; as the test's name
        // says, one holds the day average, and the average of one reading equals that reading.
        assertEquals(listOf(0 to 97, 1 to 97), DaoManager.daoSession.bloodOxygenBeanDao.loadAll().map { it.type to it.oxNum }.sortedBy { it.first })
    }

    @Test
    fun readsHeatHistoryFromTheWatchStoresAndUploadsIt() {
        linkWatch()
        val at = System.currentTimeMillis() / 1000 - 600
        // One record: basal 1200, walking 300, workout 150 kcal, its time.
        watch.history["CMD_TYPE_READ_HEAT_HISTORY"] = intArrayOf(176, 4, 44, 1, 150, 0) + bytes(at)

        run(HistoryHeatSyncTask(info))

        // 1200 + 300 + 150 = 1650, the sum of the three parts.
        val stored = uploaded("HeatForm", at, "\"totalHeat\":1650")
        assertTrue(stored, stored.contains("\"totalHeat\":1650"))
        // The stored time is the record's own time from the watch.
        assertEquals(listOf(1650L to at), DaoManager.daoSession.historyHeatDataDao.loadAll().map { it.totalHeat.toLong() to it.dayTimestamp })
    }

    @Test
    fun readsTheBatteryLevel() {
        linkWatch()

        // 64 is the battery level given to WatchStandIn in linkWatch; the task returns it and also
        // puts it in the view model's live value.
        assertEquals(64, run(BatteryLevelTask()))
        assertEquals(64, HealthViewModel2.getInstance().intValueLive.value)
    }
}
