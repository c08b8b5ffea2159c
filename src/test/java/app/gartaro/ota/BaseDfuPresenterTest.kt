/*
 * Exercises BaseDfuPresenter's handler through an anonymous subclass whose hooks only add to seen
 * or count stopTransfer calls. A GartaroOtaView logs each callback as a string. send posts a
 * Message with what and arg1 to presenter.handler, then idles the main looper, so each step's
 * effects are visible before the next assertion. lastDfuVersion reads KEY_LAST_DFU_VERSION from
 * the presenter's shared preferences, where -1 means no entry.
 */
package app.gartaro.ota

import android.os.Message
import app.helper.SharedPrefsUtils
import com.health.yanhe.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The OTA state machine the main screen follows: progress, the pushed file, success, failure, low battery. */
@RunWith(RobolectricTestRunner::class)
class BaseDfuPresenterTest {
    private val seen = mutableListOf<String>()
    private var stopped = 0

    private val view = object : GartaroOtaView {
        override fun onUpdateProgress(progress: Int) { seen += "progress $progress" }
        override fun onUpdateStopped() { seen += "stopped" }
        override fun onUpdateFailed() { seen += "failed" }
        override fun onOtaReady() { seen += "ready" }
        override fun onUpdateError() { seen += "error" }
        override fun onUpdateInterrupted() { seen += "interrupted" }
        override fun onUpdateAborted() { seen += "aborted" }
        override fun onUpdateSuccess(version: String) { seen += "success $version" }
        override fun onFilePushSuccess() { seen += "pushed" }
    }

    private val presenter = object : BaseDfuPresenter() {
        override fun onOtaComplete() {}
        override fun onOtaRetry() {}
        override fun onOtaFinish() { seen += "transfer" }
        override fun stopTransfer() { stopped++ }
        override fun loadDfuState() {}
    }.apply { attach(view) }

    private fun lastDfuVersion() = SharedPrefsUtils.SharedPrefsHolder.INSTANCE
        .getSharedPreferences(App.context, BaseDfuPresenter.getSpName()).getLong("KEY_LAST_DFU_VERSION", -1)

    private fun send(what: Int, arg1: Int = 0) {
        presenter.handler.sendMessage(Message.obtain(presenter.handler, what, arg1, 0))
        ShadowLooper.idleMainLooper()
    }

    /**
     * progressBase is static, so a value left by one test would carry into the next test in the
     * same JVM. Each test therefore starts from 2.
     */
    @After
    fun resetBase() {
        BaseDfuPresenter.progressBase = 2
    }

    @Test
    fun updateRunsFromStartThroughPushProgressToTheNewVersion() {
        presenter.initOta()
        presenter.targetVersion = 1234
        presenter.startUpdate()
        ShadowLooper.idleMainLooper()
        // the pending version is kept until the watch reports success
        assertEquals(1234L, lastDfuVersion())
        send(207, 50)
        presenter.romInfo = RomInfo().apply { version = 1234; buildNo = 5 }
        send(1002)
        assertEquals(listOf("progress 0", "progress 2", "transfer", "progress 51", "success V1.2.34.5"), seen)
        assertEquals(-1L, lastDfuVersion())
    }

    @Test
    fun failureStopsTheTransferAndLowBatteryOnlyTellsTheScreen() {
        presenter.initOta()
        // the screen coming back before any transfer drops a pending package download
        presenter.resume()
        send(204)
        // With arg1 1, message 1003 reaches the view without calling stopTransfer. With arg1 0, it
        // stops the transfer once. The presenter's state is 1003 afterwards.
        send(1003, 1)
        assertEquals(0, stopped)
        send(1003)
        assertEquals(1, stopped)
        assertEquals(listOf("progress 2", "error", "failed"), seen)
        assertEquals(1003, presenter.state)
    }
}
