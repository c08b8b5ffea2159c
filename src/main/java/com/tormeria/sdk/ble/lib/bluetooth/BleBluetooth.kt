package com.tormeria.sdk.ble.lib.bluetooth

/** The BLE link to one device that the BLE layer keeps as its client. */
class BleBluetooth
