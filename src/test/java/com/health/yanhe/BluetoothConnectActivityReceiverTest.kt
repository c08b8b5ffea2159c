/*
 * Sends a bond-state broadcast for a device with a chosen name and checks, through
 * NumberUtils.lastCallTime, whether the app's receiver reacted to it.
 */
package com.health.yanhe

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import app.helper.NumberUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BluetoothConnectActivityReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Grants BLUETOOTH_CONNECT so that the device name can be read, names the one fixed remote
     * device, and broadcasts BOND_BONDING to the app's own package. It then drains the main looper
     * so the receiver has run before the helper returns.
     */
    private fun bonding(name: String) {
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT")
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01")
        shadowOf(device).setName(name)
        app.sendBroadcast(
            Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).setPackage(app.packageName)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDING)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The manifest receiver takes a watch's bonding broadcast; other devices' are ignored. */
    @Test
    fun bondingOfAWatchIsNotedOthersAreIgnored() {
        // Zeroed first, so any non-zero value afterwards can only come from the bonding broadcasts
        // below.
        NumberUtils.lastCallTime = 0
        bonding("Headset Y007")
        assertEquals(0, NumberUtils.lastCallTime)
        bonding("Yhe-M700-01")
        assertNotEquals(0, NumberUtils.lastCallTime)
    }
}
