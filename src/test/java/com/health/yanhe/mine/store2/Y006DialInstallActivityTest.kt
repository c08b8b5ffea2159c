/*
 * Walks a Y006 band from the dial manager to Y006DialInstallActivity and through a store install.
 * Before the manager starts, the band is linked by a WatchStandIn over DeviceCommandSender and
 * marked connected in YheDeviceManager. The test taps the "Sport" row, waits for the install page
 * and presses Install. It then checks the band's current position, and the dial id the band holds
 * there, against the page's dial_bean. The waits mix host time with real sleeps, because the link
 * and the backend progress in real time.
 */
package com.health.yanhe.mine.store2

import android.content.Intent
import android.view.View
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.mine.store.DialManagerActivity
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import command.DeviceCommandSender
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.device.WatchStandIn
import java.time.Duration

/** A freshly paired Y006 band's store dial: the dial manager opens /Dial/y006install, and Install downloads the dial and sends it to the band, which holds it at its position. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class Y006DialInstallActivityTest : LoginTestSupport() {
    /**
     * Clears the database rows, the user id and the link after each test so none carry into the
     * next one.
     */
    @After
    fun end() {
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        UserHelper.updateUserId("")
        DeviceCommandSender.disconnect()
        stop()
    }

    @Test
    fun aStoreDialIsInstalledOnTheBand() {
        UserHelper.updateUserId("42")
        // freshly paired: no ROM version stored yet, the band answers its version on the link
        val band = YheDeviceInfo(sn = "Y006D8", name = "Y006", mac = "C0:66:22:33:44:0D", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(band) }
        val watch = WatchStandIn.start(band.mac, 70, "Y006_V2.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(band.mac!!)
        YheDeviceManager.setConnectionState(band.sn, YheConnectionState.CONNECTED)
        val intent = Intent(RuntimeEnvironment.getApplication(), DialManagerActivity::class.java).putExtra("deviceInfo", band)
        val manager = Robolectric.buildActivity(DialManagerActivity::class.java, intent).setup().get()
        // Returns the parent of the first TextView reading "Sport", searched depth first, or null.
        fun find(v: View): View? = if (v is android.widget.TextView && v.text == "Sport") v.parent as View
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Up to 200 rounds, until the Sport row shows.
        for (i in 0 until 200) {
            host.run(Duration.ofMillis(50))
            Thread.sleep(20)
            if (find(manager.window.decorView) != null) break
        }
        find(manager.window.decorView)!!.performClick()
        // Uses host time only: opening the page needs no real-time wait.
        for (i in 0 until 100) {
            host.run(Duration.ofMillis(50))
            if (host.current() is Y006DialInstallActivity) break
        }
        val page = host.current() as Y006DialInstallActivity
        page.binding.btnInstall.performClick()
        for (i in 0 until 400) {
            host.run(Duration.ofMillis(50))
            Thread.sleep(20)
            // Done once the band reports a current dial and the button shows the current-dial
            // label.
            if (watch.currentDial >= 0 && page.binding.btnInstall.text == page.getString(R.string.watch_dial_tv_current_dial)) break
        }
        // Puts the serial back to disconnected so later tests do not see it connected.
        YheDeviceManager.setConnectionState(band.sn, YheConnectionState.DISCONNECTED)

        val dial = page.intent.getParcelableExtra<WatchDailInfo>("dial_bean")!!
        assertEquals("Sport", dial.name)
        assertEquals(dial.dialPos, watch.currentDial)
        // The band's dial list at the page's position holds the page's dial id.
        assertEquals(dial.dialId, watch.dials[dial.dialPos.toInt()])
        assertEquals(page.getString(R.string.watch_dial_tv_current_dial), page.binding.btnInstall.text.toString())
    }
}
