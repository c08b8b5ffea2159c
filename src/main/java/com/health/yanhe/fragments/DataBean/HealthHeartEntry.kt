package com.health.yanhe.fragments.DataBean

/**
 * Example: max 200 and oy 50 give y 150.
 */
data class HealthHeartEntry(val x: Int,
                            val oy: Int,
                            val max: Int) {

    // y is counted down from max; an oy of 0 means no reading
    val y: Int
        get() = if (0 == oy) {
            0
        } else {
            max - oy
        }
}
