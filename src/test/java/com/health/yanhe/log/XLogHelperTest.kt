package com.health.yanhe.log

import android.os.Looper
import app.helper.AppNotifySetter
import app.net.ApiClient
import com.google.gson.Gson
import com.health.yanhe.App
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.module.request.CheckEmailCodeRequest
import com.health.yanhe.module.request.EmailRequest
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.BackendServer

/** A watch connection problem is reported to the server with the device and the message, unless logs are off. */
@RunWith(RobolectricTestRunner::class)
class XLogHelperTest {
    private lateinit var server: BackendServer
    private var userId = 0L

    @Before
    fun signIn() {
        server = BackendServer.start(0, null)
        AppNotifySetter.put("debugUrl", server.baseUrl())
        ApiClient.instance = null
        val api = ApiClient.getApi()
        api.sendEmailCode(EmailRequest().apply { email = "log@example.org"; type = "205" }).blockingFirst()
        val checked = api.validateEmailCode(CheckEmailCodeRequest().apply {
            email = "log@example.org"
            code = server.lastCode("log@example.org")
            type = "205"
        }).blockingFirst()
        val user = Gson().fromJson(checked.data, UserBean::class.java)
        UserHelper.saveToken(user.token)
        UserHelper.updateUserId(user.user.userId)
        userId = user.user.userId.toLong()
    }

    @After
    fun signOut() {
        server.stop()
        ApiClient.instance = null
        AppNotifySetter.remove("debugUrl")
        UserHelper.refreshToken(App.get())
        App.logEnabled = true
    }

    private fun issues() = server.records(userId, "connectIssue")

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aConnectionProblemReachesTheServerOnlyWhileLogsAreOn() {
        App.logEnabled = false
        XLogHelper.uploadConnectLog("SN-0", "not sent")

        App.logEnabled = true
        XLogHelper.uploadConnectLog("SN-1", "ota download fail")
        waitUntil { issues().isNotEmpty() }
        Thread.sleep(200) // a report sent while logs were off would have arrived by now too

        assertEquals(1, issues().size)
        assertEquals("SN-1", issues()[0].get("deviceId").asString)
        assertEquals("ota download fail", issues()[0].get("msg").asString)
    }
}
