package com.tormeria.sdk.ble.work.dataSync

import com.tormeria.sdk.ble.ext.EventType
import device.health.DeviceBloodOxygen
import device.health.DeviceBloodPressure
import device.health.DeviceBreathe
import device.health.DeviceHeartRate
import device.health.DevicePressure
import device.health.DeviceSleep
import device.health.DeviceSport
import device.health.DeviceStep
import device.health.DeviceTemperature
import events.EventDispatcher
import logging.Logger3

/**
 * The Y007 watch's data sync. The watch answers the sync request (0x51 0x80 + start seconds) with
 * frames AB len-hi len-lo FF 0x51 sub, each holding one or more records of the sub-command's kind,
 * and ends it with 0x52 (or 0xB7 when it can't sync now); 0x31 sub and 0x32 carry a reading the
 * watch has just measured. Every record starts with its time (seconds, 4 bytes big-endian), then the
 * fields of its kind (README: "Y007 data sync"). Each record goes out as TYPE_SYNC_DATA with its kind's
 * code, the end as TYPE_SYNC_OVER.
 */
object DataSyncMgr {
    /** When the current sync was asked for (ms since the epoch, 0 before any). */
    @JvmField
    var c: Long = 0L

    private const val TAG = "yhe_DataSyncMgr"

    /** One kind of record: its event code, its fields' widths after the time, and the record built from time and fields. */
    private class Kind(val code: Int, val widths: IntArray, val build: (Long, IntArray) -> Any)

    private val STEP = Kind(7, intArrayOf(4, 2)) { t, f -> DeviceStep(t, f[0], f[1]) }
    private val TEMPERATURE = Kind(11, intArrayOf(2)) { t, f -> DeviceTemperature(t, f[0] / 10f) }
    private val HEART_RATE = Kind(3, intArrayOf(1)) { t, f -> DeviceHeartRate(t, f[0]) }
    private val BLOOD_OXYGEN = Kind(10, intArrayOf(1)) { t, f -> DeviceBloodOxygen(t, f[0]) }
    private val BLOOD_PRESSURE = Kind(6, intArrayOf(1, 1)) { t, f -> DeviceBloodPressure(t, f[0], f[1]) }
    private val BREATHE = Kind(4, intArrayOf(1)) { t, f -> DeviceBreathe(t, f[0]) }
    private val STRESS = Kind(5, intArrayOf(1)) { t, f -> DevicePressure(t, f[0]) }
    private val SLEEP = Kind(2, intArrayOf(1, 2)) { t, f -> DeviceSleep(t, f[0], f[1]) }
    private val SPORT = Kind(1, intArrayOf(1, 4, 4, 2, 4, 1)) { t, f -> DeviceSport(f[0], t, f[1], f[2], f[3], f[4], f[5]) }

    /** Reads the records from index start to the frame's end and dispatches each one. */
    private fun records(mac: String, kind: Kind, value: List<Int>, start: Int) {
        val size = 4 + kind.widths.sum()
        var at = start
        while (at + size <= value.size) {
            val time = number(value, at, 4)
            at += 4
            val fields = IntArray(kind.widths.size)
            kind.widths.forEachIndexed { i, w ->
                fields[i] = number(value, at, w).toInt()
                at += w
            }
            val record = kind.build(time, fields)
            Logger3.tag(TAG).log("sync $mac $record")
            EventDispatcher.dispatch(EventType.TYPE_SYNC_DATA, kind.code, record)
        }
    }

    private fun number(value: List<Int>, at: Int, width: Int): Long {
        var n = 0L
        for (i in 0 until width) n = (n shl 8) or value[at + i].toLong()
        return n
    }

    private fun hex(origin: ByteArray) = origin.joinToString(" ") { "%02X".format(it) }

    /** The sync is over: 2 bytes, how many records the watch sent. */
    fun onCommand52(mac: String, origin: ByteArray, value: List<Int>) {
        Logger3.tag(TAG).log("sync over $mac ${hex(origin)}")
        val count = if (value.size >= 7) number(value, 5, 2).toInt() else 0
        EventDispatcher.dispatch(EventType.TYPE_SYNC_OVER, count, mac)
    }

    /** The watch can't sync now (it is measuring or syncing already): the sync ends with code -1. */
    fun onCommandB7(mac: String, origin: ByteArray, value: List<Int>) {
        Logger3.tag(TAG).log("sync refused $mac ${hex(origin)}")
        EventDispatcher.dispatch(EventType.TYPE_SYNC_OVER, -1, mac)
    }

    /** Today's steps and calories as the watch counts them now (no sub-command). */
    fun onCommand32(mac: String, value: List<Int>) = records(mac, STEP, value, 5)

    fun onCommand51Sub08(mac: String, value: List<Int>) = records(mac, STEP, value, 6)
    fun onCommand51Sub0B(mac: String, value: List<Int>) = records(mac, TEMPERATURE, value, 6)
    fun onCommand51Sub11(mac: String, value: List<Int>) = records(mac, HEART_RATE, value, 6)
    fun onCommand51Sub12(mac: String, value: List<Int>) = records(mac, BLOOD_OXYGEN, value, 6)
    fun onCommand51Sub13(mac: String, value: List<Int>) = records(mac, BLOOD_PRESSURE, value, 6)
    fun onCommand51Sub14(mac: String, value: List<Int>) = records(mac, BREATHE, value, 6)
    fun onCommand51Sub18(mac: String, value: List<Int>) = records(mac, STRESS, value, 6)
    fun onCommand51Sub20(mac: String, value: List<Int>) = records(mac, SLEEP, value, 6)
    fun onCommand51Sub21(mac: String, value: List<Int>) = records(mac, SPORT, value, 6)

    fun onCommand31Sub09(mac: String, value: List<Int>) = records(mac, STEP, value, 6)
    fun onCommand31Sub0A(mac: String, value: List<Int>) = records(mac, SPORT, value, 6)
    fun onCommand31Sub11(mac: String, value: List<Int>) = records(mac, HEART_RATE, value, 6)
    fun onCommand31Sub12(mac: String, value: List<Int>) = records(mac, BLOOD_OXYGEN, value, 6)
    fun onCommand31Sub21(mac: String, value: List<Int>) = records(mac, BLOOD_PRESSURE, value, 6)
    fun onCommand31Sub22(mac: String, value: List<Int>) = records(mac, STRESS, value, 6)
    fun onCommand31Sub41(mac: String, value: List<Int>) = records(mac, BREATHE, value, 6)
    fun onCommand31Sub81(mac: String, value: List<Int>) = records(mac, TEMPERATURE, value, 6)
}
