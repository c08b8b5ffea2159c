package com.health.yanhe.log

import android.os.Looper
import android.widget.TextView
import app.helper.AppNotifySetter
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The log upload screen ("/xlog/upload"): with no log files there is nothing to send, so it stays at 0 %. */
@RunWith(RobolectricTestRunner::class)
class UploadXLogActivityTest {
    @Test
    fun withoutLogFilesNothingIsSent() {
        File(XLogHelper.getLogDir(App.get())).deleteRecursively()
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, App.instance)
        val host = Host()
        ARouter.getInstance().build("/xlog/upload").navigation(App.instance)
        host.run(Duration.ofSeconds(1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val screen = host.current() as UploadXLogActivity
        assertEquals(App.get().getString(R.string.FA0147), screen.getViewBinding().titleBar.titleView!!.text.toString())
        assertEquals("0%", screen.findViewById<TextView>(R.id.tv_progress).text.toString())
        assertEquals(App.get().getString(R.string.xlog_uploading), screen.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals(-1, screen.viewModel.let { vm -> com.airbnb.mvrx.withState(vm) { it.status } })
    }

    /** The app's log (opened as MainActivity opens it), with the lines the app wrote, goes through the OSS client to the object store stand-in and the server's record; the screen ends on "uploaded". */
    @Test
    fun logFilesGoToTheObjectStore() {
        val t = LoginTestSupport()
        try {
            t.signIn("log@example.org")
            AppNotifySetter.put("ossEndpoint", t.server.objectStore().endpoint())
            File(XLogHelper.getLogDir(App.get())).deleteRecursively()
            XLogHelper.initLog(App.get())
            ARouter.getInstance().build("/xlog/upload").navigation(App.instance)
            t.run()
            val screen = t.host.current() as UploadXLogActivity
            t.waitUntil { screen.findViewById<TextView>(R.id.tv_status).text.toString() == App.get().getString(R.string.FA0150) }
            assertEquals(App.get().getString(R.string.FA0150), screen.findViewById<TextView>(R.id.tv_status).text.toString())
            val key = t.server.objectStore().keys().single()
            assertTrue(key, key.startsWith("xlog/zh/") && key.endsWith("yhe.xlog"))
            // lines the app wrote through its own log before the upload: the router's, then the screen's
            val log = String(t.server.objectStore().get(key))
            assertTrue(log, log.contains("I/LoginInterceptor: postcard process: /xlog/upload"))
            assertTrue(log, log.contains("D/yhe_UploadXLogActivity: totalBytes"))
            t.waitUntil { t.server.records(com.health.yanhe.user.UserHelper.getUserId().toLong(), "deviceLog").isNotEmpty() }
            assertTrue(t.server.records(com.health.yanhe.user.UserHelper.getUserId().toLong(), "deviceLog").toString().contains(key))
        } finally {
            AppNotifySetter.remove("ossEndpoint")
            t.stop()
        }
    }
}
