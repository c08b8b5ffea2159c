package com.tormeria.sdk.ble.work.dataSync

/** The Y007 watch's data sync: when the current sync was asked for (ms since the epoch, 0 before any). */
object DataSyncMgr {
    @JvmField
    var c: Long = 0L
}
