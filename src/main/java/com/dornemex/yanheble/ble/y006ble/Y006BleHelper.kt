package com.dornemex.yanheble.ble.y006ble

/** The Y006 band's BLE link: the tag its tasks and their callbacks log under. */
class Y006BleHelper {
    companion object {
        private const val TAG = "yhe_Y006BleHelper"

        @JvmStatic
        fun getTag(): String = TAG
    }
}
