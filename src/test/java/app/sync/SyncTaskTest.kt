/*
 * Signs in through LoginTestSupport, connects the shared health socket to the test server, and
 * starts a SyncTask whose run uploads one heart rate and sets its result. The callback's result is
 * checked first. The server's day query is then polled until the record shows up, since upload and
 * storage can finish after the task reports. Teardown closes the shared socket instance so the
 * next test starts disconnected.
 */
package app.sync

import android.os.Looper
import app.helper.AppNotifySetter
import app.net.WebSocketManager
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.user.UserHelper
import core.TaskBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A started sync job uploads its records over the health socket and hands its result to its callback. */
@RunWith(RobolectricTestRunner::class)
class SyncTaskTest {
    /**
     * Its server supplies both the socket address and the day query read below.
     */
    private val t = LoginTestSupport()

    @Before
    fun signIn() {
        // Set before sign-in and connect, so the socket opens to this server.
        AppNotifySetter.put("socketDebugUrl", t.server.socketAddress())
        t.signIn("sync@example.org")
    }

    @After
    fun stop() {
        WebSocketManager.InstanceHolder.INSTANCE.close()
        AppNotifySetter.remove("socketDebugUrl")
        t.stop()
    }

    @Test
    fun startedJobUploadsHeartRatesAndReportsItsResult() {
        val socket = WebSocketManager.InstanceHolder.INSTANCE
        socket.connect()
        // Waits up to 500 × 50 ms, 25 s in all, for the handshake.
        for (i in 0 until 500) if (!socket.isConnected) Thread.sleep(50)
        assertTrue(socket.isConnected)

        val now = System.currentTimeMillis() / 1000
        val record = HartRateSingleData().apply { rate = 72; dayTimestamp = now; watchId = "W1" }
        // run is overridden so the job only uploads one record and reports true.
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
        // The callback runs through the main looper, so the loop idles it between checks.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (reported != null) break
            Thread.sleep(50)
        }
        assertEquals(true, reported)

        var stored = ""
        for (i in 0 until 250) {
            // dayTime is one second before the record's time, so the record falls inside the
            // query; the token is the one that sign-in stored.
            stored = t.post("yhe/health/day", """{"name":"HeartRateForm","dayTime":"${now - 1}"}""", UserHelper.getToken()).toString()
            if (stored.contains("\"rate\":72")) break
            Thread.sleep(50)
        }
        assertTrue(stored, stored.contains("\"rate\":72"))
    }
}
