package com.health.yanhe.home2

import device.BreathData

internal suspend fun HomeHealthFragment.y007BreathEvent(data: Any?) {
    // A null payload is ignored. Any payload other than BreathData throws ClassCastException.
    val d = (data ?: return) as BreathData
    // the block receives the id of the bound watch
    updateY007Data { watchId -> y007BreathRecord(d, watchId) }
}
