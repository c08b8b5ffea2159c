package app.sync

import android.os.Looper
import app.helper.AppNotifySetter
import app.net.ApiClient
import app.net.WebSocketManager
import com.google.gson.JsonParser
import com.health.yanhe.App
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.module.request.SmsLoginRequest
import com.health.yanhe.module.request.SmsRequest
import com.health.yanhe.user.UserHelper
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
import stub.server.BackendServer

/** A started sync job uploads its records over the health socket and hands its result to its callback. */
@RunWith(RobolectricTestRunner::class)
class SyncTaskTest {
    private lateinit var server: BackendServer

    @Before
    fun signIn() {
        server = BackendServer.start(0, null)
        AppNotifySetter.put("debugUrl", server.baseUrl())
        AppNotifySetter.put("socketDebugUrl", server.socketAddress())
        ApiClient.instance = null
        val api = ApiClient.getApi()
        api.verifySms(SmsRequest().apply { prefix = "86"; mobile = "13800000021"; type = "1" }).blockingFirst()
        val login = api.validatePhoneCode(SmsLoginRequest().apply {
            prefix = "86"; mobile = "13800000021"; code = server.lastCode("8613800000021")
        }).blockingFirst()
        val data = JsonParser.parseString(login.data.toString()).asJsonObject
        UserHelper.userToken = data.get("token").asString
        UserHelper.updateUserId(data.get("userId").asString)
    }

    @After
    fun stop() {
        WebSocketManager.InstanceHolder.INSTANCE.close()
        UserHelper.userToken = ""
        UserHelper.refreshToken(App.get())
        ApiClient.instance = null
        AppNotifySetter.remove("debugUrl")
        AppNotifySetter.remove("socketDebugUrl")
        server.stop()
    }

    @Test
    fun startedJobUploadsHeartRatesAndReportsItsResult() {
        val socket = WebSocketManager.InstanceHolder.INSTANCE
        socket.connect()
        for (i in 0 until 100) if (!socket.isConnected) Thread.sleep(50)
        assertTrue(socket.isConnected)

        val now = System.currentTimeMillis() / 1000
        val record = HartRateSingleData().apply { rate = 72; dayTimestamp = now; watchId = "W1" }
        val job = object : SyncTask() {
            override fun run() {
                uploadList(HartRateSingleData::class.java, listOf(record))
                setResult(true)
            }
        }
        var reported: Any? = null
        job.setCallback(object : TaskBase.Callback() {
            override fun onResult(task: TaskBase, result: Any?) {
                reported = result
            }
        })
        job.start()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (reported != null) break
            Thread.sleep(50)
        }
        assertEquals(true, reported)

        var stored = ""
        for (i in 0 until 50) {
            stored = read("yhe/health/day", """{"name":"HeartRateForm","dayTime":"${now - 1}"}""")
            if (stored.contains("\"rate\":72")) break
            Thread.sleep(50)
        }
        assertTrue(stored, stored.contains("\"rate\":72"))
    }

    private fun read(path: String, body: String): String {
        val request = Request.Builder().url(server.baseUrl() + path).header("token", UserHelper.getToken())
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return it.body!!.string() }
    }
}
