package ota

import android.bluetooth.BluetoothAdapter
import android.view.View
import com.health.yanhe.App
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update dialogs' "turn on" button switches the phone's Bluetooth on. */
@RunWith(RobolectricTestRunner::class)
class MenuClickListenerTest {
    @Test
    fun turnOnSwitchesBluetoothOn() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(false)
        assertFalse(adapter.isEnabled)
        MenuClickListener.ENABLE_BLUETOOTH.onClick(View(App.context))
        assertTrue(adapter.isEnabled)
    }
}
