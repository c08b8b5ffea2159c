package app.sync

import android.os.Looper
import app.helper.AppNotifySetter
import app.net.ApiClient
import app.net.DaoManager
import app.net.WebSocketManager
import com.google.gson.JsonParser
import com.health.yanhe.App
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.module.request.SmsLoginRequest
import com.health.yanhe.module.request.SmsRequest
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import command.DeviceCommandSender
import core.TaskBase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn
import stub.server.BackendServer

/** Sport sync: the task reads the watch's sport history over the watch link, stores each workout and uploads it. */
@RunWith(RobolectricTestRunner::class)
class TodaySportSyncTaskTest {
    private lateinit var server: BackendServer
    private val mac = "C0:11:22:33:44:77"

    @Before
    fun signIn() {
        server = BackendServer.start(0, null)
        AppNotifySetter.put("debugUrl", server.baseUrl())
        AppNotifySetter.put("socketDebugUrl", server.socketAddress())
        ApiClient.instance = null
        val api = ApiClient.getApi()
        api.verifySms(SmsRequest().apply { prefix = "86"; mobile = "13800000031"; type = "1" }).blockingFirst()
        val login = api.validatePhoneCode(SmsLoginRequest().apply {
            prefix = "86"; mobile = "13800000031"; code = server.lastCode("8613800000031")
        }).blockingFirst()
        val data = JsonParser.parseString(login.data.toString()).asJsonObject
        UserHelper.userToken = data.get("token").asString
        UserHelper.updateUserId(data.get("userId").asString)
    }

    @After
    fun stop() {
        DeviceCommandSender.disconnect()
        YheDeviceManager.currentDevice.value = null
        WebSocketManager.InstanceHolder.INSTANCE.close()
        UserHelper.userToken = ""
        UserHelper.refreshToken(App.get())
        ApiClient.instance = null
        AppNotifySetter.remove("debugUrl")
        AppNotifySetter.remove("socketDebugUrl")
        server.stop()
    }

    @Test
    fun readsWorkoutsFromTheWatchStoresAndUploadsThem() {
        val socket = WebSocketManager.InstanceHolder.INSTANCE
        socket.connect()
        for (i in 0 until 100) if (!socket.isConnected) Thread.sleep(50)
        val watch = WatchStandIn.start(
            mac, 80, "Y001_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID
        )
        val at = System.currentTimeMillis() / 1000 - 600
        // One workout: type 1, 4660 steps, 100 m, 50 kcal, 30 min, speed 5, heart rate 90/120, its start time.
        watch.history["CMD_TYPE_READ_SPORT_HIS"] = intArrayOf(1, 52, 18, 0, 0, 100, 0, 50, 0, 30, 0, 5, 0, 90, 120) +
            IntArray(4) { ((at shr (8 * it)) and 0xFF).toInt() }
        DeviceCommandSender.connect(mac)
        shadowOf(Looper.getMainLooper()).idle()
        val info = YheDeviceInfo(sn = "Y001S1", mac = mac)
        YheDeviceManager.currentDevice.value = info

        var done = false
        TodaySportSyncTask(info).apply {
            setCallback(object : TaskBase.Callback() {
                override fun onResult(task: TaskBase, result: Any?) {
                    done = true
                }
            })
        }.start()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done) break
            Thread.sleep(25)
        }
        assertTrue(done)
        assertEquals("read_history [\"CMD_TYPE_READ_SPORT_HIS\",0,", watch.calls[0].substringBeforeLast(',') + ",")

        var stored = ""
        for (i in 0 until 100) {
            stored = read("""{"name":"SportForm","dayTime":"${at - 1}"}""")
            if (stored.contains("\"stepNum\":4660")) break
            Thread.sleep(50)
        }
        assertTrue(stored, stored.contains("\"stepNum\":4660"))
        val rows = DaoManager.daoSession.todaySportDao.loadAll()
        assertEquals(listOf(4660 to "Y001S1"), rows.map { it.stepNum to it.watchId })
    }

    private fun read(body: String): String {
        val request = Request.Builder().url(server.baseUrl() + "yhe/health/day").header("token", UserHelper.getToken())
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return it.body!!.string() }
    }
}
