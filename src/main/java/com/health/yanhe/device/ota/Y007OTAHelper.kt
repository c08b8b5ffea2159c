/*
 * Runs a firmware upgrade for a connected device from a zip package at otaZipPath. startUpgrade
 * checks that the package exists, Bluetooth is on and the device is connected, then inside a BLE
 * task unpacks the zip into an "ota_dir" folder next to it. It picks the image files from that
 * folder's "ota" subfolder and hands them to SifliDFUService. Results come back through a callback
 * set on SicheOtaMgr, which drives the shared loadingDialog and the window's keep-screen-on flag.
 * unzipFile and writeStreamToFile do the extraction and reject entries that would land outside the
 * target folder.
 */
package com.health.yanhe.device.ota

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.helper.BluetoothConstants
import ble.OtaMessage
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.base2.bleconnect.task.FakeDeviceManger
import com.health.yanhe.doctornew.R
import com.health.yanhe.log.XLogHelper
import com.health.yanhe.room.database.YheDeviceInfo
import com.sifli.siflidfu.DFUImagePath
import com.sifli.siflidfu.SifliDFUService
import com.tormeria.sdk.ble.ext.BaseCallback
import com.tormeria.sdk.ble.work.ota.SicheOtaMgr
import navigation.AlarmNavigation
import command.DeviceCommandSender
import app.devicesettings.DeviceSupportUtils
import app.dialog.LoadingDialog
import ota.OtaBinInfo
import app.goal.ui.GoalActionTask
import app.util.MiscHelpers
import app.util.SportHelpers
import kotlinx.coroutines.delay
import logging.Logger3
import ota.OtaUpgradeHelper
import text.StringUtils
import kotlinx.coroutines.launch
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile

/**
 * Reads otaZipPath, activity and loadingDialog, which are not declared in this class, and
 * overrides startUpgrade to run the whole upgrade flow.
 */
