package com.health.yanhe.fragments.DataBean

/**
 * Example: oy 70 gives y 240, and oy 0 stays 0.
 */
data class HeartEntry(val x: Int, val oy: Int) {

    // y is counted down from 310; an oy of 0 means no reading
    val y: Int
        get() = if (oy == 0) {
            0
        } else {
            310 - oy
        }

}
