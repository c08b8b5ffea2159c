/*
 * Attaches a DfuView to a bare BaseDfuPresenter subclass and records three callbacks in order.
 * showInitialProgress must reach onProgress with 2. Message 1003 with arg1 1, posted to the
 * handler, must reach onDisconnected once the main looper is idled. showBtCloseDialog, called with
 * state 1003, must reach onUpdateComplete. The strings in seen are the test's own labels for those
 * callbacks.
 */
package app.gartaro.ota

import android.os.Message
import dfu.DfuView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A DFU screen (a DfuView, as the dial install screen) hears the presenters' shared base: progress, low battery, Bluetooth off. */
@RunWith(RobolectricTestRunner::class)
class DfuViewTest {
    @Test
    fun theBaseReachesADfuScreen() {
        val seen = mutableListOf<String>()
        val screen = object : DfuView {
            override fun showDialog() {}
            override fun onSuccess() {}
            override fun showError(version: String) {}
            override fun onProgress(state: Int) { seen += "progress $state" }
            override fun onFinish() {}
            override fun onRetry() {}
            override fun onUpdateComplete() { seen += "bluetooth off" }
            override fun onConnected() {}
            override fun onDisconnected() { seen += "battery low" }
        }
        val presenter = object : BaseDfuPresenter() {
            override fun onOtaComplete() {}
            override fun onOtaRetry() {}
            override fun onOtaFinish() {}
            override fun stopTransfer() {}
            override fun loadDfuState() {}
        }.apply { attach(screen) }
        presenter.showInitialProgress()
        presenter.handler.sendMessage(Message.obtain(presenter.handler, 1003, 1, 0))
        ShadowLooper.idleMainLooper()
        // state is set by hand after the message, so showBtCloseDialog sees 1003 whatever the
        // handler left there.
        presenter.state = 1003
        presenter.showBtCloseDialog()
        assertEquals(listOf("progress 2", "battery low", "bluetooth off"), seen)
    }
}