class Y007OTAHelper(activity: Activity) : OtaUpgradeHelper(activity) {
    val logTag = "yhe_Y007OTAHelper"
    /**
     * Each failed guard shows a toast and returns before any dialog or coroutine is started.
     */
    override fun startUpgrade(yheDeviceInfo: YheDeviceInfo, otaInfo: OtaBinInfo) {
        val zipFile = File(otaZipPath)
        if (!zipFile.exists()) {
            StringUtils.showToast(activity.getString(R.string.FA0363))
            return
        }
        if (!BluetoothConstants.isBluetoothEnabled()) {
            StringUtils.showToast(activity.getString(R.string.please_open_blue))
            return
        }
        if (!yheDeviceInfo.connected) {
            StringUtils.showToast(activity.getString(R.string.home_ref_unconnent))
            return
        }
        // The dialog is created once and reused by later calls, so a second upgrade shows the same
        // instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }
        loadingDialog?.show()
        (activity as LifecycleOwner).lifecycleScope.launch {
            // afterAction is a suspending block because it calls delay, and it holds the whole
            // upgrade sequence.
            BleTaskTipHelper.excuteBleTask(
                activity = activity,
                beforeAction = {
                    loadingDialog?.dismiss()
                },
                afterAction = {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // On API levels up to UPSIDE_DOWN_CAKE (34), FakeDeviceManger.connect runs
                        // first and the flow waits 1200 ms before unzipping.
                        Logger3.getLogger(logTag).debug("connectFakeDevice")
                        FakeDeviceManger.connect()
                        delay(1200)
                    }
                    //解压
                    val filePath = otaZipPath
                    val path = File(filePath).parent!!
                    val destDirectory = File(path, "ota_dir")
                    if (destDirectory.exists()) {
                        // Bottom-up order deletes files before their folders, so leftovers from an
                        // earlier extraction are cleared before the new image list is built.
                        destDirectory.walkBottomUp().forEach {
                            if (!it.delete() && it.exists()) {
                                return@forEach
                            }
                        }
                    }
                    Logger3.getLogger(logTag).debug("unZip ota file")
                    try {
                        // A failed unzip is logged and reported as a failed OTA, and the steps
                        // below are skipped.
                        unzipFile(filePath, destDirectory.absolutePath)
                    } catch (e: Exception) {
                        Logger3.getLogger(logTag).error("unZip ota file $e")
                        StringUtils.showToast(activity.getString(R.string.ota_tip_fail, ""))
                        // Undoes the fake-device connection and the keep-screen-on flag set at the
                        // start of afterAction.
                        FakeDeviceManger.resetState()
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        return@excuteBleTask
                    }
                    destDirectory.walk().forEach {
                        Logger3.getLogger(logTag).debug("ota file: ${it.absolutePath}")
                    }
                    val otaFile = destDirectory.absolutePath + "/ota"
                    val context = activity
                    val mac = yheDeviceInfo.mac

                    SicheOtaMgr.callback = object : BaseCallback<Int?>() {
                        override fun onCallback(code: Int, obj: Any?) {
                            val msg = (obj as Number).toInt()
                            Logger3.getLogger(logTag).debug("ota code = $code ; msg = $msg")
                            when (code) {
                                1 -> {
                                    // `!= false` is true when the dialog is null or showing, and
                                    // the ?. call does nothing on null, so progress only reaches a
                                    // visible dialog.
                                    if (loadingDialog?.isShowing() != false) {
                                        loadingDialog?.setProgress(msg)
                                    }
                                }

                                // Code 2 closes the dialog and posts the success string as an
                                // event.
                                2 -> {
                                    loadingDialog?.dismiss()
                                    SportHelpers.postEvent(R.string.ota_tip_success, 1)
                                }

                                -1 -> {
                                    // Code -1 uploads the connection log under the device serial
                                    // before telling the user.
                                    XLogHelper.uploadConnectLog(yheDeviceInfo.sn, "ota fail")
                                    loadingDialog?.dismiss()
                                    StringUtils.showToast(
                                        activity.getString(
                                            R.string.ota_tip_fail,
                                            ""
                                        )
                                    )
                                }

                                // Only code 3 and the unzip-failure path clear the keep-screen-on
                                // flag, and the fake-device reset here runs in a new coroutine.
                                3 -> {
                                    (activity as LifecycleOwner).lifecycleScope.launch {
                                        FakeDeviceManger.resetState()
                                    }
                                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                }

                                else -> {
                                }
                            }
                        }
                    }
                    AlarmNavigation.logDebug("SicheOtaMgr", "otaFile = $otaFile")
                    val folder = File(otaFile)
                    val fileNames: MutableList<String> = ArrayList()
                    val files = folder.listFiles()
                    // 遍历文件夹中的所有文件和子文件夹
                    if (files != null) {
                        for (file in files) {
                            val fileName = file.name
                            AlarmNavigation.logDebug("FileUtils", "文     件：$fileName")

                            // Keeps plain .bin and .zip files plus a folder named exactly "diff".
                            // Anything else, including nested folders, is skipped.
                            if (file.isFile) {
                                // 只添加 .bin 和 .zip 文件
                                if (fileName.endsWith(".bin") || fileName.endsWith(".zip")) {
                                    fileNames.add(fileName)
                                }
                            } else if (file.isDirectory) {
                                if ("diff" == fileName) fileNames.add(fileName)
                            }
                        }
                    }
                    if (fileNames.isNullOrEmpty()) {
                        AlarmNavigation.logWarn("SicheOtaMgr", "startSiChe fileNames is empty")
                        // With no usable file found, this path reports a failure (OTA_SUCCESS
                        // passes code -1) without sending anything to the device.
                        SicheOtaMgr.handler.post(GoalActionTask.OTA_SUCCESS)
                    } else {
                        // The in-progress flag and the START message are set before the image list
                        // is built and the service is started.
                        SicheOtaMgr.isOtaInProgress = true
                        SicheOtaMgr.handler.post(OtaMessage.START)
                        val images = ArrayList<DFUImagePath>()
                        // Images follow listFiles order, which File.listFiles does not guarantee
                        // to be sorted.
                        for (fn in fileNames) {
                            val sb = MiscHelpers.joinWithChar(otaFile, '/', fn)
                            AlarmNavigation.logDebug("SicheOtaMgr", "fileName = $sb")

                            // Each known name maps to a DFUImagePath with the integer given here.
                            // For example, "outapp.bin" gets 0 and "diff" gets -2. A .zip file or
                            // any other name not in this table is only logged and sent nowhere.
                            when (fn) {
                                "outcom_ota.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        6
                                    )
                                )

                                "ctrl_packet.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        -1
                                    )
                                )

                                "outres.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        3
                                    )
                                )

