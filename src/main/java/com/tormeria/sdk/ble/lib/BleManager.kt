package com.tormeria.sdk.ble.lib

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.health.yanhe.App

/** The BLE layer's entry: the app context it runs in and the phone's Bluetooth adapter. */
object BleManager {
    @JvmStatic
    fun getContext(): Context? = App.context

    @JvmStatic
    fun getBluetoothAdapter(): BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
}
