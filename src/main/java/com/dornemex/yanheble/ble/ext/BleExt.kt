package com.dornemex.yanheble.ble.ext

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import com.health.yanhe.App

/** The phone's Bluetooth as the watch code asks about it: manager, switch, and the permissions it needs. */
class BleExt {
    companion object {
        /** From Android 12 the app must hold BLUETOOTH_CONNECT (a run-time permission) to talk to a watch. */
        @JvmStatic
        fun needForeground(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        @JvmStatic
        fun getBluetoothManager(): BluetoothManager? =
            App.context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

        @JvmStatic
        fun isBluetoothEnable(): Boolean = getBluetoothManager()?.adapter?.isEnabled == true

        /** What scanning for and connecting to a watch needs on this Android version. */
        @JvmField
        val bleBasePermission: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
