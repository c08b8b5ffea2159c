package com.health.yanhe.device.rawdata

import com.health.yanhe.device.YheDeviceStateHelper
import java.io.File
import logging.Logger3

/** The kinds of raw file a Y007 watch sends, told apart by the file name's prefix. */
enum class FileType(val folder: String) {
    bp_raw("bpRaw"),
    bp_calibration("bpCalibration"),
    sleep_raw("sleepRaw"),
    unkonw("")
}

/**
 * A raw data file the watch sent (path on the phone) for the device with sn: process() uploads it to the
 * app's OSS bucket under <kind>/<sn>/<file name>, then deletes the local copy. Nothing is uploaded while OSS
 * is not set up (YheDeviceStateHelper.initOss).
 */
abstract class Y007ReceiveFile(val path: String, val sn: String, val type: FileType) {
    suspend fun process() {
        val file = File(path)
        val oss = YheDeviceStateHelper.ossService
        if (!file.exists() || oss == null) {
            Logger3.tag("yhe_Y007ReceiveFile").log("skip $path exists ${file.exists()} oss $oss")
            return
        }
        val result = oss.asyncUploadObj("${type.folder}/$sn/${file.name}", file.absolutePath, null)
        Logger3.tag("yhe_Y007ReceiveFile").log("upload $path $result")
        if (result.isSuccess) file.delete()
    }
}

class BpRawReceiveFile(path: String, sn: String) : Y007ReceiveFile(path, sn, FileType.bp_raw)

class BpCalibrationReceiveFile(path: String, sn: String) : Y007ReceiveFile(path, sn, FileType.bp_calibration)

class SleepRawReceiveFile(path: String, sn: String) : Y007ReceiveFile(path, sn, FileType.sleep_raw)
