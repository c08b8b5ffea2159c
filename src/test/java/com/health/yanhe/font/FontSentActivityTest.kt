/*
 * Checks that the font page sends the server's font to a band. WatchStandIn plays a band on
 * DeviceCommandSender's service and characteristic UUIDs. The test connects to it, marks it bound,
 * opens /font/send with its device info and clicks the button found by its text. It then waits
 * until the band holds a font and compares those bytes with the font file BackendServer serves.
 * waitUntil, host and stop come from LoginTestSupport. The connection is dropped before stop.
 */
package com.health.yanhe.font

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.YheDeviceInfo
import command.DeviceCommandSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.WatchStandIn
import stub.server.BackendServer

/** The band's font page: Send the font downloads the server's font and sends it to the band. */
@RunWith(RobolectricTestRunner::class)
class FontSentActivityTest : LoginTestSupport() {
    @After
    fun end() {
        DeviceCommandSender.disconnect()
        stop()
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. It returns null
     * when nothing matches.
     */
    private fun find(root: View, text: String): View? = if (root is TextView && root.text == text) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun theFontGoesToTheBand() {
        val band = WatchStandIn.start("C0:66:22:33:44:18", 80, "Y006_V2.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(band.mac)
        // The band is marked bound before the page opens, so the page sees a bound device.
        YheDeviceStateHelper.setConnectionState(band.sn, YheConnectionState.BINDED)
        val info = YheDeviceInfo(sn = band.sn, mac = band.mac, name = "Y006 Band", deviceType = "y006", bindtime = 1)
        ARouter.getInstance().build("/font/send").withParcelable("deviceInfo", info).navigation()
        waitUntil { host.current()?.let { find(it.window.decorView, "Send the font") } != null }
        find(host.current()!!.window.decorView, "Send the font")!!.performClick()
        // Waits on the band's side: the font has arrived only when the band holds it.
        waitUntil { band.font != null }
        YheDeviceStateHelper.setConnectionState(band.sn, YheConnectionState.DISCONNECTED)

        // The expected bytes are read from the same resource the server sends, so the check is
        // byte for byte.
        val font = BackendServer::class.java.getResourceAsStream("/stub/server/files/ota/Font-1.bin")!!.readBytes()
        assertEquals(font.toList(), band.font?.toList())
    }
}