                                "outlcpu.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        1
                                    )
                                )

                                "outapp.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        0
                                    )
                                )
                                "outdyn.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        5
                                    )
                                )

                                "outroot.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        3
                                    )
                                )

                                "outlcpu_patch.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        2
                                    )
                                )

                                "diff" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        -2
                                    )
                                )

                                "outfont.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        4
                                    )
                                )

                                "outex.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        5
                                    )
                                )

                                "outmusic.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        6
                                    )
                                )

                                "outTINY.bin" -> images.add(
                                    DFUImagePath(
                                        sb,
                                        7
                                    )
                                )

                                else -> AlarmNavigation.logError("SicheOtaMgr", "default = $fn")
                            }
                        }
                        // A device type of 5 starts the service with the NAND action and 4 with
                        // the NOR_V2 action, each passing the address, the images, PARAM1 1 and
                        // PARAM2 0. Other types call startDfu with 1 when "outcom_ota.bin" is
                        // present and 3 otherwise.
                        val deviceType =
                            DeviceSupportUtils.getLocalDeviceType(DeviceCommandSender.getCurrentDevice())
                        if (deviceType == 5) {
                            AlarmNavigation.logDebug("SicheOtaMgr", "525 ota start")
                            // Every branch calls registerBroadCast before starting the service.
                            SicheOtaMgr.registerBroadCast()
                            val intent = Intent(context, SifliDFUService::class.java)
                            intent.action = "com.sifli.siflidfu.action.NAND"
                            intent.putExtra("com.sifli.siflidfu.extra.ADDRESS", mac)
                            intent.putExtra("com.sifli.siflidfu.extra.IMAGES", images)
                            intent.putExtra("com.sifli.siflidfu.extra.PARAM1", 1)
                            intent.putExtra("com.sifli.siflidfu.extra.PARAM2", 0)
                            context.startService(intent)
                        } else if (deviceType == 4) {
                            AlarmNavigation.logDebug("SicheOtaMgr", "561 ota start")
                            SicheOtaMgr.registerBroadCast()
                            val intent = Intent(context, SifliDFUService::class.java)
                            intent.action = "com.sifli.siflidfu.action.NOR_V2"
                            intent.putExtra("com.sifli.siflidfu.extra.ADDRESS", mac)
                            intent.putExtra("com.sifli.siflidfu.extra.IMAGES", images)
                            intent.putExtra("com.sifli.siflidfu.extra.PARAM1", 1)
                            intent.putExtra("com.sifli.siflidfu.extra.PARAM2", 0)
                            context.startService(intent)
                        } else if (fileNames.contains("outcom_ota.bin")) {
                            SicheOtaMgr.registerBroadCast()
                            SifliDFUService.startDfu(context, mac, images, 1)
                        } else {
                            SicheOtaMgr.registerBroadCast()
                            SifliDFUService.startDfu(context, mac, images, 3)
                        }
                    }
                })
        }
    }

    /**
     * Creates missing parent folders, then copies the stream into the file, replacing any existing
     * content. The caller keeps ownership of the input stream, which is not closed here.
     */
    @Throws(IOException::class)
    fun writeStreamToFile(`is`: InputStream, outputPath: String) {
        val file = File(outputPath)
        file.parentFile?.takeIf { !it.exists() }?.mkdirs()

        BufferedOutputStream(FileOutputStream(file)).use { bos ->
            val buffer = ByteArray(1024)
            var len: Int
            // Copies in chunks of up to 1024 bytes until read returns -1 at the end or 0. A
            // 2500-byte stream is written as 1024, 1024 and 452 bytes.
            while (`is`.read(buffer).also { len = it } > 0) {
                bos.write(buffer, 0, len)
            }
        }
    }

    /**
     * 解压缩 ZIP 文件到指定目录
     */
    @Throws(IOException::class)
    fun unzipFile(zipPath: String, targetDir: String) {
        // Creates the target folder first, because its canonical path is used as the reference for
        // every entry.
        val dir = File(targetDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Canonical paths resolve "..". With the target folder /d/ota_dir, the entry "../x.bin"
        // resolves to /d/x.bin and is rejected. The added separator also stops /d/ota_dir2 from
        // passing the prefix check.
        val canonicalDir = dir.canonicalPath

        ZipFile(zipPath).use { zipFile ->
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                // The file is written at this uncanonicalized path built from targetDir and the
                // entry name.
                val entryPath = targetDir + File.separator + entry.name
                val canonicalEntry = File(entryPath).canonicalPath
                if (canonicalEntry != canonicalDir &&
                    !canonicalEntry.startsWith(canonicalDir + File.separator)
                ) {
                    throw IOException("Entry is outside of the target dir: ${entry.name}")
                }
                // Parent folders are created by writeStreamToFile, so a file entry still extracts
                // when its folder entry comes later or is absent.
                if (!entry.isDirectory) {
                    zipFile.getInputStream(entry).use { input ->
                        writeStreamToFile(input, entryPath)
                    }
                } else {
                    // Directory entries only create the folder, and an existing folder is left as
                    // is.
                    val entryDir = File(entryPath)
                    entryDir.mkdirs()
                }
            }
        }
    }
}
