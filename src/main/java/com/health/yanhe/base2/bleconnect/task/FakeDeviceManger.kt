package com.health.yanhe.base2.bleconnect.task

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import com.health.yanhe.App

/**
 * The placeholder device (AA:AA:AA:AA:AA:AA, the one Y007ConnectHelper resolves) that a Y007 connect
 * opens a GATT client to before the real watch on Android 14 and older, and releases after it.
 */
@SuppressLint("MissingPermission")
object FakeDeviceManger {
    private const val FAKE_MAC = "AA:AA:AA:AA:AA:AA"
    private var gatt: BluetoothGatt? = null

    fun start() {
        release()
        gatt = BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(FAKE_MAC)
            ?.connectGatt(App.context, false, object : BluetoothGattCallback() {}, BluetoothDevice.TRANSPORT_LE)
    }

    fun connect() = start()

    fun resetState() = release()

    fun release() {
        gatt?.close()
        gatt = null
    }
}
